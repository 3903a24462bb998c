/*
 * Drives MainActivity under Robolectric and checks what the user sees: the first-run defaults, the
 * download-time text, the input checks, the saved units and speed, the settings menu, the banner
 * and analytics. Each test launches through one helper that waits for the activity's delayed
 * restore. A second helper fills the two fields and the two spinners, then clicks Calculate. Saved
 * values are read straight from the "state" preferences file. Size positions run KB, MB, GB, TB
 * and speed positions run Kbps, Mbps, Gbps, and each stored type is the position plus one.
 */
package com.jalnolor.utils.downloadtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.jalnolor.utils.downloadtimecalculator.calc.Work;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Launches MainActivity and lets its 150 ms restore and SetupAd run. */
	static ActivityController<MainActivity> launch() throws InterruptedException {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// The 300 ms sleep is longer than the 150 ms restore delay. Idling the main looper then
		// runs what was posted to it, so spinners, fields and banner are settled before a test
		// reads them.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	static SharedPreferences state() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("state", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the result text even when the click was refused; the tests that check toasts ignore
	 * the return value.
	 */
	static String calculate(MainActivity a, String size, int sizeUnit, String speed, int speedUnit) {
		((EditText) a.findViewById(R.id.editText1)).setText(size);
		((Spinner) a.findViewById(R.id.spinner1)).setSelection(sizeUnit);
		((EditText) a.findViewById(R.id.editText2)).setText(speed);
		((Spinner) a.findViewById(R.id.spinner2)).setSelection(speedUnit);
		a.findViewById(R.id.buttonCalculate).performClick();
		return ((TextView) a.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void startShowsTitleFieldsAndFirstRunValuesOnce() throws Exception {
		MainActivity a = launch().get();
		assertEquals("File Download Time Calculator", a.getSupportActionBar().getTitle());
		assertEquals("", ((EditText) a.findViewById(R.id.editText1)).getText().toString());
		// A fresh install stores type 2 for both spinners, which maps back to position 1, so MB
		// and Mbps come up selected.
		assertEquals(2, state().getInt("size_type", 0));
		assertEquals(2, state().getInt("speed_type", 0));
		assertEquals("MB", ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("Mbps", ((Spinner) a.findViewById(R.id.spinner2)).getSelectedItem());

		// The next launch shows the new values. So the restore reads the file on every launch, and
		// the first-run values are not written over them again.
		state().edit().putInt("speed_type", 3).putString("speed", "50").commit();
		a = launch().get();
		assertEquals("Gbps", ((Spinner) a.findViewById(R.id.spinner2)).getSelectedItem());
		assertEquals("50", ((EditText) a.findViewById(R.id.editText2)).getText().toString());
	}

	@Test
	public void calculateShowsDownloadTime() throws Exception {
		MainActivity a = launch().get();
		// Worked case: 100 MB is 800 megabits, and at 8 Mbps that takes 100 s, shown as 1 minute
		// 40 seconds.
		assertEquals("Download Time will be approximately \n1 Minutes , 40 Seconds", calculate(a, "100", 1, "8", 1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void calculateSplitsHoursMinutesSecondsAndScalesUnits() throws Exception {
		// The last check needs more than int seconds. 300 TB at 1 Mbps is 300 * 1048576 * 8 =
		// 2516582400 s, past 2147483647, and dividing by 3600 gives 699050 h with 2400 s left,
		// which is 40 min and no seconds.
		MainActivity a = launch().get();
		// 1 GB at 1 Mbps is 1024 * 8 = 8192 s, which splits into 2 h (7200 s), 16 min (960 s) and
		// 32 s. The next checks pin the wording when parts are zero: a zero minutes part is
		// dropped, a missing seconds part after hours leaves a trailing space, minutes alone have
		// none, and size 0 still reads 0 Seconds.
		assertTrue(calculate(a, "1", 2, "1", 1).endsWith("\n2 Hours , 16 Minutes , 32 Seconds"));
		assertTrue(calculate(a, "3650", 1, "8", 1).endsWith("\n1 Hours , 50 Seconds"));
		assertTrue(calculate(a, "3720", 1, "8", 1).endsWith("\n1 Hours , 2 Minutes "));
		assertTrue(calculate(a, "3600", 1, "8", 1).endsWith("\n1 Hours "));
		assertTrue(calculate(a, "120", 1, "8", 1).endsWith("\n2 Minutes"));
		assertTrue(calculate(a, "0", 1, "8", 1).endsWith("\n0 Seconds"));
		// 1 TB at 1 Gbps: 1048576 * 8 / 1024 s; 1024 KB at 1024 Kbps: 8 s.
		assertTrue(calculate(a, "1", 3, "1", 2).endsWith("\n2 Hours , 16 Minutes , 32 Seconds"));
		assertTrue(calculate(a, "1024", 0, "1024", 0).endsWith("\n8 Seconds"));
		// Past the int range of seconds: 300 TB at 1 Mbps.
		assertTrue(calculate(a, "300", 3, "1", 1).endsWith("\n699050 Hours , 40 Minutes "));
	}

	@Test
	public void emptyFieldGivesToastAndFocus() throws Exception {
		MainActivity a = launch().get();
		TextView result = (TextView) a.findViewById(R.id.textView1);
		// An empty size is refused first, with a toast and focus on the size field. The speed
		// field is checked only after the size passes.
		calculate(a, "", 1, "8", 1);
		assertEquals("Please enter file size", ShadowToast.getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.editText1).hasFocus());
		calculate(a, "100", 1, "", 1);
		assertEquals("Please enter internet speed", ShadowToast.getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.editText2).hasFocus());
		// A lone dot counts as no number for the size, while size 0 is accepted in the other test.
		// For the speed, both a dot and 0 are refused like an empty field.
		calculate(a, ".", 1, "8", 1);
		assertEquals("Please enter file size", ShadowToast.getTextOfLatestToast());
		for (String speed : new String[] { ".", "0" }) {
			calculate(a, "100", 1, speed, 1);
			assertEquals("Please enter internet speed", ShadowToast.getTextOfLatestToast());
		}
		// No calculation in this test succeeded, so the result line stays hidden.
		assertEquals(View.GONE, result.getVisibility());
	}

	@Test
	public void calculateAndBackRememberSpeedAndUnits() throws Exception {
		// Calculate stores the units and the speed, so a fresh launch comes up with TB and 20.
		calculate(launch().get(), "5", 3, "20", 2);
		MainActivity a = launch().get();
		assertEquals("TB", ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("20", ((EditText) a.findViewById(R.id.editText2)).getText().toString());

		((EditText) a.findViewById(R.id.editText2)).setText("7");
		((Spinner) a.findViewById(R.id.spinner2)).setSelection(0);
		// Back stores them too, without a calculation, as the next launch showing 7 and Kbps
		// proves.
		a.onBackPressed();
		a = launch().get();
		assertEquals("7", ((EditText) a.findViewById(R.id.editText2)).getText().toString());
		assertEquals("Kbps", ((Spinner) a.findViewById(R.id.spinner2)).getSelectedItem());
	}

	@Test
	public void workMapsPositionsToStoredTypesAndBack() throws Exception {
		MainActivity a = launch().get();
		Spinner size = (Spinner) a.findViewById(R.id.spinner1);
		Spinner speed = (Spinner) a.findViewById(R.id.spinner2);
		// Speed has only three entries, so p % 3 keeps its position in range while size walks all
		// four.
		for (int p = 0; p < 4; p++) {
			size.setSelection(p);
			speed.setSelection(p % 3);
			Work.saveState(a);
			assertEquals(p + 1, state().getInt("size_type", 0));
			assertEquals(p % 3 + 1, state().getInt("speed_type", 0));
			size.setSelection(0);
			speed.setSelection(0);
			Work.restoreState(a);
			assertEquals(p, size.getSelectedItemPosition());
			assertEquals(p % 3, speed.getSelectedItemPosition());
		}
		// Unknown stored types fall back to the second entry.
		state().edit().putInt("size_type", 9).putInt("speed_type", 0).commit();
		Work.restoreState(a);
		assertEquals(1, size.getSelectedItemPosition());
		assertEquals(1, speed.getSelectedItemPosition());
	}

	@Test
	public void menuItemOpensSettings() throws Exception {
		MainActivity a = launch().get();
		// The action bar is a support Toolbar, so its menu can be driven directly to fire the
		// settings item.
		Toolbar bar = (Toolbar) a.findViewById(android.support.v7.appcompat.R.id.action_bar);
		assertEquals("Settings", bar.getMenu().findItem(R.id.action_settings).getTitle());
		bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void restoreLoadsBanner() throws Exception {
		MainActivity a = launch().get();
		assertNotNull(((AdView) a.findViewById(R.id.adView)).getRequest());
	}

	@Test
	public void analyticsTrackerAndActivityReports() throws Exception {
		GoogleAnalytics ga = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication());
		int before = ga.getStartedActivities();
		ActivityController<MainActivity> c = launch();
		App app = (App) c.get().getApplication();
		// App caches one tracker per name, so two calls return the same object.
		assertSame(app.getTracker(App.TrackerName.APP_TRACKER), app.getTracker(App.TrackerName.APP_TRACKER));
		// The started-activity count reported by GoogleAnalytics rises by one while MainActivity
		// is started and drops back after pause and stop.
		assertEquals(before + 1, ga.getStartedActivities());
		c.pause().stop();
		assertEquals(before, ga.getStartedActivities());
	}
}
