package com.mellevio.nikolasapp.mod_core.util.navigation

import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 * Klasse zur zentralen Verwaltung der Navigation in der Anwendung
 * Vereinheitlicht das Handling der Navigation in allen Activities
 */
class NavigationManager(
    private val activity: AppCompatActivity
) {
    /**
     * Logs are tagged with NavigationManager.
     */
    private val debug = DebugLogger(NavigationManager::class)

    private var bottomNavigation: BottomNavigationView? = null
    private var contentContainer: View? = null

    companion object {
        private fun fullScreenEnabledMessage() = "Vollbildmodus aktiviert - Bottom Navigation bleibt sichtbar"
        private fun fullScreenStateMessage(isFullScreen: Boolean) = "Vollbildmodus auf $isFullScreen gesetzt - Bottom Navigation bleibt sichtbar"
        private fun containerSetupMessage() = "Navigation erfolgreich mit Container eingerichtet"
        private fun landscapeModeMessage() = "Landscape-Modus: Statusleiste versteckt, Bottom Navigation sichtbar"
        private fun portraitModeMessage() = "Portrait-Modus: Normale Ansicht mit Bottom Navigation"
    }

    /**
     * Aktiviert den Vollbildmodus, versteckt aber nicht die Bottom Navigation
     */
    fun enableFullScreenMode(isFullScreen: Boolean) {
        try {
            // The fullscreen path never touches bottomNavigation, so it keeps its current
            // visibility.
            if (isFullScreen) {
                // Statusleiste ausblenden, Layout im Vollbild
                activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                )
                
                // Bottom Navigation bleibt immer sichtbar
                debug.log(2) { fullScreenEnabledMessage() }
            } else {
                // Vollständig zurücksetzen im nicht-Vollbild-Modus
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                // Leaving fullscreen clears all system UI flags and forces the bar visible, even
                // if setup had set it to GONE.
                bottomNavigation?.visibility = View.VISIBLE
            }
            
            debug.log(2) { fullScreenStateMessage(isFullScreen) }
        } catch (e: Exception) {
            debug.error("Fehler beim Einstellen des Vollbildmodus: ${e.message}", e)
        }
    }

    /**
     * Richtet die Navigation für die Activity ein und optimiert das Container-Layout
     * 
     * @param contentContainer Der Container-View, der den Inhalt der Activity enthält
     * @param isFullScreen Wenn true, ist die Bottom Navigation sichtbar, sonst wird sie ausgeblendet
     */
    fun setupWithContentContainer(contentContainer: View?, isFullScreen: Boolean) {
        try {
            this.contentContainer = contentContainer
            // Returns null when the layout has no nav_bottom. Later visibility calls then do
            // nothing.
            bottomNavigation = activity.findViewById(R.id.nav_bottom)
            
            bottomNavigation?.let { navigation -> // Null-Check mit .let
                // Konsistente Styling-Anwendung mit der zentralen Helper-Klasse
                BottomNavigationHelper.applyConsistentStyle(navigation, activity) // Übergibt 'navigation'
                // Bottom Navigation-Sichtbarkeit basierend auf dem isFullScreen-Parameter
                navigation.visibility = if (isFullScreen) View.VISIBLE else View.GONE // Zugriff auf 'navigation'
                debug.log(2) { containerSetupMessage() }
            } ?: debug.error("Konnte Bottom Navigation nicht finden")
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der Navigation mit Container: ${e.message}", e)
        }
    }

    /**
     * Aktualisiert die Navigation basierend auf der aktuellen Bildschirmorientierung.
     * Behält die Bottom Navigation-Sichtbarkeit über Orientierungen hinweg bei.
     *
     * @param newConfig Die neue Gerätekonfiguration
     */
    fun updateNavigationForOrientation(newConfig: Configuration) {
        // Both orientations force the bar VISIBLE, which overrides a GONE set during setup.
        try {
            // Systemleiste umschalten basierend auf Orientierung
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Im Landscape die Statusleiste ausblenden, aber Bottom Navigation sichtbar lassen
                activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                )
                // Sicherstellen, dass Bottom Navigation im Landscape sichtbar bleibt
                bottomNavigation?.visibility = View.VISIBLE
                // Landscape uses the same system UI flags as enableFullScreenMode(true).
                debug.log(2) { landscapeModeMessage() }
            } else {
                // Im Portrait-Modus alles anzeigen
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                
                // Bottom Navigation immer sichtbar halten, unabhängig vom Vollbildmodus der App
                bottomNavigation?.visibility = View.VISIBLE // Wichtig zurückzusetzen
                debug.log(2) { portraitModeMessage() }
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Anpassen der Navigation an die Orientierung: ${e.message}", e)
        }
    }
}
