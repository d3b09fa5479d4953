/*
 * An ImageView that, when it has a drawable, takes the full width from its spec and sets its
 * height to keep the drawable's intrinsic aspect ratio. Without a drawable it measures normally.
 */
package com.cyvirio.shengkai.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SmartImgView extends ImageView {
    public SmartImgView(Context context) {
        super(context);
    }

    public SmartImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取 drawable
        Drawable d = getDrawable();
        if(d!=null){
            // 计算 view 宽度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // 计算 view 高度，按照比例自适应高度
            int height = (int) Math.ceil((float) width *(float) d.getIntrinsicHeight()/d.getIntrinsicWidth());
            setMeasuredDimension(width,height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
