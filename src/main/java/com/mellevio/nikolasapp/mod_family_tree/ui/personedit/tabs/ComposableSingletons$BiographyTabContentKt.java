/*
 * Holds two shared composable lambdas for the biography tab: an edit icon tinted with the theme's
 * primary colour and a delete icon tinted with its error colour. Both are created once in the
 * static initializer from SingletonComposableFactory instances numbered 8 and 9, and the getters
 * hand out those same instances. invokeEditIcon and invokeDeleteIcon run the matching icon bodies
 * directly.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import app.personedit.SingletonComposableFactory;

import com.mellevio.nikolasapp.R;

import resources.CloseableUtils;
import resources.PainterResources;

import lambdas.ComposableLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.ColorScheme;
import material.Icons;
import material.LocalColors;

import runtime.Composer;
import runtime.ComposerImpl;

public final class ComposableSingletons$BiographyTabContentKt {
    public static final ComposableSingletons$BiographyTabContentKt INSTANCE = new ComposableSingletons$BiographyTabContentKt();
    private static Function2 lambda$1741399973;
    private static Function2 _lambda$_2027772146;

    static {
        SingletonComposableFactory editIconFactory = new SingletonComposableFactory(8);
        // The key given to ComposableLambda is the number in the field name. A leading underscore
        // in the name stands for a minus sign, as the next pair shows.
        lambda$1741399973 = new ComposableLambda(editIconFactory, false, 1741399973);
        SingletonComposableFactory deleteIconFactory = new SingletonComposableFactory(9);
        _lambda$_2027772146 = new ComposableLambda(deleteIconFactory, false, -2027772146);
    }

    public static Unit invokeDeleteIcon(Composer composer, int changed) {
        return lambda__2027772146$lambda$0(composer, changed);
    }

    public static Unit invokeEditIcon(Composer composer, int changed) {
        return lambda_1741399973$lambda$0(composer, changed);
    }

    private static final Unit lambda_1741399973$lambda$0(Composer composer, int changed) {
        // Only the low two bits of changed matter: parametersChanged is false just when they equal
        // 2. For example, changed 2 or 6 gives false, while 0, 1 or 3 gives true. Bit 0 is passed
        // on separately as flags.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            Icons.Icon(PainterResources.painterResource(R.drawable.ic_edit, composerImpl, 0),
                    CloseableUtils.stringResource(composerImpl, R.string.action_edit), null,
                    ((ColorScheme) composerImpl.consume(LocalColors.current)).primary, composerImpl, 8, 4);
        } else {
            // When the composer declines to run the body, it skips to the end of the group and the
            // Icon call is not made.
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__2027772146$lambda$0(Composer composer, int changed) {
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            Icons.Icon(PainterResources.painterResource(R.drawable.ic_delete, composerImpl, 0),
                    CloseableUtils.stringResource(composerImpl, R.string.action_delete), null,
                    ((ColorScheme) composerImpl.consume(LocalColors.current)).error, composerImpl, 8, 4);
        } else {
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_2027772146$app_release() {
        return _lambda$_2027772146;
    }

    public final Function2 getLambda$1741399973$app_release() {
        return lambda$1741399973;
    }
}
