/*
 * Thin wrappers over android.util.Log.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Varargs messages are joined as a list, e.g. d("t", "a", 1) logs "[a, 1]" under tag "t".
     */
    public static void d(String tag, Object... msgs) {
        Log.d(tag, java.util.Arrays.toString(msgs));
    }

    /**
     * A single argument picks this overload, logging under the tag "LogUtil".
     */
    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
