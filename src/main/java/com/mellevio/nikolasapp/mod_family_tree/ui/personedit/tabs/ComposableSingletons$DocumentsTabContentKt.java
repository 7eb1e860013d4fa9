/*
 * Holds four composable lambdas for the documents tab, built once in the static initializer from
 * SingletonComposableFactory instances numbered 10 to 13. Two are small variants that wrap their
 * icon in a size-18 modifier, and two pass no modifier at all. In each pair the edit icon uses the
 * theme's primary colour and the delete icon its error colour. The invoke methods run the bodies
 * directly, and the getters hand out the stored lambdas.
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

public final class ComposableSingletons$DocumentsTabContentKt {
    public static final ComposableSingletons$DocumentsTabContentKt INSTANCE = new ComposableSingletons$DocumentsTabContentKt();
    private static Function2 _lambda$_950132164;
    private static Function2 lambda$1402287475;
    private static Function2 lambda$1668150299;
    private static Function2 _lambda$_2124088046;

    static {
        // Factory 10 backs _lambda$_950132164, 11 backs lambda$1402287475, 12 backs
        // lambda$1668150299 and 13 backs _lambda$_2124088046. The numbers match the private
        // rendering methods of the same name. Each ComposableLambda key repeats its field's
        // number, with the leading underscore marking a minus sign.
        SingletonComposableFactory smallEditIconFactory = new SingletonComposableFactory(10);
        _lambda$_950132164 = new ComposableLambda(smallEditIconFactory, false, -950132164);
        SingletonComposableFactory smallDeleteIconFactory = new SingletonComposableFactory(11);
        lambda$1402287475 = new ComposableLambda(smallDeleteIconFactory, false, 1402287475);
        SingletonComposableFactory editIconFactory = new SingletonComposableFactory(12);
        lambda$1668150299 = new ComposableLambda(editIconFactory, false, 1668150299);
        SingletonComposableFactory deleteIconFactory = new SingletonComposableFactory(13);
        _lambda$_2124088046 = new ComposableLambda(deleteIconFactory, false, -2124088046);
    }

    /**
     * invokeSmallDeleteIcon and invokeSmallEditIcon draw at size 18. invokeDeleteIcon and
     * invokeEditIcon pass a null modifier and leave sizing to Icons.Icon.
     */
    public static Unit invokeSmallDeleteIcon(Composer composer, int changed) {
        return lambda_1402287475$lambda$0(composer, changed);
    }

    public static Unit invokeDeleteIcon(Composer composer, int changed) {
        return lambda__2124088046$lambda$0(composer, changed);
    }

    public static Unit invokeSmallEditIcon(Composer composer, int changed) {
        return lambda__950132164$lambda$0(composer, changed);
    }

    public static Unit invokeEditIcon(Composer composer, int changed) {
        return lambda_1668150299$lambda$0(composer, changed);
    }

    private static final Unit lambda_1402287475$lambda$0(Composer composer, int changed) {
        // parametersChanged turns false only when changed & 3 equals 2, as with changed 2 or 10.
        // Bit 0 goes to shouldExecute as flags.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            Painter painter = PainterResources.painterResource(R.drawable.ic_delete, composerImpl, 0);
            String description = CloseableUtils.stringResource(composerImpl, R.string.action_delete);
            long tint = ((ColorScheme) composerImpl.consume(LocalColors.current)).error;
            // The size modifier is rebuilt from RenderSource.defaultModifier on every pass that
            // executes.
            Icons.Icon(painter, description, NodeBuilder.withSize(RenderSource.defaultModifier, 18), tint,
                    composerImpl, 392, 0);
        } else {
            // Skipping moves the composer to the group's end without resolving the painter, the
            // string or the theme colour.
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_1668150299$lambda$0(Composer composer, int changed) {
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            // Same body as the biography tab's edit icon: no modifier and a primary tint.
            Icons.Icon(PainterResources.painterResource(R.drawable.ic_edit, composerImpl, 0),
                    CloseableUtils.stringResource(composerImpl, R.string.action_edit), null,
                    ((ColorScheme) composerImpl.consume(LocalColors.current)).primary, composerImpl, 8, 4);
        } else {
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__2124088046$lambda$0(Composer composer, int changed) {
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            // Plain delete variant: no size modifier, tinted with the error colour like the small
            // one.
            Icons.Icon(PainterResources.painterResource(R.drawable.ic_delete, composerImpl, 0),
                    CloseableUtils.stringResource(composerImpl, R.string.action_delete), null,
                    ((ColorScheme) composerImpl.consume(LocalColors.current)).error, composerImpl, 8, 4);
        } else {
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__950132164$lambda$0(Composer composer, int changed) {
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
            composerImpl.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters return the static fields assigned once in the static initializer, so every
     * caller receives the same lambda object.
     */
    public final Function2 getLambda$_2124088046$app_release() {
        return _lambda$_2124088046;
    }

    public final Function2 getLambda$_950132164$app_release() {
        return _lambda$_950132164;
    }

    public final Function2 getLambda$1402287475$app_release() {
        return lambda$1402287475;
    }

    public final Function2 getLambda$1668150299$app_release() {
        return lambda$1668150299;
    }
}
