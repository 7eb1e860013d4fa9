/*
 * Renders the appearance settings page as a Compose screen and keeps its edits as staged values in
 * SettingsDataManager instead of saving them directly. On first composition a LaunchedEffect fills
 * the settings state from the staged copy or the stored one, and a spinner shows until that
 * finishes. Theme radio buttons go through applyThemePreview, which stages the change and switches
 * the AppCompat night mode at once. The two accessibility switches only stage their values.
 * Language picks bypass the staged appearance data: they are applied through AppLanguageSetting
 * and only mark the manager dirty, while the reset button stages the defaults through the same
 * theme-preview path.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.settings.data.AppearanceSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.ThemeMode
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageSetting
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The opt-in covers the Material3 exposed dropdown APIs used for the language picker, which are
 * marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppearanceSettingsScreen(navController: NavController) {
    // Runs on every recomposition of this function, not only the first, so it logs once for each
    // redraw of the outer body.
    AppearanceSettingsLogger.debug.log(3) { "Starting AppearanceSettingsScreen rendering" }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Fetched once and kept across recompositions by remember; every handler below uses this
    // instance, except markLanguageForSync, which fetches its own from the context.
    val settingsManager = remember { SettingsDataManager.getInstance(context) }

    // State für UI
    val settings = remember { mutableStateOf<AppearanceSettingsData?>(null) }
    // Starts true so the first frame shows the spinner; the load effect sets it false on both the
    // success path and the failure path.
    val isLoading = remember { mutableStateOf(true) }
    // Null means no explicit language, so the app follows the system locale; it is seeded from the
    // language setting currently in force and changed only by the dropdown below.
    val selectedLanguage = remember { mutableStateOf<AppLanguage?>(AppLanguageSetting.current()) }

    // These are resolved from resources on each recomposition; spacingNormal pads the scrolling
    // column and spacingMedium separates the cards.
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingMedium = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)

    // Settings laden
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when the screen enters composition and not
        // again on recomposition.
        AppearanceSettingsLogger.debug.log(2) { "Lade Appearance Settings aus DataStore..." }
        // If reading the staged copy or loading throws, the catch shows defaults instead; those
        // defaults are not staged, so nothing is pending until the user changes a control.
        try {
            // Staged (not yet saved) settings take precedence over the stored ones
            settings.value = settingsManager.pendingAppearance ?: settingsManager.loadAppearanceSettings()
            AppearanceSettingsLogger.debug.log(1) { "Settings geladen - Theme: ${settings.value?.themeMode}" }
            isLoading.value = false
        } catch (e: Exception) {
            AppearanceSettingsLogger.debug.error("Fehler beim Laden der Settings", e)
            settings.value = AppearanceSettingsData.createDefaults()
            isLoading.value = false
        }
    }

    // Zero insets mean this Scaffold adds no system-bar padding of its own; the padding it hands
    // in is still applied to both the spinner box and the settings column.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { padding ->
        if (isLoading.value || settings.value == null) {
            // Loading Screen
            Box(
                modifier = Modifier.Companion.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Companion.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Settings UI
            val currentSettings = settings.value!!

            // The scaffold padding is applied before verticalScroll and spacingNormal after it, so
            // the spacing scrolls with the content while the outer padding stays fixed.
            Column(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(scrollState)
                    .padding(spacingNormal)
            ) {
                // Theme Section
                ElevatedCard(
                    modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingMedium),
                    shape = RoundedCornerShape(cardCornerRadius)
                ) {
                    Column(modifier = Modifier.Companion.padding(cardPadding)) {
                        // The title takes the remaining width through weight, which pushes the
                        // help icon to the end of the row.
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingSmall),
                            verticalAlignment = Alignment.Companion.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.theme_selection),
                                modifier = Modifier.Companion.weight(1f),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            HelpIcon("appearance_theme")
                        }
                        // selectableGroup groups the four options for accessibility. Each radio
                        // copies currentSettings, the snapshot taken in this composition; staging
                        // writes settings.value, which recomposes the screen and refreshes the
                        // snapshot, so successive clicks build on each other. Example: with
                        // highContrast on, picking Dark stages the same data with themeMode Dark
                        // and highContrast still on.
                        Column(modifier = Modifier.Companion.selectableGroup()) {
                            // System Default
                            SettingRadioButton(
                                text = stringResource(R.string.follow_system),
                                selected = currentSettings.themeMode == ThemeMode.System,
                                onClick = {
                                    applyThemePreview(
                                        settingsManager,
                                        settings,
                                        currentSettings.copy(themeMode = ThemeMode.System)
                                    )
                                })

                            // Light Theme
                            SettingRadioButton(
                                text = stringResource(R.string.light_theme),
                                selected = currentSettings.themeMode == ThemeMode.Light,
                                onClick = {
                                    applyThemePreview(
                                        settingsManager,
                                        settings,
                                        currentSettings.copy(themeMode = ThemeMode.Light)
                                    )
                                })

                            // Dark Theme
                            SettingRadioButton(
                                text = stringResource(R.string.dark_theme),
                                selected = currentSettings.themeMode == ThemeMode.Dark,
                                onClick = {
                                    applyThemePreview(
                                        settingsManager,
                                        settings,
                                        currentSettings.copy(themeMode = ThemeMode.Dark)
                                    )
                                })

                            // Auto Battery
                            SettingRadioButton(
                                text = stringResource(R.string.auto_battery),
                                selected = currentSettings.themeMode == ThemeMode.AutoBattery,
                                onClick = {
                                    applyThemePreview(
                                        settingsManager,
                                        settings,
                                        currentSettings.copy(themeMode = ThemeMode.AutoBattery)
                                    )
                                })
                        }
                    }
                }

                // Language Settings
                ElevatedCard(
                    modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingMedium),
                    shape = RoundedCornerShape(cardCornerRadius)
                ) {
                    Column(modifier = Modifier.Companion.padding(cardPadding)) {
                        Text(
                            text = stringResource(R.string.language_selection),
                            modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingSmall),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The fallback to the default locale's language tag is used only for
                        // ordering; the text field still shows the follow-system label while
                        // selectedLanguage is null. If no AppLanguage matches the tag,
                        // currentLanguage is null and ordered receives null.
                        val currentLanguage = selectedLanguage.value
                            ?: AppLanguage.fromCodeOrNull(Locale.getDefault().toLanguageTag())
                        // Keyed on currentLanguage, so the list is reordered only when the chosen
                        // or fallback language changes.
                        val orderedLanguages = remember(currentLanguage) { AppLanguage.ordered(currentLanguage) }
                        val languageExpanded = remember { mutableStateOf(false) }
                        // onExpandedChange flips the flag, so tapping the anchor both opens and
                        // closes the menu; picking an item or dismissing sets it to false
                        // explicitly.
                        ExposedDropdownMenuBox(
                            expanded = languageExpanded.value,
                            onExpandedChange = { languageExpanded.value = !languageExpanded.value }) {
                            // Read-only with a no-op onValueChange, the field only displays the
                            // choice and anchors the menu; menuAnchor ties the popup's position to
                            // it.
                            OutlinedTextField(
                                value = selectedLanguage.value?.displayName
                                    ?: stringResource(R.string.follow_system),
                                onValueChange = {},
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .menuAnchor(),
                                readOnly = true,
                                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = languageExpanded.value) },
                                colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
                            )
                            // Every item runs the same four steps: update the local state, mark
                            // the settings dirty for sync, apply the language app-wide, and close
                            // the menu. The language is never written into the staged appearance
                            // data.
                            ExposedDropdownMenu(
                                expanded = languageExpanded.value,
                                onDismissRequest = { languageExpanded.value = false }) {
                                // No explicit language: follow the system locale
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.follow_system)) },
                                    onClick = {
                                        selectedLanguage.value = null
                                        markLanguageForSync(context)
                                        AppLanguageSetting.apply(null)
                                        languageExpanded.value = false
                                    })
                                // Separates the follow-system entry from the concrete languages.
                                HorizontalDivider()
                                // The order comes from AppLanguage.ordered, which is remembered
                                // above.
                                orderedLanguages.forEach { lang ->
                                    DropdownMenuItem(text = { Text(lang.displayName) }, onClick = {
                                        selectedLanguage.value = lang
                                        markLanguageForSync(context)
                                        AppLanguageSetting.apply(lang)
                                        languageExpanded.value = false
                                    })
                                }
                            }
                        }
                    }
                }

                // Accessibility Settings
                ElevatedCard(
                    modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingMedium),
                    shape = RoundedCornerShape(cardCornerRadius)
                ) {
                    Column(modifier = Modifier.Companion.padding(cardPadding)) {
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth().padding(bottom = spacingSmall),
                            verticalAlignment = Alignment.Companion.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.accessibility),
                                modifier = Modifier.Companion.weight(1f),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            HelpIcon("appearance_accessibility")
                        }
                        // High Contrast
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth().padding(vertical = spacingSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Companion.CenterVertically
                        ) {
                            // The text column takes weight 1, so long descriptions wrap rather
                            // than crowd the switch out of the row.
                            Column(modifier = Modifier.Companion.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.high_contrast),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = stringResource(R.string.label_high_contrast_desc),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            // Only stages the value; unlike the theme radios, it calls no platform
                            // API here, so nothing in the running UI changes from this handler
                            // beyond the switch state.
                            Switch(
                                checked = currentSettings.highContrast, onCheckedChange = { checked ->
                                    stageSettings(
                                        settingsManager, settings, currentSettings.copy(highContrast = checked)
                                    )
                                })
                        }

                        HorizontalDivider(
                            modifier = Modifier.Companion.padding(vertical = spacingSmall),
                            color = MaterialTheme.colorScheme.outlineVariant
                        )

                        // Reduce Animations
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth().padding(vertical = spacingSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Companion.CenterVertically
                        ) {
                            Column(modifier = Modifier.Companion.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.reduce_animations),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = stringResource(R.string.label_reduce_animations_desc),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            // The switch shows the inverse of enableAnimations. With
                            // enableAnimations true the switch is off, and turning it on (reduced
                            // = true) stages enableAnimations = false.
                            Switch(
                                checked = !currentSettings.enableAnimations, onCheckedChange = { reduced ->
                                    stageSettings(
                                        settingsManager, settings, currentSettings.copy(enableAnimations = !reduced)
                                    )
                                }
                            )
                        }
                    }
                }

                // Reset Button
                OutlinedButton(
                    onClick = {
                        scope.launch {
                            // Reset stages the defaults the same way as a theme preview, so the
                            // night mode follows too, and leaves the language choice as it is.
                            // Errors are only logged, and no message is shown then.
                            try {
                                // createDefaults replaces every field, including the theme.
                                // Because the reset goes through applyThemePreview, the night mode
                                // switches to the default theme immediately.
                                val defaultSettings = AppearanceSettingsData.createDefaults()
                                applyThemePreview(settingsManager, settings, defaultSettings)
                                AppMessage.show(context, context.getString(R.string.msg_settings_reset))
                            } catch (e: Exception) {
                                AppearanceSettingsLogger.debug.error("Fehler beim Zur\u00fccksetzen", e)
                            }
                        }
                    },
                    modifier = Modifier.Companion.fillMaxWidth()
                ) {
                    // contentDescription is null because the button's text already labels it. The
                    // end padding sits inside the fixed size, so it spaces the text at the cost of
                    // the icon's drawn width.
                    Icon(
                        Icons.Default.Refresh,
                        contentDescription = null,
                        modifier = Modifier.Companion.size(iconSize).padding(end = spacingSmall)
                    )
                    Text(stringResource(R.string.reset_to_defaults))
                }
            }
        }
    }
    // Like the opening log, this runs each time this function's body recomposes.
    AppearanceSettingsLogger.debug.log(3) { "AppearanceSettingsScreen rendering completed" }
}

/**
 * Stages first, then sets the process-wide AppCompat default night mode from the theme, so
 * AppCompat activities switch mode without waiting for a save. Because of this order, both the UI
 * state and the staged copy already hold the new value when the night mode changes.
 */
