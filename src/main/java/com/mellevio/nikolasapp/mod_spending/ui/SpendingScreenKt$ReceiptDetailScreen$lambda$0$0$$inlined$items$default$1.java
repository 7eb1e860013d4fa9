/*
 * Provides one shared function object whose invoke ignores its item argument and always returns
 * null.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

public final class SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$1 implements c_2 {
    /**
     * The class holds no state, so this single instance can serve every caller without allocating.
     */
    public static final SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$1 INSTANCE = new SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$1();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
