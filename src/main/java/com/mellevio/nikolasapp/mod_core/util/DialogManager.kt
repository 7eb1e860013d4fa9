package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import java.lang.ref.WeakReference
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter

/**
 * Zeigt die App-Dialoge: Info und Bestätigung hier; Registrierung, SuperAdmin, Personen- und
 * Beziehungsbearbeitung in den DialogManager*-Dateien daneben. Die Daten-Services werden erst
 * beim ersten Dialog erzeugt.
 */
class DialogManager(internal val context: Context) {

    internal val debug = DebugLogger(DialogManager::class)

    internal val coreDataAdapter by lazy { CoreDataAdapter.getInstance(context) }
    internal val mediaDataAdapter by lazy { MediaDataAdapter.getInstance(context) }

    fun showInfoDialog(title: String, message: String, onDismiss: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.btn_ok) { _, _ -> onDismiss() }
            .show()
    }

    fun showConfirmationDialog(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> onCancel() }
            .show()
    }

    internal fun show(activity: FragmentActivity, fragment: androidx.fragment.app.DialogFragment, tag: String) {
        // A dialog already shown under the same tag is not shown a second time.
        if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
            debug.log(2) { "Dialog $tag wird bereits angezeigt" }
            return
        }
        debug.log(2) { "Zeige Dialog $tag" }
        fragment.show(activity.supportFragmentManager, tag)
    }

    companion object {
        internal const val TAG_REGISTRATION = "UserRegistrationDialog"
        internal const val TAG_SUPER_ADMIN = "SuperAdminDialog"

        @Volatile
        private var instance: WeakReference<DialogManager>? = null

        /**
         * One manager per context: dialogs are shown with the context the caller passed, so an
         * Activity gets its own manager.
         */
        fun getInstance(context: Context): DialogManager = synchronized(this) {
            instance?.get()?.takeIf { it.context === context } ?: DialogManager(context).also { instance = WeakReference(it) }
        }
    }
}
