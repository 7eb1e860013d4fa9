/*
 * Defers one of three image calls that take an int plus two Serializable values. The values are
 * cast at invoke time to the types the selected call needs.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import he.Function0;

import java.io.Serializable;

public final class MediaPairTask implements Function0 {
    public MediaPairTask(int i, Serializable first, Serializable second, int i10) {
        this.selector = i10;
        this.intArg = i;
        this.firstArg = first;
        this.secondArg = second;
    }

    // The selector picks which image lambda body runs.
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MediaServerRepository$getImage$2.lambdaWithTwoStrings(this.intArg, (String) this.firstArg, (String) this.secondArg);
            case 1:
                return MediaServerRepository$getImage$2.lambdaWithBytes(this.intArg, (String) this.firstArg, (byte[]) this.secondArg);
            // Any selector other than 0 or 1 comes here, where the first value must be a byte[]
            // and the second a Long. With selector 1 the order is String then byte[].
            default:
                return MediaServerRepository$getImage$2.lambdaWithBytesAndLong(this.intArg, (byte[]) this.firstArg, (Long) this.secondArg);
        }
    }

    public final Serializable firstArg;

    public final int intArg;

    public final Serializable secondArg;

    public final int selector;
}
