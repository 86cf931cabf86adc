/*
 * Contract for transcoding an input file path into an output file path.
 */
package com.lanratix.weitac.transcode;

import android.content.Context;

interface Transcodable {
    void transcode(Context context, String inputPath, String outputPath,TranscodeListener listener) throws Exception;
}
