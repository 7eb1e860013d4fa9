/*
 * Builds the label shown for a person. A TBD placeholder always gets the fixed tbd_placeholder
 * text. Otherwise the first name, the nickname in parentheses and the last name are joined by
 * single spaces, and the unknown_person resource is used when none of the three has visible text.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import android.content.Context;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import intrinsics.Intrinsics;

import java.util.ArrayList;

import text.StringsKt;

import collections.CollectionsKt;

/**
 * Extension functions for PersonDisplay to provide UI-specific functionality.
 */
public abstract class PersonDisplayExtensionsKt {
    public static final String getFullDisplayName(PersonDisplay personDisplay, Context context) {
        Intrinsics.checkNotNullParameter(personDisplay, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The placeholder check comes first, so a placeholder's stored names are never shown.
        if (personDisplay.isTbdPlaceholder()) {
            String string = context.getString(R.string.tbd_placeholder);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        ArrayList arrayList = new ArrayList();
        // isBlank drops empty and whitespace-only parts, so no extra spaces appear: first "Jane",
        // nickname null, last "Doe" gives "Jane Doe", and with nickname "JD" it gives "Jane (JD)
        // Doe".
        if (!StringsKt.isBlank(personDisplay.getCurrentFirstName())) {
            arrayList.add(personDisplay.getCurrentFirstName());
        }
        String currentNickname = personDisplay.getCurrentNickname();
        // The nickname alone may be null, so it is null-checked before the blank test.
        if (currentNickname != null && !StringsKt.isBlank(currentNickname)) {
            arrayList.add("(" + personDisplay.getCurrentNickname() + ")");
        }
        if (!StringsKt.isBlank(personDisplay.getCurrentLastName())) {
            arrayList.add(personDisplay.getCurrentLastName());
        }
        if (!arrayList.isEmpty()) {
            // Parts are joined with a single space and no prefix or postfix.
            return CollectionsKt.joinToString$default(arrayList, " ", null, null, null, 62);
        }
        String string2 = context.getString(R.string.unknown_person);
        Intrinsics.checkNotNull(string2);
        return string2;
    }
}
