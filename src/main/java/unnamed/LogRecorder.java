/*
 * Appends tagged lines to keepalive.log in the app's files directory, which the test reads back.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import java.io.FileWriter;
import java.io.IOException;

public class LogRecorder {

    /**
     * Opens and closes the file per call in append mode; synchronized so lines from concurrent
     * callers don't interleave.
     */
    public static synchronized void record(String tag, String msg) {
        try (FileWriter writer = new FileWriter(MiChatApplication.getInstance().getFileStreamPath("keepalive.log"), true)) {
            writer.write(tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
