package com.heytap.epona.internal;

import android.app.Application;

/**
 * Stands in for the routing SDK's registry, which is not published: it registers the
 * application that the routes run in.
 */
public class b_2 {
    private Application application;

    public void a(Application application) {
        this.application = application;
    }
}
