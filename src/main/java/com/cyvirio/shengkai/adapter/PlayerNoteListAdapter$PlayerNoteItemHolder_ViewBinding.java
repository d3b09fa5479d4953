/*
 * Connects the title and time text views of a note-list row holder to the matching views in its
 * row layout, and sets them back to null on unbind.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class PlayerNoteListAdapter$PlayerNoteItemHolder_ViewBinding implements Unbinder {
  private PlayerNoteListAdapter.PlayerNoteItemHolder target;

  public PlayerNoteListAdapter$PlayerNoteItemHolder_ViewBinding(
      PlayerNoteListAdapter.PlayerNoteItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so building the holder
    // fails on a layout without both ids.
    target.player_item_title = Utils.findRequiredViewAsType(source, R.id.player_item_title, "field 'player_item_title'", TextView.class);
    target.player_item_time = Utils.findRequiredViewAsType(source, R.id.player_item_time, "field 'player_item_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerNoteListAdapter.PlayerNoteItemHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_item_title = null;
    target.player_item_time = null;
  }
}
