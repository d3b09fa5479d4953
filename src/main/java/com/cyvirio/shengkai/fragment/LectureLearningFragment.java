/*
 * Plays a bought lecture's video and shows its details and the user's notes on it. Once the host
 * activity exists, it reads the lecture id from the host's intent, puts a MyVideoView into the
 * page, fetches the details and asks the host for the notes. Playback can start only after the
 * details have set detailBean. OnEvent moves the video between an in-page container and a
 * full-screen container and tells the host of each switch. The host must implement
 * interf.LectureDetailCallback.
 */
package com.cyvirio.shengkai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.ContentActivity;
import com.cyvirio.shengkai.activity.LectureDetailActivity;
import com.cyvirio.shengkai.activity.ReplyListActivity;
import com.cyvirio.shengkai.adapter.CourseNoteListAdapter;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.LectureApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myvodplayer.MyVideoView;
import com.cyvirio.shengkai.myvodplayer.OnMyPlayerEventListener;
import com.cyvirio.shengkai.utils.MyUtils;

/**
 * The bought lecture: its video, details, notes and transcript.
 */
public class LectureLearningFragment extends ButterKnifeFragment implements interf.OnBackListener, OnMyPlayerEventListener {
    private static final String TAG = LectureLearningFragment.class.getSimpleName();
    /**
     * video_container1 holds the player inside the page and video_container2 holds it in full
     * screen. The single MyVideoView sits in only one of them at a time.
     */
    @BindView(R.id.video_container1)
    ViewGroup video_container1;
    @BindView(R.id.video_container2)
    ViewGroup video_container2;
    @BindView(R.id.lecture_learn_cover)
    ImageView lecture_learn_cover;
    @BindView(R.id.lecture_learn_thumb)
    ImageView lecture_learn_thumb;
    @BindView(R.id.lecture_learn_title)
    TextView lecture_learn_title;
    @BindView(R.id.lecture_learn_desc)
    TextView lecture_learn_desc;
    @BindView(R.id.lecture_learn_studynum)
    TextView lecture_learn_studynum;
    @BindView(R.id.lecture_learn_time)
    TextView lecture_learn_time;
    @BindView(R.id.lecture_learn_progress)
    TextView lecture_learn_progress;
    @BindView(R.id.lecture_learn_teacher_introduce)
    TextView lecture_learn_teacher_introduce;
    @BindView(R.id.lecture_learn_notes)
    RecyclerView lecture_learn_notes;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_btn)
    View comment_btn;
    @BindView(R.id.show_content)
    View show_content;

    String lectureId;
    /**
     * Null until the details request succeeds; OnEvent(3) ignores taps on the cover while it is
     * null.
     */
    LectureDetailBean detailBean;
    MyVideoView myVideoView;
    interf.LectureDetailCallback callback;
    /**
     * Created with the fragment rather than with its view, so the same adapter and its notes
     * outlive a recreated view.
     */
    CourseNoteListAdapter adapter = new CourseNoteListAdapter();

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_lecture_learning;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lectureId = getActivity().getIntent().getStringExtra(LectureDetailActivity.LECTURE_ID);
        callback = (interf.LectureDetailCallback) getActivity();

        myVideoView = new MyVideoView(getContext());
        // The fragment is the player's listener, so events from the player arrive in OnEvent.
        myVideoView.setConfigChangeListener(this);
        // Index 0 puts the video first among the container's children, so siblings added after it
        // are drawn above it.
        video_container1.addView(myVideoView, 0);
        // The cover lies over the video until it is tapped to play.
        lecture_learn_cover.setOnClickListener(v -> OnEvent(3));

        lecture_learn_notes.setAdapter(adapter);
        adapter.setOnItemClickListener((bean, pos) -> ReplyListActivity.start(this, bean));
        comment_btn.setOnClickListener(v -> postNote());
        show_content.setOnClickListener(v -> ContentActivity.start(v.getContext(), ContentActivity.CONTENT_TYPE_LECTURE, lectureId));

        RetrofitUtils.getHttpService(LectureApi.class)
                .lecture_article(lectureId)
                .subscribe(new HttpCallBack2<Result<LectureDetailBean>>(this) {
                    @Override
                    public void onSuccess(Result<LectureDetailBean> result) {
                        initViews(result.info);
                    }
                });
        loadNotes();
    }

    /**
     * Stores the bean for OnEvent(3) before filling the views. jindu uses %s followed by a literal
     * percent from %%, so "35" shows as "已学35%". The host gets the bean for sharing last.
     */
    private void initViews(LectureDetailBean bean) {
        detailBean = bean;
        MyUtils.loadImg(lecture_learn_cover, bean.img);
        MyUtils.loadImg(lecture_learn_thumb, bean.thumb);
        lecture_learn_title.setText(bean.name);
        lecture_learn_desc.setText(bean.description);
        lecture_learn_studynum.setText(String.format("%d人学习", bean.study_num));
        lecture_learn_time.setText(MyUtils.time2str(bean.length, true));
        lecture_learn_progress.setText(String.format("已学%s%%", bean.jindu));
        lecture_learn_teacher_introduce.setText(Html.fromHtml(bean.des));
        callback.OnShare(bean);
    }

    /**
     * 1 full screen, 2 back to the page, 3 play.
     */
    @Override
    public void OnEvent(int eventType) {
        // A view can have only one parent, so each move removes the player from one container
        // before adding it to the other; adding first would throw. Event 1 moves it to
        // video_container2 and calls OnFull(true). Event 2 puts it back at index 0 and calls
        // OnFull(false).
        if (eventType == 1) {
            video_container1.removeView(myVideoView);
            video_container2.addView(myVideoView);
            callback.OnFull(true);
        } else if (eventType == 2) {
            video_container2.removeView(myVideoView);
            video_container1.addView(myVideoView, 0);
            callback.OnFull(false);
        } else if (eventType == 3 && detailBean != null) {
            MyPlayer.get().pause();
            lecture_learn_cover.setVisibility(View.GONE);
            myVideoView.play(detailBean.url);
        }
    }

    private void loadNotes() {
        // The host fetches the notes, and the callback hands them to the adapter.
        callback.LoadNotes(lectureId, notes -> adapter.setDatas(notes));
    }

    /**
     * Nothing is sent when MyUtils.checkEmpty reports the text empty. On success the server's
     * message is shown, the box is emptied and the notes reload so the new note appears.
     */
    private void postNote() {
        String content = MyUtils.getEditText(comment_content);
        if (MyUtils.checkEmpty(content)) {
            return;
        }
        RetrofitUtils.getHttpService(CourseApi.class)
                .setnote(PlayInfo.NOTES_TYPE_LECTURE, lectureId, 1, content)
                .subscribe(new HttpCallBack2<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Result<Object> result) {
                        MyUtils.toast(result.message);
                        comment_content.setText("");
                        loadNotes();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Notes reload only for request code 57562 with RESULT_OK; all other results are ignored.
        if (requestCode == 57562 && resultCode == Activity.RESULT_OK) {
            loadNotes();
        }
    }

    @Override
    public boolean onBackPressed() {
        // In full screen, the first back press only leaves full screen and returns false so the
        // host does nothing. Otherwise the method returns true and the host handles the press.
        if (myVideoView != null && myVideoView.IsFullScreen()) {
            myVideoView.toggleFullScreen();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        myVideoView.pause();
        // Once the video has played, the seconds watched are reported, as MyPlayer reports audio.
        if (lecture_learn_cover.getVisibility() == View.GONE) {
            // The reported value is the time the player was paused at. The response is discarded
            // and a failure is only logged.
            RetrofitUtils.getHttpService(CourseApi.class)
                    .report(PlayInfo.NOTES_TYPE_LECTURE, lectureId, myVideoView.getCurrentTime())
                    .subscribe(result -> { }, e -> Log.e(TAG, "report: ", e));
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the player before the base class tears down the view.
        myVideoView.stop();
        super.onDestroyView();
    }
}
