/*
 * Builds the game layer as an AbsoluteLayout holding a hidden banner placeholder and two hidden
 * feed panels, then shows the splash over it. Public methods are the game's entry points. Any that
 * change views or start activities post that work to the UI thread through show, openUrl or
 * runOnUiThread. Answers go back to the game as script strings passed to ConchJNI.RunJS. The
 * static instance and mSplashDialog are set in onCreate, so callers must wait until the activity
 * has been created.
 */
package demo;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.PlaceholderAd;

import eldetia.game.browser.ConchJNI;

import java.io.IOException;
import java.util.List;

/**
 * The game layer (ads, video) under the splash. Most calls come on the game's thread.
 */
public class MainActivity extends Activity {
	/**
	 * Replaced by each onCreate, so it points at the most recently created activity.
	 */
	public static MainActivity instance;
	public static SplashDialog mSplashDialog;
	public AbsoluteLayout mLayout;
	Geocoder mGeocoder;
	View mBanner;
	/**
	 * Set by postNativeId and read by refreshNative and the report calls. If no id has been
	 * posted, they use null, and a report reads like "click null".
	 */
	String mNativeId;
	LinearLayout mFeedBanner;
	FrameLayout mFeedBannerView;
	View mFeedBannerClose;
	LinearLayout mFeedInterst;
	FrameLayout mFeedInterstView;
	View mFeedInterstClose;
	TextView mFeedInterstBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		instance = this;
		JSBridge.mMainActivity = this;
		mLayout = new AbsoluteLayout(this);
		setContentView(mLayout);
		mGeocoder = new Geocoder(this);
		// All sizes derive from the screen height in pixels. For example, h = 1600 gives a banner
		// 200 tall at y 1400, a feed banner 320 tall at y 1280, and a feed interstitial 800 tall
		// at y 400.
		int h = getResources().getDisplayMetrics().heightPixels;
		mBanner = PlaceholderAd.view(this, "banner");
		mBanner.setVisibility(View.GONE);
		mLayout.addView(mBanner, new AbsoluteLayout.LayoutParams(MATCH_PARENT, h / 8, 0, h - h / 8));
		mFeedBanner = feed(h / 5, h - h / 5);
		// feed adds the close button first and the ad frame second, so child 0 is the close view
		// and child 1 is the FrameLayout; changing that order in feed breaks these casts.
		mFeedBannerView = (FrameLayout) mFeedBanner.getChildAt(1);
		mFeedBannerClose = mFeedBanner.getChildAt(0);
		mFeedInterst = feed(h / 2, h / 4);
		mFeedInterstView = (FrameLayout) mFeedInterst.getChildAt(1);
		mFeedInterstClose = mFeedInterst.getChildAt(0);
		// Added after the frame, so the label sits below the ad inside the vertical interstitial
		// panel.
		mFeedInterstBottom = new TextView(this);
		mFeedInterstBottom.setText(R.string.ad);
		mFeedInterst.addView(mFeedInterstBottom);
		// Shown last so it covers the layout built above until it is dismissed.
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.show();
	}

	/** A hidden feed: a close button over the native ad's place. */
	LinearLayout feed(int height, int y){
		final LinearLayout feed = new LinearLayout(this);
		feed.setOrientation(LinearLayout.VERTICAL);
		Button close = new Button(this);
		close.setText(R.string.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The identity check picks the handler: the banner panel closes through
				// onNativeBannerClose, and any other feed closes through onNativeClose.
				// mFeedBanner is still null while the first feed is being built, but clicks only
				// come after the assignment.
				if (feed == mFeedBanner) {
					onNativeBannerClose();
				} else {
					onNativeClose();
				}
			}
		});
		feed.addView(close);
		// Height 0 with weight 1 lets the ad frame take whatever height the button, and later the
		// label, leave in the panel.
		feed.addView(new FrameLayout(this), new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		feed.setVisibility(View.GONE);
		// AbsoluteLayout params are width, height, x and y, so the panel spans the full width
		// starting at the given top.
		mLayout.addView(feed, new AbsoluteLayout.LayoutParams(MATCH_PARENT, height, 0, y));
		return feed;
	}

	/**
	 * Posting lets game-thread callers change views safely. GONE, unlike INVISIBLE, also frees the
	 * view's space in the layout.
	 */
	void show(final View view, final boolean isShow){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}
		});
	}

	void openUrl(final String url){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	public void exitGame(){
		new AlertDialog.Builder(this).setMessage(R.string.exit_game)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	public void showMoreGame(){
		openUrl(getString(R.string.more_game_url));
	}

	/**
	 * index selects an entry of the agreement_urls array. An index outside that array throws on
	 * the calling thread before anything is posted.
	 */
	public void clickEvent(int index){
		openUrl(getResources().getStringArray(R.array.agreement_urls)[index]);
	}

	public void alertUserAgreement(){
		// Once agreeEvent has stored the flag in this activity's private preferences, the dialog
		// is never shown again.
		if (getPreferences(MODE_PRIVATE).getBoolean("agree", false)) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							agreeEvent();
						} else {
							disagreeEvent();
						}
					}
				};
				// The dialog is not cancelable, so the back key cannot dismiss it; the user has to
				// agree, which stores the flag, or disagree, which finishes the activity.
				new AlertDialog.Builder(MainActivity.this).setMessage(R.string.agreement).setCancelable(false)
						.setPositiveButton(R.string.agree, answer).setNegativeButton(R.string.disagree, answer).show();
			}
		});
	}

	public void agreeEvent(){
		getPreferences(MODE_PRIVATE).edit().putBoolean("agree", true).apply();
	}

	public void disagreeEvent(){
		finish();
	}

	public void getLocationMsg(){
		if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Answered once the permission is granted.
			requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
			return;
		}
		// The city stays empty when there is no last network fix, no address, no locality, or a
		// geocoder I/O error, so the game still receives checkCityResult('') in those cases.
		String city = "";
		Location location = ((LocationManager) getSystemService(LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			try {
				List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
					city = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The city is placed inside the quotes as is; for example, Beijing gives
		// checkCityResult('Beijing').
		ConchJNI.RunJS("checkCityResult('" + city + "')");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		// The request code is not checked. A grant re-enters getLocationMsg, which now passes the
		// permission check and answers, while a denial sends no answer at all.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			getLocationMsg();
		}
	}

	public void showBannerAd(){
		show(mBanner, true);
	}

	public void hideBannerAd(){
		show(mBanner, false);
	}

	public void showInterstitialAd(){
		PlaceholderAd.show(this, "interstitial", null);
	}

	public void showInterstitialVideoAd(){
		PlaceholderAd.show(this, "interstitial_video", null);
	}

	public void showRewardedVideoAd(){
		// The game gets showRewardedVideoAdResult only from the close callback, that is, after the
		// ad has been tapped away.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PlaceholderAd.show(MainActivity.this, "rewarded_video", new Runnable() {
					@Override
					public void run() {
						ConchJNI.RunJS("showRewardedVideoAdResult()");
					}
				});
			}
		});
	}

	public void postNativeId(String nativeId){
		mNativeId = nativeId;
	}

	public void refreshNative(){
		// The id is read on the calling thread before posting, so a later postNativeId does not
		// change the ad used by this refresh.
		final String id = mNativeId;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Old views are removed first, so repeated refreshes leave exactly one ad in each
				// frame. Each frame gets its own view built from the same id, and both panels
				// become visible.
				mFeedBannerView.removeAllViews();
				mFeedBannerView.addView(PlaceholderAd.view(MainActivity.this, id));
				mFeedInterstView.removeAllViews();
				mFeedInterstView.addView(PlaceholderAd.view(MainActivity.this, id));
				mFeedBanner.setVisibility(View.VISIBLE);
				mFeedInterst.setVisibility(View.VISIBLE);
			}
		});
	}

	public void onNativeShow(){
		PlaceholderAd.report("impression", mNativeId);
	}

	public void onNativeClick(){
		PlaceholderAd.report("click", mNativeId);
	}

	public void onNativeClose(){
		show(mFeedInterst, false);
	}

	/**
	 * Banner show and click reuse the feed reports, so both are logged under mNativeId with
	 * nothing to tell the two apart.
	 */
	public void onNativeBannerShow(){
		onNativeShow();
	}

	public void onNativeBannerClick(){
		onNativeClick();
	}

	public void onNativeBannerClose(){
		show(mFeedBanner, false);
	}

	/**
	 * These setters toggle a single part of a panel, the ad frame, close button or label, rather
	 * than the panel itself.
	 */
	public void setFeedBannerView(boolean isShow){
		show(mFeedBannerView, isShow);
	}

	public void setFeedBannerClose(boolean isShow){
		show(mFeedBannerClose, isShow);
	}

	public void setFeedInterstView(boolean isShow){
		show(mFeedInterstView, isShow);
	}

	public void setFeedInterstClose(boolean isShow){
		show(mFeedInterstClose, isShow);
	}

	public void setFeedInterstBottomShow(boolean isShow){
		show(mFeedInterstBottom, isShow);
	}

	public void setFeedInterstShow(boolean isShow){
		show(mFeedInterst, isShow);
	}
}
