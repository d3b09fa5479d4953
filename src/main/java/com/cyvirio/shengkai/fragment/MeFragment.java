/*
 * Builds the profile tab: on activity creation it fetches the user's info and whether the user is
 * a streamer, then fills the header texts. It also wires the support link, phone calling and
 * navigation to the account screens. Editing info and opening the wallet share one request code,
 * and a returned UPDATE flag of 1 triggers a fresh info fetch. A QR scan is started through the
 * zxing integrator, and its result is parsed as JSON into a RecvBean. Confirming that dialog sends
 * a request by order id and shows a second dialog on success.
 */
package com.cyvirio.shengkai.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.DownLoadActivity;
import com.cyvirio.shengkai.activity.EditInfoActivity;
import com.cyvirio.shengkai.activity.FansActivity;
import com.cyvirio.shengkai.activity.HistoryActivity;
import com.cyvirio.shengkai.activity.InviteActivity;
import com.cyvirio.shengkai.activity.MyCollectActivity;
import com.cyvirio.shengkai.activity.MyCouponActivity;
import com.cyvirio.shengkai.activity.MyNoteActivity;
import com.cyvirio.shengkai.activity.MyOrderActivity;
import com.cyvirio.shengkai.activity.MyQrCodeActivity;
import com.cyvirio.shengkai.activity.MyWalletActivity;
import com.cyvirio.shengkai.activity.RecvDialog;
import com.cyvirio.shengkai.activity.RecvDialog2;
import com.cyvirio.shengkai.activity.SettingActivity;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LiveApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.ConfigBean;
import com.cyvirio.shengkai.http.bean.RecvBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.http.bean.ZhuBoBean;
import com.cyvirio.shengkai.liveroom.MyLiveRoomActivity;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.utils.MyUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MeFragment extends ButterKnifeFragment {

    private static final String TAG = MeFragment.class.getSimpleName();
    @BindView(R.id.me_nick)
    TextView me_nick;
    @BindView(R.id.me_head_img)
    ImageView me_head_img;
    @BindView(R.id.me_sign)
    TextView me_sign;
    @BindView(R.id.me_fans)
    TextView me_fans;
    @BindView(R.id.me_follows)
    TextView me_follows;
    @BindView(R.id.me_study_time)
    TextView me_study_time;
    @BindView(R.id.me_yue)
    TextView me_yue;
    @BindView(R.id.me_kefu)
    TextView me_kefu;
    @BindView(R.id.me_phone)
    TextView me_phone;
    @BindView(R.id.me_recommend)
    TextView me_invite;
    @BindView(R.id.me_live_btn)
    View me_live_btn;

    /**
     * Asks for confirmation before dialing; the call starts only on the positive button, and the
     * negative one just dismisses. The caller needs the CALL_PHONE permission, which the me_phone
     * handler requests first.
     */
    public static void call(Context context, String phone) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }
        };
        new AlertDialog.Builder(context).setTitle("平台电话").setMessage(phone)
                .setPositiveButton("拨打", listener)
                .setNegativeButton("取消", listener).create().show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests are issued together, with no ordering between their responses.
        initInfo(0);
        initLive();
    }

    private void initLive() {
        RetrofitUtils.getHttpService(LiveApi.class).ifzhubo().subscribe(new HttpCallBack2<Result<ZhuBoBean>>(this) {
            @Override
            public void onSuccess(Result<ZhuBoBean> result) {
                // Only an ifzhubo of 1 shows the live button and binds it to the room for the
                // returned info. Any other value hides the button but keeps its space, since
                // INVISIBLE still takes part in layout.
                if(result.info.ifzhubo==1){
                    me_live_btn.setVisibility(View.VISIBLE);
                    me_live_btn.setOnClickListener(v -> {
                        MyLiveRoomActivity.start(MeFragment.this.getContext(), result.info);
                    });
                }else{
                    me_live_btn.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * tag is 0 on first load and 1 after an edit screen reports a change; the branch for 1 is
     * empty, so both refresh the same way.
     */
    private void initInfo(int tag) {
        RetrofitUtils.getHttpService(MyApi.class).getUserInfo().subscribe(new HttpDlgCallBack<Result<UserInfo>>(((BaseActivity) getActivity())) {
            @Override
            public void onSuccess(Result<UserInfo> result) {
                initData(result.info);
                if (tag == 1) {//修改了个人信息
                }
            }
        });
        // Runs right after the request is sent, not after it returns, so the support and phone
        // listeners are set on every info fetch regardless of its outcome.
        initPhone();
    }

    private void initPhone() {
        ConfigBean bean = new ConfigBean().init();
        // These listeners replace any click listener already on me_kefu and me_phone, since a View
        // holds a single OnClickListener.
        me_kefu.setOnClickListener(v -> BrowserActivity.webpage(getContext(), bean.kefu_url));
        me_phone.setOnClickListener(v -> {
            // Only a granted CALL_PHONE permission leads to the confirm dialog; a denial does
            // nothing.
            new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) call(getContext(), bean.hot_phone);
            });
        });
    }

    private void initData(UserInfo info) {
        me_nick.setText(info.nickname);
        me_sign.setText(info.voids);
        me_fans.setText(String.valueOf(info.fans_num));
        me_follows.setText(String.valueOf(info.follow_num));
        // study_time is in seconds and is shown as hours with two decimals; for example, 5400
        // gives 1.50小时.
        me_study_time.setText(String.format("%.2f小时",info.study_time/3600d));
        me_yue.setText(info.cash + "元");
        me_invite.setOnClickListener(v -> InviteActivity.start(getContext()));
        MyUtils.loadCircleImg(me_head_img, info.headimgurl);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.tab_me;
    }

    /**
     * me_recommend, me_kefu and me_phone have no case below; their taps are handled by the
     * listeners set in initData and initPhone once those have run. The case for study_time is
     * empty.
     */
    @OnClick({R.id.me_setting, R.id.me_head_img, R.id.me_myaccount, R.id.me_myfollow, R.id.me_followme, R.id.me_myorder, R.id.me_mycollect,
            R.id.me_mycoupon, R.id.me_mydownload, R.id.me_myhistory, R.id.me_mynote, R.id.me_qr_scan, R.id.study_time, R.id.me_recommend,
            R.id.me_kefu, R.id.me_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_head_img:
                // 57562 is shared with the wallet screen; onActivityResult refreshes after either
                // one when it returns RESULT_OK with UPDATE set to 1.
                EditInfoActivity.start(this, 57562);
                break;
            case R.id.me_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.me_myaccount:
                MyWalletActivity.start(this, 57562);
                break;
            case R.id.me_myfollow://我关注的
                FansActivity.start(getContext(), 0);
                break;
            case R.id.me_followme://关注我的
                FansActivity.start(getContext(), 1);
                break;
            case R.id.me_myorder:
                MyOrderActivity.start(getContext(), 0);
                break;
            case R.id.me_mycoupon:
                MyCouponActivity.start(getContext());
                break;
            case R.id.me_mydownload:
                DownLoadActivity.start(getContext());
                break;
            case R.id.me_mycollect:
                MyCollectActivity.start(getContext());
                break;
            case R.id.me_mynote:
                MyNoteActivity.start(getContext());
                break;
            case R.id.me_myhistory:
                HistoryActivity.start(getContext());
                break;
            case R.id.me_qr_scan:
                qr();
                break;
            case R.id.study_time:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed result of any request is ignored here, including a cancelled scan.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 57562) {
            // A missing UPDATE extra reads as -1, so no refresh happens.
            if (intent.getIntExtra("UPDATE", -1) == 1) {
                initInfo(1);
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                // An empty scan result ends here without a toast.
                if (TextUtils.isEmpty(result.getContents())) return;
                Log.e(TAG, "onActivityResult: " + result.getContents());
                try {
                    // The scan text must be JSON for RecvBean; parse or dialog errors are caught
                    // and shown as a toast.
                    RecvBean bean = new Gson().fromJson(result.getContents(), RecvBean.class);
                    RecvDialog recvDialog = new RecvDialog(getContext(), bean);
                    // Confirming the first dialog posts the scanned order_id; only on success does
                    // the second dialog open with the same bean.
                    recvDialog.setListener(v -> {
                        RetrofitUtils.getHttpService(MyApi.class).Recv(bean.order_id).subscribe(
                                new HttpCallBack2<Result<Object>>(MeFragment.this) {
                                    @Override
                                    public void onSuccess(Result<Object> result) {
                                        RecvDialog2 recvDialog2 = new RecvDialog2(MeFragment.this.getContext(),bean);
                                        recvDialog2.show();
                                    }
                                }
                        );
                    });
                    recvDialog.show();
                } catch (Exception e) {
                    MyUtils.toast("无效的二维码");
                }
            }
        }
    }

    private void qr() {
        // forSupportFragment routes the scan result back to this fragment's onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setCaptureActivity(MyQrCodeActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        // The scan accepts QR codes only and uses the custom capture screen, any orientation, a
        // beep and no saved barcode image.
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }
}
