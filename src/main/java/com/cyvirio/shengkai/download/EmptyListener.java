/*
 * Listener whose callbacks all do nothing; a task uses it when it is given no listener.
 */
package com.cyvirio.shengkai.download;

public class EmptyListener implements DownloadListener
{
    @Override
    public void onStart(DownloadTask task)
    { }

    @Override
    public void onProgress(DownloadTask task, long pos, long max)
    { }

    @Override
    public void onError(DownloadTask task)
    { }

    @Override
    public void onComplete(DownloadTask task)
    { }
}
