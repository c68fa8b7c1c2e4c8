package app.compat.callback;

import androidx.annotation.RequiresApi;

/**
 * Reports whether removing the named item succeeded; needs API 22.
 */
public interface RemoveCompletedListener {
    @RequiresApi(
            api = 22
    )
    void onRemoveCompleted(String name, boolean succeeded);
}
