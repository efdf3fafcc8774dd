/*
 * Application entry point whose onCreate stores the instance and then triggers the keep-alive
 * cycle. Its static flags act as process-wide state that the keep-alive, login and test code read
 * and set directly.
 */
package com.mm.michat.app;

import android.app.Application;
import android.content.Intent;

import com.mm.michat.impush.IMEventService;

import unnamed.KeepAliveManager;

public class MiChatApplication extends Application {

    /**
     * The test expects state 0 to allow starting IMEventService and state 1 to prevent it.
     */
    public static int appState;
    public static boolean isUserLoggedIn;
    public static boolean imLoggedIn;
    private static MiChatApplication instance;

    public static MiChatApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before sendKeepAlive, because LogRecorder reaches the app through getInstance,
        // which is null until here.
        instance = this;
        KeepAliveManager.sendKeepAlive();
    }

    public void startImEventService() {
        startService(new Intent(this, IMEventService.class));
    }
}
