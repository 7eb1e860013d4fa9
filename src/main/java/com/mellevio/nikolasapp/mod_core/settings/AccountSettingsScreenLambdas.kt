/*
 * Small handlers and content helpers behind the account settings screen. Most click handlers write
 * one or two state holders through setter helpers in a fixed order, so a dialog's mode, action or
 * error is set alongside its open flag. Handlers that finish a login, cloud connection or claim
 * also call refreshAccountStatus, forwarding the scope, data adapter, premium manager and state
 * holders they were given. The note and password submits reset an error first and then pass a
 * request built by shareNoteRequest or changePasswordRequest to ue.w_2.s. The content helpers take
 * a composer m and a bit mask i1, and either emit content or only call q.W().
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.r_2
import androidx.navigation.NavHostController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSection
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogCompose
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IconGalleryDialog
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogCompose
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationMode
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.data.StorageKeys
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumAdoptHandoffReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus
import fg.g_2
import fg.y_2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import n3.o_2
import r1.n1_2
import u3.z_2
import ue.u_2
import v2.gb_2
import v2.m7_2
import v2.xb_2
import v2.yb
import z2.l_2
import z2.m_2
import z2.q_2
import z2.s_2
import z2.t2
import z2.w0_2
import z2.x0_2
import java.io.File
import java.io.FileOutputStream

// Decompiled lambda bodies and state setters of the account settings screen. They stand in the
// screen's Kotlin lambdas already and can't compile against it, so this file stays out of the
// build (app/sources-excluded.txt), like the decompiled lambda classes.

private fun hasItems(r: n1_2) = r.a.g() > 0

// True while the first counter is below a positive second counter.
private fun sizeBelowLimit(r: n1_2) = r.a.g() < r.e.g() && r.e.g() > 0
/**
 * The mode is written before the open flag. openRegistrationClick and forgotPasswordClick keep the
 * same order with their own modes.
 */
private fun openLoginClick(registrationMode: x0_2<UserRegistrationMode>, cloudDialogOpen: x0_2<Boolean>) {
    setRegistrationMode(registrationMode, UserRegistrationMode.LOGIN)
    setCloudDialogOpen(cloudDialogOpen, true)
}

/**
 * Same two steps as openLoginClick, with REGISTRATION as the mode.
 */
private fun openRegistrationClick(registrationMode: x0_2<UserRegistrationMode>, cloudDialogOpen: x0_2<Boolean>) {
    setRegistrationMode(registrationMode, UserRegistrationMode.REGISTRATION)
    setCloudDialogOpen(cloudDialogOpen, true)
}

/**
 * Records which action the shared action dialog serves, "claim" here and "install" in
 * installClick, and then opens it. capturedClick and dismissActionDialog close the same dialog.
 */
private fun claimClick(selectedAction: x0_2<String?>, actionDialogOpen: x0_2<Boolean>) {
    setSelectedAction(selectedAction, "claim")
    setActionDialogOpen(actionDialogOpen, true)
}

/**
 * Same two steps as claimClick, with the action string "install".
 */
private fun installClick(selectedAction: x0_2<String?>, actionDialogOpen: x0_2<Boolean>) {
    setSelectedAction(selectedAction, "install")
    setActionDialogOpen(actionDialogOpen, true)
}

/**
 * Counterpart of enablePremiumDialog, which passes true to the same setter.
 */
private fun dismissPremiumDialog(premiumDialogOpen: x0_2<Boolean>) {
    setPremiumDialogOpen(premiumDialogOpen, false)
}

/**
 * Resets the welcome error to null.
 */
private fun clearErrorClick(errorService: x0_2<String?>) {
    setWelcomeError(errorService, null)
}

/**
 * Has the same effect as clearSecretItemClick, which secretClearButton caches as its click
 * handler.
 */
private fun clearSecretClick(valueScreen: x0_2<String?>) {
    setSecretText(valueScreen, null)
}

