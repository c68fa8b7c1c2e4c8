/*
 * Builds a vertical LinearLayout that adds a centered drag-handle image during construction and
 * picks one of two panel backgrounds from a shadow flag. The constructors that take attributes
 * read the flag from XML before init runs, so the first background matches it. The one-argument
 * constructor keeps the default of no shadow. init records the elevation and padding so that
 * turning the shadow off later can restore them. Orientation is pinned to vertical.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.res.R;

public class DraggableVerticalLinearLayout extends LinearLayout {

    private ImageView dragView;
    /**
     * Filled by readAttributes before init reads it. With no attributes it stays false.
     */
    private boolean hasShadow = false;

    /**
     * Captured in init and restored only when setHasShadowNinePatchDrawable(false) is called.
     */
    private float elevation = 0;
    private int mPaddingLeft = 0;
    private int mPaddingTop = 0;
    private int mPaddingRight = 0;
    private int mPaddingBottom = 0;

    public DraggableVerticalLinearLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public DraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public DraggableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    /**
     * Must run after readAttributes, because the background choice at the end depends on
     * hasShadow.
     */
    private void init() {
        // 竖向布局
        setOrientation(VERTICAL);
        // 添加 dragView
        dragView = new ImageView(getContext());
        // The same dimension is used for both width and height. The cast truncates the float, so
        // 24.7 becomes 24.
        int size = (int) getResources().getDimension(R.dimen.color_panel_drag_view_size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dragView.setLayoutParams(layoutParams);
        // setForceDarkAllowed exists only from API 29, so the drag image is kept out of forced
        // dark mode only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dragView.setForceDarkAllowed(false);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.color_panel_drag_view, getContext().getTheme());
        dragView.setImageDrawable(drawable);
        // Saved before setBackground below, which can replace the view's padding with the
        // drawable's own padding.
        saveElevationAndPadding();
        addView(dragView);

        if (hasShadow) {
            setBackground(getContext().getDrawable(R.drawable.color_panel_bg_with_shadow));
        } else {
            setBackground(getContext().getDrawable(R.drawable.color_panel_bg_without_shadow));
        }
    }

    private void saveElevationAndPadding() {
        elevation = this.getElevation();
        mPaddingLeft = this.getPaddingLeft();
        mPaddingTop = this.getPaddingTop();
        mPaddingRight = this.getPaddingRight();
        mPaddingBottom = this.getPaddingBottom();
    }

    private void readAttributes(AttributeSet attrs) {
        if (this.getContext() != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ColorDraggableVerticalLinearLayout);
            hasShadow = typedArray.getBoolean(R.styleable.ColorDraggableVerticalLinearLayout_hasShadowNinePatchDrawable, false);
            typedArray.recycle();
        }
    }

    public ImageView getDragView() {
        return dragView;
    }

    /**
     * With a shadow, the shadow background is set and elevation drops to 0. Without one, the saved
     * padding and elevation come back. The shadow branch does not reset padding, so the drawable's
     * padding can remain.
     */
    public void setHasShadowNinePatchDrawable(boolean hasShadow) {
        this.hasShadow = hasShadow;
        float newElevation;
        if (this.hasShadow) {
            this.setBackground(getContext().getDrawable(R.drawable.color_panel_bg_with_shadow));
            newElevation = 0;
        } else {
            this.setBackground(getContext().getDrawable(R.drawable.color_panel_bg_without_shadow));
            this.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            newElevation = elevation;
        }
        this.setElevation(newElevation);
        this.invalidate();
    }

    @Override
    public void setOrientation(int orientation) {
        // Ignores the argument, so any caller, including init, always gets VERTICAL.
        super.setOrientation(VERTICAL);
    }
}
