/*
 * Defers one of two image calls that take only a string key, and picks the call in invoke by the
 * selector given at construction.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import he.Function0;

public final class MediaKeyTask implements Function0 {
    public MediaKeyTask(String str, int i) {
        this.selector = i;
        this.key = str;
    }

    // The selector picks which image lambda body runs.
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MediaServerRepository$getImage$2.lambdaWithKey(this.key);
            // Every selector other than 0 falls through to the save call.
            default:
                return MediaServerRepository$saveImage$2.lambdaWithKey(this.key);
        }
    }

    public final String key;

    public final int selector;
}
