/*
 * Lets the user top up the wallet balance. onCreate registers with PayUtils, binds the views and
 * fetches the balance. The two pay checkboxes act as a radio pair and record the chosen method as
 * a tag on the charge button, while the adapter tracks one selected amount. The charge button
 * requests a WeChat or Alipay order for that amount and hands it to PayUtils, whose outcome
 * returns through the PayResultListener methods. A successful payment refreshes the balance and
 * makes a back press return RESULT_OK with an UPDATE extra.
 */
package com.cyvirio.shengkai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.ChargeApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.pay.PayResultListener;
import com.cyvirio.shengkai.pay.PayUtils;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.Arrays;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements PayResultListener {

	private static final String TAG = MyWalletActivity.class.getSimpleName();

	@BindView(R.id.charge_list)
	RecyclerView charge_list;

	@BindView(R.id.tv_yue)
	TextView tv_yue;

	@BindView(R.id.wx_pay_checkbox)
	CheckBox wx_pay_checkbox;

	@BindView(R.id.ali_pay_checkbox)
	CheckBox ali_pay_checkbox;

	@BindView(R.id.charge_btn)
	Button charge_btn;

	/**
	 * Both start overloads launch for a result, so the caller can read the UPDATE extra that
	 * onBackPressed sets.
	 */
	public static void start(Fragment fragment, int request) {
		fragment.startActivityForResult(new Intent(fragment.getContext(), MyWalletActivity.class), request);
	}

	public static void start(Activity aty, int request) {
		aty.startActivityForResult(new Intent(aty, MyWalletActivity.class), request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The listener is added before super.onCreate and removed in onDestroy. Between those two
		// calls, PayUtils results arrive through onPaySuccess, onPayError and onPayCancel.
		PayUtils.addListener(this);
		super.onCreate(savedInstanceState);
		initViews();
		refreshYue();
	}

	/**
	 * Fetches the user info and writes its cash value into tv_yue. It runs at start-up and again
	 * after each successful payment.
	 */
	private void refreshYue() {
		RetrofitUtils.getHttpService(MyApi.class).getUserInfo()
			.subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
				@Override
				public void onSuccess(Result<UserInfo> result) {
					tv_yue.setText(String.format("%s", result.info.cash));
				}
			});
	}

	/**
	 * Only onPaySuccess sets this, and once true it stays true for the life of the activity.
	 */
	boolean update = false;
	@Override
	public void onBackPressed() {
		if (update) {
			setResult(RESULT_OK, new Intent() {{
				putExtra("UPDATE", 1);
			}});
		}
		super.onBackPressed();
	}

	private void initViews() {
		// Only a check event acts here: checking one box unchecks the other and stores 0 for
		// WeChat or 1 for Alipay under wallet_pay_type. Unchecking is ignored, so the last
		// recorded choice stays in the tag.
		CompoundButton.OnCheckedChangeListener listener = (button, isChecked) -> {
			if (!isChecked) return;
			if (button.getId() == R.id.wx_pay_checkbox) {
				ali_pay_checkbox.setChecked(false);
				charge_btn.setTag(R.id.wallet_pay_type, 0);
			} else if (button.getId() == R.id.ali_pay_checkbox) {
				wx_pay_checkbox.setChecked(false);
				charge_btn.setTag(R.id.wallet_pay_type, 1);
			}
		};
		wx_pay_checkbox.setOnCheckedChangeListener(listener);
		ali_pay_checkbox.setOnCheckedChangeListener(listener);
		adapter = new ChargeListAdapter();
		charge_list.setAdapter(adapter);
		charge_btn.setOnClickListener(view -> gotoCharge());
	}

	ChargeListAdapter adapter;

	private void gotoCharge() {
		if (adapter == null) return;
		// No tag means neither checkbox has been checked yet; in this code the tag is only ever
		// set to 0 or 1 and is not removed.
		if (charge_btn.getTag(R.id.wallet_pay_type) == null) {
			MyUtils.toast("未选择支付方式！");
			return;
		}
		if (adapter.getSelectValue() == null) {
			MyUtils.toast("未选择支付金额！");
			return;
		}
		int pay_type = (int) charge_btn.getTag(R.id.wallet_pay_type);
		String paymoney = adapter.getSelectValue();

		ChargeApi chargeApi = RetrofitUtils.getHttpService(ChargeApi.class);
		// WeChat order info reaches toWXPay as a bean, while Alipay gets a string order plus this
		// activity. Any pay_type other than 0 takes the Alipay branch.
		if (pay_type == 0) {
			chargeApi.chargeWx(paymoney).subscribe(new HttpDlgCallBack<Result<PayUtils.WxPayInfoBean>>(this) {
				@Override
				public void onSuccess(Result<PayUtils.WxPayInfoBean> result) {
					PayUtils.getInstance().toWXPay(result.info);
				}
			});
		} else {
			chargeApi.chargeAli(paymoney).subscribe(new HttpDlgCallBack<Result<String>>(this) {
				@Override
				public void onSuccess(Result<String> result) {
					PayUtils.getInstance().toAliPay(MyWalletActivity.this, result.info);
				}
			});
		}
	}

	@Override
	public void onPaySuccess() {
		update = true;
		refreshYue();
		MyUtils.toast("支付成功！");
	}

	@Override
	public void onPayError() {
		MyUtils.toast("支付失败！");
	}

	@Override
	public void onPayCancel() {
		MyUtils.toast("取消支付！");
	}

	@Override
	protected void onDestroy() {
		PayUtils.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_my_wallet;
	}

	class ChargeListAdapter extends BaseRVAdapter<ChargeListAdapter.ChargeItemHolder> {

		/**
		 * Fixed top-up amounts, sent as strings straight into the charge request; a row's position
		 * indexes this list.
		 */
		List<String> moneys = Arrays.asList("0.01", "18.0", "88.0", "128.0", "258.0", "388.0");

		/**
		 * Index of the selected amount. Starting at 0 preselects the first row, so getSelectValue
		 * returns null only if the index falls outside the list.
		 */
		int lastSelected = 0;

		public String getSelectValue() {
			if (lastSelected >= 0 && lastSelected < moneys.size()) {
				return moneys.get(lastSelected);
			} else {
				return null;
			}
		}

		@Override
		public ChargeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ChargeItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_wallet_charge, parent, false));
		}

		@Override
		public void onBindViewHolder(ChargeItemHolder holder, int pos) {
			String money = moneys.get(pos);
			holder.tv_money.setText(String.format("%s", money));
			holder.select_bg.setSelected(lastSelected == pos);
			// A tap redraws the old row as unselected and the tapped row as selected. For example,
			// moving from row 0 to row 2 calls notifyItemChanged(0) and then notifyItemChanged(2);
			// tapping the current row only redraws that row.
			holder.itemView.setOnClickListener(view -> {
				if (lastSelected != -1 && lastSelected != pos) {
					int lastPosition = lastSelected;
					lastSelected = pos;
					notifyItemChanged(lastPosition);
				}
				lastSelected = pos;
				notifyItemChanged(pos);
			});
		}

		@Override
		public int getItemCount() {
			return moneys.size();
		}

		class ChargeItemHolder extends BaseRVHolder {

			@BindView(R.id.tv_money)
			TextView tv_money;
			@BindView(R.id.select_bg)
			View select_bg;

			public ChargeItemHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
