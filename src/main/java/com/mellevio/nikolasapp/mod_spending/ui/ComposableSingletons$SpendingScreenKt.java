/*
 * Supplies fixed pieces for the spending screen's shop values. These are labels for the alias,
 * rate, minimum and position-paste inputs, hints for rate and minimum, and texts for the save,
 * period, copy, redeem, remove, confirm and cancel buttons. Eighteen static g_2 fields are set
 * once at class initialization and handed out unchanged by their getters. Each body is private and
 * is reached through a public static forwarder. Every receiver-taking body takes a k1_2, named
 * this$TextButton or this$Button, and all of them share one skip test.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R;

import app.ui.callbacks.ComposableDispatch3;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import app.lambdas.ComposableSingletonLambda;
import app.lambdas.LambdaDispatch;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

/**
 * The 18 lambda fields and INSTANCE are assigned only here, in textual order, during class
 * initialization. None is reassigned, so the getters always return the same objects.
 */
public final class ComposableSingletons$SpendingScreenKt {

    /**
     * The f_2 fields here use ComposableDispatch3 indexes 20 to 29, which no other shown class
     * uses; the one exception is the redeem field below.
     */
    private static f_2 showMoreTextButtonLambda = new g_2(new ComposableDispatch3(20), false, 1958369870);

    /**
     * Built on ComposableSingletonLambda(0) rather than ComposableDispatch3; indexes 1 to 5 of
     * that class belong to the shopping and shops screens.
     */
    private static f_2 redeemButtonLambda = new g_2(new ComposableSingletonLambda(0), false, -949284480);

    /**
     * The e_2 fields in this class use LambdaDispatch indexes 16 to 22, each once.
     */
    private static e_2 aliasLabelContentLambda = new g_2(new LambdaDispatch(16), false, -1673087246);

    private static f_2 saveAliasButtonLambda = new g_2(new ComposableDispatch3(21), false, -1551103880);

    private static f_2 copyPlusCodeButtonLambda = new g_2(new ComposableDispatch3(22), false, 1103377353);

    private static e_2 pastePositionLabelContentLambda = new g_2(new LambdaDispatch(17), false, 1714613355);

    private static f_2 removeImageButtonLambda = new g_2(new ComposableDispatch3(23), false, -2097025099);

    /**
     * This field and rateLabelAltContentLambda are separate objects, and the bodies named after
     * them both show spending_shop_rate_label.
     */
    private static e_2 rateLabelContentLambda = new g_2(new LambdaDispatch(18), false, 532893677);

    private static f_2 openPeriodButtonLambda = new g_2(new ComposableDispatch3(24), false, 2552335);

    private static f_2 addPeriodButtonLambda = new g_2(new ComposableDispatch3(25), false, -2087677117);

    private static f_2 confirmTextButtonLambda = new g_2(new ComposableDispatch3(26), false, -408696419);

    private static f_2 cancelTextButtonLambda = new g_2(new ComposableDispatch3(27), false, 1488283039);

    private static e_2 rateLabelAltContentLambda = new g_2(new LambdaDispatch(19), false, 478062706);

    private static e_2 rateHintContentLambda = new g_2(new LambdaDispatch(20), false, -841574395);

    private static f_2 saveRateButtonLambda = new g_2(new ComposableDispatch3(28), false, 1375252828);

    private static e_2 minLabelContentLambda = new g_2(new LambdaDispatch(21), false, -1531327816);

    private static e_2 minHintContentLambda = new g_2(new LambdaDispatch(22), false, 47685381);

    private static f_2 saveMinButtonLambda = new g_2(new ComposableDispatch3(29), false, 26395662);

    public static final ComposableSingletons$SpendingScreenKt INSTANCE = new ComposableSingletons$SpendingScreenKt();

    /**
     * Forwards the k1_2 receiver, composer and i to the private body unchanged and returns its
     * w_2. No forwarder in this class adds any logic.
     */
    public static w_2 removeImageButton$lambda$14(k1_2 rowScope, m_2 composer, int i) {
        return removeImageButton$lambda$14$lambda$13(rowScope, composer, i);
    }

    public static w_2 aliasLabelContent$lambda$12(m_2 composer, int i) {
        return aliasLabelContent$lambda$12$lambda$11(composer, i);
    }

