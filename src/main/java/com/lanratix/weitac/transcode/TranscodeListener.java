/*
 * Polled by the transcode loop for stop; told the result, null meaning success.
 */
package com.lanratix.weitac.transcode;

public interface TranscodeListener {
    void fininishedNotify(Exception e);
    boolean isNeedStop();
}
