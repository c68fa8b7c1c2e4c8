/*
 * Holder typed to the package manager interface, under service name package.
 */
package app.service.pkg;

import android.content.pm.IPackageManager;

import app.service.ServiceHolder;

public class PackageServiceHolder extends ServiceHolder<IPackageManager> {

    public PackageServiceHolder() {
        this.serviceName = "package";
    }

}
