/*
 * Message whose payload is whatever object the caller supplies, stored unchanged.
 */
package com.mm.michat.chat.entity;

public class CustomMessage extends ChatMessage {

    public CustomMessage(Object model) {
        body = model;
    }
}
