/*
 * Shows a dialog that cannot be cancelled, with a RecvBean's thumbnail and name, a close button
 * and an action button. The bean from the constructor is read only in onCreate, once the views are
 * bound. Callers may attach a click listener through setListener, which returns the dialog so it
 * can be chained. That listener runs only after the action button has dismissed the dialog.
 */
package com.cyvirio.shengkai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.http.bean.RecvBean;
import com.cyvirio.shengkai.utils.MyUtils;

public class RecvDialog extends Dialog {

    View.OnClickListener listener;
    RecvBean recvBean;

    @BindView(R.id.recv_dlg_thumb)
    ImageView recv_dlg_thumb;
    @BindView(R.id.recv_dlg_title)
    TextView recv_dlg_title;

    public RecvDialog(Context context, RecvBean recvBean) {
        super(context);
        this.recvBean = recvBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recv_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);   //设置window背景透明
        // Binding has to come after setContentView, because the views it looks up do not exist
        // before then.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Both the back key and outside touches are disabled, so only the two buttons can close
        // the dialog.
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
        if (listener != null) {
            // The listener is passed null rather than the clicked view, so its code must not use
            // the argument.
            listener.onClick(null);
        }
    }

    public RecvDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
