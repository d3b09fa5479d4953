/*
 * Shows the user's orders as a tabbed list and lets unpaid orders be cancelled or paid again.
 * Selecting a tab passes the tab's tag to getDatas, which fetches either charge records (tag -1)
 * or orders filtered by that value, and the reply replaces the adapter's list. The adapter picks a
 * row layout from each bean's order type and wires row buttons that call back into cancelOrder and
 * payOrder. After a cancel, or a payment success reported through PayUtils, refresh reselects the
 * current tab, which runs the same fetch again.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.ChargeOrderBean;
import com.cyvirio.shengkai.http.bean.IOrderBean;
import com.cyvirio.shengkai.http.bean.MyOrderBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.pay.PayResultListener;
import com.cyvirio.shengkai.pay.PayUtils;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.tabs.OrderListTab;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrderActivity extends BaseActivity implements PayResultListener {
    private static final String TAG = MyOrderActivity.class.getSimpleName();
    public static final String TAB_INDEX = "TAB_INDEX";
    @BindView(R.id.order_tab)
    TabLayout order_tab;
    @BindView(R.id.order_list)
    RecyclerView order_list;

    public static void start(Context context, int tab_index) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra(TAB_INDEX, tab_index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Registered here and removed in onDestroy, so payment results reach onPaySuccess only
        // while this screen exists.
        PayUtils.addListener(this);
    }

    private void initViews() {
        adapter = new OrderListAdapter();
        order_list.setAdapter(adapter);
        // The listener is attached before the tabs are added, so selecting the starting tab in the
        // loop below already triggers the first fetch.
        order_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getDatas((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads the same tab; refresh relies on this, because it selects the
                // tab that is already selected.
                onTabSelected(tab);
            }
        });
        // Tab i is selected when i equals the requested index. With the default 0 the first tab
        // loads; an index outside the tab count selects no tab, so nothing loads until the user
        // taps one.
        int select_index = getIntent().getIntExtra(TAB_INDEX, 0);
        for (int i = 0; i < OrderListTab.values().length; i++) {
            OrderListTab orderListTab = OrderListTab.values()[i];
            order_tab.addTab(order_tab.newTab().setText(orderListTab.name)
                    .setTag(orderListTab.value), select_index == i);
        }
    }

    private void getDatas(int value) {
        Log.e(TAG, "getDatas: " + value);
        // -1 is the tag value routed to the charge endpoint; every other tag value is sent as the
        // order-list filter.
        if (value == -1) {
            getChargeList();
        } else {
            getOrderList(value);
        }
    }

    private void getOrderList(int value) {
        RetrofitUtils.getHttpService(MyApi.class).getOrderList(value).subscribe(new HttpDlgCallBack<Result<ArrayList<MyOrderBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<MyOrderBean>> data) {
                // The reply's info list is copied into a new list typed for the adapter, which
                // then clears and refills its own list from it.
                if (adapter != null) adapter.setDatas(new ArrayList<>(data.info));
            }
        });
    }

    private void getChargeList() {
        RetrofitUtils.getHttpService(MyApi.class).getChargeList().subscribe(new HttpDlgCallBack<Result<ArrayList<ChargeOrderBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<ChargeOrderBean>> data) {
                if (adapter != null) adapter.setDatas(new ArrayList<>(data.info));
            }
        });
    }

    /**
     * Bound to shop_order_btn; opens the shop list page.
     */
    @Override
    @OnClick(R.id.shop_order_btn)
    public void click(View view) {
        BrowserActivity.gotoShopList(this);
    }

    @Override
    public void onPaySuccess() {
        MyUtils.toast("支付成功！");
        // Reloads the current tab after a short delay so the paid order's new status shows.
        refresh();
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayUtils.removeListener(this);
    }

    /**
     * Shows a bottom sheet for choosing WeChat or Alipay for an existing order, then resends that
     * order's number and amount for payment.
     */
    private void payOrder(String orderno, double pay_true) {
        BottomSheetDialog diag = new BottomSheetDialog(this);
        diag.setContentView(R.layout.view_dialog_resume_pay);
        Button pay_btn = diag.findViewById(R.id.dialog_pay);
        CheckBox cb_wx = diag.findViewById(R.id.dialog_paytype_wx);
        CheckBox cb_ali = diag.findViewById(R.id.dialog_paytype_ali);
        // Makes the two boxes act as a radio pair and records the choice on the pay button's tag.
        // Checking WeChat stores "1" and unchecks Alipay; checking Alipay stores "2" and unchecks
        // WeChat. Unchecking returns early, so the tag keeps the last checked choice.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            if (!isChecked) return;
            switch (buttonView.getId()) {
                case R.id.dialog_paytype_wx:
                    cb_ali.setChecked(false);
                    pay_btn.setTag("1");
                    break;
                case R.id.dialog_paytype_ali:
                    cb_wx.setChecked(false);
                    pay_btn.setTag("2");
                    break;
            }
        };
        cb_wx.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_ali.setOnCheckedChangeListener(onCheckedChangeListener);
        // Runs after the listeners are set, so the tag starts as "1". Without this call the tag
        // would be null when the button is tapped, and parseInt would throw.
        cb_wx.setChecked(true);
        pay_btn.setOnClickListener(view -> {
            diag.dismiss();
            // The tag "1" or "2" becomes the pay_type sent to resumePay, and it also picks which
            // pay SDK call handles the reply.
            int pay_type = Integer.parseInt(((String) pay_btn.getTag()));
            RetrofitUtils.getHttpService(MyApi.class).resumePay(pay_type, orderno, pay_true)
                    .subscribe(result -> {
                        // The same info carries both the WeChat fields and the Alipay string. An
                        // error reply (no info) or a failed request ends in the failure toast.
                        if (pay_type == 1) {
                            PayUtils.getInstance().toWXPay(result.info);
                        } else if (pay_type == 2) {
                            PayUtils.getInstance().toAliPay(MyOrderActivity.this, result.info.alipay);
                        }
                    }, e -> MyUtils.toast("支付失败！"));
        });
        diag.show();
    }

    OrderListAdapter adapter;

    /**
     * Holds one mixed list of order and charge beans. Each bean's getOrderType is the view type:
     * types 1 to 3 use the consumed-order row and type 4 uses the charge row.
     */
    class OrderListAdapter extends BaseRVAdapter<OrderListAdapter.OrderItemHolder> {
        private final ArrayList<IOrderBean> orderBeans = new ArrayList<>();
        /**
         * sdf shows date and time to the minute for creation times; sdf2 shows only the date, for
         * the expiry line.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd ");

        public void setDatas(ArrayList<IOrderBean> datas) {
            // Clears and copies, so the adapter keeps its own list and later changes to the
            // caller's list do not reach it.
            orderBeans.clear();
            orderBeans.addAll(datas);
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return orderBeans.get(position).getOrderType();
        }

        @NonNull
        @Override
        public OrderItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1 || viewType == 2 || viewType == 3) {
                return new ConsumeOrderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_order, parent, false));
            } else if (viewType == 4) {// 充值
                return new ChargeOrderItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_order_charge, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull OrderItemHolder holder, int position) {
            // Rows are recycled, so each branch sets the visibility, text and listeners it needs
            // rather than assuming a fresh layout.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1 || itemViewType == 2 || itemViewType == 3) {
                MyOrderBean bean = cast(orderBeans.get(position));
                ConsumeOrderItemHolder consumeHolder = cast(holder);
                MyUtils.loadImg(consumeHolder.order_thumb, bean.thumb);
                consumeHolder.order_money.setText("¥" + bean.pay_true);
                consumeHolder.order_name.setText(bean.name);
                holder.itemView.setOnClickListener(v -> gotoDetail(v.getContext(), bean.goods_type, bean.goods_id));
                // Sets the time line and the give button by type first. Type 1 shows the creation
                // time. Type 2 shows the expiry date with a suffix, plus a give button that opens
                // GiveActivity with the goods and its qrcode. Type 3 shows a fixed label.
                switch (getItemViewType(position)) {
                    case 1:
                        consumeHolder.order_time.setText(time2str(bean.create_time));
                        consumeHolder.order_give_btn.setVisibility(View.GONE);
                        break;
                    case 2:
                        consumeHolder.order_time.setText(time2str2(bean.you_time) + "到期");
                        consumeHolder.order_give_btn.setVisibility(View.VISIBLE);
                        consumeHolder.order_give_btn.setOnClickListener(v -> GiveActivity.start(v.getContext(), bean.goods_type, bean.goods_id, bean.qrcode));
                        break;
                    case 3:
                        consumeHolder.order_time.setText("获赠");
                        consumeHolder.order_give_btn.setVisibility(View.GONE);
                        break;
                }
                // This status check runs after the type switch and overrides the buttons it set.
                // Status 0 shows both buttons, cancel and pay again. Status 8 shows one button
                // with a fixed label and no click action. Any other status hides the second button
                // and only relabels the first, keeping the visibility and listener from the
                // switch. For example, type 2 with status 1 keeps a visible button that opens
                // GiveActivity, while type 1 with status 1 keeps it hidden.
                if (bean.status == 0) {
                    consumeHolder.order_give_btn2.setVisibility(View.VISIBLE);
                    consumeHolder.order_give_btn2.setText("取消订单");
                    consumeHolder.order_give_btn2.setOnClickListener(v -> cancelOrder(bean.id));

                    consumeHolder.order_give_btn.setVisibility(View.VISIBLE);
                    consumeHolder.order_give_btn.setText("继续支付");
                    consumeHolder.order_give_btn.setOnClickListener(v -> payOrder(bean.orderno, bean.pay_true));
                } else if (bean.status == 8) {
                    consumeHolder.order_give_btn2.setVisibility(View.GONE);
                    consumeHolder.order_give_btn.setVisibility(View.VISIBLE);
                    consumeHolder.order_give_btn.setText("已取消");
                    // Clearing the listener matters because a recycled row may still carry a pay
                    // or give click from an earlier bind.
                    consumeHolder.order_give_btn.setOnClickListener(null);
                } else {
                    consumeHolder.order_give_btn2.setVisibility(View.GONE);
                    consumeHolder.order_give_btn.setText("赠送");
                }
            } else if (itemViewType == 4) {//充值
                ChargeOrderItemHolder chargeHolder = cast(holder);
                ChargeOrderBean bean = cast(orderBeans.get(position));
                // A charge row shows only the amount and the creation time; it gets no click
                // handling.
                chargeHolder.order_charge_money.setText("¥" + bean.money);
                chargeHolder.order_charge_time.setText(time2str(bean.create_time));
            }
        }

        private void gotoDetail(Context context, int goods_type, String goods_id) {
            // goods_type 1 opens the course detail, 2 the listen-book detail and 3 the lecture
            // detail; any other value makes the row click do nothing.
            if (goods_type == 1) {
                CourseDetailActivity.start(context, goods_id);
            } else if (goods_type == 2) {
                ListenBookDetail.start(context, goods_id);
            } else if (goods_type == 3) {
                LectureDetailActivity.start(context, goods_id);
            }
        }

        private String time2str(long tsp) {
            // Times arrive in seconds and Date takes milliseconds, so 60 becomes 60000; the
            // multiplication is done in long.
            return sdf.format(new Date(tsp * 1000L));
        }

        private String time2str2(long tsp) {
            return sdf2.format(new Date(tsp * 1000L));
        }

        @Override
        public int getItemCount() {
            return orderBeans.size();
        }

        /**
         * The target type comes from the assignment at the call site. A bean or holder of another
         * class fails there with ClassCastException.
         */
        private <T> T cast(Object obj) {
            return (T) obj;
        }

        /**
         * Common base so one adapter type can hold both row holders; the row view is passed
         * through to BaseRVHolder.
         */
        abstract class OrderItemHolder extends BaseRVHolder {
            public OrderItemHolder(View itemView) {
                super(itemView);
            }
        }

        class ChargeOrderItemHolder extends OrderItemHolder {
            @BindView(R.id.order_charge_money)
            TextView order_charge_money;
            @BindView(R.id.order_charge_time)
            TextView order_charge_time;

            public ChargeOrderItemHolder(View itemView) {
                super(itemView);
            }
        }

        class ConsumeOrderItemHolder extends OrderItemHolder {
            @BindView(R.id.order_give_btn)
            TextView order_give_btn;
            @BindView(R.id.order_give_btn2)
            TextView order_give_btn2;
            @BindView(R.id.order_name)
            TextView order_name;
            @BindView(R.id.order_time)
            TextView order_time;
            @BindView(R.id.order_money)
            TextView order_money;
            @BindView(R.id.order_thumb)
            ImageView order_thumb;

            public ConsumeOrderItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Sends the cancel request for one order, shows the server's message on success and reloads
     * the current tab.
     */
    private void cancelOrder(String orderId) {
        RetrofitUtils.getHttpService(MyApi.class).cancelOrder(orderId)
                .subscribe(new HttpDlgCallBack<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Result<Object> data) {
                        MyUtils.toast(data.message);
                        refresh();
                    }
                });
    }

    private void refresh() {
        // After 700 ms, selects the tab that is already selected. This lands in onTabReselected,
        // which calls onTabSelected and fetches that tab's list again.
        new Handler().postDelayed(() -> order_tab.getTabAt(order_tab.getSelectedTabPosition()).select(), 700);
    }
}
