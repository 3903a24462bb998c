/*
 * Shows AlertDialog and EmailDialog on a started MainActivity and checks their text, their buttons
 * and the intents they send. The shared helper shows a fragment under the tag "dialog" and idles
 * the main looper, so the dialog exists before its views are read. AlertDialog is set up through
 * its own fields before it is shown. EmailDialog reads static fields, so those are assigned before
 * each show.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolor.utils.downloadtimecalculator.MainActivity;
import com.jalnolor.utils.downloadtimecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity.
	 */
	MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

	Dialog show(DialogFragment f) {
		f.show(a.getSupportFragmentManager(), "dialog");
		shadowOf(Looper.getMainLooper()).idle();
		return f.getDialog();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	AlertDialog alert(int type) {
		AlertDialog f = new AlertDialog();
		f._title = "Title";
		// The bold tag is rendered rather than printed, so the content view reads without it.
		f._content = "Some <b>news</b>";
		f._type = type;
		return f;
	}

	@Test
	public void alertDialogTypes() {
		// Type 1 hides the No button. Its Yes button shows a toast with the package details and
		// leaves the dialog open.
		Dialog d = show(alert(1));
		assertEquals("Title", ((TextView) d.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals("Some news", ((TextView) d.findViewById(R.id.textViewContent)).getText().toString());
		assertEquals(View.GONE, d.findViewById(R.id.buttonNo).getVisibility());
		click(d, R.id.buttonYes);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
				"PackageName = com.jalnolor.utils.downloadtimecalculator\nVersionCode = 1\nVersionName = 1.0"));
		assertTrue(d.isShowing());
		d.dismiss();

		// Type 2 closes on either button.
		d = show(alert(2));
		click(d, R.id.buttonNo);
		assertFalse(d.isShowing());
		d = show(alert(2));
		click(d, R.id.buttonYes);
		assertFalse(d.isShowing());

		// Type 3 shows an image.
		d = show(alert(3));
		assertNotNull(((ImageView) d.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void alertDialogKeepsItsTextAfterRotation() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		alert(3).show(c.get().getSupportFragmentManager(), "dialog");
		shadowOf(Looper.getMainLooper()).idle();
		// After recreation the dialog is found again by its tag and still shows the title, the
		// content and the image.
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		assertEquals("Title", ((TextView) d.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals("Some news", ((TextView) d.findViewById(R.id.textViewContent)).getText().toString());
		assertNotNull(((ImageView) d.findViewById(R.id.imageView1)).getDrawable());
	}

	Intent sentMail() {
		// The mail intent sits inside the chooser intent as its EXTRA_INTENT extra.
		return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void emailDialogSendsToValidAddressOrNone() {
		// The saved default address prefills the dialog's field.
		SharedPreferenceManager.AddStringPreference(a, "default_email", "me@example.org");
		EmailDialog._subject = "Subject";
		EmailDialog._content = "Body";
		EmailDialog._attachment = true;
		EmailDialog._fileName = "report.txt";
		Dialog d = show(new EmailDialog());
		EditText field = (EditText) d.findViewById(R.id.editTextEmail);
		assertEquals("me@example.org", field.getText().toString());
		click(d, R.id.buttonEmail);
		Intent mail = sentMail();
		assertEquals("me@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment path is the app folder under external storage plus the file name.
		assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()
				.endsWith("/Android/Data/com.jalnolor.utils.downloadtimecalculator/report.txt"));
		assertFalse(d.isShowing());

		EmailDialog._attachment = false;
		d = show(new EmailDialog());
		field = (EditText) d.findViewById(R.id.editTextEmail);
		field.setText("nope");
		// An invalid address gets a toast and starts nothing with either button, and the dialog
		// stays open.
		click(d, R.id.buttonEmail);
		assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
		click(d, R.id.buttonContinue);
		assertTrue(d.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());

		// Continue with an empty field sends without a recipient. With _attachment false, no
		// stream is attached.
		field.setText("");
		click(d, R.id.buttonContinue);
		mail = sentMail();
		assertNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(d.isShowing());
	}
}