private fun secretClearButton(valueScreen: x0_2<String?>, m: m_2, i1: Int) {
    // z is true unless the low two bits of i1 equal 2, and i2 is bit 0. For example, i1 = 2 gives
    // z = false and i2 = 0, while i1 = 3 gives z = true and i2 = 1. If q.T(i2, z) is false, only
    // q.W() runs and no button is emitted.
    val z = (i1 and 3) != 2
    val i2 = i1 and 1
    val q = m as q_2
    if (q.T(i2, z)) {
        // The click handler is cached in the composition and rebuilt only when the state changes.
        val changed = q.g(valueScreen)
        var composeState = q.Q()
        if (changed || composeState === l_2.a) {
            composeState = { clearSecretItemClick(valueScreen) }
            q.n0(composeState)
        }
        // Gets the cached handler and a shared content lambda from the singleton. Only the handler
        // depends on valueScreen.
        m7_2.y(
            composeState as () -> Unit, null, false, null, null, null,
            `ComposableSingletons$AccountSettingsScreenKt`.INSTANCE.`getLambda$_1344432508$app_release`(), q,
            805306368, 510
        )
    } else {
        q.W()
    }
}

private fun clearSecretItemClick(valueScreen: x0_2<String?>) {
    setSecretText(valueScreen, null)
}

/**
 * Uses the same gating as secretClearButton. s is passed on as it is, null included.
 */
private fun secretText(s: String?, m: m_2, i1: Int) {
    val z = (i1 and 3) != 2
    val i2 = i1 and 1
    val q = m as q_2
    if (q.T(i2, z)) {
        gb_2.b(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q, 0, 0, 262142)
    } else {
        q.W()
    }
}

/**
 * Resets the dialog error to null before the login dialog's open flag is set.
 */
private fun openLoginDialog(dialogError: x0_2<String?>, showLoginDialog: x0_2<Boolean>) {
    setDialogError(dialogError, null)
    setLoginDialogOpen(showLoginDialog, true)
}

/**
 * Forwards all thirteen arguments to refreshAccountStatus unchanged and in the same order. scope
 * may be null here.
 */
private fun refreshAccountClick(
    scope: r_2?,
    coreDataAdapter: CoreDataAdapter,
    premiumManager: PremiumManager,
    accountLoading: x0_2<Boolean>,
    accountName: x0_2<Boolean>,
    accountCity: x0_2<Boolean>,
    accountGender: x0_2<Boolean>,
    accountLabel: w0_2,
    accountCheckingPassword: x0_2<Boolean>,
    accountPremiumChecked: x0_2<Boolean>,
    accountSecondList: x0_2<Boolean>,
    accountListNames: x0_2<Boolean>,
    ringtonesPremium: x0_2<Boolean>,
) {
    refreshAccountStatus(
        scope,
        coreDataAdapter,
        premiumManager,
        accountLoading,
        accountName,
        accountCity,
        accountGender,
        accountLabel,
        accountCheckingPassword,
        accountPremiumChecked,
        accountSecondList,
        accountListNames,
        ringtonesPremium,
    )
}

/**
 * Counterpart of dismissPremiumDialog, using the same setter with true.
 */
private fun enablePremiumDialog(premiumDialogOpen: x0_2<Boolean>) {
    setPremiumDialogOpen(premiumDialogOpen, true)
}

/**
 * Stores the marker "install" in the install error holder. transferSelected stores "transfer" in
 * the same holder, and submitNote and clearNoteError reset it to null.
 */
private fun installSelected(installError: x0_2<String?>) {
    setInstallError(installError, "install")
}

private fun transferSelected(installError: x0_2<String?>) {
    setInstallError(installError, "transfer")
}

/**
 * Builds a bar from loadingMorphProgress and a second value: (1 - loadingMorphProgress) times
 * boxScope's a() times loadingHeightFraction. For example, progress 0.25, a() = 200 and fraction
 * 0.5 give 0.75 × 100 = 75, and the value drops to 0 as progress reaches 1. The corners come from
 * m3_scrollbar_corner_radius.
 */
