/*
 * Drives MainActivity through JSBridge's static calls as the game would, and checks the effects on
 * views, dialogs, preferences, started intents and logs. Posted UI work only runs when the main
 * looper is idled, so most tests idle before asserting. Answers to the game and ad reports are
 * read back from the ConchJNI and PlaceholderAd log tags.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.*;
import android.content.*;
import android.location.*;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
	MainActivity activity;

	@Before
	public void launch(){
		// setup runs create, start and resume, so each test gets a fresh activity with the splash
		// already showing.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idle(){
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the newest message logged under the tag, or null if there is none.
	 */
	static String last(String tag){
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	static void click(int button){
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void loadingScreen() throws Exception {
		SplashDialog splash = MainActivity.mSplashDialog;
		JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
		// 45.9 is expected to show as 45%, so the fraction is dropped rather than rounded.
		JSBridge.loading(45.9);
		JSBridge.setFontColor("#FF0000");
		JSBridge.bgColor("#0000FF");
		idle();
		assertEquals("first", splash.mTips.getText().toString());
		assertEquals("45%", splash.mPercent.getText().toString());
		assertEquals(Color.RED, splash.mPercent.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) splash.mLayout.getBackground()).getColor());
		// 1100 ms covers the tip runnable's one-second repost, so the second tip is showing by the
		// time of the assert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("second", splash.mTips.getText().toString());
		JSBridge.hideSplash();
		idle();
		assertFalse(splash.isShowing());
	}

	@Test
	public void backAsksThenLeaves(){
		JSBridge.clickback();
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void agreementIsKeptOrEndsTheGame(){
		JSBridge.checkAgree();
		idle();
		AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
		click(AlertDialog.BUTTON_POSITIVE);
		JSBridge.checkAgree();
		idle();
		// The stored flag means the second check shows no new dialog, so the latest dialog is
		// still the first one.
		assertSame(agreement, ShadowAlertDialog.getLatestAlertDialog());
		// Clearing the preferences brings the dialog back, and choosing disagree must then finish
		// the activity.
		activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
		JSBridge.checkAgree();
		idle();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyPageOpens(){
		JSBridge.clickEvent1();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://YOUR_PRIVACY_POLICY_URL", intent.getDataString());
	}

	@Test
	public void cityIsAnswered(){
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		JSBridge.checkCity();
		// No idle is needed because getLocationMsg answers on the calling thread; with no last
		// location, the city is empty.
		assertEquals("checkCityResult('')", last("ConchJNI"));
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
		Address address = new Address(Locale.CHINA);
		address.setLocality("Beijing");
		// The shadowed geocoder is given this address to return, so the lookup now yields a
		// locality.
		shadowOf(activity.mGeocoder).setFromLocation(Collections.singletonList(address));
		JSBridge.checkCity();
		assertEquals("checkCityResult('Beijing')", last("ConchJNI"));
	}

	@Test
	public void toastAndVibrate(){
		JSBridge.showTips("hello");
		JSBridge.vibrate(true);
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void bannerAndRewardedVideo(){
		JSBridge.showBannerAd();
		idle();
		assertEquals(View.VISIBLE, activity.mBanner.getVisibility());
		JSBridge.hideBannerAd();
		JSBridge.showRewardedVideoAd();
		idle();
		// Both the show and the hide are posted, so the banner's final state is only checked after
		// idling.
		assertEquals(View.GONE, activity.mBanner.getVisibility());
		Dialog ad = ShadowDialog.getLatestDialog();
		// No result must be sent before the ad is closed; tapping the ad's view closes it and
		// fires the callback.
		assertNull(last("ConchJNI"));
		((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
		idle();
		assertEquals("showRewardedVideoAdResult()", last("ConchJNI"));
	}

	@Test
	public void nativeFeed(){
		JSBridge.postNativeId("n1");
		JSBridge.refreshNative();
		idle();
		assertEquals(View.VISIBLE, activity.mFeedBanner.getVisibility());
		// The placeholder view's text is "AD " followed by the posted id.
		assertEquals("AD n1", ((TextView) activity.mFeedInterstView.getChildAt(0)).getText().toString());
		JSBridge.onNativeClick();
		assertEquals("click n1", last("PlaceholderAd"));
		JSBridge.setFeedBannerClose(false);
		JSBridge.onNativeClose();
		idle();
		assertEquals(View.GONE, activity.mFeedBannerClose.getVisibility());
		assertEquals(View.GONE, activity.mFeedInterst.getVisibility());
	}
}
