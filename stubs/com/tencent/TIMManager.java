// Stand-in for the IM SDK, its server and sign-in. It answers later, on the main thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.function.BiConsumer;

public class TIMManager {

    private static boolean loggedIn;

    public static void login(BiConsumer<Integer, String> answer) {
        // Always succeeds without credentials, unlike the real SDK login.
        loggedIn = true;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(0, ""));
    }

    public static void send(TIMConversationType type, String peer, Object body, BiConsumer<Integer, String> answer) {
        boolean in = loggedIn;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(in ? 20003 : 6014, in ? "no account " + peer : "not logged in"));
    }
}
