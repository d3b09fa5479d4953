/*
 * Connects an UpdatePhoneActivity to its views: the constructor finds the phone and code EditTexts
 * and two clickable views under a root view. It gives each clickable view a debounced listener:
 * the submit view calls update_submit, and the get-code view calls getCode with the clicked view
 * itself. unbind clears the fields and listeners and can run only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    /**
     * Both clickable views are kept so unbind can remove the listeners set on them.
     */
    private View submitView;
    private View getCodeView;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        target.updatep_phone = Utils.findRequiredViewAsType(source, R.id.updatep_phone, "field 'updatep_phone'", EditText.class);
        target.updatep_code = Utils.findRequiredViewAsType(source, R.id.updatep_code, "field 'updatep_code'", EditText.class);
        submitView = Utils.findRequiredView(source, R.id.updatep_submit, "method 'update_submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update_submit();
            }
        });
        // getCode receives the clicked view v, which it later casts to TextView for the countdown
        // text.
        getCodeView = Utils.findRequiredView(source, R.id.updatep_getcode, "method 'getCode'");
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updatep_phone = null;
        target.updatep_code = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
        submitView.setOnClickListener(null);
        submitView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
