/*
 * Binds the four text inputs of the forgotten-password screen by id and attaches click listeners
 * to the submit and get-code buttons. The listeners call forget_submit and forget_getcode; the
 * get-code call receives the clicked view so the countdown can drive that button. unbind clears
 * the fields and detaches both listeners once, and throws on a second call.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The submit button, kept so unbind can remove its listener.
   */
  private View submitView;

  /**
   * The get-code button, kept so unbind can remove its listener.
   */
  private View getCodeView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.forget_phone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forget_phone'", EditText.class);
    target.forget_code = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forget_code'", EditText.class);
    target.forget_password = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forget_password'", EditText.class);
    target.forget_password2 = Utils.findRequiredViewAsType(source, R.id.forget_password2, "field 'forget_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_submit, "method 'forget_submit'");
    submitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forget_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_getcode, "method 'forget_getcode'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forget_getcode(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_phone = null;
    target.forget_code = null;
    target.forget_password = null;
    target.forget_password2 = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    submitView.setOnClickListener(null);
    submitView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
