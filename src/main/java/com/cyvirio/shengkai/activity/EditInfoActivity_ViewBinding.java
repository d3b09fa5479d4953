/*
 * Connects EditInfoActivity to its layout. It finds each required view by id, casts it to the
 * field's type and assigns it, and sends clicks on info_head to chooseImg and clicks on info_save
 * to saveInfo. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the activity's view fields and throws IllegalStateException on a
 * second call.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View infoHeadView;

  private View infoSaveView;

  /**
   * Searches the activity's whole window view tree.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // info_head is both a field and a click source, so it is looked up once with findRequiredView
    // and then cast, not fetched with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.info_head, "field 'info_head' and method 'chooseImg'");
    target.info_head = Utils.castView(view, R.id.info_head, "field 'info_head'", ImageView.class);
    infoHeadView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    target.info_nick = Utils.findRequiredViewAsType(source, R.id.info_nick, "field 'info_nick'", TextView.class);
    target.info_sex = Utils.findRequiredViewAsType(source, R.id.info_sex, "field 'info_sex'", RadioGroup.class);
    target.info_signature = Utils.findRequiredViewAsType(source, R.id.info_signature, "field 'info_signature'", TextView.class);
    target.info_edu = Utils.findRequiredViewAsType(source, R.id.info_edu, "field 'info_edu'", TextView.class);
    target.info_industry = Utils.findRequiredViewAsType(source, R.id.info_industry, "field 'info_industry'", TextView.class);
    target.info_work = Utils.findRequiredViewAsType(source, R.id.info_work, "field 'info_work'", TextView.class);
    // info_save has no field, only the click method, so just the view reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.info_save, "method 'saveInfo'");
    infoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_head = null;
    target.info_nick = null;
    target.info_sex = null;
    target.info_signature = null;
    target.info_edu = null;
    target.info_industry = null;
    target.info_work = null;

    // Detaching the listeners keeps these views from calling into the activity after unbind.
    infoHeadView.setOnClickListener(null);
    infoHeadView = null;
    infoSaveView.setOnClickListener(null);
    infoSaveView = null;
  }
}
