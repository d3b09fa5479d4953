/*
 * Runs a live-broadcast room screen: it fetches the stream info over HTTP, plays it in myLiveView,
 * and bridges group chat between the IM service and the pager's fragments. Control flows onCreate
 * → initViews → HTTP result → initLiveInfo. initLiveInfo starts playback, gives history messages
 * to the first fragment, makes the second fragment the receiver of live chat, registers the IM
 * listener and then calls login. login initializes IM and joins the group, recording progress in
 * mLoginStatus. logout in onDestroy undoes those steps in reverse, and OnRecvMsg sends outgoing
 * text only once the join has succeeded.
 */
package com.cyvirio.shengkai.liveroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.LiveFragmentPagerAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.ILiveMessage;
import com.cyvirio.shengkai.fragment.LiveTeacherFragment;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LiveApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LiveMsgBean;
import com.cyvirio.shengkai.http.bean.LivePlayBean;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.liveroom.roomutil.im.IMMessageListenerImpl;
import com.cyvirio.shengkai.liveroom.roomutil.im.IMMessageMgr;
import com.cyvirio.shengkai.myliveplayer.MyLiveView;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myvodplayer.OnMyPlayerEventListener;
import com.cyvirio.shengkai.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class LiveRoomActivity extends BaseActivity implements ILiveMessage ,OnMyPlayerEventListener {

    @BindView(R.id.live_viewpager)
    ViewPager live_viewpager;
    @BindView(R.id.live_tab)
    TabLayout live_tab;
    @BindView(R.id.video_container1)ViewGroup video_container1;
    @BindView(R.id.video_container2)ViewGroup video_container2;

    LiveFragmentPagerAdapter fragmentPagerAdapter;

    MyLiveView myLiveView;

    /**
     * Starts the room with no extras; the stream and the group come from the HTTP call in
     * onCreate, not from the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LiveRoomActivity.class);
        context.startActivity(starter);
    }

    /**
     * The IM group id taken from the play info. It stays null until initLiveInfo runs, and
     * onDestroy uses that to skip logout.
     */
    String groupId = null;

    /**
     * Moves the single myLiveView between the two containers. In video_container1 it is re-added
     * at index 0, so that container's other children draw on top of it.
     */
    public void OnScreenChange(boolean isFullScreen) {
        if (isFullScreen){
            video_container1.removeView(myLiveView);
            video_container2.addView(myLiveView);
        }else {
            video_container2.removeView(myLiveView);
            video_container1.addView(myLiveView,0);
        }
    }

    /**
     * Event 1 moves the view to the full-screen container and event 2 moves it back; any other
     * event is ignored.
     */
    @Override
    public void OnEvent(int event) {
        if (event == 1){
            OnScreenChange(true);
        }else if (event == 2){
            OnScreenChange(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before the request so that myLiveView and the pager adapter exist
        // when initLiveInfo receives the result.
        initViews();

        RetrofitUtils.getHttpService(LiveApi.class)
                .getLivePlayInfo()
                .subscribe(new HttpDlgCallBack<Result<LivePlayBean>>(this) {
                    @Override
                    public void onSuccess(Result<LivePlayBean> livePlayBeanResult) {
                        initLiveInfo(livePlayBeanResult.info);
                    }
                });
        MyPlayer.get().pause();
    }

    /**
     * A main-thread handler used only to delay the stream replay after a resume notice.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The receiver for incoming group text. initLiveInfo sets it to the pager's second fragment
     * and onDestroy clears it; text arriving before or after that is only logged.
     */
    ILiveMessage iLiveMessage = null;
    private void initLiveInfo(LivePlayBean info) {
        myLiveView.play(info.url);
        // Replays the same URL. The emptiness and null checks matter because the replay runs a
        // second after being posted.
        Runnable runnable = ()->{
            if (!TextUtils.isEmpty(info.url) && myLiveView != null){
                myLiveView.play(info.url);
            }
        };

        // Fragments are wired only when the pager holds exactly two of them. Otherwise no history
        // is shown and incoming text has no receiver.
        if (fragmentPagerAdapter != null && fragmentPagerAdapter.fragments.size() == 2){
            if (fragmentPagerAdapter.fragments.get(0) instanceof LiveTeacherFragment){
                if (fragmentPagerAdapter.fragments.get(0) instanceof ILiveMessage){
                    ILiveMessage iLiveMessage = (ILiveMessage) fragmentPagerAdapter.fragments.get(0);
                    // History entries get an empty nickname and type 1 before they are handed to
                    // the first fragment in a single call.
                    for (LiveMsgBean liveMsgBean:info.news) {
                        liveMsgBean.nickname = "";
                        liveMsgBean.type = 1;
                    }
                    iLiveMessage.OnRecvMsg(info.news.toArray(new LiveMsgBean[0]));
                }
            }
            if (fragmentPagerAdapter.fragments.get(1) instanceof ILiveMessage){
                // Assigns the field, not the local declared in the block above, so onRecvMsg
                // routes later group text to this fragment.
                iLiveMessage = (ILiveMessage) fragmentPagerAdapter.fragments.get(1);
            }
        }

        IMMessageMgr.getInstance(this)
                .setIMMessageListener(new IMMessageListenerImpl() {
                    /**
                     * 收到群组文本消息回调。
                     *
                     * @param groupId  群组id
                     * @param userId   消息发送者id
                     * @param nickName 消息发送者昵称
                     * @param headPic  消息发送者头像
                     * @param text     消息内容
                     */
                    @Override
                    public void onGroupTextMessage(String groupId, String userId, String nickName, String headPic, String text) {
                        LiveRoomActivity.this.onRecvMsg(nickName,text);
                    }

                    /**
                     * 收到群组自定义消息回调。
                     *
                     * @param groupId 群组id
                     * @param sender  消息发送者id
                     * @param message 自定义消息内容
                     */
                    @Override
                    public void onGroupCustomMessage(String groupId, String sender, IMMessageMgr.CustomMessage message) {
                        // Only notify commands act: "stop" pauses and stops playback, and "play"
                        // schedules a replay.
                        if (message.cmd.equalsIgnoreCase("notify")){
                            if (message.msg.equalsIgnoreCase("stop")){
                                myLiveView.pause();
                                myLiveView.stop();
                                MyUtils.toast("直播已暂停");
                            }else if (message.msg.equalsIgnoreCase("play")){
                                MyUtils.toast("恢复直播");
                                if (runnable != null){
                                    // Removing before posting keeps only one replay pending.
                                    // Several quick play notices therefore start the stream once,
                                    // one second after the last notice.
                                    handler.removeCallbacks(runnable);
                                    handler.postDelayed(runnable,1000);
                                }
                            }
                        }
                    }
                });

        // groupId is stored before login so that onDestroy can leave the group even if login is
        // still in progress.
        groupId = info.qid;
        login(groupId);
    }

    /**
     * Without stored login info nothing happens. mLoginStatus then stays empty, so OnRecvMsg
     * refuses to send and logout does nothing.
     */
    private void login(String groupId) {
        LoginInfo info = MyApp.getLoginInfo();
        if (info == null){
            return;
        }
        Observable<Integer> integerObservable
                = getLoginObservable(info);
        // The steps run in order: IM initialize, then set the profile and mark LOGIN_SUCCESS, then
        // join the group and mark JOIN_SUCCESS. An error at either step stops the chain and is
        // only logged, leaving the status at the last step reached.
        add(integerObservable.map(integer -> {
            IMMessageMgr.getInstance(this)
                    .setSelfProfile(info.nickname,info.headimgurl);
            mLoginStatus = LOGIN_SUCCESS;
            return integer;
        }).flatMap(integer -> getJoinObservable(groupId))
                .subscribe(integer -> mLoginStatus = JOIN_SUCCESS, e -> Log.e(TAG, "IM login: ", e))
        );
    }

    /**
     * The values of mLoginStatus. Any other value, including the initial empty string, means IM
     * was never initialized here.
     */
    public static final String LOGIN_SUCCESS = "L_S";
    public static final String JOIN_SUCCESS = "J_S";

    /**
     * Turns the callback-based join into a one-item Observable: success emits 1 and completes, and
     * failure errors with the SDK's message.
     */
    private ObservableSource<Integer> getJoinObservable(String groupId) {
        return Observable.create(emitter -> IMMessageMgr.getInstance(this)
                .jionGroup(groupId, new IMMessageMgr.Callback() {
                    @Override
                    public void onSuccess(Object... args) {
                        emitter.onNext(1);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        emitter.onError(new Throwable(errMsg));
                    }
                }));
    }

    /**
     * The same conversion for IM initialize with the user's id and sing values. In login, flatMap
     * subscribes to the join only after this emits.
     */
    private Observable<Integer> getLoginObservable(LoginInfo info) {
        return Observable.create(emitter -> IMMessageMgr.getInstance(this)
                    .initialize(info.id, info.sing, new IMMessageMgr.Callback() {
                        @Override
                        public void onSuccess(Object... args) {
                            emitter.onNext(1);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            emitter.onError(new Throwable(errMsg));
                        }
                    }));
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back only leaves full screen. Otherwise a dialog must confirm before the
        // default Back handling runs.
        if (myLiveView.IsFullScreen()){
            myLiveView.toggleFullScreen();
        }else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要退出直播间吗?")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        super.onBackPressed();
                    }).setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            }).create().show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed replay so it cannot restart the stream after the stop below.
        handler.removeCallbacksAndMessages(null);
        iLiveMessage = null;

        myLiveView.stop();

        // An empty groupId means the play info never arrived, so IM was never started here.
        if (!TextUtils.isEmpty(groupId)){
            logout(groupId);
        }

    }

    /**
     * Order matters: quitting the group lowers the status to LOGIN_SUCCESS, so the second check
     * then uninitializes. For example, J_S → quitGroup → L_S → unInitialize; L_S goes straight to
     * unInitialize, and an empty status does nothing.
     */
    private void logout(String groupId) {
        if (JOIN_SUCCESS.equals(mLoginStatus)){
            IMMessageMgr.getInstance(this)
                    .quitGroup(groupId,null);
            mLoginStatus = LOGIN_SUCCESS;
        }

        if (LOGIN_SUCCESS.equals(mLoginStatus)){
            IMMessageMgr.getInstance(this).unInitialize();
        }
    }

    private void initViews(){
        setBackButton(Color.BLACK);

        myLiveView = findViewById(R.id.my_liveview);
        // The activity receives the view's events through OnEvent and swaps containers in
        // response.
        myLiveView.setConfigChangeListener(this);

        fragmentPagerAdapter = new LiveFragmentPagerAdapter(
                getSupportFragmentManager()
                ,this);
        live_viewpager.setAdapter(fragmentPagerAdapter);
        live_tab.setupWithViewPager(live_viewpager);
    }

    /**
     * Wraps incoming group text as a LiveMsgBean for the chat fragment; the text is dropped when
     * no receiver is set.
     */
    private void onRecvMsg(String sender,String content){
        Log.e(TAG, "onRecvMsg: "+content);
        if (iLiveMessage != null){
            iLiveMessage.OnRecvMsg(new LiveMsgBean(sender,content));
        }
    }

    private String mLoginStatus = "";

    /**
     * The outgoing path: sends each message's content as group text. Until the group join has
     * succeeded it refuses with a toast, and a null array is ignored.
     */
    @Override
    public void OnRecvMsg(LiveMsgBean... liveMsg) {
        if (liveMsg == null){
            return;
        }
        if (!JOIN_SUCCESS.equals(mLoginStatus)){
            MyUtils.toast("IM 未登录，发送消息失败！");
            return;
        }

        IMMessageMgr mgr = IMMessageMgr.getInstance(this);
        // Only the content field is sent, one message at a time, with no result callback.
        for (LiveMsgBean liveMsgBean: liveMsg) {
            mgr.sendGroupTextMessage(liveMsgBean.content,null);
        }
    }

    private static final String TAG = LiveRoomActivity.class.getSimpleName();
}
