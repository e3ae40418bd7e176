/*
 * Keeps per-activity bookkeeping on c in step with the lifecycle. A created activity goes into c.b
 * until it is destroyed, c.e goes up by one on each start and down on each stop, and each resumed
 * activity is passed to c.setTopActivity.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity生命周期回调：维护c.b、c.e和c.a
 */
final class e implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        c.b.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        c.e++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c.setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        c.e--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        c.b.remove(activity);
    }
}
