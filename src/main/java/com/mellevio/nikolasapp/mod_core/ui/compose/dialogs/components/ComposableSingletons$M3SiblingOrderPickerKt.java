/*
 * Provides the fixed content pieces for the sibling order picker: apply, cancel and reset button
 * labels, a section label, and a per-child row. Each is a static g_2 built once and exposed
 * through an $app_release getter and a static ...Content forwarder. Button and label lambdas read
 * a string resource and pass it to gb_2.b with a style from the yb.a value. The child row builds a
 * dirty mask from child and position and forwards it to M3SiblingOrderPickerKt.ChildLabel.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import buttonlambdas.ButtonContentLambda;

import childlambdas.ChildLabelAdapter;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;

import dialoglambdas.ComposableSingletonLambda;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;
import he.h_2;

import ud.w_2;

import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3SiblingOrderPickerKt {
    public static final ComposableSingletons$M3SiblingOrderPickerKt INSTANCE = new ComposableSingletons$M3SiblingOrderPickerKt();

    /**
     * Three f_2 fields take a button receiver; siblingOrderLabel is an e_2 with no receiver, and
     * childLabelItem is an h_2 over child, position and isSelected.
     */
    private static f_2 applyButtonText = new g_2(new ButtonContentLambda(14), false, -619605669);

    private static f_2 cancelButtonText = new g_2(new ButtonContentLambda(15), false, -496324003);

    private static e_2 siblingOrderLabel = new g_2(new ComposableSingletonLambda(7), false, 1625239906);

    private static f_2 resetButtonText = new g_2(new ButtonContentLambda(16), false, 379592085);

    private static h_2 childLabelItem = new g_2(new ChildLabelAdapter(3), false, 522071392);

    public static w_2 applyButtonTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return applyButtonText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 siblingOrderLabelContent(m_2 composer, int changed) {
        return siblingOrderLabel$lambda$0(composer, changed);
    }

    public static w_2 childLabelItemContent(SiblingOrderAlgorithm.WorkingChild child, int position, boolean isSelected, m_2 composer, int changed) {
        return childLabelItem$lambda$0(child, position, isSelected, composer, changed);
    }

    public static w_2 resetButtonTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return resetButtonText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 cancelButtonTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return cancelButtonText$lambda$0(buttonScope, composer, changed);
    }

    private static final w_2 applyButtonText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$TextButton");
        // Skip rule for button content: 0x11 keeps bits 0 and 4, and only the result 16 clears
        // notSkippable. So changed = 16 or 48 gives false, while 17 gives true.
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // The apply, cancel and reset labels all use the m field of the yb.a value as their
            // style, with 131070 as the last argument. The section label below uses field f.
            gb_2.b(y_2.Q(composerImpl, R.string.btn_apply), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 cancelButtonText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$TextButton");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 siblingOrderLabel$lambda$0(m_2 composer, int changed) {
        // The content may be skipped unless its inputs changed or a run is forced
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.sibling_order_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).f, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 resetButtonText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$TextButton");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.sibling_order_reset), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 childLabelItem$lambda$0(SiblingOrderAlgorithm.WorkingChild child, int position, boolean isSelected, m_2 composer, int changed) {
        ie.m_2.f(child, "child");
        // Mark which parameters changed so the item can be skipped when nothing did
        int dirty;
        // For the child, bit 3 of changed chooses the check: composer.g when bit 3 is clear,
        // composer.i when it is set. Either way a true result adds 4 and a false one adds 2.
        // Nothing is checked if the caller already set bit 1 or 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? ((q_2) composer).g(child) : ((q_2) composer).i(child)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Position is checked with composer.e, adding 32 or 16, unless the caller already set bit
        // 4 or 5.
        if ((changed & 0x30) == 0) {
            dirty |= ((q_2) composer).e(position) ? 32 : 16;
        }
        // 0x413 is 1024 + 16 + 2 + 1, so notSkippable is false only when dirty has bits 1024, 16
        // and 2 but not bit 0. Example: changed = 1024 with g and e both false gives 1024 | 2 | 16
        // = 1042, so notSkippable is false. changed = 1025 yields 1043, and notSkippable stays
        // true.
        boolean notSkippable = (dirty & 0x413) != 1042;
        int forceFlag = dirty & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // ChildLabel receives only the child bits (0xe) and position bits (0x70) of dirty,
            // combined with WorkingChild.$stable. Bit 0 and the higher bits are dropped.
            M3SiblingOrderPickerKt.ChildLabel(child, position, composerImpl, dirty & 0x70 | (SiblingOrderAlgorithm.WorkingChild.$stable | dirty & 0xe));
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Each getter hands back its static field, the same instance on every call.
     */
    public final f_2 getCancelButtonText$app_release() {
        return cancelButtonText;
    }

    public final f_2 getApplyButtonText$app_release() {
        return applyButtonText;
    }

    public final e_2 getSiblingOrderLabel$app_release() {
        return siblingOrderLabel;
    }

    public final f_2 getResetButtonText$app_release() {
        return resetButtonText;
    }

    public final h_2 getChildLabelItem$app_release() {
        return childLabelItem;
    }
}
