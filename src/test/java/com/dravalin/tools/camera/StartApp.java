/*
 * launch() is shared with SettingActivityTest, which calls it once per test. start() calls
 * launch() and then hands the window's decor view to print(). print() walks the view tree depth
 * first. It writes one line for each text view that has an id and one line for each ads-library
 * view.
 */
package com.dravalin.tools.camera;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, through the manifest's MAIN/LAUNCHER entry, and prints what
 * its screen shows. Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Resolves the launch intent from the package manager and starts, resumes and shows its activity. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws ClassNotFoundException {
		// The launch intent is null when no activity declares MAIN/LAUNCHER, so the assert runs
		// before the component is read.
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
		// The class named in the manifest must be on the test classpath, or Class.forName throws
		// ClassNotFoundException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, resume and visible, so the caller can read the views at
		// once.
		return ((ActivityController<Activity>) Robolectric.buildActivity(type, intent)).setup();
	}

	@Test
	public void start() throws ClassNotFoundException {
		Activity activity = launch().get();
		System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Text views without an id are skipped because getResourceEntryName needs a real resource
		// id.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println("  " + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		} else if (view.getClass().getName().startsWith("com.google.android.gms.ads.")) {
			System.out.println("  " + view.getClass().getSimpleName() + " (ads stand-in)");
		}
		// The walk continues after a view is printed, so a matching group such as AdView still has
		// its children visited.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
