/*
 * A Function0 that, when invoked, builds one of two ImportCache messages for the held cache. kind
 * 0 gives storeDataCompleteMessage, and any other kind gives lifeEventsCalledMessage.
 */
package app.factory;

import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;

import functions.Function0;

public final class CacheSupplier implements Function0 {
    public final int kind;
    public final ImportCache cache;

    public CacheSupplier(ImportCache cache, int index) {
        // The index becomes kind and picks the branch in invoke.
        this.kind=index;
        this.cache=cache;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return ImportCache.storeDataCompleteMessage(this.cache);

            }
            default: {
                return ImportCache.lifeEventsCalledMessage(this.cache);
            }
        }
    }
}
