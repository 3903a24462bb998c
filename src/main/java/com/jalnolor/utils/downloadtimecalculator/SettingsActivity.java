/*
 * Settings screen whose sub-screens are fragments added once to one container and switched by show
 * and hide transactions rather than replacement. Each sub-screen handler sets the title, shows its
 * fragment over the hidden main list and records the choice in _state; GoBack reads _state to undo
 * exactly that step. _state is written in onSaveInstanceState and read back in onCreate, where the
 * fragments are found again by tag. Language handlers set and save a locale, then Restart
 * schedules a new MainActivity launch through AlarmManager and closes this screen. About, Email
 * and Language also fill their views when shown, reading package info and saved preferences.
 */
package com.jalnolor.utils.downloadtimecalculator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolor.utils.downloadtimecalculator.code.AndroidUtils;
import com.jalnolor.utils.downloadtimecalculator.code.Config;
import com.jalnolor.utils.downloadtimecalculator.code.IntentManager;
import com.jalnolor.utils.downloadtimecalculator.code.SharedPreferenceManager;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Calendar;
import java.util.Date;

/**
 * Settings screen that swaps between six fragments in one container by showing one and hiding the
 * rest. _state records which one is visible as one of Config's FRAGMENT_SETTINGS_ values: MAIN,
 * ABOUT, HELP, PRIVACY (privacy policy), LANGUAGE or EMAIL (default email). GoBack switches on it.
 */
public class SettingsActivity extends ActionBarActivity {

