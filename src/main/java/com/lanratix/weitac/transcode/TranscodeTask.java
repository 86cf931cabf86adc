/*
 * Transcodes a media file into an MPEG-4 file whose video is re-encoded as H.264, at a size and
 * bitrate chosen from the input's dimensions, while the first audio track's samples are copied
 * unchanged. transcode() runs on the caller's thread: it reads dimensions and rotation with
 * MediaMetadataRetriever, then probes the file with the ffmpeg executable for duration and frame
 * rate, and keeps any failure for later. run(), meant for a worker thread, either hands the work
 * to SurfaceTranscoder or drives the codec pipeline itself. In that pipeline, extractor samples
 * feed a decoder, decoded frames are drawn through FrameRenderer onto the encoder's input surface,
 * and encoded video and copied audio go to the muxer. Every run ends by releasing codec objects
 * and telling the listener the outcome.
 */
package com.lanratix.weitac.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;

class TranscodeTask implements Transcodable,Runnable {
    Context context;
    private Boolean running=false;
    private Boolean stopRequested = false;
    private Boolean paused         = false;
    private Object pauseLock       = new Object();
    /**
     * Fraction of the input duration reached, from 0 to 1, taken from the last sample time read.
     */
    private float progress;
    private Boolean finished       = false;
    private int width = 1920;
    private int height = 1080;
    private int bitrate = 800000;
    /**
     * Zero until prepare() parses the probed frame rate; it is passed to the encoder format and to
     * SurfaceTranscoder.
     */
    private float frameRate = 0;
    private String inputPath="";
    private String outputPath="";
    /**
     * Rotation string from the metadata, such as "90". It chooses both the output size in
     * transcode() and the rotation set on the track formats in initTracks().
     */
    String rotation;

    private MediaInfo mediaInfo;
    private ProbeResult probe;
    /**
     * Output tracks in the order they are added to the muxer. videoOutTrack and audioOutTrack
     * index this list, while each Track's trackIndex is the muxer's own index.
     */
    private ArrayList<Track> tracks = new ArrayList<Track>();
    private MediaMuxer muxer = null;
    private MediaExtractor extractor = null;
    private MediaCodec decoder = null;
    private MediaCodec encoder = null;
    private EglSurface    surface = null;
    private FrameRenderer renderer = null;
    /**
     * Extractor indices of the first video and first audio track, or -1 when there is none.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private int videoOutTrack = -1;
    private int audioOutTrack = -1;
    /**
     * Input duration in microseconds from the probe; it is the divisor for progress.
     */
    private long durationUs = 0;
    private long sampleTimeUs = 0;
    /**
     * Set once the decoder reaches end of stream and the encoder has been told. It makes
     * drainEncoder keep waiting for the encoder's end of stream instead of returning on a timeout.
     */
    private boolean encoderInputEnded = false;
    // Set when transcode() fails to prepare; run() then reports it as its result.
    private Exception prepareError = null;
    private TranscodeListener listener=null;

