/*
 * Robolectric tests that drive the keep-alive cycle through app start and check its effects via
 * keepalive.log, started services and MiChatApplication flags. Each test stops the timer, shortens
 * the interval to 20 ms and reruns onCreate to start a fresh cycle. The stub TIMManager posts its
 * answers to the main looper, so waits must idle that looper for callbacks to run.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Looper;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.impush.IMEventService;

import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveManagerTest {

    private final MiChatApplication app = (MiChatApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Stops any cycle left from an earlier run before the interval change takes effect.
        KeepAliveManager.stopTimer();
        KeepAliveManager.keepAliveIntervalMs = 20;
        app.onCreate();
    }

    @After
    public void tearDown() {
        KeepAliveManager.stopTimer();
    }

    private String log() {
        try {
            // A missing file, as before the first tick writes, gives "" instead of an error.
            return new String(Files.readAllBytes(app.getFileStreamPath("keepalive.log").toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, before the final assertion fails.
     */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs tasks posted to the main looper, where the stub delivers login and send
            // answers; without it the callbacks would not run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appStartRunsTheKeepAliveCycle() throws Exception {
        // Before login the stub send answers 6014, which the cycle is expected to log.
        await(() -> log().contains("error=6014"));
        assertNotNull(shadowOf(app).peekNextStartedService());
        Thread.sleep(100);
        // With isUserLoggedIn still false, no IM login should be attempted.
        assertFalse(log().contains("start login im"));
        MiChatApplication.isUserLoggedIn = true;
        await(() -> MiChatApplication.imLoggedIn);
        // After login the stub answers 20003, which the cycle is expected to log as success.
        await(() -> log().contains("dub: OK"));
    }

    @Test
    public void tickStartsNoServiceOutsideAppState0OrWhenRunning() throws Exception {
        // In state 1, 1.5 s of ticks must start no service.
        MiChatApplication.appState = 1;
        Thread.sleep(1500);
        assertNull(shadowOf(app).peekNextStartedService());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, IMEventService.class);
        // Fakes IMEventService as already running so ServiceUtils finds it.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        MiChatApplication.appState = 0;
        // Waits for at least one logged tick so the running-service check has happened.
        await(() -> !log().isEmpty());
        assertNull(shadowOf(app).peekNextStartedService());
    }
}
