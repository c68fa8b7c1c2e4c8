/*
 * Builds a closed rounded-rectangle outline into a caller-supplied Path, with each corner either
 * square or made of three cubic segments. The outline starts at the middle of the top edge and
 * runs clockwise through the top-right, bottom-right, bottom-left and top-left corners. Corner
 * extents and control points are offsets that scale with cornerRadius, adjusted by two factors
 * when the radius is large against the half size.
 */
package com.calvofen.support.widget.roundrect;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RoundRectPath {
    @NonNull
    public static Path buildRoundRectPath(@NonNull Path target, RectF rectF, float cornerRadius) {
        // Rounds all four corners.
        buildRoundRectPath(target, rectF, cornerRadius, true, true, true, true);
        return target;
    }

    @NonNull
    public static Path buildRoundRectPath(@NonNull Path target, RectF rectF, float cornerRadius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        // A negative radius is clamped to 0, which makes every offset 0, so each rounded corner
        // collapses onto its square corner point.
        if (cornerRadius < 0.0F) {
            cornerRadius = 0.0F;
        }

        // Clears the previous contents so the same Path can be passed in again.
        target.reset();
        float left = rectF.left;
        float right = rectF.right;
        float bottom = rectF.bottom;
        float top = rectF.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        // Large radii relative to the half size shorten the straight edge and stretch the control points.
        float lengthScale = 1.0F;
        // For a 100 x 100 rect the half sizes are 50, so a radius of 30 gives a ratio of 0.6 and a
        // lengthScale of 1 - 0.25 * 0.1388 = 0.9653.
        if (cornerRadius / Math.min(halfWidth, halfHeight) > 0.5D) {
            // Shortens the corner extent linearly once radius/min(halfWidth, halfHeight) passes 0.5,
            // down to 0.8612 at 0.9 and beyond. For example, a ratio of 0.7 gives
            // 1 - 0.5 * 0.1388 = 0.9306.
            lengthScale = 1.0F - Math.min(1.0F, (cornerRadius / Math.min(halfWidth, halfHeight) - 0.5F) / 0.4F) * 0.13877845F;
        }

        float controlScale = 1.0F;
        if (cornerRadius / Math.min(halfWidth, halfHeight) > 0.6F) {
            // Grows linearly once the ratio passes 0.6, reaching its maximum of about 1.0425 at
            // 0.9; a ratio of 0.75 gives 1 + 0.5 * 0.0425 = 1.0212.
            controlScale = 1.0F + Math.min(1.0F, (cornerRadius / Math.min(halfWidth, halfHeight) - 0.6F) / 0.3F) * 0.042454004F;
        }

        // Each rounded corner is three cubic segments whose offsets scale with cornerRadius / 100.
        float scale = cornerRadius / 100.0F;

        target.moveTo(left + halfWidth, top);
        // An unrounded corner is a straight line to the exact corner point.
        if (!roundTopRight) {
            target.lineTo(left + width, top);
        } else {
            // With width 100 and radius 20, scale is 0.2 and the corner extent is 25.638, so the
            // edge ends at x = left + 74.362; Math.max keeps it from passing the midpoint.
            target.lineTo(Math.max(halfWidth, width - scale * 128.19F * lengthScale) + left, top);
            target.cubicTo(left + width - scale * 83.62F * controlScale, top, left + width - scale * 67.45F, top + scale * 4.64F, left + width - scale * 51.16F, top + scale * 13.36F);
            target.cubicTo(left + width - scale * 34.86F, top + scale * 22.07F, left + width - scale * 22.07F, top + scale * 34.86F, left + width - scale * 13.36F, top + scale * 51.16F);
            // The corner ends on the right edge, at most halfHeight down, where the next straight
            // segment begins.
            target.cubicTo(left + width - scale * 4.64F, top + scale * 67.45F, left + width, top + scale * 83.62F * controlScale, left + width, top + Math.min(halfHeight, scale * 128.19F * lengthScale));
        }

        if (!roundBottomRight) {
            target.lineTo(left + width, top + height);
        } else {
            // Mirrors the top-right case vertically: the straight right edge stops at the extent
            // or at half height, whichever is lower.
            target.lineTo(left + width, Math.max(halfHeight, height - scale * 128.19F * lengthScale) + top);
            target.cubicTo(left + width, top + height - scale * 83.62F * controlScale, left + width - scale * 4.64F, top + height - scale * 67.45F, left + width - scale * 13.36F, top + height - scale * 51.16F);
            target.cubicTo(left + width - scale * 22.07F, top + height - scale * 34.86F, left + width - scale * 34.86F, top + height - scale * 22.07F, left + width - scale * 51.16F, top + height - scale * 13.36F);
            // Ends on the bottom edge, never left of the midpoint.
            target.cubicTo(left + width - scale * 67.45F, top + height - scale * 4.64F, left + width - scale * 83.62F * controlScale, top + height, left + Math.max(halfWidth, width - scale * 128.19F * lengthScale), top + height);
        }

        if (!roundBottomLeft) {
            target.lineTo(left, top + height);
        } else {
            // Math.min keeps the bottom-left corner's start at or right of the bottom midpoint.
            target.lineTo(left + Math.min(halfWidth, scale * 128.19F * lengthScale), top + height);
            target.cubicTo(left + scale * 83.62F * controlScale, top + height, left + scale * 67.45F, top + height - scale * 4.64F, left + scale * 51.16F, top + height - scale * 13.36F);
            target.cubicTo(left + scale * 34.86F, top + height - scale * 22.07F, left + scale * 22.07F, top + height - scale * 34.86F, left + scale * 13.36F, top + height - scale * 51.16F);
            target.cubicTo(left + scale * 4.64F, top + height - scale * 67.45F, left, top + height - scale * 83.62F * controlScale, left, top + Math.max(halfHeight, height - scale * 128.19F * lengthScale));
        }

        if (!roundTopLeft) {
            target.lineTo(left, top);
        } else {
            // The left edge runs up to the extent or to half height, whichever is lower.
            target.lineTo(left, top + Math.min(halfHeight, scale * 128.19F * lengthScale));
            target.cubicTo(left, top + scale * 83.62F * controlScale, left + scale * 4.64F, top + scale * 67.45F, left + scale * 13.36F, top + scale * 51.16F);
            target.cubicTo(left + scale * 22.07F, top + scale * 34.86F, left + scale * 34.86F, top + scale * 22.07F, left + scale * 51.16F, top + scale * 13.36F);
            target.cubicTo(left + scale * 67.45F, top + scale * 4.64F, left + scale * 83.62F * controlScale, top, left + Math.min(halfWidth, scale * 128.19F * lengthScale), top);
        }

        // Closes back to the top midpoint, joining the last corner to the first segment.
        target.close();
        return target;
    }
}
