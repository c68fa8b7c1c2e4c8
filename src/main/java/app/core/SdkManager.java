/*
 * One eagerly built instance holds the context. init keeps only the application context, so no
 * activity is held, and the field stays null until init runs.
 */
package app.core;

import android.content.Context;

/**
 * Holds the SDK's application context once it is initialised.
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
