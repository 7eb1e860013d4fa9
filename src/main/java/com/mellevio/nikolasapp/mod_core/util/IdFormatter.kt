package com.mellevio.nikolasapp.mod_core.util

/**
 * Display form of member ids: four hex digits, a dash, four hex digits.
 */
abstract class IdFormatter {
    companion object {
        /**
         * Returns its input unchanged, so the output matches isFormattedId only if the input
         * already did.
         */
        fun formatId(id: String): String = id

        fun isFormattedId(id: String): Boolean = Regex("^[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}$").matches(id)

        /**
         * "000F-4241" is hex 0xF4241 = 1000001, giving "1". Values below 1000000 give negative
         * results. Non-hex text or values beyond int range give null.
         */
        fun unformatId(formattedId: String): String? = try {
            (Integer.parseInt(formattedId.replace("-", ""), 16) - 1000000).toString()
        } catch (e: Exception) {
            null
        }
    }
}