	/**
	 * Each of the six fragment classes only inflates its layout, with attachToRoot false because
	 * the fragment manager attaches the view to the container; all logic lives in the activity
	 * handlers, which reach the fragments' views through findViewById.
	 */
	public static class SettingsFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
	        return rootView;
	    }
	}
	public static class AboutFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
	        return rootView;
	    }
	}
	public static class LanguageFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_language, container, false);
	        return rootView;
	    }
	}
	public static class HelpFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
	        return rootView;
	    }
	}
	
	public static class EmailFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_email, container, false);
	        return rootView;
	    }
	}
	
	public static class PrivacyFragment extends Fragment{
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_privacypolicy, container, false);
	        return rootView;
	    }
	}

	/**
	 * Assigned after both onCreate branches, so every handler and GoBack go through the same
	 * manager the fragments were added to.
	 */
	FragmentManager fragmentManager;
	SettingsFragment _main;
	EmailFragment _email;
	PrivacyFragment _privacy;
	AboutFragment _about;
	LanguageFragment _lang;
	HelpFragment _help;
	/**
	 * Must always match the fragment that is shown; every show and hide transaction below updates
	 * it in the same handler.
	 */
	int _state = Config.FRAGMENT_SETTINGS_MAIN;
	/**
	 * Filled in onCreate; About reads versionName and RateUs reads packageName from it.
	 */
	PackageInfo _app;
	int _appYear = 2014;
	/**
	 * The About fields append to their existing text, so this flag limits filling them to the
	 * first visit per activity instance; a second run would add the year again.
	 */
	boolean _aboutSet = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.as_titlebarbg));
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));

		if (savedInstanceState == null) {
			_about = new AboutFragment();
			_main = new SettingsFragment();
			_lang = new LanguageFragment();
			_privacy = new PrivacyFragment();
			_email = new EmailFragment();
			_help = new HelpFragment();
			
            // All six fragments are added once, in separate transactions with tags, and only the
            // main list starts visible. Each sub-screen handler shows its fragment and hides
            // _main, and GoBack reverses that.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,_main,"main").commit();
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container,_about,"about").hide(_about).commit();
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container,_lang,"lang").hide(_lang).commit();
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container,_privacy,"privacy").hide(_privacy).commit();
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container,_email,"email").hide(_email).commit();
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container,_help,"help").hide(_help).commit();
        } else {
            // After a rotation the fragment manager brings the six fragments back by tag, with the
            // shown one still shown.
            _main = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("main");
            _about = (AboutFragment) getSupportFragmentManager().findFragmentByTag("about");
            _lang = (LanguageFragment) getSupportFragmentManager().findFragmentByTag("lang");
            _privacy = (PrivacyFragment) getSupportFragmentManager().findFragmentByTag("privacy");
            _email = (EmailFragment) getSupportFragmentManager().findFragmentByTag("email");
            _help = (HelpFragment) getSupportFragmentManager().findFragmentByTag("help");
            // A missing key falls back to the main list.
            _state = savedInstanceState.getInt("_state", Config.FRAGMENT_SETTINGS_MAIN);
        }
		// The Up arrow reports android.R.id.home, which onOptionsItemSelected routes to GoBack.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentManager = getSupportFragmentManager();
       
        //!load app
        _app = AndroidUtils.GetPackageInfo(this);
        
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read back in onCreate.
		outState.putInt("_state", _state);
	}
	
	//! analytics
	@Override
    protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	public void DO(View v){
		// Shows a fixed long toast and nothing else.
		AndroidUtils.ShowLongToast(this, "Do");
	}
	
	public void ContactUs(View v){
		// Sends a fixed address and subject with an empty body through IntentManager.
		IntentManager.SendEmail(this, "feedback@example.com", "Feedback about File Download Time Calculator" ,"",false, null);
	}
	
	public void ChangeLanguage(){
		// Starts a fresh instance of this screen and finishes the current one, so the new one
		// rebuilds all fragments.
		Intent i = new Intent(this, SettingsActivity.class);
	       startActivity(i);

	       finish();
	}
	//! English
	public void English(View v){
		// Applies the locale to the running context, then saves the same code, which Language
		// later reads back to highlight this row; Restart(2) then relaunches the app.
		AndroidUtils.SetDefaultLocale(getBaseContext(), "en");
		AndroidUtils.SaveCurrentLocale(getBaseContext(), "en");
		Restart(2);
	}
	//! Spanish
	public void Spanish(View v){
		AndroidUtils.SetDefaultLocale(getBaseContext(), "es");
		AndroidUtils.SaveCurrentLocale(getBaseContext(), "es");
		Restart(2);
	}
	//! German
	public void German(View v){
		AndroidUtils.SetDefaultLocale(getBaseContext(), "de");
		AndroidUtils.SaveCurrentLocale(getBaseContext(), "de");
		Restart(2);
	}
	//! French
	public void French(View v){
		AndroidUtils.SetDefaultLocale(getBaseContext(), "fr");
		AndroidUtils.SaveCurrentLocale(getBaseContext(), "fr");
		Restart(2);
	}
	//! Japanese
	public void Japanese(View v){
		// The "jp" code must stay identical to the string Language compares against, or no row is
		// highlighted.
		AndroidUtils.SetDefaultLocale(getBaseContext(), "jp");
		AndroidUtils.SaveCurrentLocale(getBaseContext(), "jp");
		Restart(2);
	}
	
	public void SaveDefaultEmail(View v){
		// An invalid address only shows a toast and leaves the email screen open; any exception in
		// this block is silently ignored.
		try{
			EditText _txt = (EditText)findViewById(R.id.editTextEmail);
			
			//! Check email
			if(AndroidUtils.isValidEmail(_txt.getText().toString())){
				// Same preference key that Email reads to prefill the field.
				SharedPreferenceManager.AddStringPreference(this, Config.SHARED_PREFERENCES_SETTINGS_EMAIL, _txt.getText().toString());
				 // Mirrors the EMAIL case in GoBack: main shown, email hidden, state and title
				 // reset.
				 fragmentManager.beginTransaction().show(_main).hide(_email).commit();
				_state=Config.FRAGMENT_SETTINGS_MAIN;
				 getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
			}else{
				Toast.makeText(this, getResources().getString(R.string.alert_valid_email), Toast.LENGTH_SHORT).show();
			}
			

		}catch(Exception ex){
			
		}
	}
	
	//! About
	public void About(View v){
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings_about_title));
		fragmentManager.beginTransaction()
		.show(_about).hide(_main).commit();
		_state = Config.FRAGMENT_SETTINGS_ABOUT;
		// Runs only on the first visit; the text views keep their text after being hidden.
		if(!_aboutSet){
			TextView _tv = (TextView)findViewById(R.id.textViewApp);
			_tv.setText(AndroidUtils.GetResourceString(this, R.string.app_name));
			
			TextView _tv2 = (TextView)findViewById(R.id.textViewVersion);
			_tv2.setText(_app.versionName);
			//! Year
			Date date = new Date();
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(date);
		    int year = cal.get(Calendar.YEAR);
		    // If the current year equals _appYear only that year is appended; otherwise a range
		    // "_appYear - year" is appended to the label's existing text.
		    if(_appYear == year){
		    	TextView _tv3 = (TextView)findViewById(R.id.textViewAppYear);
		    	_tv3.setText(_tv3.getText() + "" + year);
		    }else{
		    	TextView _tv3 = (TextView)findViewById(R.id.textViewAppYear);
		    	_tv3.setText(_tv3.getText() + "" + _appYear + " - " + year);
		    }
		    
		    // This second label always gets the current year alone.
		    TextView _tv4 = (TextView)findViewById(R.id.textViewASYear);
	    	_tv4.setText(_tv4.getText() + "" + year);
		    
			_aboutSet = true;
		}
	}
	
	//! Rate us
	public void RateUs(View v){
		// Builds the store listing address from this app's package name.
		String _url = "https://play.google.com/store/apps/details?id=" + _app.packageName;
		IntentManager.OpenWebURL(this, _url);
	}
	
	//! Fb
	public void Facebook(View v){
		IntentManager.OpenWebURL(this, "http://www.facebook.com/example-developer");
	}
	//! Twitter
	public void Twitter(View v){
		IntentManager.OpenWebURL(this, "http://www.twitter.com/example-developer");
	}
	//! Language
	public void Language(View v){
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings_language_title));
		fragmentManager.beginTransaction()
		.show(_lang).hide(_main).commit();
		_state = Config.FRAGMENT_SETTINGS_LANGUAGE;
		
		//! Load saved lang and set color of button
		String _locale = AndroidUtils.LoadSavedLocale(this).trim();
		if(_locale.equals("en")){
			LinearLayout _ll = (LinearLayout)findViewById(R.id.LayoutEn);
			_ll.setBackground(getResources().getDrawable(R.drawable.as_settings_button_selected));
		}else if(_locale.equals("fr")){
			LinearLayout _ll = (LinearLayout)findViewById(R.id.LayoutFr);
			_ll.setBackground(getResources().getDrawable(R.drawable.as_settings_button_selected));
		}else if(_locale.equals("de")){
			LinearLayout _ll = (LinearLayout)findViewById(R.id.LayoutDe);
			_ll.setBackground(getResources().getDrawable(R.drawable.as_settings_button_selected));
		}else if(_locale.equals("jp")){
			LinearLayout _ll = (LinearLayout)findViewById(R.id.LayoutJp);
			_ll.setBackground(getResources().getDrawable(R.drawable.as_settings_button_selected));
		}else if(_locale.equals("es")){
			LinearLayout _ll = (LinearLayout)findViewById(R.id.LayoutEs);
			_ll.setBackground(getResources().getDrawable(R.drawable.as_settings_button_selected));
		}
		
		
	}
	
	//! Policy
	public void Policy(View v){
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings_privacypolicy_title));
		fragmentManager.beginTransaction()
		.show(_privacy).hide(_main).commit();
		_state = Config.FRAGMENT_SETTINGS_PRIVACY;
	}
	//! Email
	public void Email(View v){
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings_email_title));
		fragmentManager.beginTransaction()
		.show(_email).hide(_main).commit();
		_state = Config.FRAGMENT_SETTINGS_EMAIL;
		
		// The stored address is reloaded on every visit, so edits left unsaved on a previous visit
		// are replaced.
		EditText _txt = (EditText)findViewById(R.id.editTextEmail);
		String _emailTxt = SharedPreferenceManager.GetStringPreference(this, Config.SHARED_PREFERENCES_SETTINGS_EMAIL);
		_txt.setText(_emailTxt);
	}
	//! Help
	public void Help(View v){
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings_help_title));
		fragmentManager.beginTransaction()
		.show(_help).hide(_main).commit();
		_state = Config.FRAGMENT_SETTINGS_HELP;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the Up arrow is handled here; other items go to the default handling.
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	GoBack();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
    public void onBackPressed() {
        // Back never calls super, so GoBack alone decides whether the activity closes.
        GoBack();
    }
	
	/**
	 * Shared by the action bar Up button and the system back key. On the main list it closes the
	 * activity. On any sub-screen it brings back the main list, resets _state to MAIN and restores
	 * the title. An exception is shown as a long toast.
	 */
	public void GoBack(){
		try{
			// A _state that matches no case does nothing, leaving the screen as it is.
			switch(_state)
			{
				//! Main
				case Config.FRAGMENT_SETTINGS_MAIN:
					finish();
					break;
				//! About
				case Config.FRAGMENT_SETTINGS_ABOUT:
					fragmentManager.beginTransaction()
					.show(_main).hide(_about).commit();
					_state = Config.FRAGMENT_SETTINGS_MAIN;
					getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
					break;
				//! Help
				case Config.FRAGMENT_SETTINGS_HELP:
					fragmentManager.beginTransaction()
					.show(_main).hide(_help).commit();
					_state = Config.FRAGMENT_SETTINGS_MAIN;
					getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
					break;
				//! Privacy policy
				case Config.FRAGMENT_SETTINGS_PRIVACY:
					fragmentManager.beginTransaction()
					.show(_main).hide(_privacy).commit();
					_state=Config.FRAGMENT_SETTINGS_MAIN;
					 getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
					break;
				//! Language
				case Config.FRAGMENT_SETTINGS_LANGUAGE:
					fragmentManager.beginTransaction()
					.show(_main).hide(_lang).commit();
					_state=Config.FRAGMENT_SETTINGS_MAIN;
					 getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
					break;
				//! Email
				case Config.FRAGMENT_SETTINGS_EMAIL:
					fragmentManager.beginTransaction()
					.show(_main).hide(_email).commit();
					_state=Config.FRAGMENT_SETTINGS_MAIN;
					 getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.settings));
					break;
			}
		}catch(Exception ex){
			AndroidUtils.ShowLongToast(this, ex.getMessage());
		}
	}
	
	//! Restart application
	public void Restart(int delay){
		// Schedules MainActivity through a PendingIntent on a one-shot RTC alarm, delay
		// milliseconds after the current wall-clock time, then finishes this screen; RTC does not
		// wake a sleeping device. A failure shows its message as a long toast and leaves the
		// screen open.
		try{
			Intent launchIntent = new Intent(this, MainActivity.class);
			PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, 0);
			AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			manager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
			// Finishing after the alarm is set closes this screen; the new MainActivity is started
			// by the alarm.
			finish();
		}catch(Exception ex){
			AndroidUtils.ShowLongToast(this, ex.getMessage());
		}
	}
}
