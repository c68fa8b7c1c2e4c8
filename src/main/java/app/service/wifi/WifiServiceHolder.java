/*
 * Holder typed to the Wi-Fi manager interface, under service name wifi.
 */
package app.service.wifi;

import android.net.wifi.IWifiManager;

import app.service.ServiceHolder;

public class WifiServiceHolder extends ServiceHolder<IWifiManager> {

    public WifiServiceHolder() {
        this.serviceName = "wifi";
    }

}
