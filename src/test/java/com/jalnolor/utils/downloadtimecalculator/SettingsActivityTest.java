/*
 * Checks SettingsActivity: a list screen tagged "main" that swaps in sub-screens for about, help,
 * privacy, language and default e-mail, plus buttons that start mail and web intents. Sub-screens
 * are fragments found by tag. Showing one hides "main" and changes the action-bar title, and Back
 * or Up reverses both. The helpers idle the main looper after the launch and after each click, so
 * fragment changes have run before any assertion. Language choices change the process-wide default
 * locale, so every test is followed by a reset to English.
 */
package com.jalnolor.utils.downloadtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolor.utils.downloadtimecalculator.code.AndroidUtils;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	static SettingsActivity launch() {
		SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void click(SettingsActivity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(SettingsActivity a) {
		return a.getSupportActionBar().getTitle().toString();
	}

	/**
	 * Locale.getDefault is shared by every test in the run, and the other tests expect English
	 * text.
	 */
	@After
	public void englishAgain() {
		AndroidUtils.SetDefaultLocale(RuntimeEnvironment.getApplication(), "en");
	}

	@Test
	public void subScreensShowAndBackOrUpReturnToList() {
		SettingsActivity a = launch();
		int[] buttons = { R.id.buttonAbout, R.id.buttonHelp, R.id.buttonPolicy, R.id.buttonLanguage, R.id.buttonEmail };
		String[] titles = { "About", "Help", "Privacy policy", "Language", "Default e-mail" };
		String[] tags = { "about", "help", "privacy", "lang", "email" };
		for (int i = 0; i < buttons.length; i++) {
			click(a, buttons[i]);
			assertEquals(titles[i], title(a));
			assertFalse(a.getSupportFragmentManager().findFragmentByTag(tags[i]).isHidden());
			assertTrue(a.getSupportFragmentManager().findFragmentByTag("main").isHidden());
			// Even rows return with Back and odd rows with the Up arrow, so one loop covers both
			// paths.
			if (i % 2 == 0)
				a.onBackPressed();
			else
				shadowOf(a).clickMenuItem(android.R.id.home);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Settings", title(a));
			assertTrue(a.getSupportFragmentManager().findFragmentByTag(tags[i]).isHidden());
			assertFalse(a.getSupportFragmentManager().findFragmentByTag("main").isHidden());
		}
		// Back on the list itself has no sub-screen to hide, so the activity finishes.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void subScreensStillSwitchAfterRotation() {
		ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
		click(c.get(), R.id.buttonAbout);
		// The activity is recreated while About is shown. Back must then still return to the list
		// instead of finishing, and another sub-screen can be shown afterwards.
		SettingsActivity a = c.recreate().get();
		a.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("about").isHidden());
		click(a, R.id.buttonHelp);
		assertFalse(a.getSupportFragmentManager().findFragmentByTag("help").isHidden());
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("main").isHidden());
	}

	@Test
	public void aboutShowsNameVersionAndYearsOnce() {
		SettingsActivity a = launch();
		click(a, R.id.buttonAbout);
		// About is opened twice; the exact texts checked below show its labels are not filled a
		// second time.
		a.onBackPressed();
		click(a, R.id.buttonAbout);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals("File Download Time Calculator", ((TextView) a.findViewById(R.id.textViewApp)).getText().toString());
		assertEquals("1.0", ((TextView) a.findViewById(R.id.textViewVersion)).getText().toString());
		// The first year is fixed and the second is the current year from the clock, so this
		// expected string changes every year.
		assertEquals("© 2014 - " + year, ((TextView) a.findViewById(R.id.textViewAppYear)).getText().toString());
		assertEquals("© " + year, ((TextView) a.findViewById(R.id.textViewASYear)).getText().toString());
	}

	@Test
	public void languageSavesAppliesAndRestarts() {
		int[] rows = { R.id.LayoutEn, R.id.LayoutEs, R.id.LayoutDe, R.id.LayoutFr, R.id.LayoutJp };
		// Codes are stored exactly as written here, including "jp" for the last row.
		String[] codes = { "en", "es", "de", "fr", "jp" };
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < rows.length; i++) {
			SettingsActivity a = launch();
			click(a, R.id.buttonLanguage);
			click(a, rows[i]);
			assertEquals(codes[i], AndroidUtils.LoadSavedLocale(a));
			assertEquals(codes[i], Locale.getDefault().getLanguage());
			// Picking a language schedules an alarm whose pending intent starts MainActivity
			// again, and the settings screen finishes. Each pass of the loop therefore launches a
			// fresh activity.
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
			Intent restart = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void laterLaunchComesUpInSavedLanguage() throws Exception {
		SettingsActivity a = launch();
		click(a, R.id.buttonLanguage);
		click(a, R.id.LayoutEs);
		// Forcing English and rerunning App.onCreate stands in for a new start. onCreate reads the
		// saved "es" and applies it, so MainActivity comes up with its Spanish title.
		AndroidUtils.SetDefaultLocale(a.getApplication(), "en");
		a.getApplication().onCreate();
		MainActivity m = MainActivityTest.launch().get();
		assertEquals("Calculadora de tiempo de descarga", m.getSupportActionBar().getTitle());
	}

	@Test
	public void languageHighlightsSavedRowOnly() {
		// The saved value carries spaces, yet the French row is marked, so the comparison ignores
		// surrounding blanks. A marked row has a background and the other rows have none.
		AndroidUtils.SaveCurrentLocale(RuntimeEnvironment.getApplication(), " fr ");
		SettingsActivity a = launch();
		click(a, R.id.buttonLanguage);
		assertNotNull(a.findViewById(R.id.LayoutFr).getBackground());
		assertNull(a.findViewById(R.id.LayoutEn).getBackground());

		// A code that matches no row leaves all five rows without a background.
		AndroidUtils.SaveCurrentLocale(a, "xx");
		a = launch();
		click(a, R.id.buttonLanguage);
		for (int id : new int[] { R.id.LayoutEn, R.id.LayoutEs, R.id.LayoutDe, R.id.LayoutFr, R.id.LayoutJp })
			assertNull(a.findViewById(id).getBackground());
	}

	@Test
	public void defaultEmailSavesValidAddressOnly() {
		SettingsActivity a = launch();
		click(a, R.id.buttonEmail);
		EditText field = (EditText) a.findViewById(R.id.editTextEmail);
		assertEquals("", field.getText().toString());
		// An empty address is refused like a malformed one, and the e-mail screen stays open after
		// each refusal.
		for (String bad : new String[] { "not-an-address", "" }) {
			field.setText(bad);
			click(a, R.id.buttonSave);
			assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
			assertFalse(a.getSupportFragmentManager().findFragmentByTag("email").isHidden());
		}
		field.setText("me@example.org");
		// A valid address is saved, and the screen returns to the list.
		click(a, R.id.buttonSave);
		assertEquals("Settings", title(a));
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("email").isHidden());

		field.setText("");
		// Reopening the screen fills the cleared field with the saved address.
		click(a, R.id.buttonEmail);
		assertEquals("me@example.org", field.getText().toString());
	}

	@Test
	public void contactRateAndSocialOpenTheirIntents() {
		SettingsActivity a = launch();
		// The contact button goes through a chooser, so the mail intent is read from the chooser's
		// EXTRA_INTENT extra.
		click(a, R.id.buttonContactUs);
		Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback about File Download Time Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Rate and the two social buttons start view intents whose data is the page address.
		click(a, R.id.buttonRateUs);
		assertEquals("https://play.google.com/store/apps/details?id=com.jalnolor.utils.downloadtimecalculator",
				shadowOf(a).getNextStartedActivity().getDataString());
		click(a, R.id.buttonFacebook);
		assertEquals("http://www.facebook.com/example-developer", shadowOf(a).getNextStartedActivity().getDataString());
		click(a, R.id.buttonTwitter);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.twitter.com/example-developer", web.getDataString());
	}
}
