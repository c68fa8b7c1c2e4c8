/*
 * Callback that reports, for a given name, whether a removal succeeded; its method needs API level
 * 22.
 */
package app.compat.callback;

import android.os.Build;

import androidx.annotation.RequiresApi;

public interface RemoveCompletedListener {
    @RequiresApi(
            api = Build.VERSION_CODES.LOLLIPOP_MR1
    )
    void onRemoveCompleted(String name, boolean succeeded);
}
