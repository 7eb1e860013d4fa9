package com.mellevio.nikolasapp.mod_core.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 * Basis-Activity für die Activities mit Bottom Navigation (MainActivity, FamilyTreeActivity).
 * Die Unterklassen laden ihr Layout selbst; die Basis stimmt die Systemleisten auf das Theme ab.
 */
open class BaseActivity : AppCompatActivity() {

    private val debug = DebugLogger(BaseActivity::class)

    /**
     * True when the subclass layout is inflated by this base class. Subclasses that call
     * setContentView themselves return false.
     */
    open fun getLayoutInflatedByBaseActivity(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug.log(3) { "Basis-Layout durch BaseActivity: ${getLayoutInflatedByBaseActivity()}" }
        // Posted, so the subclass has set its content view before the bars are styled.
        window.decorView.post { applySystemBarsAppearance() }
    }

    /**
     * Helle Systemleisten-Symbole im Tag-Modus, dunkle Leisten im Nacht-Modus.
     */
    private fun applySystemBarsAppearance() {
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !night
            isAppearanceLightNavigationBars = !night
        }
        debug.log(3) { "Systemleisten angepasst (Nacht-Modus: $night)" }
    }
}
