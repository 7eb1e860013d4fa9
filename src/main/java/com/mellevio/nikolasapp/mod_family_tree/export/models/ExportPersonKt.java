/*
 * Converts a gender into an integer export code: unspecified 0, male 1, female 2 and other 3. A
 * null gender throws NullPointerException from the switch.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models;

import com.mellevio.nikolasapp.mod_family_tree.model.Gender;

import df.a_2;

public abstract class ExportPersonKt {
    static final int toInt(Gender gender) {
        switch (gender) {
            case MALE:
                return 1;
            case FEMALE:
                return 2;
            case OTHER:
                return 3;
            case UNSPECIFIED:
                return 0;
            default:
                throw new a_2(0);
        }
    }
}
