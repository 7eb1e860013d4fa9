/*
 * Chooses a colour scheme and wraps content in MaterialThemeHost.apply together with the shared
 * typography. UnifiedAppTheme first works out which parameters changed, using the changed and
 * defaults bit masks. It resolves an omitted darkTheme from the system night mode and an omitted
 * dynamicColor to false. It then picks one of four dynamic schemes by SDK level and mode, or falls
 * back to UnifiedThemeConfig's resource-based schemes. When the composer returns a restart scope,
 * it stores a lambda with the resolved values; renderUnifiedAppTheme re-enters UnifiedAppTheme
 * with bit 1 of changed set.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import functions.Function2;

import qb.ThemeAndDialogLambda;

import unit.UnitValue;

import material.ColorScheme;
import material.ComposeHost;
import material.DynamicColorScheme;
import material.LocalColors;
import material.MaterialThemeHost;

import runtime.Composer;
import runtime.ComposeDisposable;
import runtime.ComposerImpl;
import runtime.RecompositionHandler;

import intrinsics.Intrinsics;

public abstract class UnifiedThemeConfigKt {

    /**
     * In defaults, bit 1 means darkTheme was omitted and bit 2 means dynamicColor was. changed
     * holds three bits per parameter: darkTheme in 0xE, dynamicColor in 0x70 and content in 0x380.
     * Its bit 1 marks a forced re-run. dirty starts as changed and gains bits for every parameter
     * the caller left undecided.
     */
    public static final void UnifiedAppTheme(boolean darkTheme, boolean dynamicColor, Function2 content, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; both the execute and
        // skip paths reach that call, so the groups stay balanced.
        composerImpl.startRestartGroup(-1633614399);
        int dirty = changed;
        // When neither bit 2 nor bit 4 is set, darkTheme's state is worked out here. It becomes 4
        // when a supplied value changed and 2 otherwise. An omitted darkTheme always gets 2,
        // because its value is resolved later.
        if ((changed & 6) == 0) {
            if ((defaults & 1) == 0 && composerImpl.changed(darkTheme)) {

                dirty |= 4;
            } else {

                dirty |= 2;
            }
        }
        // An omitted dynamicColor gets 48 (16 | 32), which marks it as decided without comparing
        // the passed value; that value is replaced by false below.
        if ((defaults & 2) != 0) {

            dirty |= 48;
        } else if ((changed & 48) == 0) {

            dirty |= composerImpl.changed(dynamicColor) ? 32 : 16;
        }
        // 0x180 covers content's low two bits. When the caller left both clear, content is
        // compared: 256 if it changed, 128 if not.
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(content) ? 256 : 128;
        }
        boolean useDarkTheme = true;
        // 0x93 picks bit 1 and the unchanged bit of each parameter (2, 16, 128). The second
        // argument is false only when the masked value equals 146, meaning no forced re-run and
        // all three unchanged. Example: dirty 0x92 masks to 146, so shouldExecute gets false.
        // Dirty 0x94 masks to 0x90, so it gets true.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Defaults are evaluated between startDefaults and endDefaults so that a re-run can
            // skip them as one group.
            composerImpl.startDefaults();
            // On a forced re-run (bit 1) with defaults still valid, the defaults group is skipped.
            // The passed darkTheme and dynamicColor are then used as they are, without re-reading
            // the configuration.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Even on the skip path, an omitted darkTheme still has its change bits cleared,
                // matching the path that resolves it.
                if ((defaults & 1) != 0) {

                    // -15 clears the bits 2, 4 and 8, dropping darkTheme's change state because
                    // its value comes from a default rather than from the caller.
                    dirty &= -15;
                }
                useDarkTheme = darkTheme;
            } else {
                // First run, or defaults invalidated: each omitted parameter is resolved here.
                if ((defaults & 1) != 0) {
                    // without an explicit value, follow the system night mode
                    if ((((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).uiMode & 0x30) != 32) {
                        // uiMode & 0x30 isolates the night-mode bits, and 32 means night mode is
                        // on; useDarkTheme, initialised to true, stays true only then. Example:
                        // uiMode 0x21 gives 0x20 and keeps dark, while 0x11 gives 0x10 and
                        // switches to light.
                        useDarkTheme = false;
                    }
                    dirty &= -15;
                } else {
                    useDarkTheme = darkTheme;
                }
                if ((defaults & 2) != 0) {

                    // A defaulted dynamicColor is false, so leaving it out always selects the
                    // resource-based schemes.
                    dynamicColor = false;
                }
            }
            composerImpl.endDefaults();
            // Receives the chosen scheme in every branch, light as well as dark, and is then
            // passed to MaterialThemeHost.apply.
            ColorScheme darkColorScheme = null;

            // Dynamic colour needs both the flag and SDK 31 or higher. A true flag on an older
            // device falls through to the resource-based schemes.
            if (dynamicColor && Build.VERSION.SDK_INT >= 31) {

                // Each branch opens a replaceable group with its own key, so switching between
                // dynamic and resource schemes, or between dark and light, never reuses another
                // branch's slots.
                composerImpl.startReplaceableGroup(-731849050);
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
                if (useDarkTheme) {
                    // From SDK 34 the scheme is built from individual android.R.color system
                    // resources, including the surface container and fixed roles. Below that, it
                    // is derived from DynamicColorScheme fields.
                    if (Build.VERSION.SDK_INT >= 34) {

                        // Dark roles use the _dark resources, except that inversePrimary takes
                        // system_primary_light and the inverse surface pair takes
                        // system_surface_light and system_on_surface_light. The four error slots
                        // and the scrim slot are 0 here, whereas the static scheme reads md_theme
                        // error and scrim resources.
                        darkColorScheme = LocalColors.darkScheme(
                                ComposeHost.dynamicColor(context, android.R.color.system_primary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_primary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_primary_container_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_primary_container_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_primary_light),

                                ComposeHost.dynamicColor(context, android.R.color.system_secondary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_secondary_container_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_container_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_tertiary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_tertiary_container_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_container_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_background_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_background_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_surface_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_surface_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_variant_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_surface_variant_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_primary_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_surface_light),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_surface_light),

                                0,0,0,0,

                                ComposeHost.dynamicColor(context, android.R.color.system_outline_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_outline_variant_dark),
                                0,

                                ComposeHost.dynamicColor(context, android.R.color.system_surface_bright_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_container_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_container_high_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_container_highest_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_container_low_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_container_lowest_dark),
                                ComposeHost.dynamicColor(context, android.R.color.system_surface_dim_dark),

                                ComposeHost.dynamicColor(context, android.R.color.system_primary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_primary_fixed_dim),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_primary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_primary_fixed_variant),
                                ComposeHost.dynamicColor(context, android.R.color.system_secondary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_secondary_fixed_dim),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_fixed_variant),
                                ComposeHost.dynamicColor(context, android.R.color.system_tertiary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_tertiary_fixed_dim),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_fixed),
                                ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_fixed_variant),

                                331350016,0);
                    } else {
                        // Before SDK 34 each role maps to a field of the DynamicColorScheme. For
                        // dark, primary uses primary80 and onPrimary uses primary20, and
                        // background and surface both use neutral6. The surface container roles
                        // run from neutral4 (lowest) to neutral22 (highest).
                        DynamicColorScheme scheme = ComposeHost.dynamicColorScheme(context);
                        darkColorScheme = LocalColors.darkScheme(
                                scheme.primary80, scheme.primary20, scheme.primary30, scheme.primary90,
                                scheme.primary40, scheme.secondary80, scheme.secondary20, scheme.secondary30,

                                scheme.secondary90, scheme.tertiary80, scheme.tertiary20, scheme.tertiary30,
                                scheme.tertiary90, scheme.neutral6, scheme.neutral90, scheme.neutral6,

                                scheme.neutral90, scheme.neutral30, scheme.neutral80, scheme.primary80,

                                scheme.neutral90,
                                scheme.neutral20,0,0,0,

                                0,
                                scheme.neutral60, scheme.neutral30, scheme.neutral0, scheme.neutral24,
                                scheme.neutral12, scheme.neutral17, scheme.neutral22, scheme.neutral10,
                                scheme.neutral4, scheme.neutral6, scheme.primary90, scheme.primary80,

                                scheme.primary10, scheme.primary30, scheme.secondary90, scheme.secondary80,
                                scheme.secondary10, scheme.secondary30, scheme.tertiary90, scheme.tertiary80,
                                scheme.tertiary10, scheme.tertiary30,62914560,0);
                    }
                } else if (Build.VERSION.SDK_INT >= 34) {
                    // Light counterpart of the SDK 34 dark scheme: _light resources for the
                    // ordinary roles, and _dark ones for inversePrimary and the inverse surface
                    // pair. The fixed colours are the same resources in both modes.
                    darkColorScheme = LocalColors.lightScheme(
                            ComposeHost.dynamicColor(context, android.R.color.system_primary_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_primary_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_primary_container_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_primary_container_light),

                            ComposeHost.dynamicColor(context,  android.R.color.system_primary_dark),
                            ComposeHost.dynamicColor(context,  android.R.color.system_secondary_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_on_secondary_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_secondary_container_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_on_secondary_container_light),

                            ComposeHost.dynamicColor(context,  android.R.color.system_tertiary_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_on_tertiary_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_tertiary_container_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_on_tertiary_container_light),

                            ComposeHost.dynamicColor(context,  android.R.color.system_background_light),
                            ComposeHost.dynamicColor(context,  android.R.color.system_on_background_light),

                            ComposeHost.dynamicColor(context,  android.R.color.system_surface_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_surface_light),

                            ComposeHost.dynamicColor(context, android.R.color.system_surface_variant_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_surface_variant_light),

                            ComposeHost.dynamicColor(context, android.R.color.system_primary_light),

                            ComposeHost.dynamicColor(context, android.R.color.system_surface_dark),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_surface_dark),

                            0,0,0,0,

                            ComposeHost.dynamicColor(context, android.R.color.system_outline_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_outline_variant_light),
                            0,

                            ComposeHost.dynamicColor(context, android.R.color.system_surface_bright_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_container_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_container_high_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_container_highest_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_container_low_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_container_lowest_light),
                            ComposeHost.dynamicColor(context, android.R.color.system_surface_dim_light),

                            ComposeHost.dynamicColor(context, android.R.color.system_primary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_primary_fixed_dim),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_primary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_primary_fixed_variant),
                            ComposeHost.dynamicColor(context, android.R.color.system_secondary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_secondary_fixed_dim),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_secondary_fixed_variant),
                            ComposeHost.dynamicColor(context, android.R.color.system_tertiary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_tertiary_fixed_dim),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_fixed),
                            ComposeHost.dynamicColor(context, android.R.color.system_on_tertiary_fixed_variant),

                            331350016,0);
                } else {
                    // The light fallback turns the dark choices around: primary40 on primary100,
                    // and neutral98 for both background and surface. The container roles run from
                    // neutral100 (lowest) to neutral90 (highest), with neutral87 for the dim
                    // surface.
                    DynamicColorScheme scheme = ComposeHost.dynamicColorScheme(context);
                    darkColorScheme = LocalColors.lightScheme(
                            scheme.primary40, scheme.primary100, scheme.primary90, scheme.primary10,
                            scheme.primary80, scheme.secondary40, scheme.secondary100, scheme.secondary90,
                            scheme.secondary10, scheme.tertiary40, scheme.tertiary100, scheme.tertiary90,
                            scheme.tertiary10, scheme.neutral98, scheme.neutral10, scheme.neutral98,
                            scheme.neutral10, scheme.neutral90, scheme.neutral30, scheme.primary40,

                            scheme.neutral20,
                            scheme.neutral95,0,0,0,

                            0,
                            scheme.neutral50, scheme.neutral80, scheme.neutral0, scheme.neutral98,
                            scheme.neutral94, scheme.neutral92, scheme.neutral90, scheme.neutral96,
                            scheme.neutral100, scheme.neutral87, scheme.primary90, scheme.primary80,

                            scheme.primary10,scheme.primary30,scheme.secondary90,scheme.secondary80,
                            scheme.secondary10,scheme.secondary30,scheme.tertiary90,scheme.tertiary80,
                            scheme.tertiary10,scheme.tertiary30,
                            62914560,0);
                }

                // Closes the group opened for the dynamic branch, matching the
                // startReplaceableGroup above it.
                composerImpl.end(false);
            } else {
                // Without dynamic colour, the scheme comes from UnifiedThemeConfig. Dark and light
                // use separate group keys, so each getter's LocalContext read sits in its own
                // group.
                if (useDarkTheme) {
                    composerImpl.startReplaceableGroup(2054608085);
                    darkColorScheme = UnifiedThemeConfig.INSTANCE.getDarkColorScheme(composerImpl, 6);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceableGroup(2054609878);
                    darkColorScheme = UnifiedThemeConfig.INSTANCE.getLightColorScheme(composerImpl, 6);
                    composerImpl.end(false);
                }
            }
            // dirty << 3 moves content's bits from 0x380 to 0x1C00, the position of apply's fourth
            // parameter, which receives content. 0x180 sets both low bits of the third parameter,
            // the typography. Example: content unchanged (128) becomes 1024.
            MaterialThemeHost.apply(darkColorScheme, null, TypographyKt.getTypography(), content, composerImpl, ((dirty << 3) & 7168) | 0x180, 2);
        } else {
            // Skipped: nothing inside is recomposed, and the passed darkTheme is kept for the
            // restart lambda.
            composerImpl.skipToGroupEnd();
            useDarkTheme = darkTheme;
        }

        // A non-null result is the scope that can re-run this call. The lambda stored in block
        // captures the resolved useDarkTheme and dynamicColor, which after the defaults block is
        // false if it was omitted, together with the original changed and defaults.
        ComposeDisposable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ThemeAndDialogLambda(useDarkTheme, dynamicColor, content, changed, defaults);
        }
    }

    /**
     * Re-enters UnifiedAppTheme with bit 1 added to changed through updateChangedFlags. That bit
     * sends the call down the forced re-run branch of the defaults block. The result is always
     * UnitValue.INSTANCE.
     */
    private static final UnitValue renderWithUpdatedFlags(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaults, Composer composer, int lambdaChanged) {
        UnifiedAppTheme(darkTheme, dynamicColor, content, composer, RecompositionHandler.updateChangedFlags(changed | 1), defaults);



        return UnitValue.INSTANCE;
    }

    /**
     * Public entry that forwards every argument unchanged to renderWithUpdatedFlags.
     */
    public static UnitValue renderUnifiedAppTheme(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaults, Composer composer, int lambdaChanged) {
        return renderWithUpdatedFlags(darkTheme, dynamicColor, content, changed, defaults, composer, lambdaChanged);
    }
}
