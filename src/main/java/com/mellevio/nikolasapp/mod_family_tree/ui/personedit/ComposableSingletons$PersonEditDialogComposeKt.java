/*
 * Holds two static lambda wrappers, each built once from a ComposeLambda2 (ids 14 and 15) plus an
 * int key, and returns them from getters so callers reuse the same instances. Both lambda bodies
 * are identical. Each one derives two values from the changed flags and passes them to the
 * composer's T. Depending on the result, it either makes one call with a value read from the
 * composer or calls W. The public invoke methods run these bodies directly, without going through
 * the wrappers.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.m7_2;

import z2.m_2;
import z2.q_2;

import app.ui.adapters.ComposeLambda2;

import h3.g_2;

import he.e_2;

/**
 * Singleton-Klasse für stabile Compose Lambdas.
 */
public final class ComposableSingletons$PersonEditDialogComposeKt {
    public static final ComposableSingletons$PersonEditDialogComposeKt INSTANCE = new ComposableSingletons$PersonEditDialogComposeKt();

    /**
     * The third argument repeats the number in the field name, and ComposeLambda2 id 14 differs
     * from the 15 used below, so keep each pairing intact when editing either field.
     */
    private static e_2 _lambda$_1438032909 = new g_2(new ComposeLambda2(14), false, -1438032909);

    private static e_2 lambda$1168688820 = new g_2(new ComposeLambda2(15), false, 1168688820);

    public final e_2 getLambda$_1438032909$app_release() {
        return _lambda$_1438032909;
    }

    public final e_2 getLambda$1168688820$app_release() {
        return lambda$1168688820;
    }

    /**
     * Führt den Körper des Lambdas mit Schlüssel 1168688820 aus.
     */
    public static w_2 invokeLambda1168688820(m_2 composer, int changed) {
        return lambda_1168688820$lambda$0(composer, changed);
    }

    /**
     * Führt den Körper des Lambdas mit Schlüssel -1438032909 aus.
     */
    public static w_2 invokeLambdaMinus1438032909(m_2 composer, int changed) {
        return lambda__1438032909$lambda$0(composer, changed);
    }

    private static final w_2 lambda__1438032909$lambda$0(m_2 composer, int changed) {
        // False only when the low two bits of changed are binary 10: changed 2 gives false, while
        // 0, 1 and 3 give true.
        boolean shouldCompose = (changed & 3) != 2;
        // Keeps only the lowest bit, so changed 3 gives 1 and changed 2 gives 0.
        int changedBit = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changedBit, shouldCompose)) {
            m7_2.j(null, 0.0F, ((c1_2) composerImpl.k(d1_2.a)).r, composerImpl, 0, 3);
        } else {
            composerImpl.W();
        }
        // Both branches return the same shared w_2.a value.
        return w_2.a;
    }

    private static final w_2 lambda_1168688820$lambda$0(m_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changedBit, shouldCompose)) {
            // Same call as in the other body, so both lambdas produce the same output; editing one
            // does not change the other.
            m7_2.j(null, 0.0F, ((c1_2) composerImpl.k(d1_2.a)).r, composerImpl, 0, 3);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}
