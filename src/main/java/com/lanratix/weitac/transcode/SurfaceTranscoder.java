/*
 * Re-encodes the video at configure's path and settings through a single-threaded pump loop. run
 * opens two extractors on the same file, one per track type, and builds the video encoder and its
 * EGL input surface first. Only then does it create the FrameRenderer and the video decoder that
 * renders into it, followed by the optional audio codecs. Each loop pass moves at most one buffer
 * through each of six stages. The MediaMuxer starts only once every encoder has reported its
 * output format, and stages whose format is already known pause until then. A finally block
 * releases everything, and each release step catches its own failure.
 */
package com.lanratix.weitac.transcode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Re-encodes a video file on the device codecs: video goes decoder, FrameRenderer, EglSurface,
 * H.264 encoder at the configured size, bit rate and frame rate; audio is decoded and encoded again
 * as AAC at the configured bit rate; both are muxed into an MP4. The source rotation is applied by
 * the decoder, so the output frames stand upright at width x height.
 */
class SurfaceTranscoder {
    private static final String TAG = "MediaCodecTransCoder";
    private static final String VIDEO_MIME = "video/avc";
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    /**
     * Ten milliseconds per dequeue call, so a pass with nothing ready costs at most six such
     * waits.
     */
    private static final int TIMEOUT_US = 10000;

    /**
     * Filled by configure and only read by run; configure has to be called first.
     */
    private String inputPath;
    private String outputPath;
    private int width;
    private int height;
    private int videoBitrate;
    private int audioBitrate;
    private float frameRate;
    private int rotationDegrees;

    /**
     * rotation is the source rotation in degrees as text ("0", "90", "180", "270"); empty or
     * unreadable counts as 0. A frame rate of 0 or less means 30.
     */
    public void configure(String inputPath, String outputPath, int width, int height, int videoBitrate,
                          int audioBitrate, float frameRate, String rotation) {
        // Stores the settings as given, apart from the frame rate and rotation adjustments below.
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        // For example, 0 or -5 becomes 30, while 29.97 stays as it is until run rounds it.
        this.frameRate = frameRate > 0 ? frameRate : 30;
        this.rotationDegrees = 0;
        if (!TextUtils.isEmpty(rotation)) {
            try {
                // Any integer is kept, not just the four listed. " 90 " trims to 90, "abc" is
                // logged and leaves 0, and "45" is stored as 45.
                this.rotationDegrees = Integer.parseInt(rotation.trim());
            } catch (NumberFormatException e) {
                Log.e(TAG, "unreadable rotation " + rotation);
            }
        }
    }

