/*
 * Holds two composable wrappers for a parent-relation-type dialog, created once in the static
 * initializer and shared through their getters. helpIconContent draws a help icon keyed
 * "rel_parents", and relationTypeLabelContent draws text from the relation_type_label string
 * resource. Each wrapper is a g_2 built around a ComposableContentLambda with its own id and a
 * fixed integer key. Each getter name repeats that key, with a leading underscore standing for a
 * minus sign.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs;

import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import content.ComposableContentLambda;

import fg.y_2;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.gb_2;

import z2.m_2;

public final class ComposableSingletons$ParentRelationTypeDialogKt {
    public static final ComposableSingletons$ParentRelationTypeDialogKt INSTANCE;
    private static e_2 parentRelationHelpLambda;
    private static e_2 relationTypeLabelLambda;

    public static final w_2 helpIconContent(m_2 composer, int i) {
        // The flag is false only when the two low bits of i equal 2. For example, i = 2 gives
        // changed = false and lowBit = 0, while i = 3 gives changed = true and lowBit = 1.
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        z2.q_2 composerImpl = (z2.q_2) composer;
        // HelpIcon runs only when T accepts the low bit and the flag; otherwise W is called and
        // the icon call is skipped.
        if (composerImpl.T(lowBit, changed)) {
            HelpIconKt.HelpIcon("rel_parents", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static final w_2 relationTypeLabelContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        z2.q_2 composerImpl = (z2.q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            // The text comes from a string resource resolved through the composer, so it follows
            // the active locale's resources.
            gb_2.b(y_2.Q(composerImpl, R$string.relation_type_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    static {
        // INSTANCE is assigned before the two wrappers are built, and both wrappers are ready
        // before any getter can be reached.
        ComposableSingletons$ParentRelationTypeDialogKt singletons = new ComposableSingletons$ParentRelationTypeDialogKt();
        INSTANCE = singletons;
        ComposableContentLambda helpContent = new ComposableContentLambda(1);
        parentRelationHelpLambda = new g_2(helpContent, false, 1607994760);
        ComposableContentLambda labelContent = new ComposableContentLambda(2);
        relationTypeLabelLambda = new g_2(labelContent, false, -85893734);
    }

    public final e_2 getLambda$_85893734$app_release() {
        return relationTypeLabelLambda;
    }

    public final e_2 getLambda$1607994760$app_release() {
        return parentRelationHelpLambda;
    }
}
