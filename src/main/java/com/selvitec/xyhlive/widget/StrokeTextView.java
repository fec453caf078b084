/*
 * TextView that draws its text twice from the same Layout: first with a stroked paint in the
 * outline colour, then the normal TextView drawing on top. The colour and width setters
 * invalidate, so the next draw uses them. A width of 0 or less skips the outline.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 描边文字：先用描边色画粗一圈，再画正常文字
 */
public class StrokeTextView extends AppCompatTextView {
    private int mStrokeColor = Color.WHITE;
    /**
     * In pixels, starting at 2dp, for example 6px at density 3. The stroke is centred on the glyph
     * edge, so about half of it shows outside the filled text.
     */
    private float mStrokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float px) {
        mStrokeWidth = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (mStrokeWidth > 0 && layout != null) {
            // 描边层：用同一个 Layout 以描边样式画一遍，TextView 自己的 onDraw 会把颜色和样式改回
            Paint paint = getPaint();
            // getPaint() is the paint TextView itself draws with, so the style and width are put
            // back to fill and 0 afterwards.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(mStrokeColor);
            canvas.save();
            // The same offset TextView uses for its layout, so the outline lines up with the text
            // drawn by super.onDraw.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        super.onDraw(canvas);
    }
}
