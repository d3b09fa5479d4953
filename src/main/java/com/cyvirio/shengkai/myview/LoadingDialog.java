/*
 * Shows a non-cancelable loading dialog with an indicator view and a message line, one per
 * BaseActivity. getInstance builds the dialog, but only show() registers it in the activity's
 * loadingDialog field. After that, getInstance returns that same dialog. dismiss() hides the
 * indicator but leaves the field set, so later calls reuse the dialog.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;

public class LoadingDialog extends AlertDialog {
    /**
     * Activity the dialog is shown over; show() writes its loadingDialog field and dismiss() reads
     * it.
     */
    private BaseActivity baseActivity;

    private View avi;
    private TextView tv_message;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns null when activity is null; callers must check. Each dialog keeps only its own
     * activity, so nothing outlives it.
     */
    public static LoadingDialog getInstance(BaseActivity baseActivity) {
        if (baseActivity != null) {
            if (baseActivity.loadingDialog != null) {
                return baseActivity.loadingDialog;
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(baseActivity, R.style.TransparentDialog);
                loadingDialog.baseActivity = baseActivity;
                // Must be requested before the dialog's content is set in onCreate, since window
                // features cannot be requested after setContentView.
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                return loadingDialog;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        avi = findViewById(R.id.avi);
        tv_message = findViewById(R.id.tv_message);
    }

    /**
     * Overloads AlertDialog's CharSequence setTitle. tv_message is only bound in onCreate, which
     * runs on the first show(), so call this after show().
     */
    public void setTitle(String message) {
        tv_message.setText(message);
    }

    @Override
    public void show() {
        super.show();
        avi.setVisibility(View.VISIBLE);
        // Registering here rather than in getInstance is what makes later getInstance calls return
        // this instance.
        baseActivity.loadingDialog = this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (baseActivity.loadingDialog != null && baseActivity.loadingDialog.getWindow() != null) {
            // Reads the indicator from the window of the dialog registered on the activity, not
            // from this dialog's own field.
            avi = baseActivity.loadingDialog.getWindow().findViewById(R.id.avi);
            avi.setVisibility(View.INVISIBLE);
        }
    }
}
