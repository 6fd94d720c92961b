/*
 * Provides the settings screen for enabling the lock, choosing a door theme, resetting the
 * combination and toggling sound, all stored in SettingPreference. The first time the lock
 * checkbox changes, MainActivity is opened in "1st" mode to set a combination and "firstvalue" is
 * saved; after that, changes start or stop Screen_Lock_Door through turnOnOffLockScreen. Each
 * checkbox change also loads an interstitial that shows as soon as it loads.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Setting extends Activity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener 
{
	private PublisherInterstitialAd interstitialAd;
	SharedPreferences prefs;
	CheckBox open_lock_screen;
	Boolean lockEnabled;
	ImageView voiceof;
	RelativeLayout open_lock_layout, password, password_reset,
			chose_door_image, seekbar_view, watch_doors;
	int againCheck = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		seekbar_view = (RelativeLayout) findViewById(R.id.seekbar_view);
		open_lock_layout = (RelativeLayout) findViewById(R.id.open_lock_layout);
		password = (RelativeLayout) findViewById(R.id.ena_password);
		open_lock_screen = (CheckBox) findViewById(R.id.open_lock_screen);
		password_reset = (RelativeLayout) findViewById(R.id.password_reset);
		chose_door_image = (RelativeLayout) findViewById(R.id.chose_door_image);
		voiceof = (ImageView) findViewById(R.id.voiceof);
		voiceof.setOnClickListener(this);
		chose_door_image.setOnClickListener(this);

		password_reset.setOnClickListener(this);
		watch_doors = (RelativeLayout) findViewById(R.id.view_door_iv);
		// The listener is attached before setChecked, so a saved true state fires onCheckedChanged
		// during onCreate, which loads an ad and, once "firstvalue" is set, starts the service.
		open_lock_screen.setOnCheckedChangeListener(this);
		lockEnabled = prefs.getBoolean("checkboxPref", false);
		open_lock_screen.setChecked(lockEnabled);
		// This second setChecked repeats the saved state; with no change in state, CompoundButton
		// fires no callback.
		if (prefs.getBoolean("checkboxPref", false) == false) {
			open_lock_screen.setChecked(false);
		} else {
			open_lock_screen.setChecked(true);
		}

		// A saved sound value of true shows the off drawable and false shows on, matching what the
		// click handler sets after each flip.
		if (prefs.getBoolean("sound", true) == false) {
			voiceof.setBackgroundResource(R.drawable.on);
		} else {
			voiceof.setBackgroundResource(R.drawable.off);
		}
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
		
		case R.id.open_lock_screen:
			 InitAdmobInterstitial();
			// "firstvalue" is false until the first toggle; that first toggle opens the
			// combination setup and saves the checkbox state, but it neither starts nor stops the
			// service.
			if (prefs.getBoolean("firstvalue", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				turnOnOffLockScreen();
			} else {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				i.putExtra("whichactivity", "1st");
				startActivity(i);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putBoolean("firstvalue", true);
				editor1.commit();
			}
			break;
		}
	}

	public void turnOnOffLockScreen() {

		// Reads the value just committed, so the service state follows the checkbox.
		if (prefs.getBoolean("checkboxPref", false)) {
			startService(new Intent(this, Screen_Lock_Door.class));
		} else {
			stopService(new Intent(this, Screen_Lock_Door.class));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_reset:
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			// "2nd" makes MainActivity verify the stored combination before accepting a new one.
			i.putExtra("whichactivity", "2nd");
			startActivity(i);
			break;
		case R.id.chose_door_image:
			Intent theme = new Intent(getApplicationContext(),
					Multuple_Door_Theme.class);
			startActivity(theme);
			break;
		case R.id.voiceof:
			// Sound defaults to true when never set, so the first tap turns it off.
			if (prefs.getBoolean("sound", true)) {
				voiceof.setBackgroundResource(R.drawable.on);
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("sound", false);
				e.commit();
			}

			else {
				voiceof.setBackgroundResource(R.drawable.off);
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("sound", true);
				e.commit();
			}
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private void InitAdmobInterstitial() {

		// Each call builds a new ad object, so toggling the checkbox repeatedly replaces the
		// previous one.
		interstitialAd = new PublisherInterstitialAd(this);

		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}
			}
		});
	}
}
