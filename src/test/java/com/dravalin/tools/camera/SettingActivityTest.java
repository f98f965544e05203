/*
 * Robolectric tests that start the app through its launcher entry and check the settings screen.
 * They cover its controls and banner, the preferences written by the colour buttons and the
 * message toggle, and the intents fired by the menu, app icons, share, rate and back key. Every
 * test calls open() first, because it sets the activity field that click() and started() read.
 * prefs() reads the test application's default preferences, so a test can seed a value before
 * open(), as the toggle test does.
 */
package com.dravalin.tools.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * Prefix of every store-page link; the expected data string is this prefix followed by a
	 * package name.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	/**
	 * Null until open() runs, so click() or started() before it throw a NullPointerException.
	 */
	private Activity activity;

	/**
	 * Goes through the manifest's launcher entry rather than naming SettingActivity, so the first
	 * test also proves the launcher is SettingActivity.
	 */
	private Activity open() throws ClassNotFoundException {
		activity = StartApp.launch().get();
		return activity;
	}

	/**
	 * performClick returns true only when a click listener ran, so a control with no listener
	 * fails here.
	 */
	private void click(int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	/**
	 * Each call removes the intent it returns and gives null when none is queued, so a loop sees
	 * only its own click's intent.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void opensSettingsWithEveryControlAndTheBanner() throws ClassNotFoundException {
		assertTrue(open() instanceof SettingActivity);
		int[] ids = {R.id.button_menu, R.id.Red_text, R.id.Green_text, R.id.Yellow_text, R.id.Blue_text,
				R.id.Onofftext, R.id.icon1_text, R.id.icon2_text, R.id.icon3_text, R.id.icon4_text,
				R.id.icon5_text, R.id.icon6_text, R.id.Share_text, R.id.Rate_text};
		for (int id : ids) {
			assertNotNull(activity.findViewById(id));
		}
		// Exactly one child is required, so a banner added twice would fail.
		LinearLayout ad = activity.findViewById(R.id.AdMobAd);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof AdView);
	}

	@Test
	public void colourButtonsStoreTheirColourAndSaySo() throws ClassNotFoundException {
		open();
		int[] ids = {R.id.Red_text, R.id.Green_text, R.id.Yellow_text, R.id.Blue_text};
		String[] names = {"RED", "GREEN", "YELLOW", "BLUE"};
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			// Each click overwrites the same key; after the third click it reads YELLOW.
			assertEquals(names[i], prefs().getString("background", null));
			assertEquals("Successfully Changed Night Vision Color", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void messageToggleStartsCheckedAndStoresItsState() throws ClassNotFoundException {
		open();
		ToggleButton toggle = activity.findViewById(R.id.Onofftext);
		// No KEYMSG value is stored yet, so a missing key must show as on.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		// The default of true means a key that was never written would fail this check.
		assertFalse(prefs().getBoolean("KEYMSG", true));
		assertFalse(prefs().getBoolean("message", true));
	}

	@Test
	public void messageToggleShowsStoredOffAndTurnsOn() throws ClassNotFoundException {
		// commit writes synchronously, so the stored off state is in place before the activity
		// reads it.
		prefs().edit().putBoolean("KEYMSG", false).commit();
		open();
		ToggleButton toggle = activity.findViewById(R.id.Onofftext);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertTrue(prefs().getBoolean("KEYMSG", false));
		assertTrue(prefs().getBoolean("message", false));
	}

	@Test
	public void menuButtonStartsMenuActivityApps() throws ClassNotFoundException {
		open();
		click(R.id.button_menu);
		Intent intent = started();
		assertEquals(MenuActivityApps.class.getName(), intent.getComponent().getClassName());
		// Builds the started activity from the captured intent to show that it also starts without
		// throwing.
		Robolectric.buildActivity(MenuActivityApps.class, intent).setup();
	}

	@Test
	public void appIconsOpenTheirStorePages() throws ClassNotFoundException {
		open();
		// The second icon is left out here; secondAppIconStartsNothing expects no intent from it.
		int[] ids = {R.id.icon1_text, R.id.icon3_text, R.id.icon4_text, R.id.icon5_text, R.id.icon6_text};
		String[] apps = {"com.psa.hillclimb.race", "com.ledtorch.shake", "com.racecar.minicargame",
				"com.adult.nonveg.jokes", "com.caller.name.announce"};
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Index i pairs each icon with its package; for example, the first click must open the
			// prefix plus the first package.
			assertEquals(STORE + apps[i], intent.getDataString());
		}
	}

	@Test
	public void secondAppIconStartsNothing() throws ClassNotFoundException {
		open();
		click(R.id.icon2_text);
		assertNull(started());
	}

	@Test
	public void shareOffersTheAppTextWithoutWritingAnImage() throws ClassNotFoundException {
		open();
		click(R.id.Share_text);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/*", share.getType());
		assertEquals("Night Vision Camera", share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Night Vision Camera", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.dravalin.tools.camera"));
		// The share must carry text only: no stream extra and no image file written to external
		// storage.
		assertNull("stream attached for an image that was never written",
				share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "promotional_bottle_photo_frames.jpg").exists());
	}

	@Test
	public void rateOpensTheAppsStorePage() throws ClassNotFoundException {
		open();
		click(R.id.Rate_text);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + "com.dravalin.tools.camera", intent.getDataString());
	}

	@Test
	public void backShowsInterstitialStartsMenuAndFinishes() throws ClassNotFoundException {
		open();
		// Both key events are sent because Activity handles back when the key comes up, after the
		// down event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(MenuActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Runs the tasks posted to the main looper, including the stub interstitial's load, before
		// the log is searched.
		shadowOf(Looper.getMainLooper()).idle();
		boolean shown = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			// Any entry under the tag that starts with "show:" counts as a shown interstitial.
			shown |= item.msg.startsWith("show:");
		}
		assertTrue("the loaded interstitial was not shown", shown);
	}
}
