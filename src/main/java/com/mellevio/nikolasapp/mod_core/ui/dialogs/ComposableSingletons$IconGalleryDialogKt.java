/*
 * Supplies two shared content lambdas: one writes the btn_done string and the other writes
 * configure_icon_gallery. Each is wrapped once in g_2 under its own key, and each getter's name
 * repeats that key with a leading underscore for the minus sign. The first lambda takes an extra
 * k1_2 argument and checks its flags with mask 17. The second takes no such argument and checks
 * with mask 3.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$IconGalleryDialogKt {
    public static final ComposableSingletons$IconGalleryDialogKt INSTANCE = new ComposableSingletons$IconGalleryDialogKt();
    private static f_2 doneButtonLambda = new g_2((f_2) (scope, composer, changed) -> doneButtonLambda$lambda$0((k1_2) scope, (m_2) composer, (Integer) changed), false, -1731111718);
    private static e_2 configureGalleryLambda = new g_2((e_2) (composer, changed) -> configureGalleryLambda$lambda$1((m_2) composer, (Integer) changed), false, -1962128479);

    private ComposableSingletons$IconGalleryDialogKt() {}

    public final f_2 getLambda$_1731111718$app_release() {
        return doneButtonLambda;
    }

    public final e_2 getLambda$_1962128479$app_release() {
        return configureGalleryLambda;
    }

    private static final w_2 doneButtonLambda$lambda$0(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_done), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The check compares i & 3 against 2, so i = 2 or 6 gives a false test value and i = 1 gives
     * true. The text call matches the done-button lambda except for the resource id.
     */
    private static final w_2 configureGalleryLambda$lambda$1(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.configure_icon_gallery), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}
