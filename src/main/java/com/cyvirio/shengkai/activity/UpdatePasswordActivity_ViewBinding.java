/*
 * Connects an UpdatePasswordActivity to its views: the constructor finds the three password
 * EditTexts and the submit view under a root view and stores them in the activity's fields. It
 * also gives the submit view a debounced click listener that calls update_submit. unbind undoes
 * all of this and can run only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View submitView;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        target.update_password = Utils.findRequiredViewAsType(source, R.id.update_password, "field 'update_password'", EditText.class);
        target.update_newpass = Utils.findRequiredViewAsType(source, R.id.update_newpass, "field 'update_newpass'", EditText.class);
        target.update_newpass2 = Utils.findRequiredViewAsType(source, R.id.update_newpass2, "field 'update_newpass2'", EditText.class);
        submitView = Utils.findRequiredView(source, R.id.update_submit, "method 'update_submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // target is cleared on the first unbind, so any second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.update_password = null;
        target.update_newpass = null;
        target.update_newpass2 = null;

        // The listener captures the activity, so it is detached before the reference is dropped.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
