/*
 * Binds one receipt to a click callback: calling invoke with no arguments passes the captured
 * ReceiptDto to $onReceiptClick and returns w_2.a.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;

import he.a_2;
import he.c_2;

import ud.w_2;

final class SpendingScreenKt$SpendingListScreen$3$1$6$1$1$1 implements a_2 {
    /**
     * Fixed at construction, so every call passes this same receipt object.
     */
    final ReceiptDto $receipt;
    final c_2 $onReceiptClick;

    public SpendingScreenKt$SpendingListScreen$3$1$6$1$1$1(c_2 onReceiptClick, ReceiptDto receiptDto) {
        this.$onReceiptClick = onReceiptClick;
        this.$receipt = receiptDto;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return w_2.a;
    }

    public final void invoke_2() {
        this.$onReceiptClick.invoke(this.$receipt);
    }
}
