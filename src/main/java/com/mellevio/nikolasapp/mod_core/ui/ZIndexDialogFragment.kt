/*
 * Shows frameless full-screen dialogs at numbered levels, turning each level into a z value of
 * 1000 plus 100 per level and recording the shown fragment in a shared map keyed by level.
 * showAtLevel sets the z value and style, rejects a tag already known to the FragmentManager, and
 * then adds the fragment with an immediate commit or a fallback path. onStart reads the stored z
 * value to configure the window, dimming nested levels less, and onDismiss removes the fragment's
 * entry from the map.
 */
package com.mellevio.nikolasapp.mod_core.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 *[ZIndexDialogFragment] – Base-Fragment für modale Dialoge.
 *
 *Jede Instanz unterstützt ein eigenes [currentZIndex], um Stacking zu kontrollieren.
 * Diese Klasse initialisiert das Stacking dynamisch über [showAtLevel] und verfolgt Lebenszyklusereignisse.
 */
open class ZIndexDialogFragment : DialogFragment() {

    /**
     * Uses the runtime class, so subclasses log under their own name rather than this base class.
     */
    private val instanceDebug = DebugLogger(this::class)
    companion object {
        private val debug = DebugLogger(ZIndexDialogFragment::class)
        // Holds one fragment per level, shared by all instances; showing a second dialog on the
        // same level overwrites the entry, and onDismiss of the older dialog then finds nothing to
        // remove.
        val activeDialogs = mutableMapOf<Int, ZIndexDialogFragment>()

        private fun describeAttempt(level: Int, z: Int) =
            "Versuche Dialog auf Level $level mit Z-Index $z anzuzeigen. Aktive Dialoge: ${activeDialogs.keys}"

        private fun describeOptimized(level: Int, z: Int) =
            "Dialog auf Level $level mit Z-Index $z erfolgreich angezeigt (optimierte Methode)"

        private fun describeFallback(level: Int, z: Int) =
            "Dialog auf Level $level mit Z-Index $z über Fallback-Methode angezeigt"

        private fun describeShown(level: Int, z: Int) =
            "Dialog auf Level $level mit Z-Index $z angezeigt. Aktive Dialoge nach Show: ${activeDialogs.keys}"

        private fun describeDismiss(level: Int?) =
            "Dialog auf Level $level wurde geschlossen. Verbleibende Dialoge: ${activeDialogs.keys}"

        private fun describeWindowDim(fragment: ZIndexDialogFragment, attrs: WindowManager.LayoutParams) =
            "TRANSITION [${System.currentTimeMillis()}] ${fragment.javaClass.simpleName} window dim applied: ${attrs.dimAmount}"

        private fun describeZIndexUpdate(fragment: ZIndexDialogFragment, z: Int) =
            "Z-Index für ${fragment.javaClass.simpleName} auf $z gesetzt"

        private fun describeStart(fragment: ZIndexDialogFragment) =
            "onStart für ${fragment.javaClass.simpleName}, zIndex: ${fragment.currentZIndex}"

        private fun describeCreate(fragment: ZIndexDialogFragment) =
            "onCreate für ${fragment.javaClass.simpleName}, zIndex: ${fragment.currentZIndex}"

        /**
         * Öffnet einen Dialog-Fragment mit Z-Index für das angegebene Level.
         *
         * @param dialogFragment Das zu öffnende Dialog-Fragment
         * @param fragmentManager Der FragmentManager für die Dialog-Anzeige
         * @param level Das Z-Index-Level des Dialogs
         * @param tag Das Tag für das Fragment
         */
        fun showAtLevel(
            dialogFragment: ZIndexDialogFragment,
            fragmentManager: FragmentManager,
            level: Int,
            tag: String
        ) {
            // Level 0 gives 1000 and level 2 gives 1200; a negative level yields a value below
            // 1000, which onStart treats like level 0.
            val z = 1000 + (100 * level)
            debug.log(2) { describeAttempt(level, z) }
            ComposeDialogDebugger.logDialogStart("ZIndexDialog-Level$level", tag)
            
            // Prüfen, ob bereits ein Dialog mit diesem Tag angezeigt wird
            if (fragmentManager.findFragmentByTag(tag) != null) {
                // Returns before the z value or the map are touched, so a duplicate tag leaves all
                // state as it was.
                debug.error("FEHLER: Dialog mit Tag $tag wird bereits angezeigt!")
                ComposeDialogDebugger.logDialogError("FEHLER: Dialog mit Tag $tag wird bereits angezeigt!")
                return
            }
            
            // 1. Z-Index aktualisieren
            dialogFragment.updateZIndexValue(z)

            // 2. Style anwenden
            dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
            
            // The map is only written after commitNow returns, so in this path an entry exists
            // only for a fragment that was actually added. commitNow throws once the manager's
            // state is saved, which sends control to the catch block.
            try {
                // 3. Optimierte Methode: Fragment per Transaktion sofort hinzufügen (commitNow)
                val transaction = fragmentManager.beginTransaction()
                // Lets the FragmentManager reorder and merge the operations inside this
                // transaction.
                transaction.setReorderingAllowed(true)
                
                // Animationen verwenden
                val enterAnim = R.anim.fade_in
                val exitAnim = R.anim.fade_out
                transaction.setCustomAnimations(enterAnim, exitAnim)
                
                transaction.add(dialogFragment, tag)
                transaction.commitNow()
                
                // Aktive Dialoge-Map aktualisieren
                activeDialogs[level] = dialogFragment
                
                debug.log(2) { describeOptimized(level, z) }
            } catch (e: Exception) {
                // Fallback falls Fragment-Transaktion fehlschlägt
                debug.error("Fehler bei optimierter Dialog-Anzeige: ${e.message}", e)
                ComposeDialogDebugger.logDialogError("Fehler bei optimierter Dialog-Anzeige: ${e.message}")
                
                // Normale Dialog-Anzeige als Fallback
                if (fragmentManager.isStateSaved) {
                    // show() would also fail after state is saved, so the fragment is added with
                    // commitAllowingStateLoss instead; that add can be lost if the activity state
                    // is later restored.
                    fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss()
                } else {
                    dialogFragment.show(fragmentManager, tag)
                }
                // The entry is recorded here even though this commit is asynchronous, so the
                // fragment may not be attached yet.
                activeDialogs[level] = dialogFragment

                debug.log(2) { describeFallback(level, z) }
            }
            
            debug.log(2) { describeShown(level, z) }
        }
    }

