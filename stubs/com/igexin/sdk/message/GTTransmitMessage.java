// Stand-in for Getui's GTTransmitMessage: a pushed payload.
package com.igexin.sdk.message;

/**
 * This holds only the payload, while Getui's message also carries task and message ids.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
