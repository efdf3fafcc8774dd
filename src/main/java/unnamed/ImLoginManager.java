/*
 * Eager singleton that logs into IM and mirrors the result in MiChatApplication.imLoggedIn.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.tencent.TIMManager;

public class ImLoginManager {

    private static ImLoginManager instance = new ImLoginManager();

    public static ImLoginManager getInstance() {
        return instance;
    }

    public void loginIm() {
        // The flag changes only when the answer arrives, not when this returns: true for code 0,
        // false for any other code.
        TIMManager.login((code, desc) -> MiChatApplication.imLoggedIn = code == 0);
    }
}
