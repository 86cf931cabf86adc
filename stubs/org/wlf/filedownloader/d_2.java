/*
 * Replacement for FileDownloader (org.wlf.filedownloader, not served by a registry) under the
 * obfuscated name d_2: a downloaded-file record as h.a(url) returns it; o() = getFilePath.
 */
package org.wlf.filedownloader;

public class d_2 {

    final String url;
    volatile String filePath;

    d_2(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    /** Absolute path of the downloaded file. */
    public String o() {
        return filePath;
    }
}