    @Override
    public void transcode(Context context, String inputPath, String outputPath,TranscodeListener listener) {
        this.listener = listener;
        prepareError = null;
        // Defaults used when the metadata can't be read or the rotation matches no case below.
        // These locals shadow the fields, and prepare() copies the chosen values into them.
        int videowidth=960;
        int videoheight=540;
        int bitrate=800000;
        try {
            // A width or height missing from the metadata makes parseInt throw; the catch below
            // keeps the defaults and preparation still goes ahead.
            mediaInfo = MediaProber.retrieveMetadata(inputPath);            //为了获取旋转信息
            rotation=mediaInfo.getRotation();
            int width=Integer.parseInt(mediaInfo.getWidth());
            int height=Integer.parseInt(mediaInfo.getHeight());
            if(width>0&&height>0){
                Log.d("MediaCodecTransCoder", "setParam: rotation="+rotation );
                // An empty rotation is handled as 90.
                if(TextUtils.isEmpty(rotation))rotation="90";
                // For 90 and 270 the output width and height are swapped against the 0 case.
                // Example: 1920x1080 is closer to 1.7, giving 960x540 at rotation 0 and 540x960 at
                // 90, both at 800000 bit/s. A 640x480 input gives 640x480 at 0 or 480x640 at 90,
                // at 500000 bit/s. Rotation 180 matches no case and keeps the defaults.
                switch (rotation){
                    case "90":
                    case "270":
                        if(isUnusualAspect(width,height)){
                            videowidth=width>height?540:960;
                            videoheight=width>height?960:540;
                            bitrate=800000;
                        }else{
                            videowidth=width>height?480:640;
                            videoheight=width>height?640:480;
                            bitrate=500000;
                        }
                        break;

                    case "0":
                        if(isUnusualAspect(width,height)){
                            videowidth=width>height?960:540;
                            videoheight=width>height?540:960;
                            bitrate=800000;
                        }else{
                            videowidth=width>height?640:480;
                            videoheight=width>height?480:640;
                            bitrate=500000;
                        }
                        break;

                }

                Log.d("MediaCodecTransCoder", "setParam: rwidth="+videowidth +" rheight="+videoheight);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            float ratio = 1;
            Log.e("video_aspect","ss:"+ratio);
            // Errors are stored rather than thrown, so the listener learns of them when run()
            // starts.
            prepare(context, inputPath, outputPath,videowidth, videoheight,bitrate,1000,5000,listener);
        }catch (Exception e){
            e.printStackTrace();
            prepareError = e;
        }
    }

    // true when the aspect ratio is closer to 1.7 than to 1.3
    private boolean isUnusualAspect(int width, int height) {
        // Uses the long side over the short side, so orientation does not matter. Example:
        // 1920x1080 gives 1.78, which is 0.08 from 1.7 and 0.48 from 1.3, so the result is true.
        // 640x480 gives 1.33, so it is false.
        float ratio = 1;
        if(width > height){
            ratio = width *1.0f / height;
        }else{
            ratio = height *1.0f / width;
        }
        double standard_ratio1 = 1.7;
        double standard_ratio2 = 1.3;
        return Math.abs( ratio - standard_ratio2) > Math.abs( ratio - standard_ratio1);
    }

    /**
     * Stores the output settings, then probes the input. Throws when the file is missing, when the
     * probe output doesn't parse, or when no duration is reported.
     */
    public void prepare(Context context, String inputPath, String outputPath, int width,int height,int bitrate, long timeFrom,long timeEnd, TranscodeListener listener) throws Exception {
        if (!new File(inputPath).exists()) {
            throw new IOException("input file does not exist");
        }
        // The application context is kept, so the task does not hold on to a shorter-lived
        // context.
        this.context         = context.getApplicationContext();
        this.inputPath       = inputPath;
        this.outputPath      = outputPath;
        this.width=width;
        this.height=height;
        this.bitrate=bitrate;
        this.listener=listener;
        probe = MediaProber.probe(this.inputPath,this.context);
        if(probe==null){
            throw  new IOException("this is a illegal media file maybe ...");
        }
        String duration = probe.getFormatValue("duration");
        Log.e("MediaCodecTransCoder","video_duration:"+duration);
        if (duration==null) {
            throw new IOException("input file has no duration");
        }
        // The probe reports seconds as text. Example: "12.5" becomes 12500000 microseconds.
        durationUs=(long)(Float.parseFloat(duration)*1000000);
        parseFrameRate();
    }

    @Override
    public void run() {
        // If the running flag is already set, the listener gets a busy exception and the method
        // returns without touching the pipeline or the cleanup below.
        synchronized (running) {
            if (running) {
                if(listener!=null)listener.fininishedNotify(new Exception("ffmpeg is busy"));
                return;
            }
            running = true;
        }
        Exception exception=null;
        try {
            // A failure from transcode() becomes this run's result, so the listener hears of it
            // the same way as of a transcoding error.
            if (prepareError != null) {
                throw prepareError;
            }
            Date startDate=new Date(System.currentTimeMillis());
            int version= Build.VERSION.SDK_INT;
            if(version>120){
                 SurfaceTranscoder surfaceTranscoder =new SurfaceTranscoder();
                 surfaceTranscoder.configure(inputPath, outputPath, width, height,bitrate, 128*1024,  frameRate,rotation);
                 surfaceTranscoder.run();
            }else if(version>17){//4.3版本以上
                this.transcodeFrames();
            }else{
               Log.e("MediaCodecTransCoder","ERROR: andoird sdk version is too low version="+version);
            }
            Date endDate=new Date(System.currentTimeMillis());
            Log.d("MediaCodecTransCoder", "transcode use time:"+(endDate.getTime()-startDate.getTime()));
        } catch (Exception e) {
            exception=e;
            e.printStackTrace();
        }

        // Releases whatever transcodeFrames left open when it threw. On success those fields are
        // already null, so nothing is released twice. The frame renderer and the EGL surface are
        // released here after every run.
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }

        // Tracks are cleared so the next run rebuilds the list. running is reset before the
        // listener is called, so the listener may start another run; the exception is null on
        // success.
        tracks.clear();
        synchronized (running) {
            running = false;
        }
        if(listener!=null)listener.fininishedNotify(exception);
    }

