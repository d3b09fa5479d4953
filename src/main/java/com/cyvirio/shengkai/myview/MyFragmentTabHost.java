/*
 * A FragmentTabHost whose tab switches can be vetoed. An optional listener is asked on every
 * setCurrentTab call, and the switch goes ahead only if it returns true or no listener is set.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

public class MyFragmentTabHost extends FragmentTabHost {

    public interface OnTabClickListener {
        /**
         * Return true to allow switching to clickedIndex, or false to keep the current tab.
         */
        boolean onTabClick(int clickedIndex);
    }
    private OnTabClickListener mOnTabClickListener = null;
    private boolean isClickLinstener=false;
    public MyFragmentTabHost(Context context) {
        super(context);
    }
    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentTab(int index) {
        // 用户根据具体的tabIndex来设置让哪个tab获取焦点
        if (mOnTabClickListener == null || mOnTabClickListener.onTabClick(index)) {
            super.setCurrentTab(index);
        }
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        this.mOnTabClickListener = l;
    }

}
