/*
 * Bundles the captured arguments of four two-argument composable callbacks behind one class: a
 * premium QR dialog, a redeem handover dialog, a period section and a call to g3_2.h. Each
 * constructor fixes kind and places its values in the shared text, group, extra, callback, flag
 * and code fields. Invoke then casts them back according to kind and forwards code to every
 * target.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingRedeemHandoverKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import java.util.List;
import java.util.Locale;

import v2.g3_2;

public final class SpendingHandoverLambda implements he.e_2 {
    public final int kind;
    /**
     * The Object fields change meaning by kind. Text holds a String except in kind 2, where it
     * holds the list. Group holds a Locale in kind 2 and dialog state in kind 3. Extra holds a
     * String, a callback, the content callback or a draw request.
     */
    public final boolean flag;
    public final Object group;
    public final Object extra;
    public final Object text;
    public final int code;
    public final ud.c_2 callback;

    public SpendingHandoverLambda(String text, String group, String extra, boolean flag, he.a_2 callback, int code) {
        this.kind = 0;
        this.text = text;
        this.group = group;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.code = code;
    }

    /**
     * Uses the same slots as the first constructor, except that extra holds a second callback
     * instead of a string.
     */
    public SpendingHandoverLambda(String text, String group, boolean flag, he.a_2 callback, he.a_2 extraCallback, int code) {
        this.kind = 1;
        this.text = text;
        this.group = group;
        this.flag = flag;
        this.callback = callback;
        this.extra = extraCallback;
        this.code = code;
    }

    /**
     * Stores the list in text and the locale in group, and invoke reverses this for periodSection.
     */
    public SpendingHandoverLambda(List list, boolean flag, Locale locale, he.f_2 content, he.c_2 callback, int code) {
        this.kind = 2;
        this.text = list;
        this.flag = flag;
        this.group = locale;
        this.extra = content;
        this.callback = callback;
        this.code = code;
    }

    // The unused int parameter is accepted but not stored.
    public SpendingHandoverLambda(he.a_2 callback, a4.g_2 dialogState, String text, n3.r_2 drawRequest, boolean flag, int ignored, int code) {
        // Fixes kind to 3, the only value that reaches the default branch, since the constructors
        // set kind only to 0 through 3.
        this.kind = 3;
        this.callback = callback;
        this.group = dialogState;
        this.text = text;
        this.extra = drawRequest;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 2 forward this unboxed value as the last argument, after code and the
        // composer.
        int intValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                String accountText = (String) this.text;
                String accountGroup = (String) this.group;
                String accountExtra = (String) this.extra;
                boolean accountFlag = this.flag;
                he.a_2 accountCallback = (he.a_2) this.callback;
                return AccountSettingsScreenKt.premiumQrDialog(accountText, accountGroup, accountExtra, accountFlag, accountCallback, this.code, (z2.m_2) composer, intValue);
            case 1:
                String handoverText = (String) this.text;
                String handoverGroup = (String) this.group;
                boolean handoverFlag = this.flag;
                he.a_2 handoverCallback = (he.a_2) this.callback;
                he.a_2 handoverExtra = (he.a_2) this.extra;
                return SpendingRedeemHandoverKt.updateRedeemHandoverDialog(handoverText, handoverGroup, handoverFlag, handoverCallback, handoverExtra, this.code, (z2.m_2) composer, intValue);
            case 2:
                List list = (List) this.text;
                boolean periodFlag = this.flag;
                Locale locale = (Locale) this.group;
                he.f_2 periodContent = (he.f_2) this.extra;
                he.c_2 periodCallback = (he.c_2) this.callback;
                return SpendingScreenKt.periodSection(list, periodFlag, locale, periodContent, periodCallback, this.code, (z2.m_2) composer, intValue);
            default:
                he.a_2 menuCallback = (he.a_2) this.callback;
                a4.g_2 dialogState = (a4.g_2) this.group;
                String menuText = (String) this.text;
                n3.r_2 drawRequest = (n3.r_2) this.extra;
                boolean menuFlag = this.flag;
                z2.m_2 menuComposer = (z2.m_2) composer;
                // Kind 3 does not pass the incoming changed value. It passes the result of
                // z2.s_2.I(1) as the flags and puts code last, after them, unlike the other kinds.
                int updatedFlags = z2.s_2.I(1);
                g3_2.h(menuCallback, dialogState, menuText, drawRequest, menuFlag, menuComposer, updatedFlags, this.code);
                // The result of g3_2.h is discarded, and ud.w_2.a is returned instead.
                return ud.w_2.a;
        }
    }
}
