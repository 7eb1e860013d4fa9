/*
 * Checks ReceiptQr.extractVl, which takes the receipt value from scanned text. The value is either
 * the vl parameter of an address, or raw text of at least 40 characters.
 */
package com.mellevio.nikolasapp.mod_spending.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReceiptQrTest {

    @Test
    fun takesTheVlValueOfAReceiptAddress() {
        // Surrounding spaces are trimmed, and the value ends at the next '&' with its trailing '='
        // characters kept. The parameter name matches in any case.
        assertEquals("QUJDRA1234==", ReceiptQr.extractVl(" https://tax.example/v/?vl=QUJDRA1234==&lang=sr "))
        assertEquals("X", ReceiptQr.extractVl("https://tax.example/v/?VL=X"))
    }

    @Test
    fun rejectsAddressesWithoutAValueAndShortText() {
        assertNull(ReceiptQr.extractVl("https://tax.example/v/?lang=sr"))
        assertNull(ReceiptQr.extractVl("https://tax.example/v/?vl=&lang=sr"))
        assertNull(ReceiptQr.extractVl("too short to be a receipt"))
        assertNull(ReceiptQr.extractVl("   "))
        assertNull(ReceiptQr.extractVl(null))
    }

    @Test
    fun keepsRawReceiptContentOfFortyCharactersOrMore() {
        val raw = "A".repeat(40)
        assertEquals(raw, ReceiptQr.extractVl(raw))
        // 39 characters is one short of the raw-content minimum.
        assertNull(ReceiptQr.extractVl("A".repeat(39)))
    }
}
