/*
 * Process-wide singleton that is set up once through init. The first call to init creates the
 * instance, attaches the context and registers the application with the registry. It then
 * initialises the config and the SDK manager, and calls prepare last. The AtomicBoolean flag is
 * set before any of this work, so every later call returns at once, even while the first call is
 * still running.
 */
package app.prinodor;

import android.app.Application;
import android.content.Context;

import com.heytap.epona.internal.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Prinodor {

    private final List<Object> listeners;
    private Context mContext;
    private Application application;

    private static Prinodor sInstance;
    private static final Object mLock = new Object();
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private Router router; //路由核心
    private Dispatcher dispatcher; //调度
    private e mSnapshot; //快照
    private com.heytap.epona.internal.b_2 registry; //注册表

    private Prinodor() {
        this.listeners = new ArrayList<>();
        this.router = new com.heytap.epona.internal.d();
        this.dispatcher = new Dispatcher();
        this.mSnapshot = new com.heytap.epona.internal.c_2();
        this.registry = new com.heytap.epona.internal.b_2();
    }

    /**
     * Stores the given context and resolves the Application from it: the context itself if it is
     * an Application, otherwise its application context. That Application is what the registry
     * receives.
     */
    private void attachContext(Context context) {
        this.mContext = context;
        application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        registry.a(application);
    }

    private static void prepare() {

    }


    /**
     * Creates the instance lazily under mLock, so concurrent first callers share one object.
     */
    private static Prinodor getInstance() {
        synchronized (mLock) {
            if (sInstance == null) {
                sInstance = new Prinodor();
            }
        }
        return sInstance;
    }

    public static void init(Context context) {
        if (initialized.getAndSet(true)) {
            return;
        }

        getInstance().attachContext(context);
        app.prinodor.config.PrinodorConfig.init(context);
        //SDK Manager init
        app.core.SdkManager.getInstance().init(context);

        prepare();

    }


}
