/*
 * Renders two text labels for a life event editing form, one from the life_event_type_label string
 * resource and one from life_event_relationship_label. Two static fields each hold a
 * ComposableLambdaImpl built once at class load around a ComposeLambda2 adapter with a fixed
 * integer key. The getters return those same instances on every call rather than building new
 * ones. The two public static methods forward straight to the private bodies, passing the composer
 * and the integer flags unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components;

import com.mellevio.nikolasapp.R;

import app.ui.adapters.ComposeLambda2;

import shared.CloseableUtils;

import runtime.ComposableLambdaImpl;

import functions.Function2;

import core.UnitValue;

import material.Text;

import composition.Composer;
import composition.ComposerImpl;

public final class ComposableSingletons$LifeEventEditFormKt {
    public static final ComposableSingletons$LifeEventEditFormKt INSTANCE = new ComposableSingletons$LifeEventEditFormKt();
    private static Function2 lambda1176538118 = new ComposableLambdaImpl(new ComposeLambda2(17), false, 1176538118);
    private static Function2 lambda1872511975 = new ComposableLambdaImpl(new ComposeLambda2(18), false, 1872511975);

    // Entry points used by the lambda adapters to run the private bodies below.
    public static UnitValue relationshipLabel(Composer composer, int i) {
        return lambda_1872511975$lambda$0(composer, i);
    }

    public static UnitValue typeLabel(Composer composer, int i) {
        return lambda_1176538118$lambda$0(composer, i);
    }

    private static final UnitValue lambda_1176538118$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // shouldExecute receives the low bit of i and whether its two low bits differ from binary
        // 10: for i = 2 that is (0, false), for i = 3 it is (1, true). When it returns false,
        // skipToGroupEnd runs instead of emitting the Text.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.life_event_type_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    private static final UnitValue lambda_1872511975$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Text.text(CloseableUtils.stringResource(composerImpl, R.string.life_event_relationship_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public final Function2 getLambda$1176538118$app_release() {
        return lambda1176538118;
    }

    public final Function2 getLambda$1872511975$app_release() {
        return lambda1872511975;
    }
}
