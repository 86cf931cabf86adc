/*
 * Part of the stand-in for small-video-record2 (com.mabeijianxi, not served by a registry): writes
 * the "encoded" result of a stand-in recording, a real, playable, tiny MP4 (H.264 constrained
 * baseline, a flat grey picture: one intra frame, then skipped frames at 10 fps) of the recorded
 * duration and size, so the app's flow after recording has a genuine video file to probe and play.
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Builds the whole file in memory. Bits packs H.264 fields, nal wraps them as NAL units, and Out
 * with box nests everything into MP4 boxes. The file is written as ftyp, then moov, then mdat,
 * where each sample carries a 4-byte length prefix.
 */
final class StandInVideoWriter {

    private static final int TIMESCALE = 1000;
    private static final int FRAME_MS = 100;

    private StandInVideoWriter() {
    }

    /** Writes an MP4 of durationMs (at least one frame) with the given picture size (made even). */
    static void write(String path, int width, int height, int durationMs) throws IOException {
        int w = Math.max(16, width & ~1);
        int h = Math.max(16, height & ~1);
        int mbW = (w + 15) / 16;
        int mbH = (h + 15) / 16;
        // Frames are rounded up at 100 ms each, and the last frame gets what is left. For example,
        // 2550 ms gives 26 frames: 25 of 100 ms and a last one of 50 ms.
        int frames = Math.max(1, (durationMs + FRAME_MS - 1) / FRAME_MS);
        int duration = Math.max(durationMs, 1);
        int lastDelta = duration - (frames - 1) * FRAME_MS;
        if (lastDelta <= 0) lastDelta = 1;

        // The coded size is whole 16-pixel macroblocks, cropped back to w by h in units of two
        // pixels. A width of 360 gives 23 macroblocks, or 368 pixels, and a right crop of 4.
        byte[] sps = nal(3, 7, sps(mbW, mbH, (mbW * 16 - w) / 2, (mbH * 16 - h) / 2));
        byte[] pps = nal(3, 8, pps());
        byte[][] samples = new byte[frames][];
        samples[0] = nal(3, 5, idrSlice(mbW * mbH));
        for (int i = 1; i < frames; i++) {
            samples[i] = nal(2, 1, skipSlice(mbW * mbH, i % 16));
        }

        byte[] ftyp = box("ftyp", new Out().str("isom").u32(0x200).str("isom").str("iso2").str("avc1").str("mp41").bytes());
        byte[] moov = moov(w, h, duration, frames, lastDelta, sps, pps, samples, 0);
        // The first pass only measures moov. The second pass writes the real offset of the mdat
        // payload: ftyp plus moov plus the 8-byte mdat header. The size stays the same between
        // passes because stco is a fixed 32-bit field.
        moov = moov(w, h, duration, frames, lastDelta, sps, pps, samples, ftyp.length + moov.length + 8);
        Out mdat = new Out();
        for (byte[] s : samples) {
            mdat.u32(s.length).raw(s);
        }
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(ftyp);
            out.write(moov);
            out.write(box("mdat", mdat.bytes()));
        } finally {
            out.close();
        }
    }

    // ---- H.264 ----

    private static byte[] sps(int mbW, int mbH, int cropRight, int cropBottom) {
        Bits b = new Bits();
        b.u(8, 66);          // profile_idc: baseline
        b.u(8, 0xC0);        // constraint_set0/1: constrained baseline
        b.u(8, 30);          // level_idc 3.0
        b.ue(0);             // seq_parameter_set_id
        b.ue(0);             // log2_max_frame_num_minus4 (frame_num has 4 bits)
        b.ue(2);             // pic_order_cnt_type 2: order follows frame_num
        b.ue(1);             // max_num_ref_frames
        b.u(1, 0);           // gaps_in_frame_num_value_allowed_flag
        b.ue(mbW - 1);
        b.ue(mbH - 1);
        b.u(1, 1);           // frame_mbs_only_flag
        b.u(1, 1);           // direct_8x8_inference_flag
        boolean crop = cropRight > 0 || cropBottom > 0;
        b.u(1, crop ? 1 : 0);
        if (crop) {
            b.ue(0);
            b.ue(cropRight);
            b.ue(0);
            b.ue(cropBottom);
        }
        b.u(1, 0);           // vui_parameters_present_flag
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);             // pic_parameter_set_id
        b.ue(0);             // seq_parameter_set_id
        b.u(1, 0);           // CAVLC
        b.u(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);             // num_slice_groups_minus1
        b.ue(0);             // num_ref_idx_l0_default_active_minus1
        b.ue(0);             // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);           // weighted_pred_flag
        b.u(2, 0);           // weighted_bipred_idc
        b.se(0);             // pic_init_qp_minus26
        b.se(0);             // pic_init_qs_minus26
        b.se(0);             // chroma_qp_index_offset
        b.u(1, 1);           // deblocking_filter_control_present_flag
        b.u(1, 0);           // constrained_intra_pred_flag
        b.u(1, 0);           // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    /** An IDR picture of Intra 16x16 DC macroblocks without residual: flat grey (128). */
    private static byte[] idrSlice(int mbs) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(7);             // slice_type: I (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(4, 0);           // frame_num
        b.ue(0);             // idr_pic_id
        b.u(1, 0);           // no_output_of_prior_pics_flag
        b.u(1, 0);           // long_term_reference_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        for (int i = 0; i < mbs; i++) {
            b.ue(3);         // mb_type I_16x16_2_0_0 (DC prediction, no coded blocks)
            b.ue(0);         // intra_chroma_pred_mode DC
            b.se(0);         // mb_qp_delta
            b.u(1, 1);       // Intra16x16DCLevel coeff_token: no coefficients
        }
        return b.trailing();
    }

    /** A P picture whose macroblocks are all skipped (a copy of the previous picture). */
    private static byte[] skipSlice(int mbs, int frameNum) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(5);             // slice_type: P (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(4, frameNum);    // frame_num
        b.u(1, 0);           // num_ref_idx_active_override_flag
        b.u(1, 0);           // ref_pic_list_modification_flag_l0
        b.u(1, 0);           // adaptive_ref_pic_marking_mode_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        b.ue(mbs);           // mb_skip_run
        return b.trailing();
    }

    /** NAL unit: header byte, then the RBSP with emulation prevention bytes. */
    private static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            // Two zero bytes followed by a byte from 0 to 3 would read as a start code, so a 3 is
            // inserted first and the zero count restarts.
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int n;

        void bit(int b) {
            cur = (cur << 1) | (b & 1);
            if (++n == 8) {
                out.write(cur);
                cur = 0;
                n = 0;
            }
        }

        void u(int bits, long value) {
            for (int i = bits - 1; i >= 0; i--) bit((int) (value >> i) & 1);
        }

        void ue(int v) {
            long x = (long) v + 1;
            int len = 64 - Long.numberOfLeadingZeros(x);
            for (int i = 0; i < len - 1; i++) bit(0);
            u(len, x);
        }

        void se(int v) {
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        byte[] trailing() {
            bit(1);
            while (n != 0) bit(0);
            return out.toByteArray();
        }
    }

    // ---- MP4 ----

    private static byte[] moov(int w, int h, int duration, int frames, int lastDelta, byte[] sps, byte[] pps,
                               byte[][] samples, int chunkOffset) {
        byte[] mvhd = box("mvhd", new Out().u32(0).u32(0).u32(0).u32(TIMESCALE).u32(duration)
                .u32(0x00010000).u16(0x0100).u16(0).u32(0).u32(0).matrix()
                .u32(0).u32(0).u32(0).u32(0).u32(0).u32(0).u32(2).bytes());
        byte[] tkhd = box("tkhd", new Out().u32(0x000003).u32(0).u32(0).u32(1).u32(0).u32(duration)
                .u32(0).u32(0).u16(0).u16(0).u16(0).u16(0).matrix().u32(w << 16).u32(h << 16).bytes());
        byte[] mdhd = box("mdhd", new Out().u32(0).u32(0).u32(0).u32(TIMESCALE).u32(duration)
                .u16(0x55C4).u16(0).bytes());
        byte[] hdlr = box("hdlr", new Out().u32(0).u32(0).str("vide").u32(0).u32(0).u32(0)
                .raw("VideoHandler".getBytes(StandardCharsets.US_ASCII)).u8(0).bytes());
        byte[] vmhd = box("vmhd", new Out().u32(1).u16(0).u16(0).u16(0).u16(0).bytes());
        byte[] dinf = box("dinf", box("dref", new Out().u32(0).u32(1)
                .raw(box("url ", new Out().u32(1).bytes())).bytes()));

        byte[] avcC = box("avcC", new Out().u8(1).u8(sps[1] & 0xFF).u8(sps[2] & 0xFF).u8(sps[3] & 0xFF)
                .u8(0xFF).u8(0xE1).u16(sps.length).raw(sps).u8(1).u16(pps.length).raw(pps).bytes());
        byte[] avc1 = box("avc1", new Out().u32(0).u16(0).u16(1).u16(0).u16(0).u32(0).u32(0).u32(0)
                .u16(w).u16(h).u32(0x00480000).u32(0x00480000).u32(0).u16(1).raw(new byte[32])
                .u16(0x0018).u16(0xFFFF).raw(avcC).bytes());
        byte[] stsd = box("stsd", new Out().u32(0).u32(1).raw(avc1).bytes());
        Out stts = new Out().u32(0);
        if (frames > 1) {
            stts.u32(2).u32(frames - 1).u32(FRAME_MS).u32(1).u32(lastDelta);
        } else {
            stts.u32(1).u32(1).u32(lastDelta);
        }
        byte[] stss = box("stss", new Out().u32(0).u32(1).u32(1).bytes());
        byte[] stsc = box("stsc", new Out().u32(0).u32(1).u32(1).u32(frames).u32(1).bytes());
        Out stsz = new Out().u32(0).u32(0).u32(frames);
        // Each size includes the 4-byte length prefix that mdat writes before the sample.
        for (byte[] s : samples) stsz.u32(s.length + 4);
        byte[] stco = box("stco", new Out().u32(0).u32(1).u32(chunkOffset).bytes());
        byte[] stbl = box("stbl", concat(stsd, box("stts", stts.bytes()), stss, stsc, box("stsz", stsz.bytes()), stco));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        byte[] trak = box("trak", concat(tkhd, mdia));
        return box("moov", concat(mvhd, trak));
    }

    private static byte[] box(String type, byte[] payload) {
        return new Out().u32(payload.length + 8).str(type).raw(payload).bytes();
    }

    private static byte[] concat(byte[]... parts) {
        Out o = new Out();
        for (byte[] p : parts) o.raw(p);
        return o.bytes();
    }

    private static final class Out {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Out u8(int v) {
            out.write(v);
            return this;
        }

        Out u16(int v) {
            out.write(v >>> 8);
            out.write(v);
            return this;
        }

        Out u32(int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
            return this;
        }

        Out str(String fourcc) {
            return raw(fourcc.getBytes(StandardCharsets.US_ASCII));
        }

        Out raw(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        Out matrix() {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
