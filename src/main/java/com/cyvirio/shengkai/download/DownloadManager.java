/*
 * Holds one app-wide download manager. It records tasks in a SQLite table, runs them on a pool of
 * six threads and passes their events on to registered listeners. addTask stores a row and starts
 * the task, and creating the manager reruns every stored row not marked completed. Tasks call back
 * on worker threads. Each callback is reposted to the main thread, where the status column is
 * written first and the listeners are called after.
 */
package com.cyvirio.shengkai.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvirio.shengkai.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadManager implements DownloadListener
{
    private static final String TAG = DownloadManager.class.getSimpleName();
    private static DownloadManager instance;
    private DownloaderDBHelper downloaderDbHelper;
    private ArrayList<DownloadListener> listeners;
    /**
     * Set by the constructor; a task that finds it null fails at once.
     */
    public static String DOWNLOAD_PATH = null;
    /**
     * At most six downloads transfer at the same time; further tasks wait in the pool's queue.
     */
    private static int PARALLEL_DOWNLOAD_SIZE=6;
    private Executor downloadExecutor= Executors.newFixedThreadPool(PARALLEL_DOWNLOAD_SIZE);
    Handler handler =new Handler(Looper.getMainLooper());//UI线程的消息队列
    Context mAppContext;
    private DownloadManager(Context context)
    {
        downloaderDbHelper =new DownloaderDBHelper(context);
        listeners=new ArrayList<>();
        DOWNLOAD_PATH=getDownloadPath(context);
        File file=new File(DOWNLOAD_PATH);
        // A plain file at the download path is deleted so the directory can be created in its
        // place.
        if(!file.isDirectory()){
            file.delete();
            file.mkdirs();
        }
        mAppContext=context;
        // resume downloading
        for (DownloadTask.TaskInfo info : downloaderDbHelper.query("status<>?", new String[]{String.valueOf(DownloaderDBHelper.STATUS_COMPLETED)})) {
            // The query also picks rows with running or error status, so interrupted and failed
            // downloads start again each time the manager is created; the output file is rewritten
            // from byte zero.
            runTask(new DownloadTask(info));
        }
    }
    static String getDownloadPath(Context context){
        return(context).getExternalCacheDir().getAbsolutePath()+"/download";
    }
    public  static synchronized DownloadManager getInstance(Context context)
    {
        // Keeping the application context means the singleton does not hold an activity.
        if (instance == null)
            instance = new DownloadManager(context.getApplicationContext());
        return instance;
    }

    public ArrayList<DownloadTask.TaskInfo> list()
    {
        // Lists only rows marked completed.
        return downloaderDbHelper.query("status=?",new String[]{String.valueOf(DownloaderDBHelper.STATUS_COMPLETED)});
    }

    private void runTask(DownloadTask task)
    {
        task.setListener(this);
        downloadExecutor.execute(task);
    }

    public void addTask(String title,String img, String url, int length)
    {
        DownloadTask.TaskInfo info = new DownloadTask.TaskInfo(UUID.randomUUID().toString(), title,img, url, length,mAppContext);
        // The insert returns -1 when the row breaks a constraint, such as a URL already in the
        // table, and that case is reported as an existing task.
        long id = downloaderDbHelper.insert(info.getInsertValues());
        Log.e(TAG, "addTask: "+id );
        if (id >= 0)
        {
            runTask(new DownloadTask(info));
            MyUtils.toast("添加成功！");
        }
        else
            MyUtils.toast("下载任务已经存在！");
    }

    public DownloadListener register(DownloadListener listener)
    {
        Log.e(TAG, "register: "+listener );
        listeners.add(listener);
        return listener;
    }

    public void unregister(DownloadListener listener)
    {
        Log.e(TAG, "unregister: "+listener );
        listeners.remove(listener);
    }

    @Override
    public void onStart(DownloadTask task)
    {
        Log.e(TAG, "onStart: "+task.taskInfo.id );
        // The status write and listener calls run on the main thread through the handler, so
        // listeners can update views directly.
        handler.post(()->notifyOnStart(task));
    }

    private  void notifyOnStart(DownloadTask task){
        task.taskInfo.status = DownloaderDBHelper.STATUS_RUNNING;
        updateStatus(task.taskInfo.id, DownloaderDBHelper.STATUS_RUNNING);
        for (DownloadListener listener:listeners)
            listener.onStart(task);
    }

    @Override
    public void onProgress(DownloadTask task, long pos, long max)
    {
        // Progress is only passed on; the status column is not changed.
        handler.post(()->notifyOnUpdate(task,pos,max));
    }

   private void notifyOnUpdate(DownloadTask task, long pos, long max){
       for (DownloadListener listener:listeners)
           listener.onProgress(task,pos,max);
   }

    @Override
    public void onError(DownloadTask task)
    {
        Log.e(TAG, "onError: "+task.taskInfo.id );
        handler.post(()->notifyOnError(task));
    }

   private  void notifyOnError(DownloadTask task){
        task.taskInfo.status = DownloaderDBHelper.STATUS_ERROR;
        updateStatus(task.taskInfo.id, DownloaderDBHelper.STATUS_ERROR);
        for (DownloadListener listener:listeners)
            listener.onError(task);
    }

    @Override
    public void onComplete(DownloadTask task)
    {
        Log.e(TAG, "onComplete: "+task.taskInfo.id );
        handler.post(()->notifyOnComplete(task));
    }

   private  void   notifyOnComplete(DownloadTask task){
        task.taskInfo.status = DownloaderDBHelper.STATUS_COMPLETED;
        updateStatus(task.taskInfo.id, DownloaderDBHelper.STATUS_COMPLETED);
        for (DownloadListener listener:listeners)
            listener.onComplete(task);
    }


    /**
     * Returns the number of rows changed, which no caller uses.
     */
    private int updateStatus(String id, int status)
    {
        ContentValues values = new ContentValues();
        values.put(DownloaderDBHelper.FIELD_STATUS, status);
        return downloaderDbHelper.update(id, values);
    }

}