    public static w_2 saveMinButton$lambda$5(k1_2 rowScope, m_2 composer, int i) {
        return saveMinButton$lambda$5$lambda$4(rowScope, composer, i);
    }

    public static w_2 rateHintContent$lambda$29(m_2 composer, int i) {
        return rateHintContent$lambda$29$lambda$28(composer, i);
    }

    public static w_2 minHintContent$lambda$34(m_2 composer, int i) {
        return minHintContent$lambda$34$lambda$33(composer, i);
    }

    public static w_2 pastePositionLabelContent$lambda$1(m_2 composer, int i) {
        return pastePositionLabelContent$lambda$1$lambda$0(composer, i);
    }

    public static w_2 saveAliasButton$lambda$21(k1_2 rowScope, m_2 composer, int i) {
        return saveAliasButton$lambda$21$lambda$20(rowScope, composer, i);
    }

    public static w_2 minLabelContent$lambda$35(m_2 composer, int i) {
        return minLabelContent$lambda$35$lambda$34(composer, i);
    }

    public static w_2 rateLabelAltContent$lambda$51(m_2 composer, int i) {
        return rateLabelAltContent$lambda$51$lambda$50(composer, i);
    }

    public static w_2 showMoreTextButton$lambda$15(k1_2 rowScope, m_2 composer, int i) {
        return showMoreTextButton$lambda$15$lambda$14(rowScope, composer, i);
    }

    public static w_2 rateLabelContent$lambda$27(m_2 composer, int i) {
        return rateLabelContent$lambda$27$lambda$26(composer, i);
    }

    public static w_2 addPeriodButton$lambda$48(k1_2 rowScope, m_2 composer, int i) {
        return addPeriodButton$lambda$48$lambda$47(rowScope, composer, i);
    }

