package color.widget.ui;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Utils for textSize
 */
public class TextSizeUtils {
    public static final float[] FONT_SCALES = new float[]{0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.65f};

    /**
     * Get scaled text size for each font scale.
     */
    public static float getScaledTextSize(float rawSize, float fontScale, int fontScaleLevel) {
        // Levels below 2, including 1, return the size unscaled.
        if (fontScaleLevel < 2) {
            return rawSize;
        }

        // Clamped so the default branch reads at most FONT_SCALES[5].
        if (fontScaleLevel > FONT_SCALES.length) {
            fontScaleLevel = FONT_SCALES.length;
        }
        // Divides out the system scale to recover the base size; e.g. 33px at scale 1.1 gives
        // 30px.
        float originTextSize = (rawSize / fontScale);
        switch (fontScaleLevel) {
            // Level 2 snaps to 1.0 or 1.1, so any scale below 1.1, including 0.9, becomes 1.0.
            case 2:
                if (fontScale < FONT_SCALES[2]) {
                    return FONT_SCALES[1] * originTextSize;
                } else {
                    return FONT_SCALES[2] * originTextSize;
                }
            // Level 3 snaps to 1.0, 1.1 or 1.25, switching to 1.25 once the scale reaches 1.45.
            case 3: {
                if (fontScale < FONT_SCALES[2]) {
                    return FONT_SCALES[1] * originTextSize;
                } else if (fontScale < FONT_SCALES[4]) {
                    return FONT_SCALES[2] * originTextSize;
                } else {
                    return FONT_SCALES[3] * originTextSize;
                }
            }
            // Levels 4 to 6 keep the system scale but cap it at FONT_SCALES[level - 1], e.g. 1.25
            // at level 4.
            default:
                if (fontScale > FONT_SCALES[fontScaleLevel - 1]) {
                    return FONT_SCALES[fontScaleLevel - 1] * originTextSize;
                } else {
                    return fontScale * originTextSize;
                }
        }
    }

    /**
     * Set paint with bold
     *
     * @param paint TextPaint or Paint
     * @param bold whether is bold text
     */
    public static void applyBold(Paint paint, boolean bold) {
        if (paint == null) {
            return;
        }
        // Below version code 12 fake bold is used; otherwise bold means the medium sans-serif
        // typeface.
        if (VersionUtils.getVersionCode() < 12) {
            paint.setFakeBoldText(bold);
        } else {
            if (bold) {
                paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } else {
                paint.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Set text size for various cases
     *
     * @param textView should set text size
     * @param textSizeLevel The level of scale. When set to 1, the text size will not scale.
     */
    public static void setTextSizeLevel(@NonNull TextView textView, int textSizeLevel) {
        // Works in pixels: the current px size already includes the system font scale, which
        // getScaledTextSize divides out.
        Resources resources = textView.getResources();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getScaledTextSize(textView.getTextSize(),
                        resources.getConfiguration().fontScale, textSizeLevel));
    }
}
