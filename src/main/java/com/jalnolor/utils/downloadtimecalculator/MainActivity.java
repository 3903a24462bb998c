/*
 * Calculates how long a download takes from a file size and a connection speed entered on the main
 * screen, and shows the result as hours, minutes and seconds. DT reads the two fields and two unit
 * spinners, converts both values to one base unit and formats the rounded seconds. Saved inputs
 * are restored about 150 ms after onCreate, and saved again before each calculation and on back.
 * The options menu only opens SettingsActivity. Analytics activity start and stop are reported in
 * onStart and onStop.
 */
package com.jalnolor.utils.downloadtimecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolor.utils.downloadtimecalculator.calc.Work;
import com.jalnolor.utils.downloadtimecalculator.code.AdMobManager;
import com.jalnolor.utils.downloadtimecalculator.code.AndroidUtils;
import com.jalnolor.utils.downloadtimecalculator.code.SharedPreferenceManager;
import com.google.android.gms.analytics.GoogleAnalytics;

public class MainActivity extends ActionBarActivity {
	/**
	 * Static reference to the latest created instance, set as the last step of onCreate; nothing
	 * shown here clears it.
	 */
	public static MainActivity _act;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.as_titlebarbg));
		getSupportActionBar().setTitle(AndroidUtils.GetResourceString(this, R.string.app_name));
		
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		
		((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
		
		// Waits about 150 ms off the main thread, then posts restoreState and SetupAd to the UI
		// thread, since both run after onCreate has returned.
		Thread t1 = new Thread() {
		    public void run() {
		         try {
		             sleep(150); 
		             runOnUiThread(new Runnable() {
		                  public void run() {
		                	  try{
		                		  // Both calls share one try block, so an exception in
		                		  // restoreState also skips SetupAd, and the exception is dropped.
		                		  Work.restoreState(MainActivity.this);
		                		  SetupAd(); 
		                	  }catch(Exception ex2){
		                	  }
		                  }
		              });
		         } catch (Exception ex) {
		         } 
		    }
		};

		t1.start();
		
		//! Load Shared preferences!
		
		if (SharedPreferenceManager.IsFirstRun(this) != 0) {
			// Runs when IsFirstRun returns any nonzero value.
			SharedPreferenceManager.StartUp(this);
		} 
		_act = this;
	}

	public void SetupAd(){
		AdMobManager.StartAD(this, R.id.adView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, whatever its id, opens the settings screen.
		Intent _int = new Intent(this, SettingsActivity.class);
		startActivity(_int);

		return true;
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Kept public and argument-free so the fragment manager can recreate the fragment after a
		 * configuration change.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}
	
	//! button click
	public void DT(View v){		
		// Empty fields show a toast and take focus before anything else runs; Work.saveState runs
		// only after both fields are non-empty but before either is parsed, so it is called even
		// when parsing then fails.
		EditText _txt1 = (EditText)findViewById(R.id.editText1);
		EditText _txt2 = (EditText)findViewById(R.id.editText2);
		if(_txt1.getText().toString().equals(null) || _txt1.getText().toString().length() == 0){
			Toast.makeText(this, "Please enter file size", Toast.LENGTH_SHORT).show();
			_txt1.requestFocus();
			return;
		}
		if(_txt2.getText().toString().equals(null) || _txt2.getText().toString().length() == 0){
			Toast.makeText(this, "Please enter internet speed", Toast.LENGTH_SHORT).show();
			_txt2.requestFocus();
			return;
		}
		//! save state
		Work.saveState(this);
		//!calculate download time
		double size;
		try{
			size = Double.parseDouble(_txt1.getText().toString());
		}catch(NumberFormatException ex){
			Toast.makeText(this, "Please enter file size", Toast.LENGTH_SHORT).show();
			_txt1.requestFocus();
			return;
		}
		Spinner _spin = (Spinner)findViewById(R.id.spinner1);
		String sizeUnit = (String) _spin.getItemAtPosition(_spin.getSelectedItemPosition());
		
		// Sizes become the spinner's other unit: 0.000976563 is about 1/1024, so 2048 KB gives
		// about 2, GB is times 1024 and TB times 1024 squared; any other label leaves the number
		// unchanged.
		if(sizeUnit.equals("KB")){
			size = size * 0.000976563;
		}else if(sizeUnit.equals("GB")){
			size = size * 1024;
		}else if(sizeUnit.equals("TB")){
			size = size * 1048576;
		}
		
		double speed = 0;
		try{
			speed = Double.parseDouble(_txt2.getText().toString());
		}catch(NumberFormatException ex){
		}
		// A speed that is not a number, or zero, gets the same toast and focus as an empty one.
		if(speed == 0){
			Toast.makeText(this, "Please enter internet speed", Toast.LENGTH_SHORT).show();
			_txt2.requestFocus();
			return;
		}
		
		Spinner _spin2 = (Spinner)findViewById(R.id.spinner2);
		String speedUnit = (String) _spin2.getItemAtPosition(_spin2.getSelectedItemPosition());
		// Speeds use the same factors, Kbps down and Gbps up by 1024; any other label is the base.
		if(speedUnit.equals("Kbps")){
			speed = speed * 0.000976563;
		}else if(speedUnit.equals("Gbps")){
			speed = speed * 1024;
		}
				
		// The 8 turns the size's bytes into bits against a per-second bit rate: 100 at 8 gives 100
		// / 8 * 8 = 100 seconds.
		long totalSeconds = Math.round(size/speed * 8);
		
		TextView _tv = (TextView)findViewById(R.id.textView1);
		
		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds.
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		String timeText = "";
		
		// With hours present the four branches cover every zero or nonzero mix of minutes and
		// seconds, so zero parts are left out.
		if(hours != 0){
			if(!(minutes == 0) && !(seconds == 0)){
				timeText = hours + " Hours , " + minutes + " Minutes , " + seconds + " Seconds";
			}else if(minutes == 0 && seconds != 0){
				timeText = hours + " Hours , " + seconds + " Seconds";
			}else if(minutes != 0 && seconds == 0){
				timeText = hours + " Hours , " + minutes + " Minutes ";
			}
			else if(minutes == 0 && seconds == 0){
				timeText = hours + " Hours ";
			}	
		}else{
			// Without hours, zero minutes prints seconds only, so a result that rounds to 0 reads
			// "0 Seconds".
			if(minutes == 0){
				timeText = seconds + " Seconds";
			}else if(seconds == 0){
				timeText = minutes + " Minutes";
			}else{
				timeText = minutes + " Minutes , " + seconds + " Seconds";
			}
		}
		
		// fromHtml turns the <br/> into a line break before the time text.
		_tv.setText(Html.fromHtml("Download Time will be approximately <br/>" + timeText));
		_tv.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inputs are saved before super, which finishes the activity.
	 */
	@Override
    public void onBackPressed() {
        //! Save the state
        Work.saveState(this);
        super.onBackPressed();
    }
	
	//! analytics
	@Override
    protected void onStart() {
		super.onStart();
		// Must stay paired with reportActivityStop in onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
