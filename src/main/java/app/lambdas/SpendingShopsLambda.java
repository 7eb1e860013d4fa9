/*
 * Bundles fourteen values for a two-argument invoke that forwards them, plus p1 as m_2 and p2 as
 * Integer, to a shop list function or an account settings section. Several fields carry different
 * types per case: items is a List in cases 0 and 1 but a String in case 2. Likewise locale,
 * onSelect, onDismiss and resources switch between list-screen types and a_2 or CoreDataAdapter,
 * so invoke's casts rely on the constructor matching caseIndex.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShopsScreenKt;

import java.util.List;
import java.util.Locale;

import he.a_2;
import he.e_2;

import n3.r_2;

import ud.c_2;

import z2.m_2;

public final class SpendingShopsLambda implements e_2 {
    public final int caseIndex;
    public final Object items;
    public final boolean enabled;
    public final String label;
    public final boolean compact;
    public final Object locale;
    public final c_2 onSelect;
    public final Object resources;
    public final Object onDismiss;
    public final boolean expanded;
    public final boolean readOnly;
    public final a_2 onAction;
    public final int columns;
    public final int rows;
    public final int limit;

    // Account settings variant (case 2)
    public SpendingShopsLambda(boolean enabled, boolean compact, String label, String items, int columns,
                               boolean expanded, boolean readOnly, a_2 onAction, a_2 locale,
                               a_2 onSelect, CoreDataAdapter onDismiss, a_2 resources, 
                               int rows, int limit) {
        // Hard-coded to 2. The default branch casts items back to String and casts locale,
        // onSelect and resources to a_2, so these fields must hold those types.
        this.caseIndex = 2;
        this.enabled = enabled;
        this.compact = compact;
        this.label = label;
        this.items = items;
        this.columns = columns;
        this.expanded = expanded;
        this.readOnly = readOnly;
        this.onAction = onAction;
        this.locale = locale;
        this.onSelect = onSelect;
        // onDismiss holds a CoreDataAdapter here, which case 2 casts back before passing it on.
        this.onDismiss = onDismiss;
        this.resources = resources;
        this.rows = rows;
        this.limit = limit;
    }

    // Shop list variants (cases 0 and 1)
    public SpendingShopsLambda(java.util.List items, boolean enabled, String label, boolean compact,
                               java.util.Locale locale, he.c_2 onSelect, r_2 resources, 
                               he.c_2 onDismiss, boolean expanded, boolean readOnly, a_2 onAction,
                               int columns, int rows, int limit, int caseIndex) {
        // Callers pick 0 or 1 here; passing 2 would route List and Locale values into the account
        // settings casts.
        this.caseIndex = caseIndex;
        this.items = items;
        this.enabled = enabled;
        this.label = label;
        this.compact = compact;
        this.locale = locale;
        this.onSelect = onSelect;
        this.resources = resources;
        this.onDismiss = onDismiss;
        this.expanded = expanded;
        this.readOnly = readOnly;
        this.onAction = onAction;
        // columns, rows and limit are passed through unchanged in every case, and nothing in this
        // class checks their range.
        this.columns = columns;
        this.rows = rows;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 pass the same fourteen values in the same order and differ only in
                // the target function.
                return SpendingShopsScreenKt.shopListContent((java.util.List) this.items, this.enabled, this.label, this.compact, (java.util.Locale) this.locale, (he.c_2) this.onSelect, (r_2) this.resources, (he.c_2) this.onDismiss, this.expanded, this.readOnly, this.onAction, this.columns, this.rows, this.limit, (m_2) p1, (Integer) p2);
            case 1:
                return SpendingShopsScreenKt.shopListBody((java.util.List) this.items, this.enabled, this.label, this.compact, (java.util.Locale) this.locale, (he.c_2) this.onSelect, (r_2) this.resources, (he.c_2) this.onDismiss, this.expanded, this.readOnly, this.onAction, this.columns, this.rows, this.limit, (m_2) p1, (Integer) p2);
            default:
                // The argument order here differs from the list variants, with enabled and compact
                // placed before label and items.
                return AccountSettingsScreenKt.accountSettingsSection(this.enabled, this.compact, this.label, (String) this.items, this.columns, this.expanded, this.readOnly, this.onAction, (a_2) this.locale, (a_2) this.onSelect, (CoreDataAdapter) this.onDismiss, (a_2) this.resources, this.rows, this.limit, (m_2) p1, (Integer) p2);
        }
    }
}
