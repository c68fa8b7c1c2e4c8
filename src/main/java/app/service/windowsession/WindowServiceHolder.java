/*
 * Holder typed to the window session interface, named window and created disabled.
 */
package app.service.windowsession;

import android.view.IWindowSession;

import app.service.ServiceHolder;

public class WindowServiceHolder extends ServiceHolder<IWindowSession> {

    public WindowServiceHolder() {
        this.serviceName = "window";
        this.enabled = false;
    }
}
