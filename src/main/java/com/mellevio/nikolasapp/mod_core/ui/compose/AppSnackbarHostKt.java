package com.mellevio.nikolasapp.mod_core.ui.compose;

import app.compose.WrappedComposeLambda3;

import com.mellevio.nikolasapp.R$dimen;

import shapes.CornerShape;
import shapes.DebugLogSupplier;

import app.ui.callbacks.ComposeContentLambda;

import helpers.FlowHelper;

import modifier.RenderSource;
import modifier.DrawRequest;

import units.UnitValue;

import material.ThemeColors;
import material.LocalColors;
import material.SnackbarSurface;
import material.ComposeHost;
import material.SnackbarMessage;
import material.FormState;

import layout.RenderPass;

import runtime.ComposeContext;
import runtime.ComposeDisposable;
import runtime.ComposeContextImpl;
import runtime.ComposeFlags;
import runtime.RenderContext;

import composition.ComposableLambdas;

import checks.ParamChecks;

public abstract class AppSnackbarHostKt {

    /**
     * Snackbar host that shows the snackbars of the given host state with app padding and
     * rounded corners.
     *
     * @param hostState state holding the snackbar currently shown.
     * @param modifier modifier applied to the host; the default one is used when bit 2 of {@code defaults} is set.
     * @param composer composition the host is rendered in.
     * @param changed recomposition flags for the parameters.
     * @param defaults bit mask of parameters that take their default value.
     */
    public static final void AppSnackbarHost(FormState hostState, DrawRequest modifier, ComposeContext composer, int changed, int defaults) {
        ParamChecks.checkNotNullParameter(hostState, "hostState");
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        composerImpl.startRestartGroup(985194667);
        int flags = changed;
        // The changed flags hold three bits per parameter; when hostState's bits are 0 its state
        // is unknown, so it is compared here (4 means changed, 2 means same).
        if ((flags & 6) == 0) {
            flags |= composerImpl.changed(hostState) ? 4 : 2;
        }
        // Bit 2 of defaults marks the modifier as omitted; its flag bits are then set to 0x30 so
        // no comparison is made.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            flags |= 0x30;
        } else if ((flags & 0x30) == 0) {
            flags |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // Skips only when both parameters report "same" (2 and 16) and bit 0, the force bit, is
        // clear: 0x13 masked to 18.
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier = RenderSource.DEFAULT;
            }
            // Read snackbar corner radius from dimensions. Captured by inner lambda.
            float cornerRadius = FlowHelper.dimensionResource(composerImpl, R$dimen.m3_snackbar_corner_radius);
            ComposeHost.snackbarHost(
                hostState,
                RenderPass.padding(modifier, FlowHelper.dimensionResource(composerImpl, R$dimen.m3_spacing_small)),
                ComposableLambdas.composableLambda(-1519071816, new WrappedComposeLambda3(cornerRadius, 6), composerImpl),
                composerImpl,
                (flags & 14) | 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Holds the modifier after any default was substituted, so a restart passes the same
        // object.
        DrawRequest restartModifier = modifier;
        ComposeDisposable scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // A null scope means nothing to restart. The original changed and defaults are kept so
            // defaults are applied again.
            scope.block = new ComposeContentLambda(hostState, restartModifier, changed, defaults, 1);
        }
    }

    /**
     * Renders one snackbar with the given corner radius and the theme's snackbar colors.
     *
     * @param radius corner rounding for the snackbar shape.
     * @param snackbarData message to show.
     * @param composer composition the snackbar is rendered in.
     * @param changed recomposition flags for snackbarData.
     */
    private static final UnitValue snackbarDataContent(float radius, SnackbarMessage snackbarData, ComposeContext composer, int changed) {
        ParamChecks.checkNotNullParameter(snackbarData, "data");
        if ((changed & 6) == 0) {
            changed |= ((ComposeContextImpl) composer).changed(snackbarData) ? 4 : 2;
        }
        // Same skip rule as the host: no force bit and the "same" bits 2 and 16 both set.
        boolean shouldExecute = (changed & 0x13) != 18;
        int dirtyBit = changed & 1;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        if (composerImpl.shouldExecute(dirtyBit, shouldExecute)) {
            CornerShape shape = DebugLogSupplier.roundedCorners(radius);
            RenderContext colorsKey = LocalColors.KEY;
            SnackbarSurface.surface(
                snackbarData, null, shape,
                ((ThemeColors) composerImpl.consume(colorsKey)).snackbarContainer,  // container color
                ((ThemeColors) composerImpl.consume(colorsKey)).snackbarContent,  // on-container color (text)
                0L, 0L, 0L, composerImpl,
                changed & 0xe,
                454);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    // Restarts AppSnackbarHost when its scope is recomposed.
    private static final UnitValue appSnackbarHostContent(FormState formState, DrawRequest modifier, int changed, int defaults, ComposeContext composer, int ignoredFlags) {
        // Setting bit 0 forces the restarted call to run its body instead of skipping.
        AppSnackbarHost(formState, modifier, composer, ComposeFlags.updateChangedFlags(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /** @see AppSnackbarHostKt#snackbarDataContent(float, SnackbarMessage, ComposeContext, int) */
    public static UnitValue renderSnackbarData(float radius, SnackbarMessage snackbarData, ComposeContext composer, int changed) {
        return snackbarDataContent(radius, snackbarData, composer, changed);
    }

    /** @see AppSnackbarHostKt#appSnackbarHostContent(FormState, DrawRequest, int, int, ComposeContext, int) */
    public static UnitValue renderAppSnackbarHost(FormState formState, DrawRequest modifier, int changed, int defaults, ComposeContext composer, int ignoredFlags) {
        return appSnackbarHostContent(formState, modifier, changed, defaults, composer, ignoredFlags);
    }

}
