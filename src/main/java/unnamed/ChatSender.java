/*
 * Sends one message to a fixed peer and conversation type, turning the IM answer code into
 * MessageCallback calls.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

public class ChatSender {

    private final String peer;
    private final TIMConversationType type;

    public ChatSender(String peer, TIMConversationType type) {
        this.peer = peer;
        this.type = type;
    }

    public void sendMessage(ChatMessage message, MessageCallback callback) {
        // Only the body goes to the SDK; the callback gets the original message back.
        TIMManager.send(type, peer, message.body, (code, desc) -> {
            // Only code 0 counts as success; any other code, including 20003, goes to onFail with
            // its description.
            if (code == 0) {
                callback.onSuccess(message);
            } else {
                callback.onFail(code, desc);
            }
        });
    }
}
