/*
 * Holds the media tab's two composable lambdas: an edit icon in the theme's primary colour and a
 * delete icon in its error colour, both wrapped in a size-18 modifier. They are built once in the
 * static initializer from SingletonComposableFactory instances numbered 14 and 15. The getters
 * expose them as shared instances, and invokeEditIcon and invokeDeleteIcon run their bodies
 * directly.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import app.personedit.SingletonComposableFactory;

import com.mellevio.nikolasapp.R;

import resources.CloseableUtils;
import resources.PainterResources;

import lambdas.ComposableLambda;

import kotlin.jvm.functions.Function2;

import ui.RenderSource;

import kotlin.Unit;

import material.ColorScheme;
import material.Icons;
import material.LocalColors;

import layout.NodeBuilder;

import runtime.Composer;
import runtime.ComposerImpl;

import painter.Painter;

public final class ComposableSingletons$MediaTabContentKt {
    public static final ComposableSingletons$MediaTabContentKt INSTANCE = new ComposableSingletons$MediaTabContentKt();
    private static Function2 lambda$1404512263;
    private static Function2 _lambda$_415347984;

    static {
        SingletonComposableFactory editIconFactory = new SingletonComposableFactory(14);
        // The ComposableLambda keys equal the numbers in the field names, with -415347984 used for
        // the underscore-prefixed one.
        lambda$1404512263 = new ComposableLambda(editIconFactory, false, 1404512263);
        SingletonComposableFactory deleteIconFactory = new SingletonComposableFactory(15);
        _lambda$_415347984 = new ComposableLambda(deleteIconFactory, false, -415347984);
    }

    public static Unit invokeDeleteIcon(Composer composer, int changed) {
        return lambda__415347984$lambda$0(composer, changed);
    }

    public static Unit invokeEditIcon(Composer composer, int changed) {
        return lambda_1404512263$lambda$0(composer, changed);
    }

    private static final Unit lambda_1404512263$lambda$0(Composer composer, int changed) {
        // changed & 3 equal to 2 is the one case reported as unchanged. For example, changed 6
        // masks to 2 and gives false, while changed 5 masks to 1 and gives true.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            Painter painter = PainterResources.painterResource(R.drawable.ic_edit, composerImpl, 0);
            String description = CloseableUtils.stringResource(composerImpl, R.string.action_edit);
            long tint = ((ColorScheme) composerImpl.consume(LocalColors.current)).primary;
            Icons.Icon(painter, description, NodeBuilder.withSize(RenderSource.defaultModifier, 18), tint,
                    composerImpl, 392, 0);
        } else {
            // On a skip, no painter, string or colour lookup happens for this pass.
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__415347984$lambda$0(Composer composer, int changed) {
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            // Both icons here carry the same size-18 modifier, so the media tab's edit and delete
            // icons differ only in drawable, label and tint.
            Painter painter = PainterResources.painterResource(R.drawable.ic_delete, composerImpl, 0);
            String description = CloseableUtils.stringResource(composerImpl, R.string.action_delete);
            long tint = ((ColorScheme) composerImpl.consume(LocalColors.current)).error;
            Icons.Icon(painter, description, NodeBuilder.withSize(RenderSource.defaultModifier, 18), tint,
                    composerImpl, 392, 0);
        } else {
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_415347984$app_release() {
        return _lambda$_415347984;
    }

    public final Function2 getLambda$1404512263$app_release() {
        return lambda$1404512263;
    }
}
