/*
 * Forwards each received broadcast to RegistrationCheckService as queued background work, carrying
 * the broadcast's action and extras along.
 */
package com.zennevia.myallianz.architecture.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class RegistrationCheckBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy keeps the original action and extras, and setClass then points it explicitly at
        // the service.
        Intent newIntent = new Intent(intent);
        newIntent.setClass(context, RegistrationCheckService.class);
        // Hands the work to RegistrationCheckService under job id 4
        JobIntentService.enqueueWork(context, new ComponentName(context, RegistrationCheckService.class), 4, newIntent);
    }
}
