package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Complete_Boot_Receivers extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences=context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
       // Acts only when "checkboxPref" is true, and a missing key counts as true, so by default
       // every broadcast received here starts Lock_Start.
       boolean value= sharedPreferences.getBoolean("checkboxPref", true);
        if(value)
        context.startService(new Intent(context, Lock_Start.class));

    }

}
