/*
 * Decides whether the app is in the foreground by counting started activities across the whole
 * Application. The count rises on each activity start and falls on each stop. The listener hears
 * onForeground when the count goes from 0 to 1 and onBackground when it drops back to 0.
 */
package com.lanratix.weitac.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundObserver{
    private ForegroundListener listener;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // This counts activities that are started but not yet stopped. Example: A starts (count 1,
        // foreground is reported), B starts (2), A stops (1, nothing is reported), B stops (0,
        // background is reported).
        private int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            count++;
            if (count == 1 && listener != null) {
                listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;
            if (count == 0 && listener != null) {
                listener.onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void register(Application application, ForegroundListener listener){
        // The listener is stored before the callbacks are registered, so it is in place for the
        // first start. If it is null, the count is still kept but nothing is reported.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    public interface ForegroundListener{
        void onForeground();
        void onBackground();
    }
}
