/*
 * A FrameLayout that fixes its size to a width-to-height ratio, taken from the ratio XML attribute
 * or setRatio and defaulting to 2.0. When exactly one dimension is EXACTLY, onMeasure derives the
 * other from the content size without padding. It then hands FrameLayout an EXACTLY spec for the
 * derived dimension.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvirio.shengkai.R;

public class RatioLayout extends FrameLayout {

    private static final String TAG = "RatioLayout";

    /**
     * Width divided by height of the content area, with padding excluded.
     */
    private float ratio = 2.0f;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // Missing values fall back to 2.0.
        ratio = a.getFloat(R.styleable.RatioLayout_ratio, 2.0f);

        a.recycle();
    }

    /**
     * Takes effect on the next measure pass; this method does not request a layout itself.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        //对子控件的宽高模式进行处理，如果大小发生变化则计算合理的尺寸，并生成合理的 measureSpec 交给下层调用者。
        if (widthMode == View.MeasureSpec.EXACTLY && widthMode != heightMode && ratio != 0) {
            // The modes must differ, so when both are EXACTLY the parent's size wins; a ratio of 0
            // is skipped to avoid dividing by zero. Example: width 400 exact, no padding, ratio 2
            // gives (int)(200 + 0.5) = 200, with the 0.5 rounding to nearest before padding is
            // added back.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (heightMode == View.MeasureSpec.EXACTLY && heightMode != widthMode && ratio != 0) {
            // Example: height 300 exact and ratio 2 give a width of 600 plus the horizontal
            // padding.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(), View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
