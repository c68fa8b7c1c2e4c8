/*
 * Holder typed to the window session interface and named windowInner. It is disabled after the
 * base constructor enables it.
 */
package app.service.window;

import android.view.IWindowSession;

import app.service.ServiceHolder;

public class WindowInnerServiceHolder extends ServiceHolder<IWindowSession> {

    public WindowInnerServiceHolder() {
        this.serviceName = "windowInner";
        this.enabled = false;
    }

}
