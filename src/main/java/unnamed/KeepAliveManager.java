/*
 * Runs a repeating background timer that, while MiChatApplication.appState is 0, redoes the IM
 * login when the last keep-alive wasn't confirmed, makes sure IMEventService is running, and sends
 * a keep-alive custom message to peerId on every third tick. The static flags are shared by the
 * entry method, the timer thread and the send callbacks. isSend stops the timer from being
 * scheduled twice. keepAliveOk is cleared after each send and set again only by a success or the
 * accepted error code. Call sendKeepAlive to start, and stopTimer to allow a later restart.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

public class KeepAliveManager {

    public static String peerId = "demo_peer";
    private static String TAG = "dub";

    /**
     * Counts ticks since the last send and is reset on the third, so it stays in 0..2 between
     * runs.
     */
    private static int tickCount = 0;
    // send keep alive timer

    public static int keepAliveIntervalMs = 60000;
    /**
     * True from startTimer until stopTimer; sendKeepAlive reads it so a running timer is not
     * restarted.
     */
    private static boolean isSend;
    /**
     * Starts true so the first ticks don't trigger a login before any keep-alive has been sent.
     */
    private static boolean keepAliveOk = true;
    private static Timer timer;


    public static void sendKeepAlive() {
        try {


            if (!isSend) {
                LogUtil.i(TAG, "sendKeepAliveMessage开始发送");
                // Stopping first drops any old Timer, so startTimer builds a fresh one instead of
                // scheduling on a cancelled Timer.
                stopTimer();
                startTimer();

            } else {

                LogUtil.i(TAG, "sendKeepAliveMessage正在发送");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        isSend = true;

        // The first run is after 1 s, then every keepAliveIntervalMs. With 60000 the ticks fall at
        // 1 s, 61 s and 121 s, so the first keep-alive goes at 121 s and later ones every 180 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MiChatApplication.appState == 0) {

                    // A false flag means the previous send got no accepted answer before this
                    // tick, so the IM login is done again.
                    if (!keepAliveOk) {

                        if (MiChatApplication.isUserLoggedIn) {
                            LogUtil.d(TAG, "start login im");
                            LogRecorder.record(TAG, "start login im");
                            MiChatApplication.imLoggedIn=false;
                            ImLoginManager.getInstance().loginIm();
                            LogRecorder.record("ILIVELoginService", "保持在线正在登陆LogToILVE");
                        }
                    }
                    if (!ServiceUtils.isServiceRunning(MiChatApplication.getInstance(), IMEventService.class.getName())) {
                        LogUtil.d("IMEventService 没有在运行");
                        MiChatApplication.getInstance().startImEventService();

                    } else {
                        LogUtil.d("IMEventService 正在运行");

                    }


                    tickCount++;

                    // every third tick sends a keep-alive message
                    if (tickCount == 3) {

                        sendMsg();

                        // The answer to sendMsg sets this back to true.
                        keepAliveOk = false;
                        tickCount = 0;
                    }
                }

            }
        }, 1000, keepAliveIntervalMs);
    }

    /**
     * Once the timer is null, further calls do nothing, and isSend is reset only when a timer was
     * actually cancelled.
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            isSend = false;
        }
    }

    public static void sendMsg() {
        Log.i(TAG, "start sendMsg");

        ChatSender chat = new ChatSender(peerId, TIMConversationType.C2C);
        KeepAlive keepAlive = new KeepAlive();
        CustomMessage message = new CustomMessage(keepAlive);
        // These callbacks run when the send completes, separately from the timer task that called
        // sendMsg.
        chat.sendMessage(message, new MessageCallback() {
            @Override
            public void onSuccess(Object data) {

                handleSuccess((ChatMessage) data);

            }

            public void handleSuccess(ChatMessage message) {
                Log.i(TAG, " sendMsg 1111111111");
                keepAliveOk = true;

            }

            @Override
            public void onFail(int code, String desc) {
                Log.i(TAG, "保持在线 sendMsg error=" + code + "---message=" + desc);
                // this error code counts as a successful keep-alive
                if (ImErrorCodes.keepAliveSuccessCode == code) {
                    LogRecorder.record(TAG, "OK");
                    keepAliveOk = true;
                    Log.i(TAG, " sendMsg ok");


                } else {
                    LogRecorder.record(TAG, "保持在线 sendMsg error=" + code + "---message=" + desc);

                }
            }
        });

    }
}
