/*
 * Keeps the application context of whatever context init receives; appContext stays null until
 * init is called.
 */
package app.prinodor.config;

import android.content.Context;

/**
 * Prinodor's configuration: the application that it runs in.
 */
public final class PrinodorConfig {
    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
