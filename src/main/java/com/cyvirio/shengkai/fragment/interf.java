package com.cyvirio.shengkai.fragment;

import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;

import java.util.ArrayList;

/**
 * Callbacks between the lecture fragments and their host activity.
 */
public final class interf {

    public interface LectureDetailCallback {
        void OnFull(boolean full);

        void LoadNotes(String lectureId, OnLoadNotesCallback callback);

        void OnShare(LectureDetailBean bean);
    }

    /**
     * Returns true to let the activity handle the back press.
     */
    public interface OnBackListener {
        boolean onBackPressed();
    }

    public interface OnLoadNotesCallback {
        void OnLoaded(ArrayList<CourseNoteBean> notes);
    }
}
