/*
 * ImageView that keeps the width from normal measurement and sets the height to 132% of that
 * width, so it is not square.
 */
package com.tortator.english5000words_professional;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    int measuredHeight=0;
    //Height is 132% of the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Multiplies before dividing so integer division loses less than one pixel, e.g. width 250
        // gives 33000, then 330.
        measuredHeight = getMeasuredWidth() * 132;
        measuredHeight=measuredHeight/100;
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

}
