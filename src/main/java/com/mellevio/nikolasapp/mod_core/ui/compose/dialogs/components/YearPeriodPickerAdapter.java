/*
 * Casts four untyped arguments to YearPeriod, Boolean, composer and Integer, and forwards them to
 * yearPeriodLabel. An argument of the wrong type throws ClassCastException.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import he.g_2;

import z2.m_2;

public final class YearPeriodPickerAdapter implements g_2 {
    @Override
    public final Object invoke(Object item, Object selected, Object composer, Object changed) {
        return ComposableSingletons$M3FormComponentsKt.yearPeriodLabel((YearPeriod) item, (Boolean) selected, (m_2) composer, (Integer) changed);
    }
}
