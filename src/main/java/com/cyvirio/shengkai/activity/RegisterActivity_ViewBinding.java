/*
 * Binds RegisterActivity's phone, code and password inputs and its success view, and wires three
 * buttons: go to login, get code and submit. Only the get-code handler receives the clicked view,
 * which the activity later uses as the countdown label. The button views are stored so unbind can
 * remove their listeners. unbind then clears the activity's fields and may be called only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View gotoLoginView;
  private View getCodeView;
  private View submitView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the activity window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The success view is bound as a plain View with no type check; the activity only changes its
    // visibility.
    target.reg_success = Utils.findRequiredView(source, R.id.reg_success, "field 'reg_success'");
    // These three lookups require EditText, so a layout using another input class fails here at
    // bind time.
    target.reg_phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'reg_phone'", EditText.class);
    target.reg_code = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'reg_code'", EditText.class);
    target.reg_password = Utils.findRequiredViewAsType(source, R.id.reg_password, "field 'reg_password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goto_login, "method 'goto_login'");
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goto_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_getcode, "method 'getCode'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is forwarded because getCode casts it to TextView to drive its countdown.
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_submit, "method 'regist_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit takes no view; it reads the bound input fields directly.
        target.regist_submit();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reg_success = null;
    target.reg_phone = null;
    target.reg_code = null;
    target.reg_password = null;

    // The listeners are cleared before their view references are dropped, so the buttons no longer
    // refer to the activity.
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
