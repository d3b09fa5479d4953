/*
 * Connects a GoodsHolder to its item view. The constructor looks up the thumbnail image and the
 * title, description and price texts by id and stores them on the holder; unbind nulls all four
 * and the target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class HomeGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private HomeGoodsAdapter.GoodsHolder target;

  @UiThread
  public HomeGoodsAdapter$GoodsHolder_ViewBinding(HomeGoodsAdapter.GoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks one of these ids, or the view has another type,
    // binding fails instead of leaving the field null.
    target.goods_thumb = Utils.findRequiredViewAsType(source, R.id.goods_thumb, "field 'goods_thumb'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goods_title'", TextView.class);
    target.goods_desc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goods_desc'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsAdapter.GoodsHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_thumb = null;
    target.goods_title = null;
    target.goods_desc = null;
    target.goods_price = null;
  }
}
