/*
 * Plain unit tests of PlusCode encoding and decoding, and of PastedCoordinates parsing, with no
 * Android involved. decode takes a code and an optional reference position. A full code decodes on
 * its own, while a shortened code needs the reference.
 */
package com.mellevio.nikolasapp.mod_spending.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PlusCodeTest {
    private val plusCode = PlusCode.INSTANCE

    @Test
    fun fullCodeDecodesToTheCentreOfItsCell() {
        val code = plusCode.encode(48.2082, 16.3738)
        // The code is eight digits, then the '+' at index 8, then two more digits: 11 characters.
        assertEquals(11, code.length)
        assertEquals('+', code[8])
        val decoded = plusCode.decode(code, null)!!
        // A ten-digit code is a cell of 0.000125°; its centre lies within half of that.
        assertEquals(48.2082, decoded.latitude, 0.0000625)
        assertEquals(16.3738, decoded.longitude, 0.0000625)
    }

    @Test
    fun shortenedCodeIsResolvedAroundTheReference() {
        val full = plusCode.encode(44.8125, 20.4612)
        val expected = plusCode.decode(full, null)!!
        val near = PastedCoordinates.LatLon(44.80, 20.45)
        // substring(4) drops the first four characters and leaves the short form, here followed by
        // a place name. The reference 44.80, 20.45 lets decode restore the dropped part, giving
        // the same centre as the full code.
        assertEquals(expected, plusCode.decode(full.substring(4) + " Beograd", near))
        // Without a reference a shortened code gives nothing.
        assertNull(plusCode.decode(full.substring(4), null))
    }

    @Test
    fun malformedCodesAreRejected() {
        // Covers a code with no '+', a '0' before the '+' that is still followed by digits, and a
        // single digit after the '+'. Lower-case letters are accepted.
        assertNull(plusCode.decode("8FVC9G8F", null))
        assertNull(plusCode.decode("8FVC9G80+6X", null))
        assertNull(plusCode.decode("8FVC9G8F+6", null))
        assertNotNull(plusCode.decode("8fvc9g8f+6x", null))
    }

    @Test
    fun pastedLineTakesAPlusCodeOrALatitudeLongitudePair() {
        val coordinates = PastedCoordinates.INSTANCE
        // A comma-separated pair is read as latitude then longitude.
        assertEquals(PastedCoordinates.LatLon(48.21, 16.37), coordinates.parse("48.21, 16.37", null))
        assertEquals(plusCode.decode("8FVC9G8F+6X", null), coordinates.parse("8FVC9G8F+6X", null))
        // Out of range, or exactly 0,0, is no position.
        assertNull(coordinates.parse("200.5, 16.37", null))
        assertNull(coordinates.parse("0, 0", null))
        assertNull(coordinates.parse("somewhere", null))
    }
}