    private void transcodeFrames() throws Exception {
        // Per-run state is reset so the same task can run again.
        finished            = false;
        stopRequested       = false;
        paused              = false;
        progress            = 0.0f;
        encoderInputEnded   = false;

        // Opens the extractor, the muxer and the codecs, which must exist before the decoder input
        // buffers are fetched.
        initTracks();

        // Reused for audio samples that are written straight to the muxer once it has started.
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        boolean inputDone = false;
        ByteBuffer[] decoderInputBuffers = null;
        if (decoder != null) {
            decoderInputBuffers = decoder.getInputBuffers();
        }

        while (!inputDone) {

            // The listener is polled once per sample. A stop ends the reading, but the code after
            // the loop still ends the streams and finishes the output file.
            synchronized (stopRequested) {
                if(listener!=null){
                    stopRequested=listener.isNeedStop();
                }
                if( stopRequested ) {
                    break;
                }
            }

            Boolean paused_copy = false;
            synchronized (paused) {
                paused_copy = paused;
            }
            if( paused_copy ) {
                synchronized (pauseLock) {
                    pauseLock.wait();
                }
            }

            boolean eof = false;
            int index = extractor.getSampleTrackIndex();
            sampleTimeUs=extractor.getSampleTime();

            // Progress advances only when the sample time crosses a new thousandth of the
            // duration. Example: with durationUs 10000000 and sampleTimeUs 2500000, target is 250
            // against a lower now, so progress becomes 0.25 and 25% is logged. After the last
            // sample the extractor reports -1, so progress is not lowered.
            int now=(int)(progress*1000);
            int target=(int)(sampleTimeUs*1000/durationUs);
            if(now<target) {
                progress=((float)sampleTimeUs/(float)durationUs);
                Log.d("MediaCodecTransCoder",  (progress*100) + "%" );
            }

            if (index == videoTrack) {

                int decoderIndex = decoder.dequeueInputBuffer(10000);
                if (decoderIndex >= 0) {
                    ByteBuffer decoderBuffer = decoderInputBuffers[decoderIndex];
                    // The sample's bytes go straight into the decoder's own input buffer.
                    int size = extractor.readSampleData(decoderBuffer, 0);
                    feedDecoder(decoderIndex, 0, size, sampleTimeUs, 0);
                } else {
                    // no input buffer free yet: drain decoder output, then retry the same sample
                    feedDecoder(decoderIndex, 0, 0, 0L, 0);
                    // Marking eof skips advance() below, so the same sample is read again on the
                    // next pass.
                    eof = true;
                }

            } else if (index == audioTrack) {

                // A new BufferInfo is made for each sample, since a queued sample keeps a
                // reference to it.
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.presentationTimeUs = sampleTimeUs;
                info.flags = extractor.getSampleFlags();

                // The video output format stays null until the encoder reports its format and the
                // muxer starts. The muxer can't take samples before that, so audio is copied into
                // its own buffer and queued on the audio track.
                if (videoTrack >=0 && tracks.get(videoOutTrack).format == null) {
                    Track trackOut = tracks.get(audioOutTrack);
                    ByteBuffer sampleBuffer = ByteBuffer.allocate(256 * 1024);
                    info.size = extractor.readSampleData(sampleBuffer, 0);
                    trackOut.pendingSamples.add(new PendingSample(sampleBuffer, info));
                } else {
                    info.size = extractor.readSampleData(buffer, 0);
                    muxer.writeSampleData(tracks.get(audioOutTrack).trackIndex, buffer, info);

                }

                // This also changes the BufferInfo held by a queued sample, since it is the same
                // object.
                if (info.size < 0) {
                    info.size = 0;
                }
            }

            if (!eof) {
                // advance() returns false after the last sample, which ends the loop.
                inputDone = !extractor.advance();
            }
        }

        // The end-of-stream flag needs a free input buffer, so decoder output is drained until one
        // comes back. Passing the flag makes feedDecoder wait for the decoder's end of stream,
        // which in turn ends and drains the encoder.
        if (videoTrack >= 0) {
            int decoderIndex = decoder.dequeueInputBuffer(10000);
            while (decoderIndex < 0) {
                feedDecoder(decoderIndex, 0, 0, 0L, 0);
                decoderIndex = decoder.dequeueInputBuffer(10000);
            }
            feedDecoder(decoderIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }

        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }

        // Stopping the muxer finalizes the MPEG-4 file. Each object is nulled after release, so
        // the cleanup in run() skips it.
        muxer.stop();
        muxer.release();
        muxer = null;

        extractor.release();
        extractor = null;
    }

