/*
 * Static entry points that forward requests to MainActivity. Splash-screen updates are posted
 * through a main-looper Handler to MainActivity.mSplashDialog. Toasts, vibration, back handling
 * and interstitial ads go through MainActivity.instance.runOnUiThread. The remaining methods call
 * MainActivity.instance directly on the caller's thread. Every method except the empty ones needs
 * MainActivity.instance or mSplashDialog to be set when it runs, or a NullPointerException
 * follows.
 */
package demo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import com.xiaomi.ad.common.util.MLog;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge
{
	/**
	 * Bound to the main looper, so the posted Runnables below run on the UI thread whichever
	 * thread calls them, and always after the current call returns.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static android.app.Activity mMainActivity = null;
	public static boolean isinitAd = false;
	public static void createNative(){
	}

	public static void showTextInfo(boolean isShow){
	}
	public static void hideSplash()
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// mSplashDialog is read when the Runnable runs, not when hideSplash is called, so
				// it only has to be set by then.
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	public static void setFontColor(final String colorStr)
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a bad string
				// throws IllegalArgumentException on the main thread, not back to the caller.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(colorStr));
			}
		});
	}

	public static void setTips(final JSONArray json)
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Copies the JSON array into a String[] of the same length; any JSONException
					// skips setTips entirely, so the dialog keeps its previous tips.
					String[] strs = new String[json.length()];
					for (int i = 0; i < json.length(); i++)
					{
						strs[i] = json.getString(i);
					}
					MainActivity.mSplashDialog.setTips(strs);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
		});
	}

	public static void bgColor(final String colorStr)
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(colorStr));
			}
		});
	}

	public static void loading(final double percent)
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The cast truncates toward zero, e.g. 42.9 becomes 42 and -0.5 becomes 0.
				MainActivity.mSplashDialog.setPercent((int) percent);
			}
		});
	}

	public static void showTips(final String msg){
		android.util.Log.d("MainActivity","toast");
		// runOnUiThread runs the Runnable at once when already on the UI thread and posts it
		// otherwise, unlike the Handler used for splash updates.
		MainActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.instance.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void vibrate(final boolean bVal){
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Vibrator mVibrator=(Vibrator) (MainActivity.instance.getSystemService(Context.VIBRATOR_SERVICE));
				// Vibrates for a fixed 50 ms, which needs the VIBRATE permission.
				mVibrator.vibrate(50);
			}
		});
	}

	public static void clickback(){
		android.util.Log.d("MainActivity","back");
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				android.util.Log.d("MainActivity","back");
				// The log line above runs on the caller's thread, and this one on the UI thread
				// once exitGame is about to run.
				MainActivity.instance.exitGame();
			}
		});
	}

	public static void showInterstitialVideoAd(){
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.instance.showInterstitialVideoAd();
			}
		});

	}
	public static void showInterstitialAd(){
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.instance.showInterstitialAd();
			}
		});
	}
	public static void showRewardedVideoAd(){
		android.util.Log.d("MainActivity","showRewardedVideoAd");
		// No UI-thread switch here, so showRewardedVideoAd runs on whatever thread called this
		// method.
		MainActivity.instance.showRewardedVideoAd();
	}

	public static void showMoreGame(){
		MainActivity.instance.showMoreGame();
	}

	public static void showBannerAd(){
		MainActivity.instance.showBannerAd();
	}

	public static void hideBannerAd(){
		MainActivity.instance.hideBannerAd();
	}
	public static void checkCity(){
		// checkCity only triggers getLocationMsg and returns nothing to the caller.
		MainActivity.instance.getLocationMsg();
	}

	public static void onNativeShow(){
		 MainActivity.instance.onNativeShow();
	}

	public static void onNativeClick(){
		 MainActivity.instance.onNativeClick();
	}

	public static void onNativeClose(){
		 MainActivity.instance.onNativeClose();
	}

	public static void onNativeBannerShow(){
		MainActivity.instance.onNativeBannerShow();
	}

	public static void onNativeBannerClick(){
		MainActivity.instance.onNativeBannerClick();
	}

	public static void onNativeBannerClose(){
		MainActivity.instance.onNativeBannerClose();
	}

	public static void postNativeId(String nativeId){
		MainActivity.instance.postNativeId(nativeId);
	}

	public static void showChartboostInsert(){
	}

	public static void agreeEvent(){
		MainActivity.instance.agreeEvent();
	}

	public static void disagreeEvent(){
		MainActivity.instance.disagreeEvent();
	}

	/**
	 * clickEvent0 and clickEvent1 differ only in the index, 0 or 1, passed to clickEvent.
	 */
	public static void clickEvent0(){
		MainActivity.instance.clickEvent(0);
	}

	public static void clickEvent1(){
		MainActivity.instance.clickEvent(1);
	}


	public static void checkAgree(){
		// Calls alertUserAgreement on the caller's thread.
		MainActivity.instance.alertUserAgreement();
	}

	public static void setFeedBannerClose(boolean isShow){
		MainActivity.instance.setFeedBannerClose(isShow);
	}

	public static void setFeedInterstBottomShow(boolean isShow){
		MainActivity.instance.setFeedInterstBottomShow(isShow);
	}

	public static void setFeedInterstClose(boolean isShow){
		MainActivity.instance.setFeedInterstClose(isShow);
	}

	public static void setFeedInterstView(boolean isShow){
		MainActivity.instance.setFeedInterstView(isShow);
	}

	public static void setFeedInterstShow(boolean isShow){
		MainActivity.instance.setFeedInterstShow(isShow);
	}

	public static void setFeedBannerView(boolean isShow){
		MainActivity.instance.setFeedBannerView(isShow);
	}

	public static void refreshNative(){
		MLog.d("MainActivity","refreshNative");
		MainActivity.instance.refreshNative();
	}

	public static void quit(){
		// finish is called on the caller's thread, with no runOnUiThread wrapper.
		MainActivity.instance.finish();
	}
}
