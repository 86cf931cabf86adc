/*
 * Replacement for FileDownloader (org.wlf.filedownloader, not served by a registry) under the
 * obfuscated name listener.a.a: the same no-op status listener base as
 * OnSimpleFileDownloadStatusListener.
 */
package org.wlf.filedownloader.listener.a;

import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class a extends OnSimpleFileDownloadStatusListener {
}
