package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHostController
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogCompose
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationMode
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumAdoptHandoffReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus
import kotlinx.coroutines.launch

@Composable
fun AccountSettingsScreen(
    navController: NavHostController,
    lifecycleScope: LifecycleCoroutineScope? = null
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // remember makes getInstance run once per composition, not on every recomposition.
    val coreDataAdapter = remember { CoreDataAdapter.getInstance(context) }
    val uriHandler = LocalUriHandler.current
    val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
    val verticalPadding = dimensionResource(R.dimen.spacing_normal)
    val premiumManager = remember { PremiumManager.getInstance(context) }

    var pendingGrantRaw by remember { mutableStateOf<String?>(null) }
    // This survives recreation, unlike pendingGrantRaw, so the result message stays visible after
    // a rotation.
    var grantMessage by rememberSaveable { mutableStateOf<String?>(null) }
    var scanMode by rememberSaveable { mutableStateOf("") }
    var isRootDevice by remember { mutableStateOf(false) }
    var isEmailLoggedIn by remember { mutableStateOf(false) }
    var userEmail by remember { mutableStateOf<String?>(null) }
    // The username and the owner flag are read once, at first composition.
    var userUsername by remember { mutableStateOf(coreDataAdapter.getUsername()) }
    var currentUserId by remember { mutableIntStateOf(0) }
    var isEmailVerified by remember { mutableStateOf(false) }
    var showChangePasswordDialog by remember { mutableStateOf(false) }
    var isChangingPassword by remember { mutableStateOf(false) }
    var changePasswordError by remember { mutableStateOf<String?>(null) }
    var premiumStatus by remember { mutableStateOf<PremiumStatus>(PremiumStatus.FREE_DEFAULT) }
    var isPremiumUser by remember { mutableStateOf(false) }
    var isPremiumOwner by remember { mutableStateOf(coreDataAdapter.isPremiumOwner()) }
    var isInDemoMode by remember { mutableStateOf(false) }
    var showRegistrationDialog by remember { mutableStateOf(false) }
    var registrationMode by remember { mutableStateOf(UserRegistrationMode.LOGIN) }
    var showTransferDialog by remember { mutableStateOf(false) }
    var transferCode by remember { mutableStateOf<String?>(null) }
    var transferError by remember { mutableStateOf<String?>(null) }
    var adoptCode by remember { mutableStateOf<String?>(null) }
    var showScanner by remember { mutableStateOf(false) }

    // Download id of a premium APK being fetched; -1 means none.
    var dlDownloadId by rememberSaveable { mutableStateOf(-1L) }
    var dlGuidanceFor by rememberSaveable { mutableStateOf<String?>(null) }

    // React to a scanned code: claim a premium transfer, or prepare an adopt for install.
    LaunchedEffect(pendingGrantRaw) {
        val raw = pendingGrantRaw
        // The effect is keyed on pendingGrantRaw, so it runs only when that value changes. Null or
        // empty means nothing was scanned. Because this state uses plain remember, it is null
        // again after the screen is recreated, so a claim is never repeated by a rotation.
        if (raw.isNullOrEmpty()) return@LaunchedEffect
        val code = ShareCode.parseScanned(raw)
        if (code == null) {
            grantMessage = context.getString(R.string.msg_transfer_code_invalid)
            return@LaunchedEffect
        }
        // Only "claim" and "install" act. Any other mode, including the initial empty string,
        // ignores a parsed code.
        when (scanMode) {
            "claim" -> when (val r = coreDataAdapter.claimPremiumTransfer(code)) {
                is Result.Success -> {
                    refreshAccountStatus()
                    val data = r.data
                    // A missing orderRef becomes "", and that empty key is still passed to the
                    // package and token lookups.
                    val orderRef = data.orderRef ?: ""
                    val pkg = installedPremiumPackageFor(context, orderRef)
                    if (pkg != null) {
                        // The app is already on this device → hand the pending adopt token over to it.
                        val tok = coreDataAdapter.getPendingAdoptToken(orderRef)
                        // A token exists only if an earlier "install" scan stored one for this
                        // orderRef. The owner message is shown either way.
                        if (tok != null) {
                            PremiumAdoptHandoffReceiver.handOver(context, pkg, orderRef, tok)
                        }
                        grantMessage = context.getString(R.string.msg_now_owner)
                    } else if (data.apkUrl != null) {
                        // Not installed → download the APK.
                        val id = enqueuePremiumApkDownload(
                            context, data.apkUrl,
                            data.appName ?: "Premium"
                        )
                        // -1 means no download was queued. In that case nothing is tracked, and no
                        // message is set.
                        if (id != -1L) { dlDownloadId = id; dlGuidanceFor = data.appName ?: "Premium" }
                    } else {
                        // No APK available.
                        grantMessage = context.getString(R.string.msg_now_owner)
                    }
                }
                is Result.Error -> grantMessage = transferErrorText(context, r.errorCode)
            }
            "install" -> when (val r = coreDataAdapter.prepareAdopt(code)) {
                is Result.Success -> {
                    val data = r.data
                    val orderRef = data.orderRef ?: ""
                    // The adopt token is stored before the download starts, so a later claim on
                    // this device can hand it to the installed app.
                    data.adoptToken?.let { coreDataAdapter.storePendingAdopt(orderRef, it) }
                    if (data.apkUrl != null)   {
                        val id = enqueuePremiumApkDownload(
                            context, data.apkUrl,
                            data.appName ?: "Premium"
                        )
                        // The same -1 check as the claim path applies here.
                        if (id != -1L) { dlDownloadId = id; dlGuidanceFor = data.appName ?: "Premium" }
                    } else {
                        // The APK isn't built yet: tell the user to wait.
                        grantMessage = context.getString(R.string.premium_app_building_wait)
                    }
                }
                is Result.Error -> grantMessage = transferErrorText(context, r.errorCode)
            }
        }
    }

    // This runs once when the screen enters composition. The claim path refreshes again after a
    // success.
    LaunchedEffect(Unit) {
        refreshAccountStatus()
    }

    // remember keeps one derived state per composition, so readers recompose only when the true or
    // false result flips, not on every scroll pixel.
    val canScrollUp = remember { derivedStateOf { scrollState.value > 0 } }
    val canScrollDown = remember { derivedStateOf { scrollState.value < scrollState.maxValue } }
    // With base and pbase both 1, a fraction resource is returned as-is; for example, 50% gives
    // 0.5.
    val scrollbarThumbAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val scrollbarTrackAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // Zero insets stop the Scaffold from padding for system bars, so innerPadding reflects only
    // its own bars.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        ) {
        }
    }

    if (showChangePasswordDialog) {
        ChangePasswordDialogCompose(
            isChangingPassword,
            changePasswordError,
            { currentPassword, newPassword ->
                scope.launch {
                    // The busy flag is set and the old error cleared before the request. They are
                    // reset after either result.
                    isChangingPassword = true
                    changePasswordError = null
                    when (val r = coreDataAdapter.changePassword(currentPassword, newPassword)) {
                        is Result.Success -> showChangePasswordDialog = false
                        is Result.Error -> changePasswordError = transferErrorText(context, r.errorCode)
                    }
                    isChangingPassword = false
                }
            },
            {
                // This closes the password dialog and clears its error before the registration
                // dialog opens in LOGIN mode.
                showChangePasswordDialog = false
                changePasswordError = null
                registrationMode = UserRegistrationMode.LOGIN
                showRegistrationDialog = true
            },
            {
                showChangePasswordDialog = false
                changePasswordError = null
            }
        )
    }
}
