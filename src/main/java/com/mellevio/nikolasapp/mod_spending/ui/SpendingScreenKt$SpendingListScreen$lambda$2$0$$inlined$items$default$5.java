/*
 * Provides one shared function object whose invoke ignores its item argument and always returns
 * null.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

public final class SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$5 implements c_2 {
    /**
     * The class holds no state, so this single instance can serve every caller.
     */
    public static final SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$5 INSTANCE = new SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$5();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
