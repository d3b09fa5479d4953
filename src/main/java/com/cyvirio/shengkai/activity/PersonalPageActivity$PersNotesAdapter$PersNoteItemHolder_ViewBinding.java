/*
 * Binds a personal-page note row holder to its content and creation-time TextViews found under the
 * row's root view. unbind clears both fields and rejects a repeat call.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class PersonalPageActivity$PersNotesAdapter$PersNoteItemHolder_ViewBinding implements Unbinder {
  private PersonalPageActivity.PersNotesAdapter.PersNoteItemHolder target;

  public PersonalPageActivity$PersNotesAdapter$PersNoteItemHolder_ViewBinding(
      PersonalPageActivity.PersNotesAdapter.PersNoteItemHolder target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a row layout without these ids, or with views other
    // than TextView there, fails in this constructor.
    target.pers_note_content = Utils.findRequiredViewAsType(source, R.id.pers_note_content, "field 'pers_note_content'", TextView.class);
    target.pers_note_createtime = Utils.findRequiredViewAsType(source, R.id.pers_note_createtime, "field 'pers_note_createtime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalPageActivity.PersNotesAdapter.PersNoteItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pers_note_content = null;
    target.pers_note_createtime = null;
  }
}