private fun accountLoadingOverlay(
    loadingMorphProgress: Float,
    loadingHeightFraction: Float,
    loadingSaturation: Float,
    accountLoading: t2<Boolean>,
    cloudLoading: t2<Boolean>,
    boxScope: x1.q_2,
    m: m_2,
    i1: Int,
) {
    var changed = i1
    // Bit 4 or bit 2 is added from q.g(boxScope) only when the bits under mask 6 are clear. For
    // example, i1 = 0 becomes 4 if q.g returns true and 2 otherwise, while i1 = 4 is kept as it
    // is.
    if ((changed and 6) == 0) {
        changed = changed or if ((m as q_2).g(boxScope)) 4 else 2
    }
    // z is false only when, under mask 0x13, bits 16 and 2 are set and bit 1 is clear. For
    // example, changed = 18 gives z = false, while changed = 2 or 19 gives z = true.
    val z = (changed and 0x13) != 18
    val i2 = changed and 1
    val q = m as q_2
    if (q.T(i2, z)) {
        val fillMaxWidth = r3.f_2.b(
            x1.b_2.r(
                x1.n1_2.c(x1.n1_2.f(o_2.a, 1.0f), loadingMorphProgress),
                (1.0f - loadingMorphProgress) * ((boxScope as x1.r_2).a() * loadingHeightFraction)
            ),
            e2.e_2.a(g_2.p(q, R.dimen.m3_scrollbar_corner_radius))
        )
        val colorScheme = q.k(v2.d1_2.a) as v2.c1_2
        // Dimmed unless the account or cloud status is loading.
        val alpha = if (!isAccountLoading(accountLoading) && !isCloudLoading(cloudLoading)) 0.4f else loadingSaturation
        x1.n_2.a(r1.m_2.g(fillMaxWidth, u3.r_2.c(alpha, colorScheme.a), z_2.b), q, 0)
    } else {
        q.W()
    }
}

// Text changes are not handled here.
private fun ignoreText(it: String) {
}

private fun textValue(valueService: x0_2<String>): String {
    return valueService.value
}

private fun updateNoteText(valueService: x0_2<String>, it: String) {
    valueService.value = it
}

/**
 * The install error is cleared even when scope is null, in which case no request is passed to
 * ue.w_2.s.
 */
private fun submitNote(
    valueService: x0_2<String>,
    installError: x0_2<String?>,
    scope: r_2?,
    shareTarget: String,
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    e: x0_2<Boolean>,
    claimError: x0_2<Boolean>,
) {
    // For example, "  hi " becomes "hi". A note made only of spaces becomes null on the next line,
    // so the request never gets a blank note.
    val note = textValue(valueService).trim().toString()
    val note2 = if (note.isBlank()) null else note
    setInstallError(installError, null)
    // shareNoteRequest is built and handed over only for a non-null scope. It receives the trimmed
    // note or null.
    scope?.let {
        ue.w_2.s(scope, null, shareNoteRequest(shareTarget, coreDataAdapter, note2, context, e, claimError), 3)
    }
}

private fun clearNoteError(installError: x0_2<String?>) {
    setInstallError(installError, null)
}

/**
 * The mask check differs from the other helpers: z is false only when bit 16 is set and bit 1 is
 * clear. For example, i1 = 16 skips the content, while i1 = 17 emits it.
 */
