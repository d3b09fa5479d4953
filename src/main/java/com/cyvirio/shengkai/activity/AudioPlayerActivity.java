/*
 * Screen over the shared MyPlayer singleton. It first hands an optional play list to MyPlayer.
 * Between onResume and onPause it listens for MyPlayer's events to update the title, cover, times,
 * seek bar and play button. The current item arrives only through PLAY_EVENT_CURRENT_PLAY_INFO,
 * and the transcript, download and comment buttons wait for it. Controls, play mode, sleep timer
 * and seeking call straight into MyPlayer. Notes for the current item are read and posted through
 * CourseApi with the item's id and the notes type from that same event.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.CourseNoteListAdapter;
import com.cyvirio.shengkai.adapter.PlayerNoteListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.download.DownloadManager;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.utils.MyUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

/**
 * Full player over MyPlayer's play list: current item, controls, play mode, sleep timer, play
 * list, transcript, notes and download of the current item.
 */
public class AudioPlayerActivity extends BaseActivity implements ITXVodPlayListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Intent extra key for the PlayInfo passed by the second start method.
     */
    private static final String PLAY_INFO = "PLAY_INFO";

    @BindView(R.id.player_cover)
    ImageView player_cover;
    @BindView(R.id.player_title)
    TextView player_title;
    @BindView(R.id.player_seekbar)
    SeekBar player_seekbar;
    @BindView(R.id.player_current_time)
    TextView player_current_time;
    @BindView(R.id.player_total_time)
    TextView player_total_time;
    @BindView(R.id.player_play_btn)
    ImageButton player_play_btn;
    @BindView(R.id.player_mode)
    TextView player_mode;
    @BindView(R.id.player_playlist)
    RecyclerView player_playlist;
    @BindView(R.id.player_notes)
    RecyclerView player_notes;
    @BindView(R.id.comment_content)
    EditText comment_content;

    /**
     * Set by each PLAY_EVENT_CURRENT_PLAY_INFO and null until the first one, so onClick ignores
     * content, download and comment taps before it arrives.
     */
    PlayListItem currentItem;
    /**
     * Notes type from the same event, sent together with currentItem.id to both notelist and
     * setnote.
     */
    int notesType;
    /**
     * True while the user drags the seek bar, so progress events do not move the thumb under the
     * finger.
     */
    boolean isSeeking;
    CourseNoteListAdapter noteListAdapter = new CourseNoteListAdapter();

    /**
     * Opens the player on whatever MyPlayer already holds; onCreate finishes at once if it holds
     * nothing.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioPlayerActivity.class));
    }

    /**
     * The play list is handed to MyPlayer when the screen opens.
     */
    public static void start(Context context, PlayInfo playInfo) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra(PLAY_INFO, playInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayInfo playInfo = getIntent().getParcelableExtra(PLAY_INFO);
        // A recreated activity still carries the same intent extra, so the list is added only on
        // first creation and not again after, for example, a rotation.
        if (playInfo != null && savedInstanceState == null) {
            MyPlayer.get().addPlayInfo(playInfo);
        }
        // onResume reads getPlayInfo().list, so without a play list there is nothing to show and
        // the screen closes.
        if (MyPlayer.get().getPlayInfo() == null) {
            finish();
            return;
        }
        player_seekbar.setOnSeekBarChangeListener(this);
        player_notes.setAdapter(noteListAdapter);
        noteListAdapter.setOnItemClickListener((bean, pos) -> ReplyListActivity.start(this, bean));
        setModeText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume because MyPlayer's play list can be replaced
        // while this screen is hidden, for example by an audition started from ListenBookDetail.
        player_playlist.setAdapter(new PlayerNoteListAdapter(MyPlayer.get().getPlayInfo().list) {
            @Override
            public boolean isCurrentPlay(int position) {
                return position == MyPlayer.get().getCurrentPlay();
            }

            @Override
            public void OnItemClick(int position) {
                MyPlayer.get().playItem(position);
            }
        });
        player_play_btn.setSelected(MyPlayer.get().isPlaying());
        // The current item comes back at once as PLAY_EVENT_CURRENT_PLAY_INFO, which also reloads the notes.
        MyPlayer.get().register(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops events from reaching a screen that is not in front; onResume registers again.
        MyPlayer.get().unregister(this);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                player_play_btn.setSelected(true);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if (isSeeking) {
                    return;
                }
                // Both values are in milliseconds. The seek bar max is the duration in ms, and the
                // labels divide by 1000, so 125000 ms gives 125 seconds for time2str.
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                player_seekbar.setMax(duration);
                player_seekbar.setProgress(progress);
                player_current_time.setText(MyUtils.time2str(progress / 1000, false));
                player_total_time.setText(MyUtils.time2str(duration / 1000, false));
                break;
            // The end of playback and MyPlayer's pause event both put the play button in its
            // not-playing state.
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            case MyPlayer.PLAY_EVENT_PAUSE:
                player_play_btn.setSelected(false);
                break;
            case MyPlayer.PLAY_EVENT_CURRENT_PLAY_INFO:
                currentItem = bundle.getParcelable(MyPlayer.PLAY_CURRENT_INFO);
                notesType = bundle.getInt(MyPlayer.PLAY_INFO_NOTES_TYPE);
                player_title.setText(currentItem.title);
                MyUtils.loadImg(player_cover, currentItem.img);
                // The item length is given to time2str as it stands, whereas progress values are
                // first divided by 1000. The next progress event overwrites this label.
                player_total_time.setText(MyUtils.time2str(currentItem.length, false));
                // Notifying the playlist lets isCurrentPlay mark the new position, and the notes
                // are then reloaded for the new item.
                player_playlist.getAdapter().notifyDataSetChanged();
                loadNotes();
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @OnClick({R.id.player_play_btn, R.id.player_prev, R.id.player_next, R.id.player_mode, R.id.player_timer,
            R.id.player_list_btn, R.id.player_content, R.id.player_download, R.id.comment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.player_play_btn:
                // The button state is read back from MyPlayer instead of being flipped, so it
                // matches what onPlayClick actually did.
                MyPlayer.get().onPlayClick();
                player_play_btn.setSelected(MyPlayer.get().isPlaying());
                return;
            case R.id.player_prev:
                MyPlayer.get().prev();
                return;
            case R.id.player_next:
                MyPlayer.get().next();
                return;
            case R.id.player_mode:
                // 0 plays the next item at the end, 1 repeats the current one.
                MyPlayer.PLAY_MODE = MyPlayer.PLAY_MODE == 0 ? 1 : 0;
                setModeText();
                return;
            case R.id.player_timer:
                sleepTimer();
                return;
            case R.id.player_list_btn:
                player_playlist.setVisibility(player_playlist.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
        }
        // The remaining actions need the current item, which stays null until MyPlayer's first
        // current-item event.
        if (currentItem == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.player_content:
                ContentActivity.start(this, notesType, currentItem.id);
                break;
            case R.id.player_download:
                // Queues the current item's title, cover, url and length with the download
                // manager.
                DownloadManager.getInstance(this).addTask(currentItem.title, currentItem.img, currentItem.url, currentItem.length);
                break;
            case R.id.comment_btn:
                postNote();
                break;
        }
    }

    private void setModeText() {
        player_mode.setText(MyPlayer.PLAY_MODE == 0 ? "顺序播放" : "单曲循环");
    }

    private void sleepTimer() {
        // The chosen dialog index maps into this array. Item 1 ("30分钟") gives 30, which is passed
        // to MyPlayer.stop and echoed in the toast.
        final int[] minutes = {15, 30, 60};
        new AlertDialog.Builder(this)
                .setTitle("定时关闭")
                .setItems(new String[]{"15分钟", "30分钟", "60分钟"}, (dialog, which) -> {
                    MyPlayer.get().stop(minutes[which]);
                    MyUtils.toast(String.format("%d分钟后停止播放", minutes[which]));
                })
                .show();
    }

    private void loadNotes() {
        // Replaces the note list with the server's list for notesType and the current item;
        // tapping a note opens its replies, as set in onCreate.
        RetrofitUtils.getHttpService(CourseApi.class)
                .notelist(notesType, currentItem.id)
                .subscribe(new HttpCallBack2<Result<ArrayList<CourseNoteBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<CourseNoteBean>> result) {
                        noteListAdapter.setDatas(result.info);
                    }
                });
    }

    private void postNote() {
        String content = MyUtils.getEditText(comment_content);
        // Stops when MyUtils.checkEmpty reports the text as empty, so no blank note is sent.
        if (MyUtils.checkEmpty(content)) {
            return;
        }
        RetrofitUtils.getHttpService(CourseApi.class)
                .setnote(notesType, currentItem.id, 1, content)
                .subscribe(new HttpDlgCallBack<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Result<Object> result) {
                        MyUtils.toast(result.message);
                        comment_content.setText("");
                        // Clears the field and reloads, so the new note appears in the list.
                        loadNotes();
                    }
                });
    }

    /**
     * Labels are not updated while dragging; they catch up with the next progress event after
     * release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * The seek bar holds milliseconds; MyPlayer seeks in seconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        // A thumb at 90500 ms seeks to 90.5 seconds. isSeeking is cleared before the seek so
        // progress events can update the bar again.
        MyPlayer.get().onSeek(seekBar.getProgress() / 1000f);
    }
}