    private void initTracks() throws Exception {
        extractor = new MediaExtractor();
        extractor.setDataSource(inputPath);
        int trackCount = extractor.getTrackCount();
        // Tracks can only be added to the muxer before it starts, which startMuxer does once every
        // format is known.
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        String rotation2 = probe.getVideoValue("TAG:rotate");
        Log.e("MediaCodecTransCoder","video_rotation:"+rotation2);
        // Set up the tracks.
        videoTrack = -1;
        audioTrack = -1;
        videoOutTrack = -1;
        audioOutTrack = -1;
        for (int i = 0; i < trackCount; i++) {
            // Every track is selected, so the extractor returns samples from all of them. Samples
            // from tracks other than the chosen video and audio tracks match neither branch of the
            // read loop and are skipped.
            extractor.selectTrack(i);
            MediaFormat format = extractor.getTrackFormat(i);
            // Sets the rotation on each track's format: "0" becomes 90, "270" becomes 0, "180"
            // becomes 270, and any other value, including "90", or an empty one becomes 180. The
            // decoder is configured with the video format, and the audio format goes to the muxer.
            if(!TextUtils.isEmpty(rotation)) {
                if(rotation.equals("0")){
                    format.setInteger(MediaFormat.KEY_ROTATION, 90);
                }else if(rotation.equals("270")){
                    format.setInteger(MediaFormat.KEY_ROTATION, 0);
                }else if(rotation.equals("180")){
                    format.setInteger(MediaFormat.KEY_ROTATION, 270);
                }else {
                    format.setInteger(MediaFormat.KEY_ROTATION, 180);
                }
            }else{
                format.setInteger(MediaFormat.KEY_ROTATION, 180);
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.indexOf("video/") == 0 && videoTrack < 0) {
                videoTrack = i;

                Log.e("jj_size","width:"+width+"--height:"+height);
                // The encoder takes its input from a surface rather than from buffers. It uses the
                // size and bitrate chosen in transcode(), and asks for a key frame every second.
                MediaFormat outFormat = MediaFormat.createVideoFormat("video/avc",width, height);
                outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                outFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
                outFormat.setFloat("frame-rate", frameRate);
                outFormat.setInteger("i-frame-interval", 1);
                encoder = MediaCodec.createEncoderByType("video/avc");
                encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // The input surface is created after configure and before start, and is made
                // current on this thread before the encoder starts.
                surface = new EglSurface(encoder.createInputSurface());
                surface.makeCurrent();
                encoder.start();

                decoder = MediaCodec.createDecoderByType(mime);
                renderer = new FrameRenderer();
                // The decoder outputs its frames to the renderer's surface instead of returning
                // them as buffers.
                decoder.configure(format, renderer.getSurface(), null, 0);
                decoder.start();

                // The index is taken before the add, so it points at the new entry. Its format
                // stays null until the encoder reports one.
                videoOutTrack = tracks.size();
                tracks.add(new Track(null));

            } else if (mime.indexOf("audio/") == 0 && audioTrack < 0) {
                audioTrack = i;

                audioOutTrack = tracks.size();
                // Audio keeps its input format, since its samples are copied without re-encoding.
                tracks.add(new Track(format));

            }
        }

        // With no video there is no encoder format to wait for, so the muxer starts now with the
        // audio track alone.
        if (videoTrack < 0) {
            startMuxer(null);
        }
    }

