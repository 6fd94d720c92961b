/*
 * Shows a full-screen door lock that opens only when four seek bars are set to a saved combination
 * and the door handle is touched. onCreate picks the theme images, reads the bar positions,
 * registers time and battery receivers and may start an interstitial ad. onProgressChanged keeps
 * valueofseekBar current, and onTouch compares it with the combination read from
 * "AUTHENTICATION_FILE_NAME" into matchvalueofseekBar. A match plays the opening animation,
 * advances the static unlockCount and finishes. onPause relaunches the activity when another app's
 * task is on top, and the key, back, menu and search handlers swallow those inputs.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class Lock_Start extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    ImageView lockopener, power_switch, view_doors, screen_lock;
    RelativeLayout rel_layout;

    private TextView dis_power;

    SeekBar seekBar1, seekBar2, seekBar3, seekBar4;
    /**
     * Current position of each bar, in order seekBar1 to seekBar4, updated by onProgressChanged.
     */
    int[] valueofseekBar = new int[4];
    /**
     * Saved combination, filled from preferences on every handle touch; holds zeros until the
     * first read.
     */
    int[] matchvalueofseekBar = new int[4];
    ImageView screen_lock_main;
    MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2;
    private RelativeLayout scren_lck;
    private Bitmap handleBitmap;
    private RelativeLayout image_battery;
    private TextView date_viewer;
    /**
     * Static, so it counts unlocks across activity instances for the life of the process and
     * starts at 0 after a restart. It cycles through 1 to 4: the fifth increment resets it to 1.
     */
    public static int unlockCount = 0;
    SharedPreferences preferences;

    private TextView time_dis;
    private boolean isTimeReceiverRegistered;
    private boolean isPowerReceiverRegistered;
    private Change_Time_Receiver timeChangeReceiver;
    private Receiver_Power_Changer powerChangeReceiver;
    private PublisherInterstitialAd interstitialAd;
    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// to remove top action bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lock_start);
        // The ad is requested only when the count is 4. From a fresh start that is after four
        // unlocks (0 to 4), then after every further four, since the fifth unlock resets to 1 and
        // three more bring it back to 4.
        if (unlockCount == 4) {
            InitAdmobInterstitial();
        }
        screen_lock = (ImageView) findViewById(R.id.screen_lock_iv);
        view_doors = (ImageView) findViewById(R.id.view_door_iv);
        prefs=getSharedPreferences("SettingPreference", MODE_PRIVATE);

        lockopener = (ImageView) findViewById(R.id.lock_opner_iv);
        power_switch = (ImageView) findViewById(R.id.power_switch_iv);
        // Themes 1 to 4 set door, lock and handle images; any other value leaves the layout's own
        // images. The default 1 gives the first theme when nothing is saved.
        if (prefs.getInt("selecttheme",1)==1){
            view_doors.setImageResource(R.drawable.door_image);
            screen_lock.setImageResource(R.drawable.lock_loc);
            lockopener.setImageResource(R.drawable.handle);
        }
        else if (prefs.getInt("selecttheme",1)==2){
            view_doors.setImageResource(R.drawable.door_image1);
            screen_lock.setImageResource(R.drawable.lock_loc1);
            lockopener.setImageResource(R.drawable.handle1);
        }
        else if (prefs.getInt("selecttheme",1)==3){
            view_doors.setImageResource(R.drawable.door_image2);
            screen_lock.setImageResource(R.drawable.lock_loc);
            lockopener.setImageResource(R.drawable.handle);

        }
        else if (prefs.getInt("selecttheme",1)==4){
            view_doors.setImageResource(R.drawable.door_image3);
            screen_lock.setImageResource(R.drawable.lock_loc1);
            lockopener.setImageResource(R.drawable.handle1);

        }
        // Holds the unlock combination under keys "firstSeekBar" to "fourSeekBar", separate from
        // the "SettingPreference" file used for theme and sound.
        preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);
        rel_layout = (RelativeLayout) findViewById(R.id.lock_scrn);
        screen_lock_main = (ImageView) findViewById(R.id.lock_scrn1);
        handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.handle);
        lockopener.setOnTouchListener(this);
        mediaPlayer = MediaPlayer.create(this, R.raw.click_door);
        mediaPlayer1 = MediaPlayer.create(this, R.raw.lock_sound);
        mediaPlayer2 = MediaPlayer.create(this, R.raw.door_open_sound);
        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar4.setOnSeekBarChangeListener(this);
        // Seeds the current values from the bars' initial progress, since onProgressChanged only
        // runs once a bar moves.
        this.valueofseekBar[0] = seekBar1.getProgress();
        this.valueofseekBar[1] = seekBar2.getProgress();
        this.valueofseekBar[2] = seekBar3.getProgress();
        this.valueofseekBar[3] = seekBar4.getProgress();
        time_dis = (TextView) findViewById(R.id.view_time);
        dis_power = (TextView) findViewById(R.id.view_power);
        date_viewer = (TextView) findViewById(R.id.view_date);
        image_battery = (RelativeLayout) findViewById(R.id.image_Battery);
        scren_lck = (RelativeLayout) findViewById(R.id.image_Battery);
        final Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "abc.ttf");
        final Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "PERTIBD.TTF");
        time_dis.setTypeface(myTypeface1);
        time_dis.setTextColor(Color.WHITE);
        time_dis.setTextSize(50);

        date_viewer.setTypeface(myTypeface2);
        date_viewer.setTextSize(15);
        date_viewer.setTextColor(Color.WHITE);

        dis_power.setTypeface(myTypeface2);
        dis_power.setTextColor(Color.WHITE);
        dis_power.setTextSize(22);
        IntentFilter timeChangerFilter =
                new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute, so the clock would stay blank until the next
        // minute without the immediate setTimeAndDate call below.
        timeChangerFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeReceiver =
                new Change_Time_Receiver(time_dis, date_viewer);
        registerReceiver(timeChangeReceiver, timeChangerFilter);
        isTimeReceiverRegistered = true;
        Time_Date_Setting timeDateSetting = new Time_Date_Setting(time_dis, date_viewer);
        timeDateSetting.setTimeAndDate();
        //  Register receivers
        IntentFilter powerChangedFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state at once and again on each change.
        powerChangedFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        powerChangeReceiver = new Receiver_Power_Changer(dis_power, image_battery, power_switch);
        registerReceiver(powerChangeReceiver, powerChangedFilter);
        isPowerReceiverRegistered = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // The click plays for every progress change, whether it comes from the user or from code,
        // because the fromUser flag is not checked.
        mediaPlayer.start();
        switch (seekBar.getId()) {
            case R.id.seekBar1:
                this.valueofseekBar[0] = i;
                break;
            case R.id.seekBar2:
                this.valueofseekBar[1] = i;
                break;
            case R.id.seekBar3:
                this.valueofseekBar[2] = i;
                break;
            case R.id.seekBar4:
                this.valueofseekBar[3] = i;
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns true when the base activity of the top running task belongs
     * to another package, i.e. this app has been sent to the background.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).baseActivity;
                if (!topActivity.getPackageName()
                        .equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return false;
    }

    @Override
    public void onPause() {

        // Finishing and starting a new instance without animation puts the lock screen back in
        // front when another app takes over. The relaunch starts from onCreate, so bar positions
        // reset to their initial progress.
        if (isApplicationSentToBackground(this)) {
            finish();
            final Intent intent = new Intent(getApplicationContext(),
                    Lock_Start.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks every key event as handled, so keys reach neither the default
        // handling nor the activity's other key callbacks.
        return true;
    }

    //Disabled some buttons which are consuming event.
    @Override
    public void onBackPressed() {


    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * Same counter step as the successful unlock path in onTouch: increment, wrap 5 back to 1,
     * then close the lock screen.
     */
    public void setLockScreenHidden() {
        unlockCount++;
        if (unlockCount >= 5) {
            unlockCount = 1;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are set right after each registerReceiver in onCreate, so both receivers are
        // unregistered together here.
        if (isTimeReceiverRegistered) {
            unregisterReceiver(timeChangeReceiver);
        }
        if (isPowerReceiverRegistered) {
            unregisterReceiver(powerChangeReceiver);
        }
        // MediaPlayer.create gives null when a sound cannot be opened.
        for (MediaPlayer player : new MediaPlayer[]{mediaPlayer, mediaPlayer1, mediaPlayer2}) {
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for every motion event the handle delivers, since the event's action is not
        // checked, so one gesture can run the check more than once. Returning false leaves the
        // event unconsumed.
        switch (view.getId()) {
            case R.id.lock_opner_iv:

                try {
                    // Wallpaper access can throw, for example without permission; the background
                    // then stays as it was and the unlock check continues.
                    WallpaperManager wallpaperManager = WallpaperManager
                            .getInstance(this);
                    Drawable wallpaperDrawable = wallpaperManager
                            .getDrawable();
                    screen_lock_main.setBackgroundDrawable(wallpaperDrawable);

                } catch (Exception ex) {

                }

                // Each read falls back to the array's current value, so with nothing saved the
                // combination is all zeros. The bars must then all sit at 0 to unlock.
                this.matchvalueofseekBar[0] = preferences.getInt("firstSeekBar", matchvalueofseekBar[0]);
                this.matchvalueofseekBar[1] = preferences.getInt("secondSeekBar", matchvalueofseekBar[1]);
                this.matchvalueofseekBar[2] = preferences.getInt("thirldSeekBar", matchvalueofseekBar[2]);
                this.matchvalueofseekBar[3] = preferences.getInt("fourSeekBar", matchvalueofseekBar[3]);
                if(!prefs.getBoolean("sound",true))
                mediaPlayer1.start();

                // Turns the handle from 0 to 30 degrees about a pivot at its left edge, 70% down
                // its height, over 500 ms. Fill-after keeps it at 30 degrees once the animation
                // ends.
                RotateAnimation rotationAnimation = new RotateAnimation(0.0f, 30.0f, RotateAnimation.ABSOLUTE, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.7f);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                rotationAnimation.setInterpolator(linearInterpolator);
                rotationAnimation.setDuration(500);
                rotationAnimation.setFillEnabled(true);
                rotationAnimation.setFillAfter(true);
                lockopener.startAnimation(rotationAnimation);
                // All four positions must be equal; for example, saved 3,7,1,9 against bars at
                // 3,7,1,8 fails on the fourth and goes to the else branch.
                if (matchvalueofseekBar[0] == valueofseekBar[0] && matchvalueofseekBar[1] == valueofseekBar[1] && matchvalueofseekBar[2] == valueofseekBar[2] && matchvalueofseekBar[3] == valueofseekBar[3]) {
                    Toast.makeText(getApplicationContext(), "Password Match",
                            Toast.LENGTH_SHORT).show();

                    Animation a = AnimationUtils.loadAnimation(Lock_Start.this, R.anim.animation);
                    a.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            if(!prefs.getBoolean("sound",true))
                            mediaPlayer2.start();

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The same counter step as setLockScreenHidden runs here, only after
                            // the opening animation ends. The activity therefore stays until the
                            // door animation has played.
                            unlockCount++;
                            if (unlockCount >= 5) {
                                unlockCount = 1;
                            }
                            finish();

                        }
                    });

                    rel_layout.startAnimation(a);
                    // The view is hidden as soon as the animation starts; the running animation is
                    // what stays on screen until it ends.
                    rel_layout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Password Not Match",
                            Toast.LENGTH_SHORT).show();

                    // Starting a new animation on the handle replaces the 30-degree one, so it
                    // swings back from 30 to 0 degrees over the same 500 ms. Fill-after leaves it
                    // at rest.
                    RotateAnimation rotationAnimation1 = new RotateAnimation(30.0f, 0.0f, RotateAnimation.ABSOLUTE, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.7f);

                    LinearInterpolator linearInterpolator1 = new LinearInterpolator();

                    rotationAnimation1.setInterpolator(linearInterpolator1);
                    rotationAnimation1.setDuration(500);
                    rotationAnimation1.setFillEnabled(true);
                    rotationAnimation1.setFillAfter(true);
                    lockopener.startAnimation(rotationAnimation1);
                }
                break;


        }
        return false;
    }


    private void InitAdmobInterstitial() {
        // The ad unit id comes from the interstitial_id string resource. The listener shows the ad
        // as soon as it loads, so it appears over the lock screen without any user action.
        this.interstitialAd = new PublisherInterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(
                R.string.interstitial_id));
        this.interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });
    }
}
