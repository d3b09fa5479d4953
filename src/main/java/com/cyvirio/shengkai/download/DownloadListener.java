/*
 * Callbacks for a download's start, byte progress, failure and completion.
 */
package com.cyvirio.shengkai.download;

public interface DownloadListener
{
    void onStart(DownloadTask task);
    void onProgress(DownloadTask task,long pos,long max);
    void onError(DownloadTask task);
    void onComplete(DownloadTask task);
}
