// Stand-in for the IM SDK's conversation type.
package com.tencent;

public enum TIMConversationType {
    C2C
}
