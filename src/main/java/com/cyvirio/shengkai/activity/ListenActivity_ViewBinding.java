/*
 * Wires ListenActivity to its layout: three view fields and five click targets. The constructor
 * finds each required view, failing if one is missing, and gives each button a
 * DebouncingOnClickListener that calls the matching annotated method. The button views are kept in
 * fields so unbind can detach their listeners. unbind clears the activity's fields, removes every
 * listener and refuses a second call.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.youth.banner.Banner;

public class ListenActivity_ViewBinding implements Unbinder {
  private ListenActivity target;

  /**
   * Held so unbind can remove the search button's listener.
   */
  private View searchBtn;

  private View listenNewBtn;

  private View listenGoodBtn;

  private View listenJieduBtn;

  private View listenClassifyBtn;

  public ListenActivity_ViewBinding(ListenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenActivity_ViewBinding(final ListenActivity target, View source) {
    this.target = target;

    // Reused for each button lookup before that view is stored in its own field.
    View view;
    target.book_list = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'book_list'", RecyclerView.class);
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    target.listen_banner = Utils.findRequiredViewAsType(source, R.id.listen_banner, "field 'listen_banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnSearchClick'");
    searchBtn = view;
    // The debouncing listener drops a repeat tap that arrives right after one it has just handled,
    // then calls OnSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_new_btn, "method 'click'");
    listenNewBtn = view;
    // The four category buttons share click, which receives the tapped view so it can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_good_btn, "method 'click'");
    listenGoodBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_jiedu_btn, "method 'click'");
    listenJieduBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_classify_btn, "method 'click'");
    listenClassifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind throw.
    this.target = null;

    target.book_list = null;
    target.vip_view = null;
    target.listen_banner = null;

    // Removing each listener drops the anonymous class's reference to the activity, along with the
    // stored view.
    searchBtn.setOnClickListener(null);
    searchBtn = null;
    listenNewBtn.setOnClickListener(null);
    listenNewBtn = null;
    listenGoodBtn.setOnClickListener(null);
    listenGoodBtn = null;
    listenJieduBtn.setOnClickListener(null);
    listenJieduBtn = null;
    listenClassifyBtn.setOnClickListener(null);
    listenClassifyBtn = null;
  }
}
