package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Complete_Boot_Receivers extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences=context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
       // Acts only when the lock is on in Setting ("checkboxPref", off by default): it starts
       // the lock service again.
       boolean value= sharedPreferences.getBoolean("checkboxPref", false);
        if(value)
        context.startService(new Intent(context, Screen_Lock_Door.class));

    }

}
