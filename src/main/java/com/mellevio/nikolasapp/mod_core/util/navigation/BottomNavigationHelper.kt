package com.mellevio.nikolasapp.mod_core.util.navigation

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.color.MaterialColors
import com.google.android.material.navigation.NavigationBarView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.MainActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity
import com.mellevio.nikolasapp.mod_core.util.auth.FeatureGate
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity
import kotlinx.coroutines.launch

/**
 * Helper-Klasse für die Bottom Navigation: zentrale Konfiguration und Logik
 * für konsistente Navigation in allen Activities.
 *
 * Die Einträge in [gatedItems] werden zuerst synchron aus dem
 * `lastKnown`-Cache ([seedSuperAdminVisibility]) und danach live über
 * [FeatureGate] ein- oder ausgeblendet.
 */
object BottomNavigationHelper {

    /**
     * Shared by every activity that uses the helper, so the navigation state below is also global
     * across activities.
     */
    private val debug = DebugLogger(BottomNavigationHelper::class)

    // Zustand für das Debouncing der Navigation
    private var isNavigating = false
    /**
     * Updated only when a tap passes both checks and reaches the destination switch, so rejected
     * taps don't extend the 300ms window.
     */
    private var lastNavigationTime = 0L

    /** Menüeinträge, deren Sichtbarkeit über [FeatureGate] gesteuert wird. */
    private val gatedItems = listOf(R.id.nav_todo, R.id.nav_spending)

    /**
     * Failures are logged and swallowed, so the view keeps whatever styling had already been
     * applied before the error.
     */
    fun applyConsistentStyle(navigationView: BottomNavigationView, activity: AppCompatActivity) {
        try {
            // Edge-to-Edge Insets anwenden
            applyEdgeToEdgeInsets(navigationView)

            // Konsistente Hintergrundfarbe setzen
            navigationView.setBackgroundColor(
                MaterialColors.getColor(
                    navigationView,
                    R.attr.colorSurfaceContainer
                )
            )

            // Farben für ausgewählte und nicht ausgewählte Items
            val colorStateList = activity.getColorStateList(R.color.selector_bottom_nav)

            // The same selector drives text and icons, so selected and unselected states always
            // change colour together.
            navigationView.itemTextColor = colorStateList

            // Icon-Tint
            navigationView.itemIconTintList = colorStateList

            // Label-Anzeigemodus
            navigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            debug.log(3) { consistentStyleMessage(activity) }
        } catch (e: Exception) {
            debug.error("Fehler beim Anwenden des Stylings: ${e.message}", e)
        }
    }

