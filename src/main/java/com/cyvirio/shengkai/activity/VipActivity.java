/*
 * Shows the VIP plan list with the user's nickname and avatar, and pays for the chosen plan.
 * initViews runs the plan-list and user-info requests together and fills the screen once both have
 * answered. vip_submit takes the adapter's selected plan into a bottom-sheet payment chooser,
 * which places the order and hands the server's pay info to gotoPay. Results arrive through the
 * PayResultListener methods, registered with PayUtils in onCreate and removed in onDestroy.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.VipApi;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.http.bean.VipBean;
import com.cyvirio.shengkai.pay.PayResultListener;
import com.cyvirio.shengkai.pay.PayUtils;
import com.cyvirio.shengkai.utils.MyUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class VipActivity extends BaseActivity implements PayResultListener {
    public static void start(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    /**
     * Compares in seconds: vipEndTime is read as seconds, and now is current millis divided by
     * 1000. Example: end 1000 and now 999500 ms gives 999, so true; an end equal to the current
     * second is not valid.
     */
    public static boolean validVip(long vipEndTime) {
        return vipEndTime > System.currentTimeMillis() / 1000;
    }

    @BindView(R.id.vip_head_img)
    ImageView vip_head_img;
    @BindView(R.id.vip_nick)
    TextView vip_nick;
    @BindView(R.id.vip_fwgz)
    TextView vip_fwgz;
    @BindView(R.id.vip_lxby)
    TextView vip_lxby;
    @BindView(R.id.vip_list)
    RecyclerView vip_list;
    /**
     * Stays null until initViews runs; vip_submit checks for that.
     */
    VipListAdapter adapter;

    @OnClick(R.id.vip_submit)
    public void vip_submit() {
        if (adapter == null) return;
        VipBean vipBean = adapter.getSelectItem();
        // With no selection or a plan without an id, the tap does nothing.
        if (vipBean == null || TextUtils.isEmpty(vipBean.id)) return;

        payDialog(vipBean);
    }

    /**
     * The three check boxes act as one radio group, and the pay button's tag records the choice as
     * a string: "0" for dialog_paytype_yue, "1" for dialog_paytype_wx, "2" for dialog_paytype_ali.
     */
    private void payDialog(VipBean vipBean) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.view_dialog_resume_pay);

        Button payButton = dialog.findViewById(R.id.dialog_pay);
        dialog.findViewById(R.id.dialog_yue_view).setVisibility(View.VISIBLE);
        CheckBox cbYue = dialog.findViewById(R.id.dialog_paytype_yue);
        CheckBox cbWx = dialog.findViewById(R.id.dialog_paytype_wx);
        CheckBox cbAli = dialog.findViewById(R.id.dialog_paytype_ali);
        // Only checking reacts: it unchecks the other two and sets the tag. Unchecking a box
        // changes nothing, so the tag keeps the last chosen value.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.dialog_paytype_ali:
                        cbWx.setChecked(false);
                        cbYue.setChecked(false);
                        payButton.setTag("2");
                        break;
                    case R.id.dialog_paytype_wx:
                        cbAli.setChecked(false);
                        cbYue.setChecked(false);
                        payButton.setTag("1");
                        break;
                    case R.id.dialog_paytype_yue:
                        cbAli.setChecked(false);
                        cbWx.setChecked(false);
                        payButton.setTag("0");
                        break;
                }
            }
        };

        cbYue.setOnCheckedChangeListener(checkedChangeListener);
        cbWx.setOnCheckedChangeListener(checkedChangeListener);
        cbAli.setOnCheckedChangeListener(checkedChangeListener);

        // Checking cbYue fires the listener, so the tag is "0" before any tap; without it getTag
        // would be null when the pay button is pressed.
        cbYue.setChecked(true);

        payButton.setOnClickListener(v -> {
            dialog.dismiss();

            // The tag string becomes the pay type passed to the order request and later to
            // gotoPay.
            int payType = Integer.parseInt(payButton.getTag().toString());

            HttpDlgCallBack<Result<PayUtils.CommonPayInfoBean>> callBack = new HttpDlgCallBack<Result<PayUtils.CommonPayInfoBean>>(this) {
                @Override
                public void onSuccess(Result<PayUtils.CommonPayInfoBean> result) {
                    MyUtils.toast(result.message);
                    gotoPay(payType, result.info);
                }
            };

            // Plans with tag 1 are ordered through buyvip2 and all others through buyvip, with the
            // same callback.
            if (vipBean.tag == 1) {
                RetrofitUtils.getHttpService(VipApi.class)
                        .buyvip2(vipBean.id, payType)
                        .subscribe(callBack);
            } else {
                RetrofitUtils.getHttpService(VipApi.class)
                        .buyvip(vipBean.id, payType)
                        .subscribe(callBack);
            }
        });

        dialog.show();
    }

    final void gotoPay(int payType, PayUtils.CommonPayInfoBean commonPayInfo) {
        // Type 0 has no extra step and goes straight to onPaySuccess. Types 1 and 2 pass the
        // server's pay info to PayUtils' toWXPay or toAliPay. Any other value does nothing.
        switch (payType) {
            case 0:
                onPaySuccess();
                break;
            case 1:
                PayUtils.getInstance().toWXPay(commonPayInfo.getWxPayInfo());
                break;
            case 2:
                PayUtils.getInstance().toAliPay(this, commonPayInfo.getAliPayInfo());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers for pay results from PayUtils; onDestroy removes it, so the two calls must
        // stay paired.
        PayUtils.addListener(this);
        setBackButton(Color.WHITE);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PayUtils.removeListener(this);
    }

    private void initViews() {
        adapter = new VipListAdapter();
        vip_list.setAdapter(adapter);

        // Each request is wrapped in Observable.create, and only onNext is ever called on its
        // emitter. zip therefore runs its combiner once, after both have answered; if either
        // request fails, nothing on the screen is filled.
        Observable<ArrayList<VipBean>> vipListObs = Observable.create(emitter ->
                RetrofitUtils.getHttpService(VipApi.class)
                        .viplist()
                        .subscribe(new HttpCallBack2<Result<ArrayList<VipBean>>>(this) {
                            @Override
                            public void onSuccess(Result<ArrayList<VipBean>> result) {
                                emitter.onNext(result.info);
                            }
                        }));

        Observable<UserInfo> userInfoObservable = Observable.create(emitter -> RetrofitUtils.getHttpService(MyApi.class)
                .getUserInfo()
                .subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Result<UserInfo> result) {
                        emitter.onNext(result.info);
                    }
                }));

        add(Observable.zip(vipListObs, userInfoObservable, (vipBeans, userInfo) -> {
            // For a user whose ifxin is 0, every tag-1 plan is shown at "6.00" (a tag-1 plan
            // priced "98.00" reads "¥6.00"); other plans keep their price.
            if (userInfo.ifxin == 0) {
                for (VipBean vipBean : vipBeans) {
                    vipBean.price = vipBean.tag == 1 ? "6.00" : vipBean.price;
                }
            }

            vip_nick.setText(userInfo.nickname);
            MyUtils.loadCircleImg(vip_head_img, userInfo.headimgurl);

            adapter.setDatas(vipBeans);

            // These links are set only after the data arrives.
            vip_lxby.setOnClickListener(v -> ContentActivity.start(v.getContext(), ContentActivity.CONTENT_TYPE_VIP_LXBY, ""));
            vip_fwgz.setOnClickListener(v -> ContentActivity.start(v.getContext(), ContentActivity.CONTENT_TYPE_VIP_FWGZ, ""));
            // zip needs a return value, and this one is never used; the empty subscribe exists
            // only to start both requests.
            return 0;
        }).subscribe());
    }

    //Pay------start
    @Override
    public void onPaySuccess() {
        // Opens MyOrderActivity with 0 and closes this screen.
        MyOrderActivity.start(this, 0);
        finish();
    }

    @Override
    public void onPayError() {
        // Waits 800 ms before closing.
        new Handler().postDelayed(() -> finish(), 800);
    }

    @Override
    public void onPayCancel() {
        // A cancelled payment takes the same route as success: it opens the order list and closes
        // this screen.
        onPaySuccess();//will close...
    }
    //Pay------end

    static class VipListAdapter extends BaseRVAdapter<VipListAdapter.VipItemHolder> {

        private ArrayList<VipBean> vipBeans = new ArrayList<>();
        /**
         * -1 means nothing is selected; setDatas selects the first plan whenever the new list is
         * not empty.
         */
        int lastSelected = -1;

        public void setDatas(ArrayList<VipBean> datas) {
            vipBeans.clear();
            vipBeans.addAll(datas);

            // An empty list leaves lastSelected as it was, and getSelectItem's bounds check then
            // returns null.
            if (!vipBeans.isEmpty()) lastSelected = 0;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VipItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VipItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_vip, parent, false),viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the plan's tag, so holders for tag 1 are built with their own
            // styling, and RecyclerView reuses a holder only for items of the same type.
            return vipBeans.get(position).tag;
        }

        @Override
        public void onBindViewHolder(@NonNull VipItemHolder holder, int position) {
            VipBean vipBean = vipBeans.get(position);

            holder.vip_item_name.setText(vipBean.name);
            holder.vip_item_desc.setText(vipBean.description);
            holder.vip_item_money.setText("¥" + vipBean.price);

            holder.vip_item_select_bg.setSelected(lastSelected == position);

            // position is the value from bind time, and tapping redraws both the old and new rows.
            // Example: with 0 selected, tapping row 2 sets lastSelected to 2 and refreshes row 0,
            // which turns unselected, then row 2, which turns selected. Tapping the row that is
            // already selected only refreshes that row.
            holder.itemView.setOnClickListener(v -> {
                if (lastSelected != -1 && lastSelected != position) {
                    int last = lastSelected;
                    lastSelected = position;
                    notifyItemChanged(last);
                }
                lastSelected = position;

                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            return vipBeans.size();
        }

        public VipBean getSelectItem() {
            // Returns null for -1 or an index past the end, so vip_submit does nothing.
            if (lastSelected < 0 || lastSelected >= vipBeans.size()) return null;
            return vipBeans.get(lastSelected);
        }

        static class VipItemHolder extends BaseRVHolder {
            @BindView(R.id.vip_item_name)
            TextView vip_item_name;
            @BindView(R.id.vip_item_money)
            TextView vip_item_money;
            @BindView(R.id.vip_item_desc)
            TextView vip_item_desc;
            @BindView(R.id.vip_item_select_bg)
            View vip_item_select_bg;

            private Context getContext() {
                return itemView.getContext();
            }

            /**
             * The bound fields are used right after super, so they must be bound by then. A type-1
             * holder shows the "新人推荐" corner label, switches the name, description and price
             * colours, and paints vip_item_line rgb(255,130,0).
             */
            public VipItemHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                if(viewType==1){
                    TextView tv=itemView.findViewById(R.id.vip_item_right_top_tv);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("新人推荐");
                    vip_item_name.setTextColor(ContextCompat.getColor(getContext(),R.color.vip_item_name_color));
                    vip_item_desc.setTextColor(ContextCompat.getColor(getContext(),R.color.vip_item_desc_color));
                    vip_item_money.setTextColor(ContextCompat.getColor(getContext(),R.color.vip_item_money_color));
                    itemView.findViewById(R.id.vip_item_line).setBackgroundColor(Color.rgb(255,130,0));
                }
            }
        }
    }
}
