package com.mellevio.nikolasapp.mod_core.base

import android.content.DialogInterface
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * 📧 Premium-Übergabe zurückziehen: schließt bei Erfolg den Dialog,
 * sonst bleibt er offen und eine Fehlermeldung wird angezeigt.
 */
suspend fun MainActivity.cancelPremiumHandover(dialog: DialogInterface) {
    val result = CoreDataAdapter.getInstance(this).cancelPremiumTransfer()
    // Any non-Success result keeps the dialog open and shows the withdraw-failed message.
    if (result is Result.Success) {
        dialog.dismiss()
    } else {
        AppMessage.show(this, getString(R.string.premium_offered_withdraw_failed))
    }
}
