/*
 * A row, aligned to its end, of a label and a 40 dp round button, filled in from a
 * ColorFloatingButtonItem. The button's clicks go through ItemActionListener and the label's
 * through ItemClickListener. toggleMenu forwards to the parent ColorFloatingButton. The parent
 * sets actionListener and leaves it null whenever no action may be selected. startAnimator is a 0
 * to 1 progress reported to ItemProgressUpdateListener.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.IntegerIds;

/**
 * One row of the floating button's menu: the item's label beside its small round button. The
 * button selects the item's action; the label closes the menu.
 */
public class ColorFloatingButtonItemView extends LinearLayout {
    /**
     * In dp. The parent reads the button's laid-out width to centre it over its own 56 dp main
     * button.
     */
    private static final int BUTTON_SIZE = 40;
    ColorFloatingButton.OnActionSelectedListener actionListener;
    /**
     * Runs beside the button's grow animation as the row appears.
     */
    Animator startAnimator;
    float animatedValue;
    private final TextView label;
    private final ImageView button;
    private ColorFloatingButtonItem item;

    public ColorFloatingButtonItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // END gravity keeps the button at the row's end whether or not the label shows.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // 8 dp serves as the label's side padding; half of it pads the top and bottom, and twice
        // it is the gap to the button.
        int padding = Math.round(dpToPx(context, 8));
        label = new TextView(context);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        label.setMaxLines(getResources().getInteger(IntegerIds.color_floating_button_item_label_label_text_max_line));
        // The label is clipped to the outline its provider supplies.
        label.setOutlineProvider(new RoundRectOutlineProvider(this));
        label.setClipToOutline(true);
        label.setOnClickListener(new ItemClickListener(this));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMarginEnd(padding * 2);
        addView(label, labelParams);

        button = new ImageView(context);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setBackground(new ShapeDrawable(new OvalShape()));
        button.setOutlineProvider(new CircleOutlineProvider(this));
        button.setElevation(dpToPx(context, 4));
        button.setOnClickListener(new ItemActionListener(this));
        int size = Math.round(dpToPx(context, BUTTON_SIZE));
        addView(button, new LayoutParams(size, size));

        // No duration is set, so the ValueAnimator default of 300 ms applies.
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        progress.addUpdateListener(new ItemProgressUpdateListener(this));
        startAnimator = progress;
    }

    static float dpToPx(Context context, float dp) {
        // At density 2, for example, 40 dp becomes 80 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setColorFloatingButtonItem(ColorFloatingButtonItem item) {
        this.item = item;
        String text = item.getLabel(getContext());
        label.setText(text);
        // GONE rather than INVISIBLE, so a hidden label takes no room. The label is hidden when
        // the item disables it or has no text.
        label.setVisibility(item.isLabelEnabled() && text != null ? VISIBLE : GONE);
        button.setImageDrawable(item.getIcon(getContext()));
        // Integer.MIN_VALUE marks a colour that the item leaves unset; the button then takes the
        // main button's.
        ColorStateList buttonColor = item.getFabBackgroundColor();
        button.setBackgroundTintList(buttonColor.getDefaultColor() != Integer.MIN_VALUE
                ? buttonColor : ColorFloatingButton.mainColor(getContext()));
        ColorStateList labelColor = item.getLabelBackgroundColor();
        if (labelColor.getDefaultColor() != Integer.MIN_VALUE) {
            // Without a label colour, the label gets no background here.
            label.setBackground(new ShapeDrawable());
            label.setBackgroundTintList(labelColor);
        }
    }

    /**
     * Null until setColorFloatingButtonItem runs.
     */
    public ColorFloatingButtonItem getColorFloatingButtonItem() {
        return item;
    }

    public ImageView getChildColorFloatingButton() {
        return button;
    }

    void toggleMenu() {
        ((ColorFloatingButton) getParent()).toggleMenu();
    }
}
