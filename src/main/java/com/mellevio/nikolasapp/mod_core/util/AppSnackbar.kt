/*
 * Builds themed Snackbars and places them above the app's bottom navigation or the system
 * navigation bar. make() picks a container and text color pair from the Style and resolves both
 * against the root view's theme. show() and showWelcome() use the Activity content view as root,
 * then position the Snackbar before showing it. Positioning uses either anchoring to a visible
 * nav_bottom or an added bottom margin equal to the navigation-bar inset, never both.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.mellevio.nikolasapp.R.id
import com.mellevio.nikolasapp.R

/**
 * Zentrale Snackbar-Konfiguration für die App.
 *
 * Snackbars werden oberhalb der Navigationsleiste (#nav_bottom) platziert,
 * wenn diese sichtbar ist – sonst über der System-Navigationsleiste.
 */
object AppSnackbar {

    enum class Style {
        /** Neutrale Rückmeldung */
        MESSAGE,

        /** Begrüßung */
        WELCOME,
    }

    /**
     * Baut eine Snackbar mit Pflichttext (keine Action-Buttons).
     */
    fun make(
        rootView: View,
        message: CharSequence,
        duration: Int = Snackbar.LENGTH_LONG,
        style: Style = Style.MESSAGE,
    ): Snackbar {
        val snackbar = Snackbar.make(rootView, message, duration)
        // Each Style maps to a matching container and on-container color attribute, so text
        // contrast follows the theme.
        val bgAttr = when (style) {
            Style.MESSAGE -> R.attr.colorSecondaryContainer
            Style.WELCOME -> R.attr.colorTertiaryContainer
        }
        val fgAttr = when (style) {
            Style.MESSAGE -> R.attr.colorOnSecondaryContainer
            Style.WELCOME -> R.attr.colorOnTertiaryContainer
        }
        // Tinting the background keeps the Snackbar's own shape and only replaces its color.
        snackbar.view.backgroundTintList = ColorStateList.valueOf(
            MaterialColors.getColor(rootView, bgAttr)
        )
        snackbar.setTextColor(
            MaterialColors.getColor(rootView, fgAttr),
        )
        return snackbar
    }

    fun show(
        activity: Activity,
        message: CharSequence,
        duration: Int = Snackbar.LENGTH_LONG,
    ) {
        // The non-null assertion throws if the content view cannot be found.
        val root = activity.findViewById<View>(android.R.id.content)!!
        make(root, message, duration)
            .anchorToBottomNavigation(activity)
            .show()
    }

    fun showWelcome(activity: Activity, message: CharSequence) {
        val root = activity.findViewById<View>(android.R.id.content)!!
        make(root, message, Snackbar.LENGTH_LONG, Style.WELCOME)
            .anchorToBottomNavigation(activity)
            .show()
    }

    /**
     * Setzt die Snackbar über nav_bottom, falls diese Navigation sichtbar ist.
     */
    private fun Snackbar.anchorToBottomNavigation(activity: Activity): Snackbar {
        // A nav_bottom that is missing from this Activity, or is invisible or gone, falls back to
        // the inset lift.
        val navBottom = activity.findViewById<View>(id.nav_bottom)
        if (navBottom != null && navBottom.visibility == View.VISIBLE) {
            anchorView = navBottom
        } else {
            liftAboveSystemBar(activity)
        }
        return this
    }

    /**
     * Hebt die Snackbar über die Gesten-/Navigationsleiste.
     */
    private fun Snackbar.liftAboveSystemBar(activity: Activity) {
        // If the layout params carry no margins, the Snackbar is left where it is.
        val layout = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // If the decor view has no root insets yet, the inset counts as 0 and nothing changes.
        val navInset = activity.window.decorView.let { decor ->
            ViewCompat.getRootWindowInsets(decor)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        }
        if (navInset > 0) {
            // The inset is added to any existing margin, for example 16 plus a 48 pixel bar gives
            // 64.
            layout.bottomMargin += navInset
            view.layoutParams = layout
        }
    }
}
