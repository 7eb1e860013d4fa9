/*
 * Holds six shared content lambdas for a registration dialog. One calls HelpIcon with the
 * "account_registration" topic, and five write button or link text from string resources. All are
 * wrapped in g_2 once when the class initializes. Each is returned by a getter named after its
 * key, and the getters are ordered by that name rather than by field order.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import y4.n0_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$UserRegistrationDialogComposeKt {
    public static final ComposableSingletons$UserRegistrationDialogComposeKt INSTANCE = new ComposableSingletons$UserRegistrationDialogComposeKt();
    private static f_2 readTermsLambda = new g_2((f_2) (scope, composer, changed) -> readTermsLambda$lambda$1((k1_2) scope, (m_2) composer, (Integer) changed), false, -1765525879);
    private static e_2 registrationHelpLambda = new g_2((e_2) (composer, changed) -> registrationHelpLambda$lambda$2((m_2) composer, (Integer) changed), false, 283814898);
    private static f_2 registerDirectLambda = new g_2((f_2) (scope, composer, changed) -> registerDirectLambda$lambda$3((k1_2) scope, (m_2) composer, (Integer) changed), false, -649486556);
    private static f_2 cloudEntryLambda = new g_2((f_2) (scope, composer, changed) -> cloudEntryLambda$lambda$4((k1_2) scope, (m_2) composer, (Integer) changed), false, -1969255518);
    private static f_2 exploreAppLambda = new g_2((f_2) (scope, composer, changed) -> exploreAppLambda$lambda$5((k1_2) scope, (m_2) composer, (Integer) changed), false, -202013585);
    /**
     * This field is declared last even though its method is numbered 0. Static fields initialize
     * in textual order, but none of these fields reads another, so the order does not change what
     * any getter returns.
     */
    private static f_2 forgotPasswordLinkLambda = new g_2((f_2) (scope, composer, changed) -> forgotPasswordLinkLambda$lambda$0((k1_2) scope, (m_2) composer, (Integer) changed), false, 760504737);

    private ComposableSingletons$UserRegistrationDialogComposeKt() {}

    public final f_2 getLambda$_1765525879$app_release() {
        return readTermsLambda;
    }

    public final f_2 getLambda$_1969255518$app_release() {
        return cloudEntryLambda;
    }

    public final f_2 getLambda$_202013585$app_release() {
        return exploreAppLambda;
    }

    public final f_2 getLambda$_649486556$app_release() {
        return registerDirectLambda;
    }

    public final e_2 getLambda$283814898$app_release() {
        return registrationHelpLambda;
    }

    public final f_2 getLambda$760504737$app_release() {
        return forgotPasswordLinkLambda;
    }

    /**
     * The only lambda here that reads two values from the composer: field l of the xb_2 from
     * k(yb.a) and field a of the c1_2 from k(d1_2.a).
     */
    private static final w_2 forgotPasswordLinkLambda$lambda$0(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            String text = y_2.Q(composerImpl, R.string.forgot_password);
            n0_2 nodeKey = ((xb_2) composerImpl.k(yb.a)).l;
            long onSurfaceVariant = ((c1_2) composerImpl.k(d1_2.a)).a;
            // The long replaces the 0L that the other calls pass in third position. nodeKey goes
            // where the others pass null or field m. The last argument, 131066, differs from their
            // 131070 and 262142 along with those two arguments.
            gb_2.b(text, null, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, nodeKey, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Plain-text form: it uses resource btn_read_terms, reads nothing from the composer and ends
     * with 262142.
     */
    private static final w_2 readTermsLambda$lambda$1(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_read_terms), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Same shape as the help lambdas in the other dialog files, with topic key
     * "account_registration". The two 6 arguments are passed unchanged.
     */
    private static final w_2 registrationHelpLambda$lambda$2(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            HelpIconKt.HelpIcon("account_registration", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The registerDirect, cloudEntry and exploreApp lambdas share one body except for the resource
     * id. Each passes field m of the xb_2 from k(yb.a) and ends with 131070.
     */
    private static final w_2 registerDirectLambda$lambda$3(k1_2 OutlinedButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_register_direct_account), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 cloudEntryLambda$lambda$4(k1_2 Button, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cloud_account_entry), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 exploreAppLambda$lambda$5(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_explore_app_first), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}