private fun noteDialogContent(valueService: x0_2<String>, boxScope: x1.u_2, m: m_2, i1: Int) {
    val z = (i1 and 0x11) != 16
    val i2 = i1 and 1
    val q = m as q_2
    if (q.T(i2, z)) {
        val label = y_2.Q(q, R.string.share_note_label)
        val value2 = textValue(valueService)
        val string = y_2.Q(q, R.string.share_give_note_hint)
        val weight = x1.n1_2.f(o_2.a, 1.0f)
        // The change handler is rebuilt when valueService changes or nothing is cached yet. It
        // routes every edit through noteLengthChanged, so the 100-character cap applies to all
        // typing and pasting.
        val g2 = q.g(valueService)
        var composeState = q.Q()
        if (g2 || composeState === l_2.a) {
            composeState = { it: String -> noteLengthChanged(valueService, it) }
            q.n0(composeState)
        }
        M3FormField(
            label,
            value2,
            composeState as (String) -> Unit,
            weight,
            string,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            null,
            0,
            false,
            q,
            3072,
            0,
            262112
        )
        // Below the field, a hint line is shown with colour s from the colour scheme and style l
        // from yb.a.
        val string2 = y_2.Q(q, R.string.share_give_before_hint)
        val l = (q.k(yb.a) as xb_2).l
        gb_2.b(string2, null, (q.k(v2.d1_2.a) as v2.c1_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, l, q, 0, 0, 131066)
    } else {
        q.W()
    }
}

/**
 * An edit that would make the text longer than 100 characters is dropped whole, not cut. For
 * example, pasting to 101 characters keeps the previous text, while exactly 100 is accepted.
 */
private fun noteLengthChanged(valueService: x0_2<String>, it: String) {
    if (it.length <= 100) updateNoteText(valueService, it)
}

/**
 * Clears the claim error first, then reloads the status with the remaining arguments forwarded in
 * order.
 */
private fun refreshAfterClaim(
    claimError: x0_2<String?>,
    scope: r_2?,
    coreDataAdapter: CoreDataAdapter,
    premiumManager: PremiumManager,
    cloudLoading: x0_2<Boolean>,
    accountLoading: x0_2<Boolean>,
    cloudName: x0_2<Boolean>,
    cloudCity: x0_2<Boolean>,
    cloudGender: w0_2,
    cloudLabel: x0_2<Boolean>,
    cloudCheckingPassword: x0_2<Boolean>,
    cloudPremiumChecked: x0_2<Boolean>,
    accountPremiumChecked: x0_2<Boolean>,
    accountSecondList: x0_2<Boolean>,
) {
    setClaimError(claimError, null)
    refreshAccountStatus(
        scope,
        coreDataAdapter,
        premiumManager,
        cloudLoading,
        accountLoading,
        cloudName,
        cloudCity,
        cloudGender,
        cloudLabel,
        cloudCheckingPassword,
        cloudPremiumChecked,
        accountPremiumChecked,
        accountSecondList,
    )
}

private fun clearTransferError(transferError: x0_2<String?>) {
    setTransferError(transferError, null)
}

/**
 * Closes the action dialog before storing the captured code.
 */
private fun capturedClick(actionDialogOpen: x0_2<Boolean>, capturedValue: x0_2<String?>, captured: String) {
    setActionDialogOpen(actionDialogOpen, false)
    setCapturedValue(capturedValue, captured)
}

private fun dismissActionDialog(actionDialogOpen: x0_2<Boolean>) {
    setActionDialogOpen(actionDialogOpen, false)
}

/**
 * Runs three steps in order: close the dialog, start the status refresh with the forwarded state,
 * then show the cloud_profile_connected message through AppMessage.
 */
private fun cloudConnected(
    context: Context,
    showCloudDialog: x0_2<Boolean>,
    scope: r_2?,
    coreDataAdapter: CoreDataAdapter,
    premiumManager: PremiumManager,
    cloudLoading: x0_2<Boolean>,
    accountLoading: x0_2<Boolean>,
    cloudName: x0_2<Boolean>,
    cloudCity: x0_2<Boolean>,
    cloudGender: w0_2,
    cloudLabel: x0_2<Boolean>,
    cloudCheckingPassword: x0_2<Boolean>,
    cloudPremiumChecked: x0_2<Boolean>,
    accountPremiumChecked: x0_2<Boolean>,
    accountSecondList: x0_2<Boolean>,
    status: Int,
) {
    setCloudDialogOpen(showCloudDialog, false)
    refreshAccountStatus(
        scope,
        coreDataAdapter,
        premiumManager,
        cloudLoading,
        accountLoading,
        cloudName,
        cloudCity,
        cloudGender,
        cloudLabel,
        cloudCheckingPassword,
        cloudPremiumChecked,
        accountPremiumChecked,
        accountSecondList,
    )
    AppMessage.show(context, context.getString(R.string.cloud_profile_connected))
}

/**
 * Runs the same three steps as cloudConnected, but takes showLoginDialog and ends with the
 * logged_in message.
 */
private fun loggedIn(
    context: Context,
    showLoginDialog: x0_2<Boolean>,
    scope: r_2?,
    coreDataAdapter: CoreDataAdapter,
    premiumManager: PremiumManager,
    cloudLoading: x0_2<Boolean>,
    accountLoading: x0_2<Boolean>,
    cloudName: x0_2<Boolean>,
    cloudCity: x0_2<Boolean>,
    cloudGender: w0_2,
    cloudLabel: x0_2<Boolean>,
    cloudCheckingPassword: x0_2<Boolean>,
    cloudPremiumChecked: x0_2<Boolean>,
    accountPremiumChecked: x0_2<Boolean>,
    accountSecondList: x0_2<Boolean>,
    status: Int,
) {
    setCloudDialogOpen(showLoginDialog, false)
    refreshAccountStatus(
        scope,
        coreDataAdapter,
        premiumManager,
        cloudLoading,
        accountLoading,
        cloudName,
        cloudCity,
        cloudGender,
        cloudLabel,
        cloudCheckingPassword,
        cloudPremiumChecked,
        accountPremiumChecked,
        accountSecondList,
    )
    AppMessage.show(context, context.getString(R.string.logged_in))
}

private fun dismissCloudDialog(showCloudDialog: x0_2<Boolean>) {
    setCloudDialogOpen(showCloudDialog, false)
}

/**
 * Clears the error and sets passwordDialogOpen to true before the request is handed to ue.w_2.s.
 * changePasswordRequest also receives that holder along with passwordDialogState and dialogError.
 * Unlike submitNote, the scope here is not nullable.
 */
private fun changePasswordSubmit(
    scope: u_2,
    dialogError: x0_2<String?>,
    passwordDialogOpen: x0_2<Boolean>,
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    passwordDialogState: x0_2<Boolean>,
    currentPassword: String,
    newPassword: String,
) {
    setDialogError(dialogError, null)
    setPasswordDialogOpen(passwordDialogOpen, true)
    ue.w_2.s(scope, null, changePasswordRequest(coreDataAdapter, currentPassword, newPassword, context, passwordDialogOpen, passwordDialogState, dialogError), 3)
}

/**
 * Closes the login dialog and clears its error, then reopens the registration dialog in
 * PASSWORD_RESET mode. The mode is written before the open flag.
 */
private fun forgotPasswordClick(
    showLoginDialog: x0_2<Boolean>,
    dialogError: x0_2<String?>,
    registrationMode: x0_2<UserRegistrationMode>,
    showCloudDialog: x0_2<Boolean>,
) {
    setLoginDialogOpen(showLoginDialog, false)
    setDialogError(dialogError, null)
    setRegistrationMode(registrationMode, UserRegistrationMode.PASSWORD_RESET)
    setCloudDialogOpen(showCloudDialog, true)
}

/**
 * Closes the login dialog and also clears its error, so the next openLoginDialog starts from null
 * as well.
 */
private fun cancelLoginClick(showLoginDialog: x0_2<Boolean>, dialogError: x0_2<String?>) {
    setLoginDialogOpen(showLoginDialog, false)
    setDialogError(dialogError, null)
}

private fun accountSettingsScreenUpdate(h: n7.h_2, r: r_2?, i1: Int, i2: Int, m: m_2, i3: Int) {
    // i1 or 1 always sets bit 0 of the value passed to s_2.I. For example, 6 becomes 7, and 7
    // stays 7.
    AccountSettingsScreen(h, r, m, s_2.I(i1 or 1), i2)
}

/**
 * Writes the given value as it is, null included.
 */
private fun setValueText(valueService: x0_2<String?>, it: String?) {
    valueService.value = it
}

