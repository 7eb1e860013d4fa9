/*
 * Provides the label and hint content for the mother-tongue detail field as two static g_2
 * instances, built at class load and reached through getters or the static ...Content forwarders.
 * Both lambdas apply the same changed-mask check and read their string resource through y_2.Q.
 * They pass it to gb_2.b with null in the style position, or call W when composerImpl.T declines.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import com.mellevio.nikolasapp.R;

import dialoglambdas.ComposableSingletonLambda;

import fg.y_2;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.gb_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3LanguageSelectorKt {
    public static final ComposableSingletons$M3LanguageSelectorKt INSTANCE = new ComposableSingletons$M3LanguageSelectorKt();

    /**
     * Label and hint wrap ComposableSingletonLambda indexes 4 and 5, which differ from the indexes
     * 0–3, 6 and 7 used in the other files here.
     */
    private static e_2 motherTongueDetailLabel = new g_2(new ComposableSingletonLambda(4), false, -1439324541);

    private static e_2 motherTongueDetailHint = new g_2(new ComposableSingletonLambda(5), false, 2031831940);

    public static w_2 motherTongueDetailHintContent(m_2 composer, int changed) {
        return motherTongueDetailHint$lambda$0(composer, changed);
    }

    public static w_2 motherTongueDetailLabelContent(m_2 composer, int changed) {
        return motherTongueDetailLabel$lambda$0(composer, changed);
    }

    private static final w_2 motherTongueDetailLabel$lambda$0(m_2 composer, int changed) {
        // The content may be skipped unless its inputs changed or a run is forced
        boolean notSkippable = (changed & 3) != 2;
        // Trace: changed = 2 clears notSkippable, and changed = 6 does too, since only the low two
        // bits are compared (6 & 3 = 2). changed = 1 keeps it true and sets forceFlag.
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.mother_tongue_detail_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Same shape as the label lambda above; only the resource id differs.
     */
    private static final w_2 motherTongueDetailHint$lambda$0(m_2 composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.mother_tongue_detail_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getMotherTongueDetailHint$app_release() {
        return motherTongueDetailHint;
    }

    public final e_2 getMotherTongueDetailLabel$app_release() {
        return motherTongueDetailLabel;
    }
}