    /**
     * Separate extractors for video and audio give each track its own read position, so the two
     * streams can be pulled at different rates in the same loop.
     */
    public void run() throws Exception {
        MediaExtractor videoExtractor = null;
        MediaExtractor audioExtractor = null;
        MediaCodec videoDecoder = null;
        MediaCodec videoEncoder = null;
        MediaCodec audioDecoder = null;
        MediaCodec audioEncoder = null;
        EglSurface inputSurface = null;
        FrameRenderer renderer = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            videoExtractor = new MediaExtractor();
            videoExtractor.setDataSource(inputPath);
            int videoTrack = selectTrack(videoExtractor, "video/");
            // A missing video track aborts the run, while a missing audio track only makes the
            // output video-only.
            if (videoTrack < 0) {
                throw new IOException("no video track in " + inputPath);
            }
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(inputPath);
            int audioTrack = selectTrack(audioExtractor, "audio/");
            boolean hasAudio = audioTrack >= 0;

            // Video: the encoder's input surface must exist, and be current, before the renderer
            // builds its texture in that EGL context.
            MediaFormat videoInFormat = videoExtractor.getTrackFormat(videoTrack);
            // The output size comes straight from configure, with the source size ignored.
            // COLOR_FormatSurface tells the encoder that its input arrives through a surface
            // instead of byte buffers.
            MediaFormat videoOutFormat = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
            videoOutFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoOutFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
            // Rounded for the integer key: 29.97 becomes 30 and 23.976 becomes 24. The I-frame
            // interval of 1 asks for one key frame per second.
            videoOutFormat.setInteger(MediaFormat.KEY_FRAME_RATE, Math.round(frameRate));
            videoOutFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            videoEncoder = MediaCodec.createEncoderByType(VIDEO_MIME);
            // The encoder's input surface can only be created after configure and before start,
            // which fixes this order.
            videoEncoder.configure(videoOutFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = new EglSurface(videoEncoder.createInputSurface());
            inputSurface.makeCurrent();
            videoEncoder.start();

            renderer = new FrameRenderer();
            // Written into the decoder's input format only when nonzero, so a source without
            // rotation is passed on unchanged.
            if (rotationDegrees != 0) {
                videoInFormat.setInteger(MediaFormat.KEY_ROTATION, rotationDegrees);
            }
            videoDecoder = MediaCodec.createDecoderByType(videoInFormat.getString(MediaFormat.KEY_MIME));
            // Decoded frames go to the renderer's Surface instead of output buffers, which is why
            // step 3 has no bytes to copy.
            videoDecoder.configure(videoInFormat, renderer.getSurface(), null, 0);
            videoDecoder.start();

            if (hasAudio) {
                MediaFormat audioInFormat = audioExtractor.getTrackFormat(audioTrack);
                // The AAC output keeps the source's sample rate and channel count, so decoded PCM
                // goes to the encoder without resampling.
                int sampleRate = audioInFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channels = audioInFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                MediaFormat audioOutFormat = MediaFormat.createAudioFormat(AUDIO_MIME, sampleRate, channels);
                audioOutFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate);
                audioOutFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // Sets the encoder's input buffers to 256 × 1024 = 262144 bytes, so decoded PCM
                // chunks up to that size fit in one.
                audioOutFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 256 * 1024);
                audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME);
                audioEncoder.configure(audioOutFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
                audioDecoder = MediaCodec.createDecoderByType(audioInFormat.getString(MediaFormat.KEY_MIME));
                audioDecoder.configure(audioInFormat, null, null, 0);
                audioDecoder.start();
            }

            // Created here but started only inside the loop, once addTrack has every encoder's
            // format.
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // Each BufferInfo is reused across passes. audioDecoderInfo must stay untouched while
            // a decoded audio buffer is pending, and step 4 keeps that by not dequeuing then.
            MediaCodec.BufferInfo videoDecoderInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo videoEncoderInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioDecoderInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioEncoderInfo = new MediaCodec.BufferInfo();

            boolean videoExtractorDone = false;
            boolean videoDecoderDone = false;
            boolean videoEncoderDone = false;
            // Without audio, every audio flag starts as done, so the loop ends on video alone and
            // the audio stages never touch their null codecs.
            boolean audioExtractorDone = !hasAudio;
            boolean audioDecoderDone = !hasAudio;
            boolean audioEncoderDone = !hasAudio;
            MediaFormat encodedVideoFormat = null;
            MediaFormat encodedAudioFormat = null;
            int videoOutTrack = -1;
            int audioOutTrack = -1;
            // A decoded audio buffer waiting for a free encoder input buffer.
            int pendingAudioIndex = -1;

            // Each pass moves at most one buffer through every stage. A stage whose encoder already
            // reported its format waits until the muxer has started.
            while (!videoEncoderDone || !audioEncoderDone) {
                // A stage flows before its encoder knows the format, or after the muxer starts.
                // Suppose the video format arrives first: the video stages stop until the audio
                // encoder reports too and the muxer starts, so no sample is written before its
                // track index exists.
                boolean videoFlowing = encodedVideoFormat == null || muxerStarted;
                boolean audioFlowing = encodedAudioFormat == null || muxerStarted;

                // 1. video samples into the video decoder
                if (!videoExtractorDone && videoFlowing) {
                    // A negative index just means no buffer is free yet; the stage is retried next
                    // pass.
                    int index = videoDecoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = videoDecoder.getInputBuffer(index);
                        int size = videoExtractor.readSampleData(buffer, 0);
                        // A negative size means the track has no more samples; an empty buffer
                        // carrying END_OF_STREAM tells the decoder so.
                        if (size < 0) {
                            videoDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            videoExtractorDone = true;
                        } else {
                            // The sample's timestamp and flags are passed through, so decoded
                            // frames keep the source timing.
                            videoDecoder.queueInputBuffer(index, 0, size, videoExtractor.getSampleTime(), videoExtractor.getSampleFlags());
                            videoExtractor.advance();
                        }
                    }
                }

