/*
 * Encodes several byte arrays with TiffLzw.INSTANCE.encode and decodes them with an LZW decoder
 * written inside the test, which must give back the same bytes. The inputs include the empty and
 * one-byte edge cases, repeating and random data, and a case built so that the end code falls just
 * after a width step.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import kotlin.random.Random

class TiffLzwTest {

    /** TIFF 6.0 LZW decoder (MSB first, 9 to 12 bit codes, early change), written for the test. */
    private fun decode(data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        val table = ArrayList<ByteArray>()
        // Codes 0–255 are the single bytes. Entries 256 (Clear) and 257 (end of information) are
        // empty placeholders, so the first new string gets code 258.
        fun reset() {
            table.clear()
            for (i in 0 until 256) table.add(byteArrayOf(i.toByte()))
            table.add(ByteArray(0))
            table.add(ByteArray(0))
        }
        reset()
        var bitPos = 0
        var width = 9
        var previous: ByteArray? = null
        // Reading stops when fewer bits remain than the current width, so padding bits in the last
        // byte are ignored.
        while (bitPos + width <= data.size * 8) {
            var code = 0
            repeat(width) {
                // Bits are read most significant first across byte boundaries.
                val bit = (data[(bitPos + it) / 8].toInt() shr (7 - (bitPos + it) % 8)) and 1
                code = (code shl 1) or bit
            }
            bitPos += width
            when {
                code == 257 -> break
                code == 256 -> {
                    reset()
                    width = 9
                    previous = null
                }
                else -> {
                    // A code equal to the next free index (the KwKwK case) is not in the table
                    // yet; it stands for the previous string plus its own first byte.
                    val entry = if (code < table.size) table[code] else previous!! + previous!![0]
                    out.write(entry)
                    // No entry is added right after a Clear, because there is no previous string
                    // then.
                    previous?.let { table.add(it + entry[0]) }
                    previous = entry
                    // Early change: the width grows one code sooner. At 9 bits, once the table
                    // holds 511 entries, 512 ≥ 512 switches reading to 10 bits, and widths stop at
                    // 12.
                    if (table.size + 1 >= (1 shl width) && width < 12) width++
                }
            }
        }
        return out.toByteArray()
    }

    @Test
    fun encodedStripsDecodeToTheSameBytes() {
        val random = Random(7)
        val repetitive = ByteArray(30_000) { (it / 7 % 5).toByte() }
        // A fixed seed keeps the noisy input the same on every run.
        val noisy = ByteArray(20_000) { random.nextInt(256).toByte() }
        // 766 bytes whose neighbouring pairs never repeat leave the table at 1023 entries after
        // the last code, so the end code is 11 bits wide.
        val usedPairs = HashSet<Int>()
        val endAtWidthStep = ByteArray(766)
        for (i in 1 until endAtWidthStep.size) {
            val previous = endAtWidthStep[i - 1].toInt() and 255
            // A pair is stored as previous × 256 + next. Taking the first unused pair in wrapping
            // order means no byte pair repeats, so every code carries two bytes.
            val next = (1..256).map { (previous + it) and 255 }.first { usedPairs.add(previous shl 8 or it) }
            endAtWidthStep[i] = next.toByte()
        }
        for (input in listOf(ByteArray(0), byteArrayOf(42), repetitive, noisy, repetitive + noisy, endAtWidthStep)) {
            assertArrayEquals(input, decode(TiffLzw.INSTANCE.encode(input)))
        }
    }
}
