/*
 * Builds an icon-above-text control from XML attributes. A non-zero icon resource adds a centered
 * ImageView at the top, and an inflated TextView is centered below it, or at the top when there is
 * no icon. The layout intercepts all touches itself. changeState later swaps the icon image and
 * text color, so both children must already exist.
 */
package com.hn.library.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 图像和文字组合控件
 */

public class ImageTextButton extends RelativeLayout {

    private ImageView icon;

    private TextView title;

    public ImageTextButton(Context context) {
        // Skips init, so no children are created and icon and title stay null.
        super(context);

    }


    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Does nothing when attrs is null; dimensions come back in pixels and are truncated by the int
     * casts below, e.g. 24.6px gives a 24px icon.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
            //拿到图片的资源
            int iconId = typedArray.getResourceId(R.styleable.ImageTextButton_iconId, 0);
            //如果图片资源存在，创建图标ImageView
            if (iconId > 0) {
                icon = new ImageView(context);
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setImageResource(iconId);
                // Using the drawable id as the view id lets the title's BELOW rule point at the
                // icon.
                icon.setId(iconId);
                //禁止图标的事件处理,这样点击的事件就可以在父布局上处理
                icon.setClickable(false);

            }
            //拿到图片的大小，图片距离上、下的距离和图片与文字的距离
            float imageSize = typedArray.getDimension(R.styleable.ImageTextButton_iconSize, 0);
            float topMargin = typedArray.getDimension(R.styleable.ImageTextButton_iMarginTop, 0);
            float bottomMargin = typedArray.getDimension(R.styleable.ImageTextButton_iMarginBottom, 0);

            float divierMarigin = typedArray.getDimension(R.styleable.ImageTextButton_iDivider, 0);

            //拿到文本信息，颜色值读取后未使用
            String text = typedArray.getString(R.styleable.ImageTextButton_text);
            typedArray.getColor(R.styleable.ImageTextButton_textColor, 0);

            // With a null parent no XML layout params apply; the layout root must be a TextView
            // for this cast, and textRule sets its placement.
            title = (TextView) LayoutInflater.from(context).inflate(R.layout.button_image_text, null);
            title.setText(text);

            typedArray.recycle();

            //add icon
            LayoutParams iconRule = new LayoutParams((int) imageSize, (int) imageSize);
            iconRule.setMargins(0, (int) topMargin, 0, 0);
            iconRule.addRule(CENTER_HORIZONTAL, TRUE);
            iconRule.addRule(ALIGN_PARENT_TOP, TRUE);
            if (icon != null) addView(icon, iconRule);

            //add title
            LayoutParams textRule = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The divider value is the title's top margin, measured from the icon or, when there
            // is no icon, from the top of this layout.
            textRule.setMargins(0, (int) divierMarigin, 0, (int) bottomMargin);
            if (icon != null) textRule.addRule(BELOW, icon.getId());
            textRule.addRule(CENTER_HORIZONTAL, TRUE);
            addView(title, textRule);

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent intercept) {

        //拦截事件，子View不会再收到处理
        return true;
    }

    /**
     * Defers to RelativeLayout, so listeners set on this view get the touches that the intercept
     * keeps from the children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touch) {
        return super.onTouchEvent(touch);
    }

    /**
     * Requires init to have created the icon, which only happens with a non-zero iconId;
     * postInvalidate queues a redraw and may be called off the UI thread.
     */
    public void changeState(int drawableID, int color) {
        icon.setImageResource(drawableID);
        title.setTextColor(color);
        postInvalidate();
    }
}
