/*
 * Builds the app's fixed light and dark colour schemes from colour resources; UnifiedAppTheme uses
 * them when dynamic colour is off or unavailable. Each getter reads the current Context from the
 * composer's LocalContext and converts every md_theme resource through ColorKt.Color. It then
 * passes the values to LocalColors.darkScheme or lightScheme in a fixed role order. Both getters
 * consume a composition local, so they have to be called while composing. INSTANCE is the only
 * object of the class.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.theme;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;

import graphics.ColorKt;

import material.ColorScheme;
import material.LocalColors;

import runtime.Composer;
import runtime.ComposerImpl;

public final class UnifiedThemeConfig {
    /**
     * Sole instance; the private constructor stops other code from creating more, and
     * UnifiedAppTheme calls the getters through it.
     */
    public static final UnifiedThemeConfig INSTANCE = new UnifiedThemeConfig();

    /**
     * Reads every dark colour resource again on each call, so the resources are resolved against
     * the Context in scope at that moment. The composer must be a ComposerImpl, because the cast
     * fails for any other Composer.
     */
    public final ColorScheme getDarkColorScheme(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The Context comes from the composition rather than from a field, so the colours follow
        // whatever Context the surrounding content provides.
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
        // Arguments follow the role order used by the dynamic schemes in UnifiedAppTheme: primary
        // group, inversePrimary, secondary and tertiary groups, background, surface and
        // surfaceVariant pairs, then inverse surface, error, outline and scrim. The slot after
        // onSurfaceVariant is 0L where the dynamic schemes pass the primary colour. The trailing
        // 0L slots are the ones the dynamic schemes fill with surface container and fixed colours.
        // The two closing ints match those of the light scheme.
        return LocalColors.darkScheme(ColorKt.Color(context.getColor(R.color.md_theme_dark_primary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onPrimary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_primaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onPrimaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_inversePrimary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_secondary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onSecondary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_secondaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onSecondaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_tertiary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onTertiary)), ColorKt.Color(context.getColor(R.color.md_theme_dark_tertiaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onTertiaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_background)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onBackground)), ColorKt.Color(context.getColor(R.color.md_theme_dark_surface)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onSurface)), ColorKt.Color(context.getColor(R.color.md_theme_dark_surfaceVariant)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onSurfaceVariant)), 0L, ColorKt.Color(context.getColor(R.color.md_theme_dark_inverseSurface)), ColorKt.Color(context.getColor(R.color.md_theme_dark_inverseOnSurface)), ColorKt.Color(context.getColor(R.color.md_theme_dark_error)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onError)), ColorKt.Color(context.getColor(R.color.md_theme_dark_errorContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_onErrorContainer)), ColorKt.Color(context.getColor(R.color.md_theme_dark_outline)), ColorKt.Color(context.getColor(R.color.md_theme_dark_outlineVariant)), ColorKt.Color(context.getColor(R.color.md_theme_dark_scrim)), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536346624, 65535);
    }

    /**
     * Mirror of getDarkColorScheme that reads the md_theme_light resources and calls lightScheme;
     * only the resource set and the builder differ.
     */
    public final ColorScheme getLightColorScheme(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
        // Context.getColor returns a packed ARGB int, which ColorKt.Color turns into the long
        // colour value that each scheme slot takes.
        return LocalColors.lightScheme(ColorKt.Color(context.getColor(R.color.md_theme_light_primary)), ColorKt.Color(context.getColor(R.color.md_theme_light_onPrimary)), ColorKt.Color(context.getColor(R.color.md_theme_light_primaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_onPrimaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_inversePrimary)), ColorKt.Color(context.getColor(R.color.md_theme_light_secondary)), ColorKt.Color(context.getColor(R.color.md_theme_light_onSecondary)), ColorKt.Color(context.getColor(R.color.md_theme_light_secondaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_onSecondaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_tertiary)), ColorKt.Color(context.getColor(R.color.md_theme_light_onTertiary)), ColorKt.Color(context.getColor(R.color.md_theme_light_tertiaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_onTertiaryContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_background)), ColorKt.Color(context.getColor(R.color.md_theme_light_onBackground)), ColorKt.Color(context.getColor(R.color.md_theme_light_surface)), ColorKt.Color(context.getColor(R.color.md_theme_light_onSurface)), ColorKt.Color(context.getColor(R.color.md_theme_light_surfaceVariant)), ColorKt.Color(context.getColor(R.color.md_theme_light_onSurfaceVariant)), 0L, ColorKt.Color(context.getColor(R.color.md_theme_light_inverseSurface)), ColorKt.Color(context.getColor(R.color.md_theme_light_inverseOnSurface)), ColorKt.Color(context.getColor(R.color.md_theme_light_error)), ColorKt.Color(context.getColor(R.color.md_theme_light_onError)), ColorKt.Color(context.getColor(R.color.md_theme_light_errorContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_onErrorContainer)), ColorKt.Color(context.getColor(R.color.md_theme_light_outline)), ColorKt.Color(context.getColor(R.color.md_theme_light_outlineVariant)), ColorKt.Color(context.getColor(R.color.md_theme_light_scrim)), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536346624, 65535);
    }

    /**
     * Private so INSTANCE stays the only object.
     */
    private UnifiedThemeConfig() {
    }
}
