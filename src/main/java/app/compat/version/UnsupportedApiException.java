/*
 * Checked exception thrown when a feature needs a newer platform.
 */
package app.compat.version;

public class UnsupportedApiException extends Exception {
    public UnsupportedApiException(String msg) {
        super(msg);
    }
}
