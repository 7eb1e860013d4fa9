/*
 * Builds the registration fragment with the shared data adapter and the caller's callbacks, and
 * shows it at most once under its tag.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment

/**
 * Registrierungs-/Login-Dialog. Ohne eigenen Callback für den Cloud-Login gilt er wie eine
 * erfolgreiche E-Mail-Anmeldung.
 */
fun DialogManager.showUserRegistrationDialog(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    onEmailLoginSuccess: (Int) -> Unit,
    onDeviceRegistered: (Int) -> Unit = onEmailLoginSuccess,
    onUnregisteredUserSelected: () -> Unit = {},
    onError: (String) -> Unit = {},
    onDemoModeSelected: () -> Unit = {},
    onDemoUserSelected: () -> Unit = {}
) {
    // Callbacks go to the fragment slots exactly as written here, so onUnregisteredUserSelected
    // becomes onDeviceRegistered and onDemoModeSelected becomes onClose.
    val fragment = UserRegistrationDialogFragment.newInstance(
        coreDataAdapter = coreDataAdapter,
        lifecycleScope = lifecycleScope,
        onRegistered = onEmailLoginSuccess,
        onLoggedIn = onDeviceRegistered,
        onDeviceRegistered = onUnregisteredUserSelected,
        onDemoRequested = onDemoUserSelected,
        onClose = onDemoModeSelected,
        onError = onError
    )
    // The context parameter, not the manager's own, must be a FragmentActivity or the cast throws,
    // and an open dialog with this tag blocks a second one.
    show(context as FragmentActivity, fragment, DialogManager.TAG_REGISTRATION)
}
