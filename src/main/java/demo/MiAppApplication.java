/*
 * Application subclass that initialises the game-center SDK through MiCommplatform.Init as the
 * process starts, passing an app id and key. Both init callbacks only write log lines.
 */
package demo;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAppApplication extends Application  {
	public static MiAppInfo appInfo;
	public static boolean miSplashEnd = false;
	public static final String APP_ID ="YOUR_APP_ID";
	public static final String APP_KEY ="YOUR_APP_KEY";
	@Override
	public void onCreate() {
		super.onCreate();

        android.util.Log.d("MainActivity", "Init successaa");
		// This local appInfo is separate from the static field of the same name.
		MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(APP_ID);
        appInfo.setAppKey(APP_KEY);
		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

					@Override
					public void finishInitProcess(List<String> list, int code) {
                        // The code and list arguments are not inspected; this log line is written
                        // whatever their values.
                        android.util.Log.d("MainActivity", "Init success");
					}

					@Override
					public void onMiSplashEnd() {

                        android.util.Log.d("MainActivity", "Init failed");
					}
				});
	}
}