    private fun applyEdgeToEdgeInsets(navigationView: BottomNavigationView) {
        debug.log(3) { edgeToEdgeRegisteredMessage(navigationView) }

        // This replaces any earlier insets listener on this view, so calling it again keeps only
        // one.
        ViewCompat.setOnApplyWindowInsetsListener(navigationView) { view, windowInsets ->
            val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Padding und Margin für Bottom Navigation anpassen
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                0 // Kein unteres Padding, der Abstand kommt über die Margin
            )

            // Für den unteren Abstand: Spiegelt die Navigationsleistenhöhe wider
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(view.layoutParams).also {
                view.layoutParams = it
            }
            // Reassigning layoutParams requests a layout, so it happens only when the inset height
            // actually changed.
            if (params.bottomMargin != navBarInsets.bottom) {
                params.bottomMargin = navBarInsets.bottom
                view.layoutParams = params
            }

            // The bottom navigation-bar inset is zeroed in the returned insets because the margin
            // already reserves that space.
            debug.log(3) { edgeInsetsMessage(params) }

            // Gib die verarbeiteten Insets weiter
            WindowInsetsCompat.Builder(windowInsets).setInsets(
                WindowInsetsCompat.Type.navigationBars(),
                Insets.of(navBarInsets.left, navBarInsets.top, navBarInsets.right, 0)
            ).build()
        }
    }
    
    // Log message helpers
    private fun consistentStyleMessage(activity: AppCompatActivity) = "applyConsistentStyle complete for ${activity::class.java.simpleName}"
    private fun edgeToEdgeRegisteredMessage(view: BottomNavigationView) = "applyEdgeToEdgeInsets registered for ${view.context::class.java.simpleName}"
    private fun edgeInsetsMessage(params: ViewGroup.MarginLayoutParams) = "Edge-to-Edge insets applied: bottomMargin=${params.bottomMargin}px"
    private fun navigatingToMessage(activityClass: Class<*>) = "Navigiere zu ${activityClass.simpleName}"
    private fun navigationSetupMessage(activity: AppCompatActivity) = "Navigation erfolgreich eingerichtet für ${activity::class.java.simpleName}"
    private fun focusCorrectedMessage(itemId: Int) = "Focus korrigiert in post() auf $itemId"
    private fun focusFallbackMessage(itemId: Int) = "Focus musste nach 200ms korrigiert werden auf $itemId"
    private fun selectedItemSafelyMessage(itemId: Int) = "Focus musste korrigiert werden auf $itemId"
    private fun alreadyOnItemMessage(item: MenuItem) = "Bereits auf ${item.itemId}, ignoriere Klick"
    private fun navigationTooFastMessage() = "Navigation zu schnell, ignoriere"
    private fun navigationBusyMessage() = "Navigation läuft bereits, ignoriere"
    
    /**
     * Richtet die Bottom Navigation in einer Activity ein
     *
     * @param navigationView Die BottomNavigationView-Instanz
     * @param activity Die aktuelle Activity
     * @param selectedItemId Die ID des aktuell ausgewählten Menüelements
     */
    fun setupNavigation(
        navigationView: BottomNavigationView,
        activity: AppCompatActivity,
        selectedItemId: Int
    ) {
        try {
            // Anwenden des konsistenten Stylings mit Edge-to-Edge-Unterstützung
            applyConsistentStyle(navigationView, activity)

            // Sichtbarkeit der gated Einträge setzen
            applySuperAdminVisibility(navigationView, activity)
            // The selection is set before the listener is attached, so the initial selection is
            // not handled as a user navigation.
            setSelectedItemSafely(navigationView, selectedItemId)

            // Navigation Event Listener nur einmal einrichten
            if (navigationView.tag != "listener_set") {
                // Runs once per view because of the tag check, so currentItemId stays the
                // selectedItemId of the first setupNavigation call on this view.
                setupNavigationListener(navigationView, activity, selectedItemId)
                // This overwrites any other tag stored on the view.
                navigationView.tag = "listener_set"
            }
            
            debug.log(2) { navigationSetupMessage(activity) }
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der Navigation: ${e.message}", e)
        }
    }
    
    /**
     * Setzt das ausgewählte Item und korrigiert es nach dem Render-Zyklus
     * sowie nach 100ms erneut, falls nötig
     */
    private fun setSelectedItemSafely(view: BottomNavigationView, selectedItemId: Int) {
        // The selection is applied now, again after the next frame via post, and once more after
        // 100ms. Each later step only writes if the selection drifted.
        view.selectedItemId = selectedItemId

        view.post {
            if (view.selectedItemId != selectedItemId) {
                view.selectedItemId = selectedItemId
            }
        }

        view.postDelayed({
            if (view.selectedItemId != selectedItemId) {
                view.selectedItemId = selectedItemId
                debug.log(3) { selectedItemSafelyMessage(selectedItemId) }
            }
        }, 100)
    }
    
    /**
     * Stellt sicher, dass der Fokus immer korrekt gesetzt ist
     */
    fun ensureCorrectFocus(view: BottomNavigationView?, selectedItemId: Int) {
        // Falls view null ist, gib unverzüglich zurück
        if (view == null) return
        
        // Primäre Korrektur sofort
        if (view.selectedItemId != selectedItemId) {
            // Same three stages as setSelectedItemSafely, but the last check runs after 200ms and
            // a null view is ignored.
            view.selectedItemId = selectedItemId
        }
        
        // Aktualisierung nach dem Render-Zyklus
        view.post {
            ensureCorrectFocusImmediately(view, selectedItemId)
        }
        
        // Sekundäre zeitverzögerte Korrektur
        view.postDelayed({
            correctFocusLate(view, selectedItemId)
        }, 200)
    }
    
    private fun ensureCorrectFocusImmediately(view: BottomNavigationView, selectedItemId: Int) {
        if (view.selectedItemId != selectedItemId) {
            view.selectedItemId = selectedItemId
            debug.log(3) { focusCorrectedMessage(selectedItemId) }
        }
    }
    
    private fun correctFocusLate(view: BottomNavigationView, selectedItemId: Int) {
        if (view.selectedItemId != selectedItemId) {
            view.selectedItemId = selectedItemId
            debug.log(2) { focusFallbackMessage(selectedItemId) }
        }
    }
    
    /**
     * Richtet den Navigation Event Listener für die Bottom Navigation ein
     */
    private fun setupNavigationListener(
        view: BottomNavigationView,
        activity: AppCompatActivity,
        currentItemId: Int
    ) {
        // Returning false from this listener keeps the tapped item unselected, so rejected taps
        // leave the highlight unchanged.
        view.setOnItemSelectedListener { item ->
            onNavigationItemSelected(currentItemId, view, activity, item)
        }
    }
    
    /**
     * Behandelt die Auswahl eines Items in der Bottom Navigation
     *
     * @return true, wenn das Item bereits aktiv ist oder eine Navigation gestartet wurde, sonst false
     */
    private fun onNavigationItemSelected(
        currentItemId: Int,
        view: BottomNavigationView,
        activity: AppCompatActivity,
        item: MenuItem
    ): Boolean {
        // Frühe Rückgabe für bereits ausgewählte Elemente
        if (item.itemId == currentItemId) {
            debug.log(3) { alreadyOnItemMessage(item) }
            // Tapping the current tab keeps it selected and starts nothing.
            return true
        }
        
        // Debounce für Tab-Wechsel
        val currentTime = System.nanoTime() / 1_000_000
        // This is monotonic time in milliseconds. Example: an accepted tap at t=1000 blocks taps until t=1300.
        if (currentTime - lastNavigationTime < 300) { // 300ms Debounce
            debug.log(3) { navigationTooFastMessage() }
            // Korrigiere den Focus, falls nötig
            view.selectedItemId = currentItemId
            // The highlight is pushed back to the current tab before the tap is rejected.
            return false
        }
        
        // Schutz vor gleichzeitigen Navigationen
        if (isNavigating) {
            debug.log(3) { navigationBusyMessage() }
            // Covers taps after 300ms but before the 500ms reset. For example, a tap at t=1400
            // after an accepted tap at t=1000 is still rejected.
            return false
        }
        
        // Both are set before the switch. Every path that doesn't start a navigation clears
        // isNavigating again.
        isNavigating = true
        lastNavigationTime = currentTime
                
        // Navigation mit kurzer Verzögerung starten
        var navigationStarted = false
        // Each target is skipped when the host activity is already that type, which leaves
        // navigationStarted false.
        when (item.itemId) {
            R.id.nav_home -> {
                if (activity !is MainActivity) {
                    navigateToWithDelay(activity, MainActivity::class.java, view, item.itemId)
                    navigationStarted = true
                }
            }
            R.id.nav_todo -> {
                if (activity !is ToDoActivity) {
                    navigateToWithDelay(activity, ToDoActivity::class.java, view, item.itemId)
                    navigationStarted = true
                }
            }
            R.id.nav_family_tree -> {
                if (activity !is FamilyTreeActivity) {
                    navigateToWithDelay(activity, FamilyTreeActivity::class.java, view, item.itemId)
                    navigationStarted = true
                }
            }
            R.id.nav_spending -> {
                if (activity !is SpendingActivity) {
                    navigateToWithDelay(activity, SpendingActivity::class.java, view, item.itemId)
                    navigationStarted = true
                }
            }
            R.id.nav_settings -> {
                if (activity !is SettingsActivity) {
                    // Settings uses its own path with a 100ms delay instead of 50ms.
                    navigateToSettings(activity, view)
                    navigationStarted = true
                }
            }
            else -> {
                isNavigating = false
                // Unknown ids are rejected without updating lastNavigationTime.
                return false
            }
        }
        
        // Falls eine Navigation gestartet wurde, blockiere den Flag für längere Zeit
        if (navigationStarted) {
            // isNavigating nach 500ms zurücksetzen
            view.postDelayed({
                // The flag is held for 500ms, longer than the 50ms or 100ms start delay, so a
                // second tap can't queue another start in between.
                isNavigating = false
            }, 500)
            return true
        } else {
            // Falls keine Navigation gestartet wurde (weil schon auf Ziel-Activity)
            isNavigating = false
            return false
        }
    }
    
    /**
     * Navigiert zur angegebenen Activity
     */
    private fun navigateTo(activity: AppCompatActivity, activityClass: Class<out AppCompatActivity>) {
        try {
            val intent = Intent(activity, activityClass)
            // Vorhandene Activity nach vorne holen statt eine neue zu erstellen
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // REORDER_TO_FRONT brings an existing instance of the target in this task to the front
            // instead of stacking a new one.
            activity.startActivity(intent)
            // Übergangsanimation
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            
            debug.log(2) { navigatingToMessage(activityClass) }
        } catch (e: Exception) {
            // A failed start clears isNavigating at once instead of waiting for the 500ms reset.
            debug.error("Navigation zu ${activityClass.simpleName} fehlgeschlagen: ${e.message}", e)
            // Bei Fehler isNavigating zurücksetzen
            isNavigating = false
        }
    }
    
    /**
     * Navigiert zur Settings-Activity
     */
    private fun navigateToSettings(activity: AppCompatActivity, view: BottomNavigationView) {
        // UI sofort aktualisieren
        view.selectedItemId = R.id.nav_settings
        
        // Navigation nach 100ms starten
        view.postDelayed({
            navigateTo(activity, SettingsActivity::class.java)
        }, 100)
    }
    
    /**
     * Navigiert zu einer Activity mit leicht zeitversetzter Ausführung
     */
    private fun navigateToWithDelay(
        activity: AppCompatActivity,
        activityClass: Class<out AppCompatActivity>,
        view: BottomNavigationView,
        itemId: Int
    ) {
        // UI sofort aktualisieren
        view.selectedItemId = itemId
                
        // Navigation mit kurzer Verzögerung ausführen
        view.postDelayed({
            // The highlight is updated first, and the activity starts 50ms later on the view's
            // message queue.
            navigateTo(activity, activityClass)
        }, 50) // 50ms Verzögerung
    }

    /**
     * Setzt die Sichtbarkeit der Spending- und FamCom-Einträge.
     *
     * Zwei Phasen: erst synchron aus dem `lastKnown`-Cache, dann live
     * über [FeatureGate].
     */
    private fun applySuperAdminVisibility(
        view: BottomNavigationView,
        activity: AppCompatActivity
    ) {
        // The hide/show rules only apply to menus that contain at least one gated id.
        val items = gatedItems.mapNotNull { view.menu.findItem(it) }
        // With no gated ids, neither the cache read nor the coroutine runs.
        if (items.isEmpty()) return   // kein gated Eintrag in diesem Menu
        // Cached visibility is applied synchronously first, so the items already have a state
        // before the asynchronous answer arrives.
        seedSuperAdminVisibility(view, activity)
        // Tied to the activity's lifecycle, so the update is cancelled if the activity is
        // destroyed before FeatureGate answers.
        activity.lifecycleScope.launch {
            val answer = FeatureGate.current(activity)
            items.forEach { it.isVisible = itemVisible(it.itemId, answer) }
            debug.log(3) { "Gated-Einträge: features=${answer.features}" }
        }
    }

    /**
     * Setzt die Sichtbarkeit der gated Einträge synchron aus dem
     * `lastKnown`-Cache von [FeatureGate].
     */
    fun seedSuperAdminVisibility(navigationView: BottomNavigationView, context: Context) {
        // Public so callers can reapply the cached state without waiting for FeatureGate. Ids
        // missing from the menu are skipped.
        val answer = FeatureGate.lastKnown(context)
        gatedItems.forEach { id ->
            navigationView.menu.findItem(id)?.isVisible = itemVisible(id, answer)
        }
    }

    /** Sichtbarkeit eines gated Items bei gegebener Antwort. */
    private fun itemVisible(id: Int, answer: FeatureGate.Answer): Boolean =
        when (id) {
            // Each gated id maps to one flag, and nav_todo follows famcomVisible.
            R.id.nav_spending -> answer.spendingVisible()
            R.id.nav_todo     -> answer.famcomVisible()
            else              -> false
        }
}