    /**
     * Queues one input buffer when decoderIndex is valid, then renders every available decoded
     * frame into the encoder. Returns once the decoder has nothing for 10 ms, or, for
     * end-of-stream input, once the decoder reports end of stream.
     */
    private void feedDecoder(int decoderIndex, int offset, int sampleSize, long sampleTimeUs, int sampleFlags) throws IOException {
        if (decoderIndex >= 0) {
            decoder.queueInputBuffer(decoderIndex, offset, sampleSize, sampleTimeUs, sampleFlags);
        }

        MediaCodec.BufferInfo decoderOutputInfo = new MediaCodec.BufferInfo();
        for (;;) {
            int         decoderOutputIndex   = decoder.dequeueOutputBuffer(decoderOutputInfo, 10000);
            if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                // On end-of-stream input, keep waiting until the decoder reports end of stream.
                if ((sampleFlags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    continue;
                }
                break;

            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                decoder.getOutputFormat();

            } else if (decoderOutputIndex < 0) {

            } else {


                // A zero-size output holds no frame, so it is released without rendering.
                boolean doRender = (decoderOutputInfo.size != 0);
                decoder.releaseOutputBuffer(decoderOutputIndex, doRender);
                if (doRender) {

                    renderer.awaitNewImage();
                    renderer.drawFrame();
                    // The encoder surface takes nanoseconds. Example: a frame at 33366
                    // microseconds is stamped 33366000.
                    surface.setPresentationTime(decoderOutputInfo.presentationTimeUs * 1000);
                    surface.swapBuffers();
                    drainEncoder();

                }
                if ((decoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // The encoder is told that input has ended. Its remaining output is then
                    // drained.
                    encoderInputEnded = true;
                    encoder.signalEndOfInputStream();
                    drainEncoder();
                    break;
                }
            }
        }
    }

    /**
     * Writes every ready encoded buffer to the muxer. Returns when none arrives within 10 ms, or,
     * once end of input has been signalled, when the encoder reports end of stream.
     */
    private void drainEncoder() throws IOException {
        MediaCodec.BufferInfo encoderOutputInfo = new MediaCodec.BufferInfo();
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        for (;;) {
            int encoderOutputIndex = encoder.dequeueOutputBuffer(encoderOutputInfo, 10000);
            // Before end of input, a timeout means nothing is ready yet; after it, the loop keeps
            // waiting for the end-of-stream buffer.
            if (encoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!encoderInputEnded) {
                    break;
                }
            } else if (encoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {

                encoderOutputBuffers = encoder.getOutputBuffers();

            } else if (encoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                // The encoder's output format arrives before any encoded buffer. The muxer starts
                // with it and writes the queued audio.
                startMuxer(encoder.getOutputFormat());

            } else if (encoderOutputIndex < 0) {
                Log.d("MediaCodecTransCoder", "unexpected result from encoder.dequeueOutputBuffer: " + encoderOutputIndex);
            } else {
                ByteBuffer encoderOutputBuffer = encoderOutputBuffers[encoderOutputIndex];
                if (encoderOutputBuffer == null) {
                    Log.d("MediaCodecTransCoder", "encoderOutputBuffer " + encoderOutputIndex + " was null");
                }
                // Position and limit select only the valid bytes of the buffer for the muxer.
                if (encoderOutputInfo.size != 0) {
                    ((Buffer) encoderOutputBuffer).position(encoderOutputInfo.offset);
                    ((Buffer) encoderOutputBuffer).limit(encoderOutputInfo.offset + encoderOutputInfo.size);
                    muxer.writeSampleData(tracks.get(videoOutTrack).trackIndex, encoderOutputBuffer, encoderOutputInfo);
                }
                // The buffer goes back to the encoder whether or not it held data.
                encoder.releaseOutputBuffer(encoderOutputIndex, false);
                if ((encoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Adds every track in list order, so each Track's trackIndex is the muxer's index. It then
     * starts the muxer, writes the samples queued before that, and clears each queue.
     */
    private void startMuxer(MediaFormat videoFormat) {
        if (videoTrack >= 0) {
            tracks.get(videoOutTrack).format = videoFormat;
        }

        for (Track trackOut : tracks) {
            trackOut.trackIndex = muxer.addTrack(trackOut.format);
        }
        muxer.start();

        for (Track trackOut : tracks) {
            for (PendingSample pendingSample : trackOut.pendingSamples) {
                muxer.writeSampleData(trackOut.trackIndex, pendingSample.buffer, pendingSample.bufferInfo);
            }
            trackOut.pendingSamples.clear();
        }
    }

    /**
     * Reads the probe's r_frame_rate as numerator/denominator: "30000/1001" gives about 29.97 and
     * "25/1" gives 25. A missing value, a split that does not give exactly two parts, an
     * unparsable part, or a zero or negative part falls back to 30.
     */
    private void parseFrameRate() {
        String frameRateString = probe.getVideoValue("r_frame_rate");
        if (frameRateString == null) {
            Log.e("MediaCodecTransCoder", inputPath + " has no frame rate ");
            useDefaultFrameRate();
        } else {
            String[] parts= frameRateString.split("/");
            if (parts.length != 2) {
                useDefaultFrameRate();
            } else {
                float    num = 0.0f;
                float  denom = 0.0f;
                try {
                    num = Float.parseFloat(parts[0]);
                    denom = Float.parseFloat(parts[1]);
                } catch (Exception e) {
                    useDefaultFrameRate();
                    return;
                }
                if (num <= 0.0f || denom <= 0.0f) {
                    useDefaultFrameRate();
                } else {
                    frameRate = num/denom;
                }
            }
        }
    }

    private void useDefaultFrameRate() {
        Log.e("MediaCodecTransCoder", inputPath + " has no frame rate ");
        frameRate = 30;
    }

    /**
     * An audio sample held with its own buffer and timing until the muxer has started.
     */
    class PendingSample {
        PendingSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
            this.buffer     = buffer;
            this.bufferInfo = bufferInfo;
        }
        public ByteBuffer buffer;
        public MediaCodec.BufferInfo bufferInfo;
    }

    /**
     * One output track: its format for the muxer (null for video until the encoder reports one),
     * the muxer's index once added, and the samples waiting for the muxer to start.
     */
    class Track {
        public Track(MediaFormat format) {
            pendingSamples = new ArrayList<PendingSample>();
            this.format    = format;
        }
        public int trackIndex;
        public ArrayList<PendingSample> pendingSamples;
        public MediaFormat                         format;
    }
}