    /**
     * Shows spending_shop_plus_code_copy when composerImpl.T(i & 1, (i & 17) != 16) holds: i = 16
     * skips with T(0, false), while i = 17 gives T(1, true). When the call is skipped, W() runs
     * instead, and w_2.a is returned either way.
     */
    private static final w_2 copyPlusCodeButton$lambda$10$lambda$9(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_plus_code_copy), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The receiver is named this$Button rather than this$TextButton, but the cast, test and return
     * are identical; only the resource id, spending_shop_rate_save, is specific.
     */
    private static final w_2 saveRateButton$lambda$32$lambda$31(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_rate_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * btn_cancel again, as a separate copy from the activity and redeem-handover bodies; a wording
     * change must be made in each.
     */
    private static final w_2 cancelTextButton$lambda$23$lambda$22(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * A two-parameter label body: with (i & 3) != 2, i = 2 skips with T(0, false), while i = 3 or
     * i = 0 runs.
     */
    private static final w_2 pastePositionLabelContent$lambda$1$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_position_paste_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The third separate body showing spending_show_more, alongside the article section and shops
     * screen.
     */
    private static final w_2 showMoreTextButton$lambda$15$lambda$14(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_show_more), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Emits spending_period_open under the 17-mask test; its add-period counterpart below takes a
     * this$Button receiver instead.
     */
    private static final w_2 openPeriodButton$lambda$37$lambda$36(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_period_open), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Button body for spending_shop_min_save, built the same way as the rate and alias save
     * bodies.
     */
    private static final w_2 saveMinButton$lambda$5$lambda$4(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_min_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Hint text for the minimum input, under the two-parameter test like the other labels in this
     * class.
     */
    private static final w_2 minHintContent$lambda$34$lambda$33(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_min_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Identical in content to the rate label body below; changing one leaves the other showing the
     * old text.
     */
    private static final w_2 rateLabelAltContent$lambda$51$lambda$50(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_rate_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 rateLabelContent$lambda$27$lambda$26(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_rate_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Label for the minimum input; it pairs with the hint body above but is independent of it.
     */
    private static final w_2 minLabelContent$lambda$35$lambda$34(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_min_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Button body for spending_shop_alias_save with a this$Button receiver.
     */
    private static final w_2 saveAliasButton$lambda$21$lambda$20(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_alias_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Label text for the alias input, under the (i & 3) != 2 test.
     */
    private static final w_2 aliasLabelContent$lambda$12$lambda$11(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_alias_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Button body for spending_period_add; the test and the return value are the same as in the
     * other receiver bodies.
     */
    private static final w_2 addPeriodButton$lambda$48$lambda$47(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_period_add), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The only label body in this class that fills gb_2.b's third argument, using field w of the
     * c1_2 read through composerImpl.k(d1_2.a), with 262138 as the last argument instead of
     * 262142. The same pair appears in the staff-removal and shopping-removal bodies.
     */
    private static final w_2 removeImageButton$lambda$14$lambda$13(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_image_remove), null, ((c1_2) composerImpl.k(d1_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Shows btn_confirm, the same resource as the confirm body in the activity class, in a
     * separate copy.
     */
    private static final w_2 confirmTextButton$lambda$43$lambda$42(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Hint text for the rate input, under the two-parameter skip test.
     */
    private static final w_2 rateHintContent$lambda$29$lambda$28(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shop_rate_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Its name matches the field built on ComposableSingletonLambda, yet it has the same shape as
     * the ComposableDispatch3-backed button bodies and shows spending_redeem.
     */
    private static final w_2 redeemButton$lambda$45$lambda$44(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_redeem), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The later forwarders match the earlier ones: the arguments pass straight through and the w_2
     * is returned.
     */
    public static w_2 copyPlusCodeButton$lambda$10(k1_2 rowScope, m_2 composer, int i) {
        return copyPlusCodeButton$lambda$10$lambda$9(rowScope, composer, i);
    }

    public static w_2 openPeriodButton$lambda$37(k1_2 rowScope, m_2 composer, int i) {
        return openPeriodButton$lambda$37$lambda$36(rowScope, composer, i);
    }

    public static w_2 cancelTextButton$lambda$23(k1_2 rowScope, m_2 composer, int i) {
        return cancelTextButton$lambda$23$lambda$22(rowScope, composer, i);
    }

    public static w_2 saveRateButton$lambda$32(k1_2 rowScope, m_2 composer, int i) {
        return saveRateButton$lambda$32$lambda$31(rowScope, composer, i);
    }

    public static w_2 redeemButton$lambda$45(k1_2 rowScope, m_2 composer, int i) {
        return redeemButton$lambda$45$lambda$44(rowScope, composer, i);
    }

    public static w_2 confirmTextButton$lambda$43(k1_2 rowScope, m_2 composer, int i) {
        return confirmTextButton$lambda$43$lambda$42(rowScope, composer, i);
    }

    /**
     * Getters return the static fields unchanged, so every call yields the same g_2.
     */
    public final e_2 getPastePositionLabelContentLambda$app_release() {
        return pastePositionLabelContentLambda;
    }

    public final f_2 getSaveMinButtonLambda$app_release() {
        return saveMinButtonLambda;
    }

    public final e_2 getRateLabelContentLambda$app_release() {
        return rateLabelContentLambda;
    }

    public final f_2 getRemoveImageButtonLambda$app_release() {
        return removeImageButtonLambda;
    }

    public final f_2 getSaveAliasButtonLambda$app_release() {
        return saveAliasButtonLambda;
    }

    public final e_2 getRateLabelAltContentLambda$app_release() {
        return rateLabelAltContentLambda;
    }

    public final f_2 getShowMoreTextButtonLambda$app_release() {
        return showMoreTextButtonLambda;
    }

    public final e_2 getRateHintContentLambda$app_release() {
        return rateHintContentLambda;
    }

    public final f_2 getCopyPlusCodeButtonLambda$app_release() {
        return copyPlusCodeButtonLambda;
    }

    public final f_2 getAddPeriodButtonLambda$app_release() {
        return addPeriodButtonLambda;
    }

    public final e_2 getAliasLabelContentLambda$app_release() {
        return aliasLabelContentLambda;
    }

    public final e_2 getMinHintContentLambda$app_release() {
        return minHintContentLambda;
    }

    public final f_2 getOpenPeriodButtonLambda$app_release() {
        return openPeriodButtonLambda;
    }

    public final e_2 getMinLabelContentLambda$app_release() {
        return minLabelContentLambda;
    }

    public final f_2 getCancelTextButtonLambda$app_release() {
        return cancelTextButtonLambda;
    }

    public final f_2 getSaveRateButtonLambda$app_release() {
        return saveRateButtonLambda;
    }

    public final f_2 getConfirmTextButtonLambda$app_release() {
        return confirmTextButtonLambda;
    }

    public final f_2 getRedeemButtonLambda$app_release() {
        return redeemButtonLambda;
    }
}
