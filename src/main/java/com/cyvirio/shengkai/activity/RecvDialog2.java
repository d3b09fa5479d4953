/*
 * Shows the same thumbnail and name as RecvDialog but with its own layout. Its action button
 * dismisses the dialog and then opens MyOrderActivity itself, instead of calling a listener
 * supplied by the caller. The bean given to the constructor is read in onCreate, so its fields
 * must be filled before show.
 */
package com.cyvirio.shengkai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.http.bean.RecvBean;
import com.cyvirio.shengkai.utils.MyUtils;

public class RecvDialog2 extends Dialog {

    RecvBean recvBean;

    @BindView(R.id.recv_dlg_thumb)
    ImageView recv_dlg_thumb;
    @BindView(R.id.recv_dlg_title)
    TextView recv_dlg_title;

    public RecvDialog2(Context context, RecvBean recvBean) {
        super(context);
        this.recvBean = recvBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recv_dialog2);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);   //设置window背景透明
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // With cancel disabled, dismissal happens only through the two buttons below.
        setCancelable(false);
        MyUtils.loadImg(recv_dlg_thumb, recvBean.thumb);
        recv_dlg_title.setText(recvBean.name);
    }

    @OnClick(R.id.recv_dlg_close)
    public void OnCloseClick() {
        dismiss();
    }

    @OnClick(R.id.recv_dlg_btn)
    public void OnRecvClick() {
        dismiss();
        // The dialog is dismissed first, then MyOrderActivity is started with the dialog's context
        // and 0.
        MyOrderActivity.start(getContext(), 0);
    }
}
