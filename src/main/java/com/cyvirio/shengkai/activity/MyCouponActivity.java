/*
 * Lists coupons in one of two modes, chosen by the launching Intent. Opened by the plain start, it
 * fetches all of the user's coupons and shows them read-only. Opened by the start that takes a
 * type, an amount and a request code, it asks the server which coupons fit that purchase, makes
 * each row tappable and adds a no-coupon option. A tap returns the choice to the caller under
 * COUPON_RESULT and closes the screen. CouponListAdapter renders both modes, and the anonymous
 * subclass made in initViews supplies the click handling.
 */
package com.cyvirio.shengkai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.EmptyRecyclerAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CouponBean;
import com.cyvirio.shengkai.http.bean.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCouponActivity extends BaseActivity {
    private static final String TAG = MyCouponActivity.class.getSimpleName();
    @BindView(R.id.coupon_list)
    RecyclerView coupon_list;
    @BindView(R.id.no_coupon)
    View no_coupon;
    /**
     * Intent extra keys shared by the selecting start and initViews. COUPON_RESULT is public so
     * the caller can read the chosen coupon from the result.
     */
    private static final String COUPON_TYPE = "COUPON_TYPE";
    private static final String COUPON_PRICE = "COUPON_PRICE";
    public static final String  COUPON_RESULT = "COUPON_RESULT" ;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }

    public static final int FOR_USEABLE_COUPON = 777;

    /**
     * 选择可用优惠券
     */
    public static void start(Activity context,int curr_type, double money,int requestCode) {
        Intent intent = new Intent(context, MyCouponActivity.class);

        intent.putExtra(COUPON_TYPE,curr_type);
        intent.putExtra(COUPON_PRICE,money);

        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        CouponListAdapter adapter = new CouponListAdapter(){

            @Override
            void onItemClick(CouponBean bean) {
                Intent data = new Intent();
                // putExtra accepts a CouponBean only because it is Serializable or Parcelable, so
                // the caller gets the chosen coupon back in the result Intent.
                data.putExtra(COUPON_RESULT, bean);
                // A null bean here means the user picked no coupon.
                MyCouponActivity.this.setResult(Activity.RESULT_OK,data);
                finish();
            }
        };

        coupon_list.setAdapter(adapter);

        // 得到当前的商品类型
        int curr_type = getIntent().getIntExtra(COUPON_TYPE, -1);

        MyApi httpService = RetrofitUtils.getHttpService(MyApi.class);
        if (curr_type > 0) {
            no_coupon.setVisibility(View.VISIBLE);
            no_coupon.setOnClickListener(v -> {
                adapter.onItemClick(null);
            });
            httpService.choseCoupon(curr_type,getIntent().getDoubleExtra(COUPON_PRICE,0))
                    .subscribe(new HttpCallBack2<Result<ArrayList<CouponBean>>>(this) {
                        @Override
                        public void onSuccess(Result<ArrayList<CouponBean>> result) {
                            // clickable is set before the data is handed over, so rows bound from
                            // this list get the tap listener and the use label.
                            adapter.clickable = true;
                            adapter.setDatas(result.info);
                        }
                    });

        }else{
            no_coupon.setVisibility(View.GONE);
            httpService.getCoupon()
                    .subscribe(new HttpCallBack2<Result<ArrayList<CouponBean>>>(this) {
                        @Override
                        public void onSuccess(Result<ArrayList<CouponBean>> result) {
                            // Browse mode leaves rows without listeners, so this branch never sets
                            // a result.
                            adapter.clickable = false;
                            adapter.setDatas(result.info);
                        }
                    });

        }
    }

    abstract class CouponListAdapter extends EmptyRecyclerAdapter<CouponBean, CouponListAdapter.CouponItemHolder> {

        public boolean clickable = false;

        @Override
        public CouponListAdapter.CouponItemHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
            return new CouponItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_coupon, parent, false));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public void onBindViewHolder2(CouponListAdapter.CouponItemHolder holder, int position) {
            final CouponBean item = getItem(position);
            holder.coupon_name.setText(item.name);
            holder.coupon_money.setText(String.valueOf(item.money));
            holder.coupon_money2.setText(String.format("满%s可用",item.c_money));


            // e_time is in seconds; multiplying by 1000L converts it to milliseconds in long
            // arithmetic.
            Date last_day = new Date(item.e_time * 1000L);
            Date now = new Date();
            holder.coupon_time.setText(String.format("有效期至%s", sdf.format(last_day)));
            // Whole days left, truncated toward zero. An expiry 3.5 days away gives 3 and shows
            // the countdown. Anything less than a day away or already past gives 0 or less and
            // hides it, and so does 10 or more days.
            long between = (last_day.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
            if (between > 0 && between < 10 ){
                holder.coupon_time2.setText(String.format("%d天后到期",between));
                holder.coupon_time2.setVisibility(View.VISIBLE);
            }else {
                Log.e(TAG, "betweenDate: " + between);
                holder.coupon_time2.setVisibility(View.GONE);
            }

            holder.coupon_desc.setText(getDesc(item.fit_type));
            // Both branches set the label visibility and the listener, because recycled holders
            // keep what an earlier row gave them; passing null clears a stale tap handler.
            if (clickable){
                holder.tv_use_this_coupon.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v->{
                    onItemClick(item);
                });
            }else {
                holder.tv_use_this_coupon.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            }

            // Also set in both branches for the same recycling reason; only status 0 hides the
            // used marker.
            if (item.status == 0){
                holder.coupon_used.setVisibility(View.INVISIBLE);
            }else {
                holder.coupon_used.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps fit_type 0 to 3 onto the restriction text shown on the coupon; any other value
         * yields an empty description.
         */
        String getDesc(int fit_type) {
            switch (fit_type) {
                case 0:
                    return "全场通用";
                case 1:
                    return "仅限购买课程使用";
                case 2:
                    return "仅限购买听书使用";
                case 3:
                    return "仅限购买讲座使用";
                default:
                    return "";
            }
        }

        /**
         * Supplied by the subclass in initViews. It receives the tapped coupon, or null from the
         * no-coupon view.
         */
        abstract void onItemClick(CouponBean couponBean);

        class CouponItemHolder extends BaseRVHolder {
            public CouponItemHolder(View itemView) {
                super(itemView);
            }

            @BindView(R.id.coupon_name)
            TextView coupon_name;
            @BindView(R.id.coupon_money)
            TextView coupon_money;
            @BindView(R.id.coupon_money2)
            TextView coupon_money2;
            @BindView(R.id.coupon_time)
            TextView coupon_time;
            @BindView(R.id.coupon_time2)
            TextView coupon_time2;
            @BindView(R.id.coupon_desc)
            TextView coupon_desc;
            @BindView(R.id.coupon_used)
            View coupon_used;
            @BindView(R.id.tv_use_this_coupon)
            View tv_use_this_coupon;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coupon;
    }
}
