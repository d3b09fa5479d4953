/*
 * Connects PersonalPageActivity's view fields to views found by resource id under a root view, and
 * clears them again in unbind. All lookups happen in the constructor, so the activity's layout
 * must already be set when it runs. Each lookup is required: a missing id or a view of the wrong
 * class fails at once instead of leaving a null field. unbind may be called only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  private PersonalPageActivity target;

  public PersonalPageActivity_ViewBinding(PersonalPageActivity target) {
    // The one-argument form searches the window's decor view, which contains everything set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.pers_head = Utils.findRequiredViewAsType(source, R.id.pers_head, "field 'pers_head'", ImageView.class);
    target.pers_nick = Utils.findRequiredViewAsType(source, R.id.pers_nick, "field 'pers_nick'", TextView.class);
    target.pers_info2 = Utils.findRequiredViewAsType(source, R.id.pers_info2, "field 'pers_info2'", TextView.class);
    target.pers_follow_btn = Utils.findRequiredViewAsType(source, R.id.pers_follow_btn, "field 'pers_follow_btn'", Button.class);
    // The collect and notes views are bound as plain View without a type check, so any widget
    // class in the layout is accepted for them.
    target.pers_collect_view = Utils.findRequiredView(source, R.id.pers_collect_view, "field 'pers_collect_view'");
    target.pers_notes_view = Utils.findRequiredView(source, R.id.pers_notes_view, "field 'pers_notes_view'");
    target.pers_note_list = Utils.findRequiredViewAsType(source, R.id.pers_note_list, "field 'pers_note_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalPageActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pers_head = null;
    target.pers_nick = null;
    target.pers_info2 = null;
    target.pers_follow_btn = null;
    target.pers_collect_view = null;
    target.pers_notes_view = null;
    target.pers_note_list = null;
  }
}
