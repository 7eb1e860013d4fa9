/*
 * Wraps a key and a payload as a no-argument function whose invoke() forwards to one of three
 * static message builders on HelpRepository$getTopic$2, chosen by mode. The payload is cast in
 * invoke() according to mode, so a payload that does not match its mode raises a
 * ClassCastException only when the function is called.
 */
package com.mellevio.nikolasapp.mod_core.help.data;

import com.mellevio.nikolasapp.mod_core.help.HelpTopic;

import he.Function0;

import og.n0_2;

/**
 * Deferred call into one of HelpRepository$getTopic$2's helpers, chosen by mode.
 */
public final class HelpTopicAction implements Function0 {
    public final int mode;
    public final String key;
    public final Object payload;

    public HelpTopicAction(String key, Object payload, int mode) {
        this.mode = mode;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String message = (String) this.payload;
                return HelpRepository$getTopic$2.requestMessage(this.key, message);
            case 1:
                HelpTopic topic = (HelpTopic) this.payload;
                return HelpRepository$getTopic$2.receivedMessage(this.key, topic);
            default:
                n0_2 error = (n0_2) this.payload;
                return HelpRepository$getTopic$2.httpErrorMessage(error, this.key);
        }
    }

    /**
     * Fixes mode 2 and takes the n0_2 first, the reverse of the general constructor's
     * key-then-payload order.
     */
    public HelpTopicAction(n0_2 error, String key) {
        this.mode = 2;
        this.payload = error;
        this.key = key;
    }
}