                // 2. audio samples into the audio decoder
                if (!audioExtractorDone && audioFlowing) {
                    // Mirrors stage 1 for the audio decoder, with its own extractor.
                    int index = audioDecoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = audioDecoder.getInputBuffer(index);
                        int size = audioExtractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            audioDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            audioExtractorDone = true;
                        } else {
                            audioDecoder.queueInputBuffer(index, 0, size, audioExtractor.getSampleTime(), audioExtractor.getSampleFlags());
                            audioExtractor.advance();
                        }
                    }
                }

                // 3. decoded video frames drawn into the encoder's surface
                if (!videoDecoderDone && videoFlowing) {
                    // Codec-config buffers hold no picture and are released without rendering.
                    int index = videoDecoder.dequeueOutputBuffer(videoDecoderInfo, TIMEOUT_US);
                    if (index >= 0) {
                        if ((videoDecoderInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            videoDecoder.releaseOutputBuffer(index, false);
                        } else {
                            boolean render = videoDecoderInfo.size != 0;
                            // Passing true sends the frame to the renderer's Surface.
                            // awaitNewImage then waits for it, and drawFrame paints it onto the
                            // encoder's EGL surface.
                            videoDecoder.releaseOutputBuffer(index, render);
                            if (render) {
                                renderer.awaitNewImage();
                                renderer.drawFrame();
                                // The encoder surface wants nanoseconds, so the decoder's
                                // microseconds are scaled: 33366 µs becomes 33366000 ns.
                                inputSurface.setPresentationTime(videoDecoderInfo.presentationTimeUs * 1000);
                                inputSurface.swapBuffers();
                            }
                            if ((videoDecoderInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                videoDecoderDone = true;
                                // Because the encoder's input is a surface, end of stream is
                                // signalled by this call and not by a queued buffer.
                                videoEncoder.signalEndOfInputStream();
                            }
                        }
                    }
                }

                // 4. decoded audio taken from the decoder ...
                if (!audioDecoderDone && pendingAudioIndex < 0 && audioFlowing) {
                    // Runs only when no buffer is pending, so a held decoded buffer and its
                    // BufferInfo are never overwritten.
                    int index = audioDecoder.dequeueOutputBuffer(audioDecoderInfo, TIMEOUT_US);
                    if (index >= 0) {
                        if ((audioDecoderInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            audioDecoder.releaseOutputBuffer(index, false);
                        } else {
                            pendingAudioIndex = index;
                        }
                    }
                }
                // ... and handed to the audio encoder
                if (pendingAudioIndex >= 0) {
                    // If the encoder has no free input buffer, the decoded buffer stays pending
                    // for the next pass, and stage 2 keeps feeding the decoder in the meantime.
                    int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int size = audioDecoderInfo.size;
                        if (size > 0) {
                            // duplicate gives an independent position and limit, so the codec's
                            // own buffer is not moved. The window runs from offset to offset +
                            // size: offset 0 with size 4096 copies bytes 0 to 4095.
                            ByteBuffer src = audioDecoder.getOutputBuffer(pendingAudioIndex).duplicate();
                            src.position(audioDecoderInfo.offset);
                            src.limit(audioDecoderInfo.offset + size);
                            ByteBuffer dst = audioEncoder.getInputBuffer(index);
                            dst.clear();
                            dst.put(src);
                        }
                        // The decoder's flags are forwarded, so END_OF_STREAM reaches the encoder
                        // with the last chunk. A size of 0 still queues an empty buffer to carry
                        // those flags.
                        audioEncoder.queueInputBuffer(index, 0, Math.max(size, 0), audioDecoderInfo.presentationTimeUs, audioDecoderInfo.flags);
                        // The decoder buffer is returned only after its bytes are copied, because
                        // the copy reads directly from it.
                        audioDecoder.releaseOutputBuffer(pendingAudioIndex, false);
                        pendingAudioIndex = -1;
                        if ((audioDecoderInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            audioDecoderDone = true;
                        }
                    }
                }

                // 5. encoded video into the muxer
                if (!videoEncoderDone && videoFlowing) {
                    // INFO_OUTPUT_FORMAT_CHANGED records the format for the muxer. Other negative
                    // codes, such as try-again, are ignored until the next pass.
                    int index = videoEncoder.dequeueOutputBuffer(videoEncoderInfo, TIMEOUT_US);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        encodedVideoFormat = videoEncoder.getOutputFormat();
                    } else if (index >= 0) {
                        ByteBuffer encoded = videoEncoder.getOutputBuffer(index);
                        // Codec-config and empty buffers are not written as samples. A data buffer
                        // only gets here after the muxer has started, because videoFlowing was
                        // false once the format was known.
                        if ((videoEncoderInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && videoEncoderInfo.size != 0) {
                            muxer.writeSampleData(videoOutTrack, encoded, videoEncoderInfo);
                        }
                        if ((videoEncoderInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            videoEncoderDone = true;
                        }
                        // The buffer is released after the write and the end-of-stream check,
                        // since both read from it or its info.
                        videoEncoder.releaseOutputBuffer(index, false);
                    }
                }

                // 6. encoded audio into the muxer
                if (!audioEncoderDone && audioFlowing) {
                    // Mirrors stage 5 for the AAC encoder and its muxer track.
                    int index = audioEncoder.dequeueOutputBuffer(audioEncoderInfo, TIMEOUT_US);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        encodedAudioFormat = audioEncoder.getOutputFormat();
                    } else if (index >= 0) {
                        ByteBuffer encoded = audioEncoder.getOutputBuffer(index);
                        if ((audioEncoderInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && audioEncoderInfo.size != 0) {
                            muxer.writeSampleData(audioOutTrack, encoded, audioEncoderInfo);
                        }
                        if ((audioEncoderInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            audioEncoderDone = true;
                        }
                        audioEncoder.releaseOutputBuffer(index, false);
                    }
                }

                // The muxer starts once every output track knows its format.
                if (!muxerStarted && encodedVideoFormat != null && (!hasAudio || encodedAudioFormat != null)) {
                    // Tracks are added video first and audio second, and the returned indices are
                    // what stages 5 and 6 write to. This check runs after the stages, so flow
                    // resumes on the next pass.
                    videoOutTrack = muxer.addTrack(encodedVideoFormat);
                    if (hasAudio) {
                        audioOutTrack = muxer.addTrack(encodedAudioFormat);
                    }
                    muxer.start();
                    muxerStarted = true;
                }
            }
        } finally {
            // The muxerStarted flag travels with the other parts, so stop is called only on a
            // muxer that actually started.
            release(videoExtractor, audioExtractor, videoDecoder, videoEncoder, audioDecoder, audioEncoder,
                    inputSurface, renderer, muxer, muxerStarted);
        }
    }

    /**
     * Selects the first track whose mime starts with prefix; -1 when there is none.
     */
    private static int selectTrack(MediaExtractor extractor, String prefix) {
        // Also selects the track on the extractor, so readSampleData returns only that track's
        // samples. For tracks [audio/mp4a-latm, video/avc] and the prefix "video/", this returns
        // 1.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Each part is released on its own, so one failure does not keep the rest open.
     */
    private void release(MediaExtractor videoExtractor, MediaExtractor audioExtractor, MediaCodec videoDecoder,
                         MediaCodec videoEncoder, MediaCodec audioDecoder, MediaCodec audioEncoder,
                         EglSurface inputSurface, FrameRenderer renderer, MediaMuxer muxer, boolean muxerStarted) {
        // Extractors and codecs come first. The renderer is released before the EGL surface, since
        // its program is deleted through that surface's GL context.
        if (videoExtractor != null) videoExtractor.release();
        if (audioExtractor != null) audioExtractor.release();
        releaseCodec(videoDecoder);
        releaseCodec(videoEncoder);
        releaseCodec(audioDecoder);
        releaseCodec(audioEncoder);
        try {
            if (renderer != null) renderer.release();
            if (inputSurface != null) inputSurface.release();
        } catch (RuntimeException e) {
            Log.e(TAG, "surface release failed", e);
        }
        // A stop that fails is logged, and release still runs afterwards.
        if (muxer != null) {
            try {
                if (muxerStarted) muxer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "muxer stop failed", e);
            }
            muxer.release();
        }
    }

    /**
     * A null codec was never created and is skipped. If stop throws IllegalStateException, the
     * error is logged and release still runs.
     */
    private void releaseCodec(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "codec stop failed", e);
        }
        codec.release();
    }
}
