/*
 * Keeps process-wide Activity tracking state: the Application given to a(Application), a weak
 * reference to the current top Activity, a list and a count of started activities, and an a_2
 * listener. a(Application) stores the application and registers the lifecycle callbacks f on it.
 * It must run before a(), which throws otherwise.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class c {

    @SuppressLint("StaticFieldLeak")
    private static Application c;
    //维护一个已经启动的Activity的List
    static List<Activity> b = new LinkedList<>();
    //记录启动的Activity的个数
    static int e;

    public interface a_2 {

    }

    //TopActivity的弱引用
    static WeakReference<Activity> a;
    //回调接口（空实现）
    static a_2 d;
    /**
     * Activity生命周期回调
     */
    private static Application.ActivityLifecycleCallbacks f = new e();

    /**
     * Returns the application stored by a(Application); before that call it throws
     * NullPointerException rather than returning null.
     */
    public static Application a(){
        if(c != null){
            return c;
        }else{
            throw new NullPointerException("u should init first");
        }
    }

    //记录当前的TopActivity，已记录同一个Activity时不再重新创建弱引用
    static void setTopActivity(Activity activity) {
        WeakReference<Activity> current = a;
        // A cleared reference gives current.get() == null, so equals fails and a fresh reference
        // is made; a null activity throws NullPointerException here.
        if (current == null || !activity.equals(current.get())) {
            a = new WeakReference<>(activity);
        }
    }

    public static void a(@NonNull final Application application){
        // The field is set before registering, so a() succeeds from this point on.
        c = application;
        c.registerActivityLifecycleCallbacks(f);
    }

    public static void a(a_2 listener) {
        d = listener;
    }


}
