/*
 * Android calls this shared singleton on every activity lifecycle event; the instance is created
 * when SingletonHolder is first loaded. Only the start and stop events change the counter. A
 * resume that finds exactly one started activity, and a stop that brings the count to zero, are
 * passed to AppStateHandler along with the application context.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Counts started activities to report the app moving to foreground and background.
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private int activeCount;

    private ActivityLifecycleTracker() {
        activeCount = 0;
    }

    private boolean isSingleActive() {
        return activeCount == 1;
    }

    private boolean isNoneActive() {
        return activeCount == 0;
    }

    public static ActivityLifecycleTracker getInstance(){
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The check runs on resume rather than on start. When activity A hands over to B, B
        // resumes while A is still started, so the count is two and no call is made. A resume
        // after a pause without a stop, while one activity is started, also reaches this call.
        if(isSingleActive()){
            AppStateHandler.getInstance().onForeground(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Android starts B before it stops A, so the count goes 1, 2, 1 and stays above zero. Only
        // stopping the last started activity reports background.
        activeCount--;
        if(isNoneActive()){
            AppStateHandler.getInstance().onBackground(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private static class SingletonHolder{

        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    }

}