    internal var currentZIndex: Int = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Repeats the style from showAtLevel so a fragment recreated by the system still gets the
        // frameless full-screen style. Such a fragment has currentZIndex 0 and no map entry,
        // because neither is saved.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
        instanceDebug.log(3) { describeCreate(this) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Looks the level up by value because the fragment does not store its own level; if no
        // entry matches, nothing is removed or logged.
        val levelEntry = activeDialogs.entries.find { it.value == this }
        levelEntry?.key?.let { level ->
            activeDialogs.remove(level)

            instanceDebug.log(2) { describeDismiss(level) }
            ComposeDialogDebugger.logDialogEnd("ZIndexDialog-Level$level")
        }
    }

    override fun onStart() {
        super.onStart()
        instanceDebug.log(3) { describeStart(this) }

        // Runs only when a dialog window exists; otherwise no window settings are applied.
        dialog?.window?.let { window ->
            // Hardware-Beschleunigung für das Fenster
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

            // Konstante Fensterparameter
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            // Konstant dunkle Opazität für alle Dialoge
            val dimAmount = resources.getFraction(R.fraction.m3_scrim_alpha, 1, 1)
            // Edits to attrs are applied to the window by the reassignment further down.
            val attrs = window.attributes
            attrs.dimAmount = dimAmount
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

            // Fenster auch in den Display-Cutout-Bereich legen
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // Reassigning pushes the dim amount, FLAG_DIM_BEHIND and the cutout mode to the
            // window.
            window.attributes = attrs

            // Verschachtelte Dialoge weniger stark abdunkeln
            if (currentZIndex > 1000) {
                // Overrides the full dim for z above 1000, meaning level 1 and up. For example, a
                // scrim fraction of 0.5 becomes 0.3, while level 0 at z 1000 keeps 0.5.
                window.setDimAmount(dimAmount * 0.6f)
            }

            instanceDebug.log(1) { describeWindowDim(this, attrs) }
        }
    }

    /**
     * Only stores the value; a window that has already started is not reconfigured until onStart
     * runs again.
     */
    internal fun updateZIndexValue(z: Int) {
        currentZIndex = z
        instanceDebug.log(3) { describeZIndexUpdate(this, z) }
    }
}
