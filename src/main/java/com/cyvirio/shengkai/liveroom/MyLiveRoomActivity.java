/*
 * Runs a streamer's live room screen for the ZhuBoBean passed through start(). It shows a local
 * preview through MLVBLiveRoom, and one button starts or stops pushing the stream to the bean's
 * push_url. Alongside this, an RxJava chain logs in to IM and then joins the group named by the
 * bean's qid, recording progress in mLoginStatus. Group text messages from the IM listener are
 * appended to the message list. Push changes and leaving the room send "notify" custom messages
 * once the group is joined, and onDestroy stops the preview and undoes the join and the login in
 * reverse order.
 */
package com.cyvirio.shengkai.liveroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.LiveTeacherMsgAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.bean.LiveMsgBean;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.ZhuBoBean;
import com.cyvirio.shengkai.liveroom.roomutil.im.IMMessageListenerImpl;
import com.cyvirio.shengkai.liveroom.roomutil.im.IMMessageMgr;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class MyLiveRoomActivity extends BaseActivity {

    private static final String TAG = MyLiveRoomActivity.class.getSimpleName();

    /**
     * Intent extra key that start() writes and initView reads back, so both sides must use this
     * same constant.
     */
    private static final String ZHUBO_INFO = "ZHUBO_INFO";
    /**
     * Puts the bean in the intent, where initView reads it back with getParcelableExtra.
     */
    public static void start(Context context, ZhuBoBean zhuBoBean){
        Intent intent = new Intent(context, MyLiveRoomActivity.class);
        intent.putExtra(MyLiveRoomActivity.ZHUBO_INFO,zhuBoBean);
        context.startActivity(intent);

    }


    /**
     * These three fields are assigned by MyLiveRoomActivity_ViewBinding, which looks them up by
     * these ids.
     */
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView pusher_tx_cloud_view;
    @BindView(R.id.my_live_play_btn)
    ImageButton my_live_play_btn;
    @BindView(R.id.liveroom_msg_list)
    RecyclerView liveroom_msg_list;




    ZhuBoBean zhuBoBean = null;

    LiveTeacherMsgAdapter adapter = null;

    MLVBLiveRoom liveRoom;

    private String groupId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setBackButton(Color.BLACK);
        initView();
        // Pauses the MyPlayer returned by get() so its playback does not run during the live
        // session.
        MyPlayer.get().pause();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_live_room;
    }

    private void initView(){
        zhuBoBean = getIntent().getParcelableExtra(MyLiveRoomActivity.ZHUBO_INFO);
        // Without the extra nothing is set up: no preview, no button listener and no IM login, and
        // groupId stays null so onDestroy skips logout.
        if (zhuBoBean == null){
            return;
        }
        liveRoom = new MLVBLiveRoom(this);
        liveRoom.startLocalPreview(true,pusher_tx_cloud_view);
        // The selected state marks an active push; only a success callback in pushStream sets it,
        // so after a failed start the next click tries to push again.
        my_live_play_btn.setOnClickListener(v -> {
            if (my_live_play_btn.isSelected()){
                stopPushStream();
                my_live_play_btn.setSelected(false);
            } else {
                pushStream(zhuBoBean.push_url);
            }
        });

        adapter = new LiveTeacherMsgAdapter();
        liveroom_msg_list.setAdapter(adapter);

        groupId = zhuBoBean.qid;
        // Only the nickname and text are passed on; the group id, client and head icon are
        // dropped.
        IMMessageMgr.getInstance(this).setIMMessageListener(new IMMessageListenerImpl(){
            @Override
            public void onGroupTextMessage(String groupId, String client, String nickName, String headIcon, String message) {
                onRecvMsg(nickName,message);
            }
        });
        login(groupId);
    }

    /**
     * Without login info it returns and mLoginStatus stays "", so notify and logout do nothing.
     * Otherwise initialize runs, then the profile is set and the status becomes "L_S", then the
     * join runs and success sets "J_S". A failure at either step is only logged, and the status
     * keeps the last value it reached.
     */
    private void login(String groupId){
        LoginInfo loginInfo = MyApp.getLoginInfo();
        if (loginInfo == null){
            return;
        }
        Observable<Integer> observable = getLoginObservable(loginInfo);
        add(
                observable.map(i -> {
                    IMMessageMgr.getInstance(this).setSelfProfile(loginInfo.nickname,loginInfo.headimgurl);
                    mLoginStatus = "L_S";
                    return i;
                }).flatMap(i -> {
                    return getJoinObservable(groupId);
                }).subscribe(i -> {
                    mLoginStatus = "J_S";
                }, e -> Log.e(TAG, "IM login: ", e))
        );

    }

    /**
     * Turns the callback-based join into an Observable that emits a single 1 and completes on
     * success; on error only errMsg is kept and errno is discarded.
     */
    private ObservableSource<Integer> getJoinObservable(String groupId) {
        return Observable.create(emitter -> {
            IMMessageMgr.getInstance(this).jionGroup(groupId, new IMMessageMgr.Callback() {
                @Override
                public void onSuccess(Object... args) {
                    emitter.onNext(1);
                    emitter.onComplete();
                }

                @Override
                public void onError(int errno, String errMsg) {
                    emitter.onError(new Throwable(errMsg));
                }
            });
        });
    }

    // "L_S": logged in to IM, "J_S": joined the group
    private String mLoginStatus = "";
    /**
     * Same wrapping as getJoinObservable, here around initialize with the user's id and sing.
     */
    private Observable<Integer> getLoginObservable(LoginInfo loginInfo) {
        return Observable.create(emitter -> {
            IMMessageMgr.getInstance(this).initialize(loginInfo.id,loginInfo.sing, new IMMessageMgr.Callback() {
                @Override
                public void onSuccess(Object... args) {
                    emitter.onNext(1);
                    emitter.onComplete();
                }

                @Override
                public void onError(int errno, String errMsg) {
                    emitter.onError(new Throwable(errMsg));
                }
            });
        });
    }

    private void stopPushStream(){
        liveRoom.stopPushStream();
        // The stop notice goes out after the push stops, and only if the group was joined.
        notify("stop");
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; only the positive button sends "stop" and then runs the
        // default back handling, and cancel just closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出直播间吗?")
                .setPositiveButton("确定",(d,i) -> {
                    d.dismiss();
                    notify("stop");
                    super.onBackPressed();
                }).setNegativeButton("取消",(d,i) -> {
                    d.dismiss();
                }).create()
                .show();
    }

    private void pushStream(String push_url) {
        // The button stays disabled until the callback. Code 0 re-enables it and marks it
        // selected; any other code leaves it disabled. "play" is sent whatever the code.
        my_live_play_btn.setEnabled(false);
        liveRoom.startPushStrean(push_url, (i,s) -> {
            Log.e(TAG, "onComplete: " + i + "    " + s);
            if (i  == 0){
                my_live_play_btn.setEnabled(true);
                my_live_play_btn.setSelected(true);
            }
            notify("play");
        });
    }
    private void notify(String action){
        // Room notices are sent only after the group join has succeeded.
        if (!"J_S".equals(mLoginStatus)){
            return;
        }
        IMMessageMgr.getInstance(this).sendRoomCustomMsg("notify", action, null);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the adapter makes onRecvMsg drop any message that arrives after destruction.
        adapter = null;
        if (liveRoom != null){
            liveRoom.stopLocalPreview();
            liveRoom = null;
        }

        if (!TextUtils.isEmpty(groupId)){
            logout(groupId);
        }
    }

    /**
     * Undoes the login steps in reverse. From "J_S" it quits the group and drops to "L_S", so the
     * second check also uninitializes; from "L_S" it only uninitializes; from "" it does nothing.
     */
    private void logout(String groupId) {
        if ("J_S".equals(mLoginStatus)){
            IMMessageMgr.getInstance(this).quitGroup(groupId,null);
            mLoginStatus = "L_S";
        }
        if ("L_S".equals(mLoginStatus)){
            IMMessageMgr.getInstance(this).unInitialize();
        }
    }


    public void onRecvMsg(String userName, String msg){
        if(adapter == null){
            return;
        }
        Log.e(TAG, "onRecvMsg: " + msg );
        adapter.addMessage(new LiveMsgBean(userName,msg, 2));
        scrollToBottom();
    }
    private void scrollToBottom(){
        // Scrolls to the last index, so the message just added becomes visible.
        liveroom_msg_list.scrollToPosition(adapter.getItemCount()-1);
    }
}
