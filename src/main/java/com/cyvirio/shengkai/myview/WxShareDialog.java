/*
 * A bottom sheet with two share choices that reports the chosen index to the listener passed in
 * and then closes. Choosing share2hy reports 0 and share2pyq reports 1. A tap outside closes the
 * sheet without calling the listener.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvirio.shengkai.R;

public class WxShareDialog extends BottomSheetDialog {
    /**
     * Must be non-null, since both choices call it without a check.
     */
    final OnShareSelectListener listener;

    public WxShareDialog(@NonNull Context context, OnShareSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_share_dialog);
        // Stretches the sheet window to full width, with its height following the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.share2hy).setOnClickListener((view) -> {
            listener.OnSelected(0);
            // The listener runs before the dialog closes.
            dismiss();
        });
        findViewById(R.id.share2pyq).setOnClickListener((view) -> {
            listener.OnSelected(1);
            dismiss();
        });

        setTitle("分享到");
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(0);
    }

    public interface OnShareSelectListener{
        void OnSelected(int selectedIndex);
    }
}
