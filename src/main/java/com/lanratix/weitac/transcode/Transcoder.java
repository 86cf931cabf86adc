/*
 * Prepares one task on the caller's thread, then runs it on a new thread. Call transcode() first;
 * results, including preparation errors, reach the listener.
 */
package com.lanratix.weitac.transcode;

import android.content.Context;
import android.util.Log;

public class Transcoder {
    Transcodable task;

    public Transcoder() {
        task = new TranscodeTask();
    }

    public void transcode(Context context, String inputPath, String outputPath,TranscodeListener listener) throws Exception {
        task.transcode(context, inputPath, outputPath,listener);
    }

    public void runInBackground() {
        Log.i("VideoKit", "run");
        new Thread((Runnable)task).start();
    }

}
