/*
 * Builds the app's Material colour schemes and applies them as the theme. Two composable getters
 * on UnifiedThemeConfig each read 28 colour resources through the current LocalContext and build a
 * dark or light ColorScheme. UnifiedAppTheme chooses between those and the platform's dynamic
 * schemes, then passes the result and the package-level Typography to MaterialTheme. Schemes are
 * rebuilt whenever composition reads them, and nothing is cached between calls. Both getters are
 * @Composable because they read LocalContext, so they can only be called from composition.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.mellevio.nikolasapp.R

/**
 * Holds the app's fixed light and dark colour schemes, read from the md_theme colour resources.
 * Colours are resolved on each call, so they follow the context's current configuration.
 */
object UnifiedThemeConfig {
    /**
     * Each read builds a new dark scheme from the md_theme_dark colour resources. Colour roles not
     * passed below keep the defaults of the material3 darkColorScheme builder.
     */
    val darkColorScheme: ColorScheme
        @Composable
        get() {
            // The context resolves each colour against its current resources and configuration, so
            // a resource with qualified variants yields the variant that matches that
            // configuration.
            val context = LocalContext.current
            // This call goes to the imported material3 builder, not to this property, because
            // ColorScheme has no invoke for a call to resolve to. getColor returns an ARGB Int,
            // which Color(Int) wraps.
            return darkColorScheme(
                primary = Color(context.getColor(R.color.md_theme_dark_primary)),
                onPrimary = Color(context.getColor(R.color.md_theme_dark_onPrimary)),
                primaryContainer = Color(context.getColor(R.color.md_theme_dark_primaryContainer)),
                onPrimaryContainer = Color(context.getColor(R.color.md_theme_dark_onPrimaryContainer)),
                inversePrimary = Color(context.getColor(R.color.md_theme_dark_inversePrimary)),
                secondary = Color(context.getColor(R.color.md_theme_dark_secondary)),
                onSecondary = Color(context.getColor(R.color.md_theme_dark_onSecondary)),
                secondaryContainer = Color(context.getColor(R.color.md_theme_dark_secondaryContainer)),
                onSecondaryContainer = Color(context.getColor(R.color.md_theme_dark_onSecondaryContainer)),
                tertiary = Color(context.getColor(R.color.md_theme_dark_tertiary)),
                onTertiary = Color(context.getColor(R.color.md_theme_dark_onTertiary)),
                tertiaryContainer = Color(context.getColor(R.color.md_theme_dark_tertiaryContainer)),
                onTertiaryContainer = Color(context.getColor(R.color.md_theme_dark_onTertiaryContainer)),
                background = Color(context.getColor(R.color.md_theme_dark_background)),
                onBackground = Color(context.getColor(R.color.md_theme_dark_onBackground)),
                surface = Color(context.getColor(R.color.md_theme_dark_surface)),
                onSurface = Color(context.getColor(R.color.md_theme_dark_onSurface)),
                surfaceVariant = Color(context.getColor(R.color.md_theme_dark_surfaceVariant)),
                onSurfaceVariant = Color(context.getColor(R.color.md_theme_dark_onSurfaceVariant)),
                inverseSurface = Color(context.getColor(R.color.md_theme_dark_inverseSurface)),
                inverseOnSurface = Color(context.getColor(R.color.md_theme_dark_inverseOnSurface)),
                error = Color(context.getColor(R.color.md_theme_dark_error)),
                onError = Color(context.getColor(R.color.md_theme_dark_onError)),
                errorContainer = Color(context.getColor(R.color.md_theme_dark_errorContainer)),
                onErrorContainer = Color(context.getColor(R.color.md_theme_dark_onErrorContainer)),
                outline = Color(context.getColor(R.color.md_theme_dark_outline)),
                outlineVariant = Color(context.getColor(R.color.md_theme_dark_outlineVariant)),
                scrim = Color(context.getColor(R.color.md_theme_dark_scrim)),
            )
        }