private fun applyThemePreview(
    settingsDataManager: SettingsDataManager,
    settings: MutableState<AppearanceSettingsData?>,
    updated: AppearanceSettingsData,
) {
    stageSettings(settingsDataManager, settings, updated)
    AppCompatDelegate.setDefaultNightMode(updated.themeMode.toNightMode())
}

/**
 * Fetches the manager from the given context on each call instead of using the screen's remembered
 * instance. markDirty flags the settings as changed without staging any appearance data.
 */
private fun markLanguageForSync(it: Context) {
    SettingsDataManager.getInstance(it).markDirty()
}

/**
 * All settings controls on the screen use this: the manager's staged copy and the UI state are set
 * together, so re-entering the screen later loads this value through pendingAppearance. The
 * manager is written first, then the state, whose change triggers recomposition.
 */
private fun stageSettings(
    settingsDataManager: SettingsDataManager,
    settings: MutableState<AppearanceSettingsData?>,
    updated: AppearanceSettingsData,
) {
    settingsDataManager.stagePendingAppearance(updated)
    settings.value = updated
}

/**
 * The whole row is the click target, with the radio button role. The inner RadioButton gets
 * onClick null, so it only draws the selection and the row handles each click once.
 */
@Composable
private fun SettingRadioButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .selectable(
                selected = selected, onClick = onClick, role = Role.RadioButton
            )
            .padding(vertical = dimensionResource(R.dimen.m3_spacing_small)),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        RadioButton(
            selected = selected, onClick = null
        )

        Text(
            text = text,
            modifier = Modifier.Companion.padding(start = dimensionResource(R.dimen.m3_spacing_small)),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Holds one DebugLogger, tagged with this object's class, for all logging in the screen.
 */
private object AppearanceSettingsLogger {
    val debug = DebugLogger(AppearanceSettingsLogger::class)
}
