/*
 * Defers a call to SpendingDataAdapter$scan$2.notReceiptCodeMessage() and returns its result each
 * time invoke runs.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import functions.Function0;

public final class SpendingScanInvoker implements Function0 {
    @Override // functions.Function0
    public final Object invoke() {
        return SpendingDataAdapter$scan$2.notReceiptCodeMessage();
    }
}
