/*
 * Stores download tasks as rows of one SQLite table in the app's external cache directory, keyed
 * by task id. insert, update, del and query each open the database, run one statement and close it
 * again, so no connection stays open between calls. query rebuilds a TaskInfo from each row that
 * matches a selection and arguments given by the caller.
 */
package com.cyvirio.shengkai.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DownloaderDBHelper extends SQLiteOpenHelper
{
    private static final String TAG =DownloaderDBHelper.class.getSimpleName();
    private static final int DB_VERSION = 1;
    private static  final  String DB_NAME="download.db";
    public static final  String TABLE_NAME="downloadlist";
    public static final String FIELD_ID="id";
    public  static  final  String FIELD_TITLE="title";
    public  static  final  String  FIELD_IMG="img";
    public  static  final  String  FIELD_URL="url";
    public  static  final  String  FIELD_FILE="path";
    public  static  final String FIELD_LENGTH="length";
    public  static  final  String FIELD_STATUS="status";
    /**
     * Values for the status column: 0 not completed, 1 running, 2 completed, -1 failed.
     */
    public static  final  int STATUS_NOTCOMPLETED=0;
    public static  final  int STATUS_RUNNING=1;
    public static  final  int STATUS_COMPLETED=2;
    public static  final  int STATUS_ERROR=-1;


    /**
     * The URL column is unique, so adding the same URL twice makes the insert fail; the id is the
     * primary key.
     */
    private  static  final  String CREATE_INFO="create table if not exists "+TABLE_NAME+
            "("+FIELD_ID+" varchar(64) primary key ,"+
            FIELD_TITLE+" varchar(64),"+
            FIELD_IMG+" varchar(64),"+
            FIELD_URL+" varchar(256) UNIQUE,"+
            FIELD_FILE+" varchar(256),"+
            FIELD_LENGTH+" integer,"+
            FIELD_STATUS+" integer)";

    DownloaderDBHelper(Context context)
    {
        // Using an absolute path as the name puts the database file in the external cache beside
        // the downloads instead of the default database folder.
        super(context,context.getExternalCacheDir().getAbsolutePath()+"/"+DB_NAME, null, DB_VERSION);
        Log.e(TAG, "DownloaderDBHelper: "+(context).getExternalCacheDir().getAbsolutePath()+"/"+DB_NAME );
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        //DO NOTHING
    }

    public long insert(ContentValues contentValues)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Returns the new row id, or -1 when the row cannot be inserted, such as on a duplicate id
        // or URL.
        long id = db.insert(TABLE_NAME, null, contentValues);
        db.close();
        return id;
    }

    public int update(String id, ContentValues values)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Returns how many rows matched the id, either 0 or 1, since id is the primary key.
        int rows = db.update(TABLE_NAME, values,
                FIELD_ID + "=?", new String[]{id});
        db.close();
        return rows;
    }

    public ArrayList<DownloadTask.TaskInfo> query(String selection, String[] args)
    {
        SQLiteDatabase db = getReadableDatabase();
        // A null selection returns every row.
        Cursor cursor = db.query(TABLE_NAME, new String[]{FIELD_ID, FIELD_TITLE, FIELD_IMG, FIELD_URL, FIELD_FILE, FIELD_LENGTH,FIELD_STATUS}, selection, args, null, null, null);
        ArrayList<DownloadTask.TaskInfo> taskInfos = new ArrayList<DownloadTask.TaskInfo>();
        // An empty result skips the loop and returns an empty list.
        while (cursor.moveToNext())
        {
            DownloadTask.TaskInfo info = new DownloadTask.TaskInfo(
                    cursor.getString(cursor.getColumnIndex(FIELD_ID)),
                    cursor.getString(cursor.getColumnIndex(FIELD_TITLE)),
                    cursor.getString(cursor.getColumnIndex(FIELD_IMG)),
                    cursor.getString(cursor.getColumnIndex(FIELD_URL)),
                    cursor.getString(cursor.getColumnIndex(FIELD_FILE)),
                    cursor.getInt(cursor.getColumnIndex(FIELD_LENGTH)),
                    cursor.getInt(cursor.getColumnIndex(FIELD_STATUS))
            );
            taskInfos.add(info);
        }
        cursor.close();
        db.close();
        return taskInfos;
    }

    public void del(String id)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, FIELD_ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }
}
