/*
 * Holds one shared DataStore delegate created from the name "appearance_settings", plus a getter
 * that resolves it for a Context. The static block builds the property reference and the delegate
 * once per class load, so every call to the getter goes through the same delegate object.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import android.content.Context;

import ie.r_2;
import ie.y_2;

import pe.KProperty;

import s6.DataStore;

public abstract class AppearanceSettingsDataKt {
    static final KProperty[] $$delegatedProperties;
    private static final le.a_2 appearanceSettingsDataStore$delegate;

    static {
        r_2 propertyReference = new r_2(AppearanceSettingsDataKt.class, "appearanceSettingsDataStore",
                "getAppearanceSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        y_2.a.getClass();
        $$delegatedProperties = new KProperty[]{propertyReference};
        appearanceSettingsDataStore$delegate = fg.y_2.M("appearance_settings");
    }

    /**
     * Passes the context together with the single stored property reference, which class
     * initialization sets before any call can run.
     */
    static final DataStore getAppearanceSettingsDataStore(Context context) {
        return ((v6.b_2) appearanceSettingsDataStore$delegate).a(context, $$delegatedProperties[0]);
    }
}
