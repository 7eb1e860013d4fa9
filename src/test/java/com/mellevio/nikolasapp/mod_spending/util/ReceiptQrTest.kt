package com.mellevio.nikolasapp.mod_spending.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReceiptQrTest {
    private val qr = ReceiptQr.INSTANCE

    @Test
    fun takesTheVlValueOfAReceiptAddress() {
        assertEquals("QUJDRA1234==", qr.extractVl(" https://tax.example/v/?vl=QUJDRA1234==&lang=sr "))
        assertEquals("X", qr.extractVl("https://tax.example/v/?VL=X"))
    }

    @Test
    fun rejectsAddressesWithoutAValueAndShortText() {
        assertNull(qr.extractVl("https://tax.example/v/?lang=sr"))
        assertNull(qr.extractVl("https://tax.example/v/?vl=&lang=sr"))
        assertNull(qr.extractVl("too short to be a receipt"))
        assertNull(qr.extractVl("   "))
        assertNull(qr.extractVl(null))
    }

    @Test
    fun keepsRawReceiptContentOfFortyCharactersOrMore() {
        val raw = "A".repeat(40)
        assertEquals(raw, qr.extractVl(raw))
        assertNull(qr.extractVl("A".repeat(39)))
    }
}
