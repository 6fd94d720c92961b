/*
 * Runs the door combination screen, where four seek bars form the combination and a tap on tv_iv1
 * moves through an entry state machine chosen by the "whichactivity" extra. "1st" records an entry
 * and requires it to be repeated; "2nd" first checks the stored combination and then does the same
 * record-and-repeat. onProgressChanged keeps valueofseekBar in step with the bars, and those
 * values are what gets written to AUTHENTICATION_FILE_NAME once the repeat matches. onCreate also
 * applies the saved door theme, starts Screen_Lock_Door when the lock setting is on, and registers
 * a call-state listener that onDestroy unregisters.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private PublisherInterstitialAd interstitialAd;
	MediaPlayer mediaPlayer;
	int value = 0;
	SeekBar seekBar1, seekBar2, seekBar3, seekBar4;
	/**
	 * True between the first and second tap in "1st" mode, meaning the next tap is the repeat
	 * check.
	 */
	boolean confirming;
	SharedPreferences prefs;
	SharedPreferences preferences;
	/**
	 * Live bar positions indexed 0 to 3, rewritten by onProgressChanged on every change, including
	 * programmatic resets to 0.
	 */
	int[] valueofseekBar = new int[4];
	/**
	 * Value the next tap is compared against: either the entry recorded by the previous tap or the
	 * combination read from preferences.
	 */
	int[] matchvalueofseekBar = new int[4];
	boolean oldMatched;
	boolean enteringNew;
	Bundle extras;
	String whichActivity;
	/**
	 * Static, so it is shared by every instance in the process; setLockScreenHidden cycles it 1,
	 * 2, 3, 4, 1.
	 */
	public static int unlockCount = 0;
	TextView tv_iv1, tv_iv2;
	ImageView new_door;
	Random random;
	PhoneStateListener phoneStateListener;
	TelephonyManager telephonyManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The interstitial loads only when the counter is at 4. On a fresh process unlockCount is 0,
		// so none is shown.
		if (unlockCount == 4) {
			InitAdmobInterstitial();

		}
		final SharedPreferences.Editor editor;

		confirming = false;
		enteringNew = false;
		// preferences holds the combination under firstSeekBar, secondSeekBar, thirldSeekBar and
		// fourSeekBar; prefs holds the settings shared with Setting and Multuple_Door_Theme.
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		editor = preferences.edit();

		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
		new_door = (ImageView) findViewById(R.id.new_door);
		seekBar4 = (SeekBar) findViewById(R.id.seekBar4);
		mediaPlayer = MediaPlayer.create(this, R.raw.click_door);
		extras = getIntent().getExtras();
		tv_iv1 = (TextView) findViewById(R.id.tv_iv1);
		tv_iv2 = (TextView) findViewById(R.id.tv_iv2);

		if (extras != null) {

			whichActivity = extras.getString("whichactivity");
			oldMatched = false;
			// Setting sends "1st" the first time the lock is enabled and "2nd" from password
			// reset; the click handler handles only these two values.
			if (whichActivity.equals("1st")) {
				tv_iv2.setText("Please Enter the New\nLock Combination");
			}

			else {
				tv_iv2.setText("Please Enter the Old\nPassword Combination");
			}
		}
		// Seeds the live values from the initial bar positions, since onProgressChanged fires only
		// after a change.
		valueofseekBar[0] = seekBar1.getProgress();
		valueofseekBar[1] = seekBar2.getProgress();
		valueofseekBar[2] = seekBar3.getProgress();
		valueofseekBar[3] = seekBar4.getProgress();

		seekBar1.setOnSeekBarChangeListener(this);
		seekBar2.setOnSeekBarChangeListener(this);
		seekBar3.setOnSeekBarChangeListener(this);
		seekBar4.setOnSeekBarChangeListener(this);
		// selecttheme is written as 1 to 4 by Multuple_Door_Theme; any other stored value leaves
		// the layout's own image.
		if (prefs.getInt("selecttheme", 1) == 1) {
			new_door.setImageResource(R.drawable.door_image);
		}

		else if (prefs.getInt("selecttheme", 1) == 2) {
			new_door.setImageResource(R.drawable.door_image1);
		}

		else if (prefs.getInt("selecttheme", 1) == 3) {
			new_door.setImageResource(R.drawable.door_image2);
		}

		else if (prefs.getInt("selecttheme", 1) == 4) {
			new_door.setImageResource(R.drawable.door_image3);
		}

		// finish() does not return, so the rest of onCreate still runs for a "kill" launch before
		// the activity closes.
		if (getIntent() != null && getIntent().hasExtra("kill")) {
			if (getIntent().getExtras().getInt("kill") == 1) {
				finish();
			}
		}

		// Any exception while starting the service or registering for call state is swallowed, so
		// the screen opens anyway.
		try {
			// Read from SettingPreference, where Setting stores it; the lock is off by default.
			if (prefs.getBoolean("checkboxPref", false)) {
				startService(new Intent(this, Screen_Lock_Door.class));

				phoneStateListener = new StateListener();
				telephonyManager = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);

			}
		} catch (Exception e) {
		}

		tv_iv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// First mode takes two taps: one records the entry, the next must repeat it.
				// confirming tells which tap this is.
				if (whichActivity.equals("1st")) {

					if (!confirming) {

						// Records the first entry and zeroes the bars so the repeat starts from a
						// blank state.
						matchvalueofseekBar[0] = seekBar1.getProgress();
						matchvalueofseekBar[1] = seekBar2.getProgress();
						matchvalueofseekBar[2] = seekBar3.getProgress();
						matchvalueofseekBar[3] = seekBar4.getProgress();
						seekBar1.setProgress(0);
						seekBar2.setProgress(0);
						seekBar3.setProgress(0);
						seekBar4.setProgress(0);
						confirming = true;

						tv_iv2.setText("Please Conform the New\nLock Combination");

					}

					else {

						// All four bars must equal the recorded entry exactly; for example 3,7,0,5
						// against 3,7,0,6 fails.
						if (seekBar1.getProgress() == matchvalueofseekBar[0]
								&& seekBar2.getProgress() == matchvalueofseekBar[1]
								&& seekBar3.getProgress() == matchvalueofseekBar[2]
								&& seekBar4.getProgress() == matchvalueofseekBar[3]) {

							Toast.makeText(getApplicationContext(),
									"Password Match", Toast.LENGTH_SHORT)
									.show();
							// valueofseekBar mirrors the current bars, which at this point equal
							// the confirmed entry.
							editor.putInt("firstSeekBar", valueofseekBar[0]);
							editor.putInt("secondSeekBar", valueofseekBar[1]);
							editor.putInt("thirldSeekBar", valueofseekBar[2]);
							editor.putInt("fourSeekBar", valueofseekBar[3]);
							editor.commit();
							finish();
						}

						else {
							// A failed repeat drops the recorded entry, so the next tap records a
							// fresh one.
							confirming = false;
							Toast.makeText(getApplicationContext(),
									"Password Not Match", Toast.LENGTH_SHORT)
									.show();
							seekBar1.setProgress(0);
							seekBar2.setProgress(0);
							seekBar3.setProgress(0);
							seekBar4.setProgress(0);

						}

					}
				}

				else if (whichActivity.equals("2nd")) {

					// Change mode runs in three steps. With oldMatched false it verifies the old
					// combination, then with enteringNew true it records the new one, then with
					// enteringNew false it confirms it.
					if (!oldMatched) {
						// Each key falls back to the value already in the array when it is
						// missing, which starts as 0; with nothing saved, all bars at 0 pass the
						// old-combination check.
						matchvalueofseekBar[0] = preferences.getInt(
								"firstSeekBar", matchvalueofseekBar[0]);
						matchvalueofseekBar[1] = preferences.getInt(
								"secondSeekBar", matchvalueofseekBar[1]);
						matchvalueofseekBar[2] = preferences.getInt(
								"thirldSeekBar", matchvalueofseekBar[2]);
						matchvalueofseekBar[3] = preferences.getInt(
								"fourSeekBar", matchvalueofseekBar[3]);
						if (seekBar1.getProgress() == matchvalueofseekBar[0]
								&& seekBar2.getProgress() == matchvalueofseekBar[1]
								&& seekBar3.getProgress() == matchvalueofseekBar[2]
								&& seekBar4.getProgress() == matchvalueofseekBar[3]) {

							tv_iv2.setText("Please Enter the New Lock\nCombination");
							
							Toast.makeText(getApplicationContext(),"Match old password",
									Toast.LENGTH_SHORT).show();
							
							seekBar1.setProgress(0);
							seekBar2.setProgress(0);
							seekBar3.setProgress(0);
							seekBar4.setProgress(0);
							
							oldMatched = true;
							enteringNew = true;
						}

						else {
							// A wrong old entry leaves the bars where they are and stays in this
							// step.
							Toast.makeText(getApplicationContext(),
									"Old Password Not Match", Toast.LENGTH_SHORT)
									.show();
						}
					} else if (oldMatched) {

						if (enteringNew) {
							// Same record step as in "1st" mode, but reached only after the old
							// combination matched.
							matchvalueofseekBar[0] = seekBar1.getProgress();
							matchvalueofseekBar[1] = seekBar2.getProgress();
							matchvalueofseekBar[2] = seekBar3.getProgress();
							matchvalueofseekBar[3] = seekBar4.getProgress();
							seekBar1.setProgress(0);
							seekBar2.setProgress(0);
							seekBar3.setProgress(0);
							seekBar4.setProgress(0);
							enteringNew = false;

							tv_iv2.setText("Please Conform the New\nLock Combination");

						}

						else {

							if (seekBar1.getProgress() == matchvalueofseekBar[0]
									&& seekBar2.getProgress() == matchvalueofseekBar[1]
									&& seekBar3.getProgress() == matchvalueofseekBar[2]
									&& seekBar4.getProgress() == matchvalueofseekBar[3]) {

								Toast.makeText(getApplicationContext(),
										"Your New Combination Lock has been set",
										Toast.LENGTH_SHORT).show();
								// Overwrites the stored combination with the live positions, which
								// equal the confirmed new entry here.
								editor.putInt("firstSeekBar", valueofseekBar[0]);
								editor.putInt("secondSeekBar", valueofseekBar[1]);
								editor.putInt("thirldSeekBar", valueofseekBar[2]);
								editor.putInt("fourSeekBar", valueofseekBar[3]);
								editor.commit();
								finish();

							}

							else {
								confirming = false;
								Toast.makeText(getApplicationContext(),
										"Password Not Match", Toast.LENGTH_SHORT)
										.show();
								seekBar1.setProgress(0);
								seekBar2.setProgress(0);
								seekBar3.setProgress(0);
								seekBar4.setProgress(0);

								// A failed repeat goes back to the record step; the
								// old-combination check stays passed.
								enteringNew = true;

							}

						}

					}

				}

			}
		});

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Plays the click on every change, including the resets to 0 done by the click handler.
		mediaPlayer.start();
		switch (seekBar.getId()) {
		case R.id.seekBar1:

			valueofseekBar[0] = progress;
			break;

		case R.id.seekBar2:

			valueofseekBar[1] = progress;
			break;
		case R.id.seekBar3:

			valueofseekBar[2] = progress;
			break;
		case R.id.seekBar4:

			valueofseekBar[3] = progress;
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set only when onCreate registered the call-state listener.
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		// mediaPlayer is created in onCreate, so it is released here once the activity is
		// destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Closes the combination screen when a call goes off hook, answered or dialed; other call
	 * states are ignored.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();
				break;

			}

		}
	};

	/**
	 * Counts hides from 1 to 4 and wraps: after 4 the increment gives 5, which is reset to 1, so
	 * onCreate loads an interstitial on every fourth count.
	 */
	public void setLockScreenHidden() {
		unlockCount++;
		if (unlockCount >= 5) {
			unlockCount = 1;
		}
		
		finish();
	}

	/**
	 * The ad is shown from onAdLoaded, so it appears as soon as loading finishes, with no further
	 * trigger.
	 */
	private void InitAdmobInterstitial() {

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
