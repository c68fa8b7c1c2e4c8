/*
 * Text view for a dialog message that chooses its alignment from its own measured layout.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ColorChangeableDialogMessage extends AppCompatTextView {
    public ColorChangeableDialogMessage(Context context) {
        super(context);
    }

    public ColorChangeableDialogMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorChangeableDialogMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure, because the line count depends on the width just measured.
        // Setting the same text again then makes the view lay out again with the new alignment.
        Layout layout = getLayout();
        if (null != layout) {
            // Multi-line text is start-aligned, a single line is centered
            if (layout.getLineCount() > 1) {
                this.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
            } else {
                this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            }
            this.setText(this.getText());
        }
    }
}
