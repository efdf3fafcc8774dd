/*
 * Service started by MiChatApplication.startImEventService; it supports only starting, not
 * binding.
 */
package com.mm.michat.impush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IMEventService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses any bindService connection.
        return null;
    }
}
