/*
 * Downloads one URL into a local file on a worker thread and reports start, progress, error and
 * completion to a single listener. TaskInfo carries the row kept by the database helper; its short
 * constructor builds the target file from the download directory and the task id. The manager sets
 * itself as listener before running the task; otherwise the callbacks go to a listener that
 * ignores them.
 */
package com.cyvirio.shengkai.download;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable
{
    private static final String TAG = DownloadTask.class.getSimpleName();
    private DownloadListener listener;
    public TaskInfo taskInfo;

    public DownloadTask(TaskInfo task)
    {
        taskInfo = task;
        // A null listener is replaced by one that ignores every callback, so run never checks for
        // null.
        setListener(null);
    }

    public void setListener(DownloadListener listener)
    {
        if (listener != null)
            this.listener = listener;
        else
            this.listener = new EmptyListener();
    }

    @Override
    public void run()
    {
        // Without a download directory, the task fails before opening any connection.
        if(DownloadManager.DOWNLOAD_PATH == null){
            taskInfo.status=DownloaderDBHelper.STATUS_ERROR;
            listener.onError(this);
            return;
        }
        try
        {
            //开始下载
            listener.onStart(this);
            //创建连接进行下载
            URL downloadUrl = new URL(taskInfo.url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            //校验响应码
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                // Any response code other than 200, redirects and partial content included, ends
                // the task as failed.
                listener.onError(this);
                return;
            }
            // getContentLength returns -1 when the server sends no length, and that value is
            // passed on as max.
            int max=conn.getContentLength();
            // Both streams are closed on success and on an exception alike.
            try (OutputStream fileOut = new FileOutputStream(taskInfo.file);
                 InputStream urlIn = conn.getInputStream())
            {
                byte[] buffer = new byte[10240];
                int pos=0;
                // Progress is reported at most about once a second. For example, with 10240-byte
                // reads every 100 ms, about ten reads pass between reports. The last byte count is
                // never sent as progress; completion follows instead.
                long time=System.currentTimeMillis();
                int n;
                while ((n=urlIn.read(buffer,0,buffer.length))!= -1)
                {
                    fileOut.write(buffer,0,n);
                    pos+=n;
                    long t=System.currentTimeMillis();
                    if((t-time)>1000){
                        listener.onProgress(this,pos,max);
                        time=t;
                    }
                }
            }
            // Reached only after the whole stream was copied and both streams were closed without
            // error.
            listener.onComplete(this);
            return;

        } catch (IOException e)
        {
            // A malformed URL is an IOException subclass, so it ends up here too.
            Log.e(TAG, "error: "+e.toString() );
            listener.onError(this);
        }
    }

    public static class TaskInfo
    {
        public String id;
        public String title;
        public String img;
        public String url;
        public String file;
        public int length;
        public int status;

        public TaskInfo(String id, String title,String img, String url, String file, int length, int status)
        {
            this.id = id;
            this.title = title;
            this.img=img;
            this.url = url;
            this.file = file;
            this.length = length;
            this.status = status;
        }

        public TaskInfo(String id, String title, String img, String url, int length,Context context){
            // For example, an id x gives the file <external cache dir>/download/x with status 0,
            // the not-completed value.
            this(id,title,img,url, DownloadManager.getDownloadPath(context)+"/"+id,length,0);
        }

        @Override
        public String toString()
        {
            return "TaskInfo{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public ContentValues getInsertValues()
        {
            ContentValues values = new ContentValues();
            values.put(DownloaderDBHelper.FIELD_ID, this.id);
            values.put(DownloaderDBHelper.FIELD_TITLE, this.title);
            values.put(DownloaderDBHelper.FIELD_IMG, this.img);
            values.put(DownloaderDBHelper.FIELD_URL, this.url);
            values.put(DownloaderDBHelper.FIELD_FILE, this.file);
            values.put(DownloaderDBHelper.FIELD_LENGTH, this.length);
            // The stored status is always the not-completed value, whatever status this object
            // holds.
            values.put(DownloaderDBHelper.FIELD_STATUS, DownloaderDBHelper.STATUS_NOTCOMPLETED);
            return values;
        }
    }
}
