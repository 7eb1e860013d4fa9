/*
 * Defers building a log message until invoke runs. The constructor stores an id and one untyped
 * value, and invoke uses the id to pick which static message builder receives the value, cast to
 * the type that builder expects.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import java.util.LinkedHashMap;

import z2.w0_2;

import he.a_2;

public final class DebugLogSupplier implements a_2 {
    public final int id;
    /**
     * Its type must match what the id selects in invoke, or the cast there throws
     * ClassCastException; for id 2 it must be a Person.
     */
    public final Object value;

    public DebugLogSupplier(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PersonEditDialogComposeKt$PersonEditDialog$11$1.dateModifierMessage((DateModifier) this.value);
            case 1:
                return PersonEditDialogComposeKt$PersonEditDialog$4$1$4.bitmapMessage((Bitmap) this.value);
            case 2:
                return PersonEditDialogComposeKt$PersonEditDialog$8$1.editedPersonMessage((Person) this.value);
            case 3:
                return PersonEditDialogComposeKt$PersonEditDialog$9$1.intStateMessage((w0_2) this.value);
            // Every id outside 0 to 3, negatives included, falls through here and casts value to
            // LinkedHashMap.
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.mapMessage((LinkedHashMap) this.value);
        }
    }

}
