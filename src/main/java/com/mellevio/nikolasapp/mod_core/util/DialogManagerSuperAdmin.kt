/*
 * Shows the SuperAdmin dialog fragment and logs each identity switch before passing the new device
 * id on.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * SuperAdmin-Dialog (Identitätswechsel). Beim Schließen wird der Admin-Status neu gelesen.
 */
fun DialogManager.showSuperAdminDialog(
    onIdentityChanged: (String) -> Unit,
    onAdminStatusChanged: () -> Unit,
    context: Context
) {
    // A new FamilyTreeDataService is built from the passed context on every call, while the data
    // adapter is the manager's shared one.
    val fragment = SuperAdminDialogFragment.newInstance(
        coreDataAdapter,
        FamilyTreeDataService(context),
        { newDeviceId ->
            debug.log(2) { "SuperAdmin: Identität gewechselt zu $newDeviceId" }
            onIdentityChanged(newDeviceId)
        },
        onAdminStatusChanged
    )
    show(context as FragmentActivity, fragment, DialogManager.TAG_SUPER_ADMIN)
}
