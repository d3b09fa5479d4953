/*
 * Finds the row's status, title and thumbnail views inside the row view and assigns them to the
 * holder's fields. findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * clears the holder's fields along with the stored target.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class DownLoadActivity$DownloadListAdapter$DownloadItemHolder_ViewBinding implements Unbinder {
  private DownLoadActivity.DownloadListAdapter.DownloadItemHolder target;

  public DownLoadActivity$DownloadListAdapter$DownloadItemHolder_ViewBinding(DownLoadActivity.DownloadListAdapter.DownloadItemHolder target,
      View source) {
    this.target = target;

    target.download_status = Utils.findRequiredViewAsType(source, R.id.download_status, "field 'download_status'", TextView.class);
    target.download_title = Utils.findRequiredViewAsType(source, R.id.download_title, "field 'download_title'", TextView.class);
    target.download_thumb = Utils.findRequiredViewAsType(source, R.id.download_thumb, "field 'download_thumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownLoadActivity.DownloadListAdapter.DownloadItemHolder target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_status = null;
    target.download_title = null;
    target.download_thumb = null;
  }
}
