/*
 * Binds the home screen's views to HomeFragment's fields and routes taps on its buttons to the
 * fragment. The constructor looks up sixteen views and stores them straight into the fragment's
 * fields. It then finds eleven clickable views, keeps each in a private field of this binding, and
 * gives each a debounced listener that calls target.click with the tapped view. unbind undoes both
 * halves: it clears the fragment's fields and removes every listener it set. Construct once per
 * inflated layout and call unbind once when that layout is torn down; a second unbind throws.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of these private fields holds a view that has only a click listener and no field on the
   * fragment. The binding keeps them so unbind can take the listener off again.
   */
  private View homeLectureAllView;

  private View homeLectureBtnView;

  private View homeBookAllView;

  private View homeBookBtnView;

  private View homeBookAll2View;

  private View homeCourseAllView;

  private View homeCourseBtnView;

  private View homeShopBtnView;

  private View homeGoodsAllView;

  private View homeMsgBtnView;

  private View searchBtnView;

  /**
   * Every lookup is required. If the layout in source lacks an id, or the view is not of the
   * requested class, ButterKnife's Utils throws, and the quoted text, such as field 'home_banner',
   * names the member in the message. A layout edit that drops or retypes one of these ids
   * therefore makes binding fail at once instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.home_college_list = Utils.findRequiredViewAsType(source, R.id.home_college_list, "field 'home_college_list'", RecyclerView.class);
    target.home_live_title = Utils.findRequiredViewAsType(source, R.id.home_live_title, "field 'home_live_title'", TextView.class);
    target.home_live_desc = Utils.findRequiredViewAsType(source, R.id.home_live_desc, "field 'home_live_desc'", TextView.class);
    target.home_live_time = Utils.findRequiredViewAsType(source, R.id.home_live_time, "field 'home_live_time'", TextView.class);
    target.home_live_subscribe_num = Utils.findRequiredViewAsType(source, R.id.home_live_subscribe_num, "field 'home_live_subscribe_num'", TextView.class);
    target.home_live_status = Utils.findRequiredViewAsType(source, R.id.home_live_status, "field 'home_live_status'", TextView.class);
    target.home_audio1_view = Utils.findRequiredViewAsType(source, R.id.home_audio1_view, "field 'home_audio1_view'", RecyclerView.class);
    target.home_audio2_view = Utils.findRequiredViewAsType(source, R.id.home_audio2_view, "field 'home_audio2_view'", RecyclerView.class);
    target.home_course1_view = Utils.findRequiredViewAsType(source, R.id.home_course1_view, "field 'home_course1_view'", LinearLayout.class);
    target.home_course2_view = Utils.findRequiredViewAsType(source, R.id.home_course2_view, "field 'home_course2_view'", RecyclerView.class);
    target.home_lecture_view = Utils.findRequiredViewAsType(source, R.id.home_lecture_view, "field 'home_lecture_view'", RecyclerView.class);
    target.home_goods_view = Utils.findRequiredViewAsType(source, R.id.home_goods_view, "field 'home_goods_view'", RecyclerView.class);
    // home_msg_new is looked up without a class check, so any view class is accepted for it.
    target.home_msg_new = Utils.findRequiredView(source, R.id.home_msg_new, "field 'home_msg_new'");
    target.home_more_view = Utils.findRequiredViewAsType(source, R.id.home_more_view, "field 'home_more_view'", RecyclerView.class);
    target.home_scrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'home_scrollview'", NestedScrollView.class);
    // All eleven click bindings call the same target.click, so that method has to tell the buttons
    // apart by the view it receives, for instance by its id.
    view = Utils.findRequiredView(source, R.id.home_lecture_all, "method 'click'");
    homeLectureAllView = view;
    // After a debounced click runs, every DebouncingOnClickListener ignores clicks until the main
    // thread runs a task the listener posts. A quick double tap, or two buttons hit at once,
    // therefore reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_lecture_btn, "method 'click'");
    homeLectureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_book_all, "method 'click'");
    homeBookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_book_btn, "method 'click'");
    homeBookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_book_all2, "method 'click'");
    homeBookAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_course_all, "method 'click'");
    homeCourseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_course_btn, "method 'click'");
    homeCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_shop_btn, "method 'click'");
    homeShopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_goods_all, "method 'click'");
    homeGoodsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_msg_btn, "method 'click'");
    homeMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'click'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A binding can be cleared only once. The target is nulled before any field, so a repeated
    // call fails here instead of on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no views from the torn-down layout, and code that touches these fields
    // after unbind will get null.
    target.home_banner = null;
    target.home_college_list = null;
    target.home_live_title = null;
    target.home_live_desc = null;
    target.home_live_time = null;
    target.home_live_subscribe_num = null;
    target.home_live_status = null;
    target.home_audio1_view = null;
    target.home_audio2_view = null;
    target.home_course1_view = null;
    target.home_course2_view = null;
    target.home_lecture_view = null;
    target.home_goods_view = null;
    target.home_msg_new = null;
    target.home_more_view = null;
    target.home_scrollview = null;

    // Each listener is removed before its view field is nulled. The listeners are anonymous
    // classes that hold the fragment, so removing them breaks the link from the views back to it.
    homeLectureAllView.setOnClickListener(null);
    homeLectureAllView = null;
    homeLectureBtnView.setOnClickListener(null);
    homeLectureBtnView = null;
    homeBookAllView.setOnClickListener(null);
    homeBookAllView = null;
    homeBookBtnView.setOnClickListener(null);
    homeBookBtnView = null;
    homeBookAll2View.setOnClickListener(null);
    homeBookAll2View = null;
    homeCourseAllView.setOnClickListener(null);
    homeCourseAllView = null;
    homeCourseBtnView.setOnClickListener(null);
    homeCourseBtnView = null;
    homeShopBtnView.setOnClickListener(null);
    homeShopBtnView = null;
    homeGoodsAllView.setOnClickListener(null);
    homeGoodsAllView = null;
    homeMsgBtnView.setOnClickListener(null);
    homeMsgBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
