/*
 * Reads media properties in two ways. probe() runs the ffmpeg executable found in the app's native
 * library directory as a child process, gathers its standard output and error, and parses the
 * output with ProbeResult.parse. It gives null when that output lacks a stream or a format
 * section. retrieveMetadata() asks Android's MediaMetadataRetriever for size, rotation, duration,
 * bitrate and capture frame rate, and returns them as strings in a MediaInfo.
 */
package com.lanratix.weitac.transcode;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import lombok.SneakyThrows;

public class MediaProber {

    private static final String ffmpegPath=System.getProperty("java.library.path")+"/libffmpeg.so";

    public static ProbeResult probe(String pathToFile,Context context) throws Exception {
        // The app's native library directory holds the library.
        String nativeLibraryDir = context.getApplicationContext().getApplicationInfo().nativeLibraryDir;
        String ffmpegExePath = nativeLibraryDir + "/libffmpeg.so";

        File FFmpeg = new File(ffmpegExePath);
        // A missing executable stops the probe with an IOException before any process starts.
        if (!FFmpeg.exists()) {
            throw new IOException("ffmpeg exe file does not exist");
        }

        CommandBuilder cb = new CommandBuilder();
        // The first argument is the program itself, since ProcessBuilder runs the first list
        // element; the input path goes last.
        cb.addArgs(ffmpegExePath);
        cb.addArgs("-probe");
        cb.addArgs("-loglevel","error");//print read error
        cb.addArgs("-show_format");
        cb.addArgs("-show_streams");
        cb.addArgs(pathToFile);

        List<String> cmds = cb.getArgs();
        ProcessBuilder processBuilder = new ProcessBuilder(cmds);
        Process process = null;
        process = processBuilder.start();

        // The error output is read on its own thread, so a child that fills that pipe before it
        // closes its standard output does not block.
        final BufferedReader reader2 = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        final StringBuffer out=new StringBuffer();
        Thread errorReader = new Thread(new Runnable() {
            @SneakyThrows
            @Override
            public void run() {
                String line;
                while ((line=reader2.readLine()) != null) {
                    out.append(line+"\n");
                }
            }
        });
        errorReader.start();

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = null;
        StringBuffer in=new StringBuffer();
        // Standard output is read to its end on this thread; the loop ends when the child closes
        // that pipe.
        while ((line=reader.readLine()) != null) {
            in.append(line+"\n");
        }

        // Joining the reader thread makes sure all error text is in out before it is read below.
        // waitFor then waits for the child to exit, and success is judged only by whether the
        // output parses.
        errorReader.join();
        process.waitFor();
        String sin=in.toString();
        String serr=out.toString();
        ProbeResult probeResult = ProbeResult.parse(sin);
        // Error text and the command line are logged only when parsing failed; the null result
        // still goes back to the caller.
        if(probeResult==null&&!serr.equals("")){
            Log.e("VideoKit","get mediaInfo error, error info is "+serr);
            Log.e("VideoKit","cmd is"+cb.toString());
        }

        return  probeResult;
    }

    /**
     * Exceptions from setDataSource, such as for an unreadable path, propagate unchecked through
     * SneakyThrows. Each extracted value is the retriever's string, or null when the file lacks
     * that key.
     */
    @SneakyThrows
    public static MediaInfo retrieveMetadata(String filePath) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            MediaInfo info = new MediaInfo();
            info.setBitrate(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            info.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.setFramerate(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            info.setWidth(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.setHeight(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.setRotation(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            retriever.release();
            Gson s = new Gson();
            // Logs the collected values as JSON built from the MediaInfo fields.
            Log.e("video_info","info:"+s.toJson(info,MediaInfo.class));
            return info;
    }

}
