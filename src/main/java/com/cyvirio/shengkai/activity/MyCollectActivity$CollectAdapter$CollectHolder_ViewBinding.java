/*
 * Attaches the four views of one favorites list row to a CollectHolder and detaches them again.
 * The constructor looks each view up by id in the row's root view and stores it in the matching
 * holder field, and unbind clears those fields. Each binder serves one holder, and unbind can run
 * only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyCollectActivity$CollectAdapter$CollectHolder_ViewBinding implements Unbinder {
  private MyCollectActivity.CollectAdapter.CollectHolder target;

  public MyCollectActivity$CollectAdapter$CollectHolder_ViewBinding(
      MyCollectActivity.CollectAdapter.CollectHolder target, View source) {
    this.target = target;

    target.goodbook_list_thumb = Utils.findRequiredViewAsType(source, R.id.goodbook_list_thumb, "field 'goodbook_list_thumb'", ImageView.class);
    target.goodbook_list_title = Utils.findRequiredViewAsType(source, R.id.goodbook_list_title, "field 'goodbook_list_title'", TextView.class);
    target.goodbook_list_desc = Utils.findRequiredViewAsType(source, R.id.goodbook_list_desc, "field 'goodbook_list_desc'", TextView.class);
    target.goodbook_list_desc2 = Utils.findRequiredViewAsType(source, R.id.goodbook_list_desc2, "field 'goodbook_list_desc2'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity.CollectAdapter.CollectHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodbook_list_thumb = null;
    target.goodbook_list_title = null;
    target.goodbook_list_desc = null;
    target.goodbook_list_desc2 = null;
  }
}
