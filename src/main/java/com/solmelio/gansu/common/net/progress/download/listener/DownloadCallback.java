/*
 * Gets bytes written so far and the Content-Length total, -1 if unknown; done is true once at the
 * end.
 */
package com.solmelio.gansu.common.net.progress.download.listener;

/** 下载进度回调 */
public interface DownloadCallback {

    void onProgress(long current, long total, boolean done);
}
