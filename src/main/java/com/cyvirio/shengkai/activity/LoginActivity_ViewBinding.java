/*
 * Connects LoginActivity to its layout. It looks up five field views, casting those with a
 * declared type, and attaches a debouncing click listener to six buttons, each forwarding to
 * target.click. The clickable views are kept so that unbind can detach their listeners. unbind
 * nulls the target's fields and these references, and throws if it is called twice. A required
 * view missing from source makes the constructor fail, and the quoted text names the field or
 * method that needed it.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the listener; login_mode is both a field and a click source.
   */
  private View modeView;

  private View getcodeView;

  private View submitView;

  private View wxView;

  private View registerView;

  private View forgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn; its value is copied into the matching stored-view field
    // before the listener is attached.
    View view;
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", EditText.class);
    target.login_code_view = Utils.findRequiredView(source, R.id.login_code_view, "field 'login_code_view'");
    // login_mode is looked up once and used twice: cast to TextView for the field, and kept as
    // modeView for the click.
    view = Utils.findRequiredView(source, R.id.login_mode, "field 'login_mode' and method 'click'");
    target.login_mode = Utils.castView(view, R.id.login_mode, "field 'login_mode'", TextView.class);
    modeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another before the main
    // thread has moved on, so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; click() switches on its id.
        target.click(p0);
      }
    });
    // Buttons without a field get only a listener and a stored reference.
    view = Utils.findRequiredView(source, R.id.login_getcode, "method 'click'");
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'click'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'click'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'click'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled just below, so this guard makes a repeated unbind fail loudly instead of
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone = null;
    target.login_password = null;
    target.login_code = null;
    target.login_code_view = null;
    target.login_mode = null;

    // The listeners capture target, so detaching them stops the views from holding the activity
    // through them.
    modeView.setOnClickListener(null);
    modeView = null;
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
