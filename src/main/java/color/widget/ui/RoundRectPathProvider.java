/*
 * Hands out one lazily created shared instance whose single Path is rebuilt by RoundRectPath on
 * each getPath call. Every caller gets the same Path object, so a returned path holds only until
 * the next call. Neither the singleton nor the path is guarded for concurrent use.
 */
package color.widget.ui;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.calvofen.support.widget.roundrect.RoundRectPath;

/**
 * provider to draw RoundRect.
 */
@MainThread
public class RoundRectPathProvider {
    private static RoundRectPathProvider sInstance;
    private Path mPath = new Path();

    private RoundRectPathProvider() {

    }

    public static RoundRectPathProvider getInstance() {
        if (sInstance == null) {
            sInstance = new RoundRectPathProvider();
        }
        return sInstance;
    }

    public Path getPath(Rect rect, float radius) {
        return getPath(new RectF(rect), radius);
    }

    public Path getPath(RectF rect, float radius) {
        RoundRectPath.buildRoundRectPath(mPath, rect, radius);
        return mPath;
    }
}