    /**
     * Works the same way as darkColorScheme, but reads the md_theme_light resources and passes
     * them to the light builder.
     */
    val lightColorScheme: ColorScheme
        @Composable
        get() {
            // Uses the same context lookup as the dark getter, so both schemes resolve against the
            // same configuration.
            val context = LocalContext.current
            // As in the dark getter, this call resolves to the imported lightColorScheme builder
            // rather than this property.
            return lightColorScheme(
                primary = Color(context.getColor(R.color.md_theme_light_primary)),
                onPrimary = Color(context.getColor(R.color.md_theme_light_onPrimary)),
                primaryContainer = Color(context.getColor(R.color.md_theme_light_primaryContainer)),
                onPrimaryContainer = Color(context.getColor(R.color.md_theme_light_onPrimaryContainer)),
                inversePrimary = Color(context.getColor(R.color.md_theme_light_inversePrimary)),
                secondary = Color(context.getColor(R.color.md_theme_light_secondary)),
                onSecondary = Color(context.getColor(R.color.md_theme_light_onSecondary)),
                secondaryContainer = Color(context.getColor(R.color.md_theme_light_secondaryContainer)),
                onSecondaryContainer = Color(context.getColor(R.color.md_theme_light_onSecondaryContainer)),
                tertiary = Color(context.getColor(R.color.md_theme_light_tertiary)),
                onTertiary = Color(context.getColor(R.color.md_theme_light_onTertiary)),
                tertiaryContainer = Color(context.getColor(R.color.md_theme_light_tertiaryContainer)),
                onTertiaryContainer = Color(context.getColor(R.color.md_theme_light_onTertiaryContainer)),
                background = Color(context.getColor(R.color.md_theme_light_background)),
                onBackground = Color(context.getColor(R.color.md_theme_light_onBackground)),
                surface = Color(context.getColor(R.color.md_theme_light_surface)),
                onSurface = Color(context.getColor(R.color.md_theme_light_onSurface)),
                surfaceVariant = Color(context.getColor(R.color.md_theme_light_surfaceVariant)),
                onSurfaceVariant = Color(context.getColor(R.color.md_theme_light_onSurfaceVariant)),
                inverseSurface = Color(context.getColor(R.color.md_theme_light_inverseSurface)),
                inverseOnSurface = Color(context.getColor(R.color.md_theme_light_inverseOnSurface)),
                error = Color(context.getColor(R.color.md_theme_light_error)),
                onError = Color(context.getColor(R.color.md_theme_light_onError)),
                errorContainer = Color(context.getColor(R.color.md_theme_light_errorContainer)),
                onErrorContainer = Color(context.getColor(R.color.md_theme_light_onErrorContainer)),
                outline = Color(context.getColor(R.color.md_theme_light_outline)),
                outlineVariant = Color(context.getColor(R.color.md_theme_light_outlineVariant)),
                scrim = Color(context.getColor(R.color.md_theme_light_scrim)),
            )
        }
}

/**
 * Wraps content in the Material theme with the chosen colour scheme and the shared Typography.
 * Without an explicit darkTheme the system night mode is followed. Dynamic colour needs API 31;
 * below that, or when it is off, the resource schemes from UnifiedThemeConfig are used.
 */
@Composable
fun UnifiedAppTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and 0x30) == 0x20,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Both conditions must hold. With dynamicColor true on API 30 the code falls through to the
    // resource schemes, and because dynamicColor defaults to false, callers that leave it out
    // never get dynamic colour.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
        // The platform builders need a Context to read the system-generated palette, so it is
        // fetched only inside this branch.
        val context = LocalContext.current
        // darkTheme decides the scheme variant in both branches, so a caller forcing darkTheme =
        // true gets a dark scheme whether colours are dynamic or not.
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else if (darkTheme) {
        // Reached when dynamic colour is off or unavailable and the theme is dark.
        UnifiedThemeConfig.darkColorScheme
    } else {
        UnifiedThemeConfig.lightColorScheme
    }
    // Typography here refers to the package-level value, not the material3 class of the same name,
    // so every descendant reads the app's type scale through MaterialTheme.typography.
    MaterialTheme(colorScheme = colorScheme, typography = Typography, content = content)
}
