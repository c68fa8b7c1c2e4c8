/*
 * Abstract generic base for named service holders. Each holder is enabled by default and has its
 * own per-thread name slot.
 */
package app.service;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ServiceHolder<T> implements Service {

    protected static String TAG;

    protected String serviceName;

    protected ThreadLocal<String> threadName;

    private final ReentrantLock mLock = new ReentrantLock(true);

    protected boolean enabled;

    protected ServiceHolder() {
        this.threadName = new ThreadLocal<>();
        // TAG is static, so every new holder overwrites it with its own runtime class name.
        TAG = this.getClass().getName();
        this.enabled = true;
    }
}
