/*
 * Screen for a live broadcast that may not have started yet. It requests the current notice, fills
 * the cover, host avatar, title, booking count, start time and description, then sets up the main
 * button for the broadcast's state. While the broadcast is live (status 1), the button lets
 * logged-in users into the room, asking for an invite code first when the notice has one.
 * Otherwise the button books the broadcast or shows it as already booked. A successful booking
 * flips the local flag and reruns initBtn, so the button changes without a refetch.
 */
package com.cyvirio.shengkai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LiveApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.LiveNoticeBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.liveroom.LiveRoomActivity;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description : 未开启的直播间 直播预约
 */
public class SubscribeLiveActivity extends BaseActivity {

    @BindView(R.id.subscribe_bg)
    ImageView subscribe_bg;
    @BindView(R.id.subscribe_title)
    TextView subscribe_title;
    @BindView(R.id.subscribe_num)
    TextView subscribe_num;
    @BindView(R.id.subscribe_time)
    TextView subscribe_time;
    @BindView(R.id.subscribe_desc)
    TextView subscribe_desc;
    @BindView(R.id.subscribe_right_img)
    ImageView subscribe_right_img;
    @BindView(R.id.subscribe_btn)
    Button subscribe_btn;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscribeLiveActivity.class));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe_live;
    }

    /**
     * Only the history view is bound to this handler, so the view argument is not inspected.
     */
    @OnClick({R.id.live_history})
    public void onClick(View view) {

        LiveListActivity.start(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views stay empty until this request succeeds; if it fails, nothing is filled and the
        // button keeps its layout defaults.
        RetrofitUtils.getHttpService(UserApi.class)
                .zhibo()
                .subscribe(new HttpDlgCallBack<Result<LiveNoticeBean>>(this) {
                    @Override
                    public void onSuccess(Result<LiveNoticeBean> result) {
                        initViews(result.info);
                    }
                });
    }

    private void initViews(LiveNoticeBean notice) {
        MyUtils.loadImg(subscribe_bg, notice.img);
        MyUtils.loadImg(subscribe_right_img, notice.user_headimg);
        subscribe_title.setText(notice.name);
        // %d formats yuyue_num as a decimal integer; for example, 12 shows as 预约人数12.
        subscribe_num.setText(String.format("预约人数%d", notice.yuyue_num));
        // s_time is in seconds, and multiplying by 1000L gives milliseconds in long arithmetic, so
        // 1700000000 becomes 1700000000000 without int overflow. The formatter uses the device's
        // time zone and default locale.
        subscribe_time.setText(new SimpleDateFormat("MM月dd日 HH:mm")
                .format(new Date(notice.s_time * 1000L)));
        subscribe_desc.setText(notice.description);
        initBtn(notice);

    }

    private void gotoLiveRoom() {
        LiveRoomActivity.start(this);
    }

    /**
     * Can run more than once for the same notice, for example after a booking. Each branch
     * therefore sets its own text and listener, replacing any earlier ones.
     */
    final void initBtn(LiveNoticeBean notice) {
        if (notice.status == 1) {
            subscribe_btn.setText("直播中");
            View.OnClickListener listener = v -> {
                // An empty or null invite code lets the user in directly. Otherwise the text typed
                // in the dialog must equal the code exactly.
                if (TextUtils.isEmpty(notice.icode)) {
                    gotoLiveRoom();
                } else {
                    View view = View.inflate(this, R.layout.view_dialog_input, null);
                    EditText editText = view.findViewById(R.id.dialog_input);
                    new AlertDialog.Builder(this)
                            .setView(view)
                            .setTitle("请输入邀请码")
                            .setPositiveButton("确定", (dialog, which) -> {
                                if (notice.icode.equals(MyUtils.getEditText(editText))) {
                                    gotoLiveRoom();
                                } else {
                                    MyUtils.toast("密码不正确！");
                                    // A wrong code clears the field, and the dialog closes because
                                    // its positive button dismisses it. To retry, the user taps
                                    // the main button again.
                                    editText.setText("");
                                }
                            })
                            .create()
                            .show();
                }
            };
            // The login is checked at each tap, so a user who logs in and comes back can enter.
            subscribe_btn.setOnClickListener(v -> {
                if (MyApp.getLoginInfo() == null) {
                    MyUtils.toast("您尚未登录,请登录后再进入直播间！");
                    LoginActivity.start(this, false);
                } else {
                    listener.onClick(v);
                }
            });
        } else {
            // ifyuyue 1 means already booked: the button is disabled and its listener removed.
            if (notice.ifyuyue == 1) {
                subscribe_btn.setText("已预约");
                subscribe_btn.setEnabled(false);
                subscribe_btn.setOnClickListener(null);
            } else {
                subscribe_btn.setText("预约");
                subscribe_btn.setOnClickListener(view ->
                        RetrofitUtils.getHttpService(LiveApi.class)
                                .yyzhibo()
                                .subscribe(new HttpDlgCallBack<Result<Object>>(SubscribeLiveActivity.this) {
                                    @Override
                                    public void onSuccess(Result<Object> result) {
                                        // Updates the local notice and redraws only the button.
                                        notice.ifyuyue = 1;
                                        initBtn(notice);
                                    }
                                }));
            }

        }
    }
}
