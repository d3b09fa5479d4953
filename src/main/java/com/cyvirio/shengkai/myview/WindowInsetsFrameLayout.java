/*
 * A FrameLayout that passes window insets to every child. It also requests insets again for each
 * child added later, so children added after the first insets pass still receive them.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 *
 * 修改 dispatchApplyWindowInsets 是为了让子 View 能接收到全局的 WindowInsets 。

 修改 addView 则是为了让刚加入的子 View 接收 WindowInsets 并重新 layout 、 measure 。
 */
public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // This result is returned only when there are no children or the incoming insets are
        // already consumed.
        WindowInsets newInsets = super.dispatchApplyWindowInsets(insets);
        if(!insets.isConsumed()){//WindowInsets isConsumed 表示是否已经被消费了
            final int len = getChildCount();
            for (int i = 0; i < len; i++) {
                // Each child gets the original insets rather than what the previous child left,
                // and the last child's result is what gets returned.
                newInsets = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return newInsets;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        ViewCompat.requestApplyInsets(child);
    }
}
