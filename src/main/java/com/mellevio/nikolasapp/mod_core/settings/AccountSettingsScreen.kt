/*
 * Builds the account settings screen: a scrollable column with a cloud profile card, a capacity
 * card, a premium card and an app family section, plus the dialogs these open.
 * AccountSettingsScreen creates every state holder and passes the holders down to
 * AccountSettingsContent. The callbacks there only change holders, and each dialog then appears or
 * closes on the next composition. Account and premium values load through refreshAccountState,
 * which launches refreshAccountStatus on the lifecycle scope and writes each result into its
 * holder. A scanned premium code flows from CodeCaptureDialog into a shared holder, where a keyed
 * effect claims a transfer or prepares an adopt and may start an APK download. Generated transfer
 * and install codes return through their own holders, show as QR dialogs and can be shared as a
 * rendered image.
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.QrCodeScanner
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
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumAdoptHandoffReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Entry composable of the screen. It creates all state first, refreshes the account data once on
 * first composition, and handles scanned codes in a keyed effect. Most holders use remember and
 * are refilled by a refresh. The scan mode, the info message, the download id and the download
 * guidance use rememberSaveable, so they survive activity recreation. When lifecycleScope is null,
 * refreshes and share-code requests do nothing, and opening the registration dialog throws.
 */
@Composable
fun AccountSettingsScreen(
    navController: NavHostController,
    lifecycleScope: LifecycleCoroutineScope? = null
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The adapter and the premium manager are fetched inside remember, so getInstance runs once
    // per composition lifetime and not on every recomposition.
    val coreDataAdapter = remember { CoreDataAdapter.getInstance(context) }
    val uriHandler = LocalUriHandler.current
    val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
    val verticalPadding = dimensionResource(R.dimen.spacing_normal)
    val premiumManager = remember { PremiumManager.getInstance(context) }

    // Raw text of a scanned code. The same holder goes down as scannedGrantCode, so the scanner's
    // result lands here and restarts the effect below.
    val scannedGrantCode = remember { mutableStateOf<String?>(null) }
    var pendingGrantRaw by scannedGrantCode
    // Text of the OK-only info dialog; null hides the dialog. Scan results and errors both report
    // through it.
    val infoMessage = rememberSaveable { mutableStateOf<String?>(null) }
    var grantMessage by infoMessage
    // The scanner is opened for a transfer code ("claim") or for an install code ("install").
    val scanForTransfer = rememberSaveable { mutableStateOf(false) }
    // Recomputed on every composition from scanForTransfer. The effect below uses the value from
    // the composition in which the scanned code changed, so the mode has to be set before the
    // scanner opens.
    val scanMode = if (scanForTransfer.value) "claim" else "install"
    val isRootDevice = remember { mutableStateOf(false) }
    val isEmailLoggedIn = remember { mutableStateOf(false) }
    val userEmail = remember { mutableStateOf("") }
    // Seeded synchronously from the adapter so that a stored username shows before the first
    // refresh ends. isPremiumOwner below is seeded the same way.
    val userUsername = remember { mutableStateOf(coreDataAdapter.getUsername().orEmpty()) }
    // Stays 0 until a refresh supplies the device user id. The registration dialog receives it as
    // currentUserId.
    val currentUserId = remember { mutableIntStateOf(0) }
    val isEmailVerified = remember { mutableStateOf(false) }
    val changePasswordDialog = remember { mutableStateOf(false) }
    var showChangePasswordDialog by changePasswordDialog
    val changingPassword = remember { mutableStateOf(false) }
    var isChangingPassword by changingPassword
    val passwordError = remember { mutableStateOf<String?>(null) }
    var changePasswordError by passwordError
    // Starts at the free default. refreshAccountState falls back to the same default when the
    // manager reports null.
    val premiumStatus = remember { mutableStateOf<PremiumStatus>(PremiumStatus.FREE_DEFAULT) }
    val isPremiumUser = remember { mutableStateOf(false) }
    val isPremiumOwner = remember { mutableStateOf(coreDataAdapter.isPremiumOwner()) }
    val isInDemoMode = remember { mutableStateOf(false) }
    val showRegistrationDialogState = remember { mutableStateOf(false) }
    var showRegistrationDialog by showRegistrationDialogState
    val registrationModeState = remember { mutableStateOf(UserRegistrationMode.LOGIN) }
    var registrationMode by registrationModeState
    val showIconGallery = remember { mutableStateOf(false) }
    // "transfer" or "install" opens the note dialog for that kind of code; null closes it.
    val shareNoteTarget = remember { mutableStateOf<String?>(null) }
    // A non-null code opens the matching QR dialog; closing that dialog sets the holder back to
    // null.
    val transferCode = remember { mutableStateOf<String?>(null) }
    val adoptCode = remember { mutableStateOf<String?>(null) }
    val showScanner = remember { mutableStateOf(false) }

    // Download id of a premium APK being fetched; -1 means none.
    val downloadId = rememberSaveable { mutableStateOf(-1L) }
    var dlDownloadId by downloadId
    // Name of the premium app being downloaded. It is set together with a new download id only
    // after a successful enqueue, and both go to DownloadGuidanceDialog.
    val downloadGuidance = rememberSaveable { mutableStateOf<String?>(null) }
    var dlGuidanceFor by downloadGuidance

    // React to a scanned code: claim a premium transfer, or prepare an adopt for install.
    LaunchedEffect(pendingGrantRaw) {
        // Null or empty input ends the effect at once. This also covers the run caused by the null
        // written at the end of each handled scan.
        val raw = pendingGrantRaw
        if (raw.isNullOrEmpty()) return@LaunchedEffect
        // parseScanned turns the raw scan into a code. A null result counts as unreadable input
        // and gets the invalid-code message without contacting the adapter.
        val code = ShareCode.parseScanned(raw)
        if (code == null) {
            grantMessage = context.getString(R.string.msg_transfer_code_invalid)
            // Clearing the key lets the same text be scanned again, because the effect restarts
            // only when its key changes.
            pendingGrantRaw = null
            return@LaunchedEffect
        }
        when (scanMode) {
            "claim" -> when (val r = coreDataAdapter.claimPremiumTransfer(code)) {
                is Result.Success -> {
                    // The refresh is launched asynchronously on the lifecycle scope. The steps
                    // below do not wait for updated ownership values.
                    refreshAccountState(
                        lifecycleScope, coreDataAdapter, premiumManager, isRootDevice, isEmailLoggedIn, userUsername,
                        userEmail, currentUserId, isEmailVerified, premiumStatus, isPremiumUser, isPremiumOwner,
                    )
                    val data = r.data
                    // A missing order reference becomes "" and is still used for both the
                    // installed-package lookup and the pending-token lookup.
                    val orderRef = data.orderRef ?: ""
                    val pkg = installedPremiumPackageFor(context, orderRef)
                    if (pkg != null) {
                        // The app is already on this device → hand the pending adopt token over to it.
                        val tok = coreDataAdapter.getPendingAdoptToken(orderRef)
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
                    // The adopt token is stored under the order reference before the download
                    // starts, so a later claim on this device can hand it to the installed app.
                    data.adoptToken?.let { coreDataAdapter.storePendingAdopt(orderRef, it) }
                    if (data.apkUrl != null)   {
                        val id = enqueuePremiumApkDownload(
                            context, data.apkUrl,
                            data.appName ?: "Premium"
                        )
                        if (id != -1L) { dlDownloadId = id; dlGuidanceFor = data.appName ?: "Premium" }
                    } else {
                        // The APK isn't built yet: tell the user to wait.
                        grantMessage = context.getString(R.string.premium_app_building_wait)
                    }
                }
                is Result.Error -> grantMessage = transferErrorText(context, r.errorCode)
            }
        }
        // Runs after every branch, including the error branches, so each handled scan clears the
        // key.
        pendingGrantRaw = null
    }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    LaunchedEffect(Unit) {
        refreshAccountState(
            lifecycleScope, coreDataAdapter, premiumManager, isRootDevice, isEmailLoggedIn, userUsername,
            userEmail, currentUserId, isEmailVerified, premiumStatus, isPremiumUser, isPremiumOwner,
        )
    }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. The two flags drive the top and bottom fades.
    val canScrollUp = remember { derivedStateOf { scrollState.value > 0 } }
    val canScrollDown = remember { derivedStateOf { scrollState.value < scrollState.maxValue } }
    // getFraction with base and pbase of 1 returns the resource fraction unscaled. The two values
    // become the alpha of the scrollbar thumb and track.
    val scrollbarThumbAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val scrollbarTrackAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // Zero content insets keep the Scaffold from adding system-bar padding to innerPadding.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { innerPadding ->
        AccountSettingsContent(
            innerPadding, scrollState, horizontalPadding, lifecycleScope, coreDataAdapter, premiumManager, context,
            verticalPadding, scanForTransfer, downloadGuidance, isRootDevice, isEmailLoggedIn, userUsername,
            userEmail, currentUserId, isEmailVerified, isPremiumUser, registrationModeState,
            showRegistrationDialogState, changePasswordDialog, premiumStatus, isPremiumOwner, showIconGallery,
            shareNoteTarget, showScanner,
            downloadId, infoMessage, scrollbarTrackAlpha, scrollbarThumbAlpha, canScrollUp, canScrollDown,
            transferCode, adoptCode, scannedGrantCode,
        )
    }

    // The submit path sets the busy flag and clears the old error before changePasswordRequest
    // runs. The request gets the holders themselves, so it can update busy state, error and
    // visibility when it finishes.
    if (showChangePasswordDialog) {
        ChangePasswordDialogCompose(
            isChangingPassword,
            changePasswordError,
            { currentPassword, newPassword ->
                scope.launch {
                    isChangingPassword = true
                    changePasswordError = null
                    changePasswordRequest(
                        coreDataAdapter, currentPassword, newPassword, context, changingPassword,
                        changePasswordDialog, passwordError
                    )
                }
            },
            {
                // This callback swaps dialogs: it closes the password dialog and opens the
                // registration dialog in login mode.
                showChangePasswordDialog = false
                changePasswordError = null
                registrationMode = UserRegistrationMode.LOGIN
                showRegistrationDialog = true
            },
            {
                // Plain close: hides the dialog and drops any shown error.
                showChangePasswordDialog = false
                changePasswordError = null
            }
        )
    }
}

// Read and write helpers for the Compose state holders of the account settings screen.

private fun readText11(s: MutableState<String?>) = s.value

private fun writeText12(s: MutableState<String?>, v: String) { s.value = v }

private fun readCount14(s: MutableIntState) = s.intValue

private fun writeCount15(s: MutableIntState, v: Int) { s.intValue = v }

private fun readFlag17(s: MutableState<Boolean>) = s.value

private fun writeFlag18(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag2(s: MutableState<Boolean>) = s.value

private fun readFlag20(s: MutableState<Boolean>) = s.value

private fun writeFlag21(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag23(s: MutableState<Boolean>) = s.value

private fun writeFlag24(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readText26(s: MutableState<String?>) = s.value

private fun writeText27(s: MutableState<String?>, v: String) { s.value = v }

private fun writeFlag3(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readStatus30(s: MutableState<PremiumStatus>) = s.value

private fun writeStatus31(s: MutableState<PremiumStatus>, v: PremiumStatus) { s.value = v }

private fun readFlag33(s: MutableState<Boolean>) = s.value

private fun writeFlag34(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag36(s: MutableState<Boolean>) = s.value

private fun writeFlag37(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun writeFlag40(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag42(s: MutableState<Boolean>) = s.value

private fun writeFlag43(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readMode45(s: MutableState<UserRegistrationMode>) = s.value

private fun writeMode46(s: MutableState<UserRegistrationMode>, v: UserRegistrationMode) { s.value = v }

private fun readFlag48(s: MutableState<Boolean>) = s.value

private fun writeFlag49(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readFlag5(s: MutableState<Boolean>) = s.value

private fun readText51(s: MutableState<String?>) = s.value

private fun writeText52(s: MutableState<String?>, v: String) { s.value = v }

private fun readText54(s: MutableState<String?>) = s.value

private fun writeText55(s: MutableState<String?>, v: String) { s.value = v }

private fun readText57(s: MutableState<String?>) = s.value

private fun writeText58(s: MutableState<String?>, v: String) { s.value = v }

private fun createText59(): MutableState<String?> = mutableStateOf<String?>(null)

private fun writeFlag6(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readText60(s: MutableState<String?>) = s.value

private fun writeText61(s: MutableState<String?>, v: String) { s.value = v }

private fun readFlag63(s: MutableState<Boolean>) = s.value

private fun writeFlag64(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun createText65(): MutableState<String?> = mutableStateOf<String?>(null)

private fun readText66(s: MutableState<String?>) = s.value

private fun writeText67(s: MutableState<String?>, v: String) { s.value = v }

private fun createCount68(): MutableState<Long> = mutableStateOf(-1L)

private fun readLong69(s: MutableState<Long>) = s.value

private fun writeLong70(s: MutableState<Long>, v: Long) { s.value = v }

private fun readText72(s: MutableState<String?>) = s.value

private fun writeText73(s: MutableState<String?>, v: String) { s.value = v }

private fun createText74(): MutableState<String?> = mutableStateOf<String?>(null)

private fun readText75(s: MutableState<String?>) = s.value

private fun writeText76(s: MutableState<String?>, v: String) { s.value = v }


private fun readText8(s: MutableState<String?>) = s.value

private fun readFlag80(s: State<Boolean>) = s.value

private fun readFlag82(s: State<Boolean>) = s.value

// Scrollable body of the account settings screen together with the dialogs
// of the account and premium sections.
@Composable
private fun AccountSettingsContent(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    contentPadding: Dp,
    lifecycleScope: LifecycleCoroutineScope?,
    adapter: CoreDataAdapter,
    premiumManager: PremiumManager,
    context: Context,
    sectionSpacing: Dp,
    scanForTransfer: MutableState<Boolean>,
    downloadGuidance: MutableState<String?>,
    isLoggedIn: MutableState<Boolean>,
    isCloudLinked: MutableState<Boolean>,
    userName: MutableState<String>,
    userEmail: MutableState<String>,
    userId: MutableIntState,
    isVerified: MutableState<Boolean>,
    isPremium: MutableState<Boolean>,
    registrationMode: MutableState<UserRegistrationMode>,
    showRegistrationDialog: MutableState<Boolean>,
    showChangePasswordDialog: MutableState<Boolean>,
    premiumStatus: MutableState<PremiumStatus>,
    hasPremiumGrant: MutableState<Boolean>,
    showIconGallery: MutableState<Boolean>,
    shareNoteTarget: MutableState<String?>,
    showGrantScan: MutableState<Boolean>,
    downloadSize: MutableState<Long>,
    infoMessage: MutableState<String?>,
    trackAlpha: Float,
    thumbAlpha: Float,
    showTopFade: State<Boolean>,
    showBottomFade: State<Boolean>,
    transferCode: MutableState<String?>,
    installCode: MutableState<String?>,
    scannedGrantCode: MutableState<String?>,
) {
    // The Scaffold's padding is applied once here, around both the scrolling column and the
    // scrollbar overlay.
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Leave room for the scrollbar only when the content can scroll.
        val endPadding = if (scrollState.maxValue > 0) {
            dimensionResource(R.dimen.m3_scrollbar_content_spacing)
        } else {
            0.dp
        }
        // The end padding sits outside verticalScroll, so the scrollbar strip does not scroll.
        // contentPadding sits inside and scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = endPadding)
                .verticalScroll(scrollState)
                .padding(contentPadding),
        ) {
            // Arguments are positional and land in differently named parameters. isCloudLinked
            // becomes isVerified, userId becomes useCases, isVerified becomes isUseCasesExpanded,
            // and the refresh lambda becomes onToggleUseCases.
            CloudProfileSection(
                isLoggedIn.value,
                isCloudLinked.value,
                userEmail.value,
                userName.value,
                userId.intValue,
                isVerified.value,
                isPremium.value,
                // Managing the cloud account means changing its password.
                { showChangePasswordDialog.value = true },
                {
                    // The card passes this refresh to handleCloudDisconnect as its onRefresh
                    // callback.
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant,
                    )
                },
                {
                    registrationMode.value = UserRegistrationMode.LOGIN
                    showRegistrationDialog.value = true
                },
                adapter,
                {
                    registrationMode.value = UserRegistrationMode.REGISTRATION
                    showRegistrationDialog.value = true
                },
            )
            Spacer(modifier = Modifier.height(sectionSpacing))
            // Limits are read from the current PremiumStatus, so they change whenever a refresh
            // writes a new status.
            CapacitySection(premiumStatus.value)
            Spacer(modifier = Modifier.height(sectionSpacing))
            // The section shows the portrait and welcome buttons only when isPremium is true. It
            // always shows the scan button, which receives the lambda that clears scanForTransfer
            // and opens the scanner in install mode.
            PremiumFeaturesSection(
                isPremium.value,
                hasPremiumGrant.value,
                { showPortraitConfig(context) },
                { showAppIconConfig(context) },
                { showIconGallery.value = true },
                { showWelcomeMessage(context) },
                { shareNoteTarget.value = "transfer" },
                { shareNoteTarget.value = "install" },
                {
                    // Marks the next scan as a transfer claim before the scanner opens.
                    scanForTransfer.value = true
                    showGrantScan.value = true
                },
                {
                    // Marks the next scan as an install code before the scanner opens.
                    scanForTransfer.value = false
                    showGrantScan.value = true
                },
                { premiumUpgradeClick(context) },
            )
            Spacer(modifier = Modifier.height(sectionSpacing))
            AppFamilySection()
            if (showIconGallery.value) {
                IconGalleryDialog { showIconGallery.value = false }
            }
            // Called on every composition with the current guidance name and download id. Its
            // dismiss callback clears only the guidance name, not the id.
            DownloadGuidanceDialog(downloadGuidance.value, downloadSize.value) { downloadGuidance.value = null }
            val message = infoMessage.value
            if (message != null) {
                // Shared dialog for scan and claim results. Both the OK button and an outside
                // dismissal clear the message.
                AlertDialog(
                    onDismissRequest = { infoMessage.value = null },
                    confirmButton = {
                        TextButton(onClick = { infoMessage.value = null }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    text = { Text(message) },
                )
            }
        }
        // The scrollbar overlay and both fades exist only when the content overflows the viewport.
        if (scrollState.maxValue > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end)),
            ) {
                // The track is drawn first, and the thumb in the BoxWithConstraints below is drawn
                // over it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha)),
                )
                // Thumb length shrinks with the scroll range but never below a fifth of the track.
                val thumbFraction = remember(scrollState.maxValue, scrollState.viewportSize) {
                    // The keys make this recompute only when the scroll range or viewport size
                    // changes, not on every scroll step.
                    val viewport = scrollState.viewportSize.toFloat()
                    (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                }
                // Scroll position as a fraction from 0 to 1 of the range; the guard avoids
                // division by zero. Example: value 450 of maxValue 900 gives 0.5, so a 125dp thumb
                // on a 500dp track sits (500 − 125) × 0.5 = 187.5dp down.
                val offsetFraction = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // For example, a 500dp track with viewport 300 and maxValue 900 gives a
                    // fraction of 300/1200 = 0.25 and a 125dp thumb; from maxValue 4 viewports
                    // upward the fraction stays at the 0.2 floor.
                    val thumbHeight = maxHeight * thumbFraction
                    Box(
                        modifier = Modifier
                            .offset(y = (maxHeight - thumbHeight) * offsetFraction)
                            .fillMaxWidth()
                            .height(thumbHeight)
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = thumbAlpha)),
                    )
                }
            }
            // The top fade shows while content is hidden above and the bottom fade while content
            // remains below. Their end padding keeps the scrollbar strip uncovered.
            if (showTopFade.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f), Color.Transparent),
                            ),
                        ),
                )
            }
            if (showBottomFade.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)),
                            ),
                        ),
                )
            }
        }
        // Note dialog for a requested share code. The target picks which kind of code is
        // generated.
        val target = shareNoteTarget.value
        if (target != null) {
            // Keying remember on the target resets the note to empty when a different kind of code
            // is requested.
            var noteText by remember(target) { mutableStateOf("") }
            StandardFormDialog(
                stringResource(R.string.share_note_rename_title),
                {
                    // The request is launched asynchronously and the dialog closes right away. The
                    // QR dialog appears later, when a code is written into transferCode or
                    // installCode.
                    generateShareCode(
                        lifecycleScope, adapter, context, target, noteText, transferCode, installCode,
                    )
                    shareNoteTarget.value = null
                },
                { shareNoteTarget.value = null },
                confirmText = stringResource(R.string.share_give_generate),
                confirmEnabled = true,
            ) {
                OutlinedTextField(value = noteText, onValueChange = { noteText = it })
            }
        }
        val transfer = transferCode.value
        if (transfer != null) {
            // isActive true makes a shared image carry the transfer steps.
            PremiumQrDialog(
                stringResource(R.string.premium_transfer_code_title),
                stringResource(R.string.premium_transfer_qr_msg),
                transfer,
                true,
            ) {
                transferCode.value = null
                // Closing the transfer QR dialog also reloads account and premium values.
                refreshAccountState(
                    lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                    userId, isVerified, premiumStatus, isPremium, hasPremiumGrant,
                )
            }
        }
        val install = installCode.value
        if (install != null) {
            // isActive false makes a shared image carry the install steps. Closing only clears the
            // code.
            PremiumQrDialog(
                stringResource(R.string.premium_allow_install),
                stringResource(R.string.premium_install_qr_msg),
                install,
                false,
            ) { installCode.value = null }
        }
        if (showGrantScan.value) {
            CodeCaptureDialog(
                stringResource(R.string.premium_install_scan),
                stringResource(R.string.premium_grant_code_label),
                { code ->
                    showGrantScan.value = false
                    // Writes into the holder that AccountSettingsScreen watches, which starts the
                    // claim or prepare flow for the current scan mode.
                    scannedGrantCode.value = code
                },
                { showGrantScan.value = false },
            )
        }
        if (showRegistrationDialog.value) {
            val mode = registrationMode.value
            if (lifecycleScope == null) {
                // Opening the registration dialog requires a lifecycle scope. Composing it without
                // one throws during composition.
                throw IllegalStateException("LifecycleScope required")
            }
            // Email and login success both close the dialog and refresh. Errors are handed to a
            // callback that ignores them.
            UserRegistrationDialogCompose(
                currentUserId = userId.intValue,
                mode = mode,
                deviceId = adapter.getLocalDeviceId(),
                lifecycleScope = lifecycleScope,
                onEmailSuccess = { _ ->
                    showRegistrationDialog.value = false
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant,
                    )
                },
                onLoginSuccess = { _ ->
                    showRegistrationDialog.value = false
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant,
                    )
                },
                // This device is registered already; the device-only and demo choices just close.
                onDeviceSuccess = { showRegistrationDialog.value = false },
                onDemoRequested = { showRegistrationDialog.value = false },
                onDismiss = { showRegistrationDialog.value = false },
                onError = { _ -> },
            )
        }
    }
}

/**
 * Account card. It always shows the device id with a copy button. When isVerified is true and
 * cloudEmail is not null, it shows the cloud username (only if non-empty), the email, a manage
 * button and a disconnect button. Otherwise it shows a no-account text with login and register
 * buttons. isUseCasesExpanded decides whether the email gets a check icon or a red not-verified
 * line.
 */
@Composable
private fun CloudProfileSection(
    showProfile: Boolean,
    isVerified: Boolean,
    cloudEmail: String?,
    cloudName: String?,
    useCases: Int,
    isUseCasesExpanded: Boolean,
    isProfileExpanded: Boolean,
    onToggleProfile: () -> Unit,
    onToggleUseCases: () -> Unit,
    onLogin: () -> Unit,
    dataAdapter: CoreDataAdapter,
    onJoinMod: () -> Unit,
) {
    val context = LocalContext.current
    val cornerRadius = dimensionResource(id = R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(id = R.dimen.m3_card_padding)
    val elevationMedium = dimensionResource(id = R.dimen.m3_card_elevation)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingMedium = dimensionResource(id = R.dimen.spacing_normal)
    val iconMedium = dimensionResource(id = R.dimen.m3_icon_size_medium)
    
    val iconSmall = dimensionResource(id = R.dimen.m3_icon_size_small)
    // spacingExtraSmall and spacingLarge read the same resources as spacingSmall and
    // spacingMedium, so both pairs render identically.
    val spacingExtraSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingLarge = dimensionResource(id = R.dimen.spacing_normal)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = elevationMedium),
    ) {
        Column(modifier = Modifier.padding(cardPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_status),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The key passed to HelpIcon selects the help entry for this section.
                HelpIcon("account_status")
            }
            Text(
                text = stringResource(R.string.label_direct_account),
                modifier = Modifier.padding(bottom = spacingSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // The device id is read once and kept for the lifetime of this composition.
            val deviceId = remember { dataAdapter.getDeviceId() }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.android_id),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(spacingExtraSmall))
                Text(
                    text = deviceId,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                IconButton(
                    onClick = { copyToClipboard(context, deviceId) },
                    modifier = Modifier.size(iconMedium),
                ) {
                    Icon(
                        imageVector = Icons.Default.ContentCopy,
                        contentDescription = stringResource(R.string.action_copy),
                        modifier = Modifier.size(iconSmall),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            Spacer(modifier = Modifier.height(spacingMedium))
            Text(
                text = stringResource(R.string.label_cloud_account),
                modifier = Modifier.padding(bottom = spacingSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // Both conditions are needed. A true flag with a null email falls back to the login
            // and register buttons.
            if (isVerified && cloudEmail != null) {
                // Signed in to the cloud: show the account details and account actions.
                if (!cloudName.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.label_cloud_username),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.width(spacingExtraSmall))
                        Text(
                            text = cloudName,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        IconButton(
                            onClick = { copyToClipboard(context, cloudName) },
                            modifier = Modifier.size(iconMedium),
                        ) {
                            Icon(
                                imageVector = Icons.Default.ContentCopy,
                                contentDescription = stringResource(R.string.action_copy),
                                modifier = Modifier.size(iconSmall),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.label_cloud_email),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.width(spacingExtraSmall))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = cloudEmail,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // False adds the not-verified line under the email. True instead adds the
                        // check icon beside it, further below.
                        if (!isUseCasesExpanded) {
                            Text(
                                text = stringResource(R.string.email_not_verified),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    if (isUseCasesExpanded) {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = stringResource(R.string.cloud_verified),
                            modifier = Modifier.size(iconSmall),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                    IconButton(
                        onClick = { copyToClipboard(context, cloudEmail) },
                        modifier = Modifier.size(iconMedium),
                    ) {
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = stringResource(R.string.action_copy),
                            modifier = Modifier.size(iconSmall),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacingMedium))
                OutlinedButton(
                    onClick = onToggleProfile,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_manage_account))
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                // Disconnecting first asks for confirmation. onToggleUseCases goes along as the
                // refresh callback.
                OutlinedButton(
                    onClick = { handleCloudDisconnect(context, dataAdapter, onToggleUseCases) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) {
                    Text(stringResource(R.string.action_disconnect_cloud))
                }
            } else {
                Text(
                    text = stringResource(R.string.no_cloud_account),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // onLogin and onJoinMod only open the registration dialog, in login or
                // registration mode, through the caller's lambdas.
                Button(
                    onClick = onLogin,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_login))
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                OutlinedButton(
                    onClick = onJoinMod,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_register))
                }
            }
        }
    }
}

// Outlined card row: leading icon, title and description, trailing chevron.
@Composable
private fun PersonalizationButton(icon: ImageVector, title: String, description: String, onClick: () -> Unit) {
    // The whole outlined card is the click target. The icons carry no content description, so the
    // title text labels the action.
    OutlinedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_medium)),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_normal)))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Premium card. It has a title, then portrait and welcome buttons when showPersonalization is
 * true. The scan button wired to onInstallScan is always shown, so a device without premium can
 * still scan a code.
 */
@Composable
private fun PremiumFeaturesSection(
    showPersonalization: Boolean,
    enabled: Boolean,
    onConfigurePortrait: () -> Unit,
    onCardClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onConfigureWelcome: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    onMoreClick: () -> Unit,
    onInstallScan: () -> Unit,
    onDismiss: () -> Unit
) {
    val cornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardElevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
    ) {
        Column(modifier = Modifier.padding(cardPadding)) {
            Text(
                text = stringResource(R.string.label_premium),
                modifier = Modifier.padding(bottom = spacingNormal),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            if (showPersonalization) {
                PersonalizationButton(
                    Icons.Outlined.Person,
                    stringResource(R.string.configure_portrait),
                    stringResource(R.string.label_customize_portrait),
                    onConfigurePortrait
                )
                Spacer(modifier = Modifier.height(spacingSmall))
                PersonalizationButton(
                    Icons.Outlined.Email,
                    stringResource(R.string.configure_welcome),
                    stringResource(R.string.label_customize_welcome),
                    onConfigureWelcome
                )
            }

            PersonalizationButton(
                Icons.Filled.QrCodeScanner,
                stringResource(R.string.premium_install_scan),
                stringResource(R.string.premium_install_scan_desc),
                onInstallScan
            )
            Spacer(modifier = Modifier.height(spacingNormal))
        }
    }
}

/**
 * Deep link encoded into the QR. Normalizing the code first makes differently formatted input
 * produce the same link.
 */
private fun premiumGrantDeepLink(grantCode: String): String {
    return "nijio://premium/${ShareCode.normalize(grantCode)}"
}

// Draws the app name, subtitle, QR code, code text and the wrapped steps onto a white card.
private fun buildGrantShareBitmap(
    qrBitmap: android.graphics.Bitmap,
    title: String,
    subtitle: String,
    codeText: String,
    steps: String,
): android.graphics.Bitmap {
    val w = qrBitmap.width
    // A 48px margin on each side of the QR. For example, a 640px QR gives a 736px wide card.
    val cardWidth = w + 96
    val ts = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.BLACK
        textSize = 50f
        isFakeBoldText = true
        textAlign = android.graphics.Paint.Align.CENTER
    }
    val gs = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.DKGRAY
        textSize = 30f
        textAlign = android.graphics.Paint.Align.CENTER
    }
    val codeTs = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.BLACK
        textSize = 40f
        isFakeBoldText = true
        textAlign = android.graphics.Paint.Align.CENTER
    }
    val stepsTs = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.BLACK
        textSize = 28f
    }
    // The steps wrap at the QR width w, so they line up with the QR's left and right edges.
    val stepsLayout = android.text.StaticLayout.Builder
        .obtain(steps, 0, steps.length, stepsTs, w)
        .setLineSpacing(8f, 1f)
        .build()

    // Y position where the steps begin. It matches the translate below: 48 + 64 + 72 + QR height +
    // 28 + 84 = QR height + 296.
    val top = qrBitmap.height + 296
    // Card height is the steps' height plus their top offset plus a 48px bottom margin. For a
    // 640px QR, the steps start at 936 and the height is steps + 984.
    val H = stepsLayout.height + top + 48
    val bmp = android.graphics.Bitmap.createBitmap(cardWidth, H, android.graphics.Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bmp)
    canvas.drawColor(android.graphics.Color.WHITE)
    val pad = 48f
    var y = pad
    // The paints are centre-aligned, so x = cardWidth / 2 centres each line. The title baseline
    // sits at 96, the subtitle at 144 and the code at QR height + 252.
    canvas.drawText(title, cardWidth / 2f, y + pad, ts)
    y += 64f
    canvas.drawText(subtitle, cardWidth / 2f, y + 32f, gs)
    y += 72f
    // The QR is drawn at x = 48, y = 184, which leaves the same margin on both sides of the card.
    canvas.drawBitmap(qrBitmap, pad, y, null)
    y += qrBitmap.height + 28
    canvas.drawText(codeText, cardWidth / 2f, y + 40f, codeTs)
    // save and restore limit the translation to the steps layout, which draws at its own origin.
    canvas.save()
    canvas.translate(pad, y + 84f)
    stepsLayout.draw(canvas)
    canvas.restore()
    return bmp
}

/**
 * Shares a rendered grant card as a PNG. It returns silently when QR encoding yields null. The
 * image is written to the cache folder "qr" under one fixed name, so each share overwrites the
 * last. It is then sent through a chooser with a read grant on the content URI. Any exception is
 * logged and shown to the user through AppMessage.
 */
private fun shareGrantImage(context: Context, grantCode: String, appName: String, isActive: Boolean) {
    try {
        val bitmap = ShareCode.encodeQr(premiumGrantDeepLink(grantCode), 640) ?: return
        // isActive picks the transfer steps; otherwise the install steps are used.
        val steps = context.getString(if (isActive) R.string.premium_img_steps_transfer else R.string.premium_img_steps_install)
        val subtitle = context.getString(R.string.premium_img_subtitle)
        // The code text is the grant-code label followed by the code in its display format, not
        // the normalized form used in the link.
        val codeText = context.getString(R.string.premium_grant_code_label) + " " + ShareCode.formatForDisplay(grantCode)
        val shareBitmap = buildGrantShareBitmap(bitmap, appName, subtitle, codeText, steps)
        val shareDir = File(context.cacheDir, "qr").apply { mkdirs() }
        val file = File(shareDir, "premium_grant.png")
        FileOutputStream(file).use { out -> shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        // The authority is the package name plus ".fileprovider"; FileProvider accepts only an
        // authority declared for a provider whose paths cover the cache "qr" folder.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The receiving app gets temporary read access to the content URI through this
                    // grant.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
                null,
            )
        )
    } catch (e: Exception) {
        AccountSettingsLogger.debug.error("Fehler beim Teilen des QR-Bildes", e)
        AppMessage.show(context, e.localizedMessage ?: e.toString())
    }
}

/**
 * Copies a value as plain text. The clip label is the device-id string for every value copied
 * here, including the cloud name and email.
 */
private fun copyToClipboard(context: Context, value: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.android_id), value))
}

/**
 * Dialog that shows a message, the grant QR and the copyable code. The confirm button shares the
 * rendered card image through shareGrantImage, and the dismiss button calls onDismiss. isActive
 * only chooses which steps the shared image carries.
 */
@Composable
private fun PremiumQrDialog(
    title: String,
    message: String,
    grantCode: String,
    isActive: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val appName = stringResource(R.string.app_name)
    // The bitmap is cached per code and is not re-encoded on recomposition. Its 640px size matches
    // the QR in the shared image. A null result is passed on to CodeShareSection as is.
    val qrBitmap = remember(grantCode) { ShareCode.encodeQr(premiumGrantDeepLink(grantCode), 640) }
    // Keyed on every captured value, so the lambda shares the current code and app name and not
    // the values of an earlier composition.
    val onShareImage = remember(grantCode, context, appName, isActive) {
        { shareGrantImage(context, grantCode, appName, isActive) }
    }
    StandardFormDialog(
        title = title,
        onConfirm = onShareImage,
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.btn_share_qr_image),
        dismissText = stringResource(R.string.btn_close),
        scrollable = false,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = message)
                Spacer(Modifier.height(16.dp))
                CodeShareSection(
                    code = grantCode,
                    bitmap = qrBitmap,
                    copyLabel = stringResource(R.string.premium_grant_code_label),
                    copiedMessage = stringResource(R.string.copied_to_clipboard),
                )
            }
        },
    )
}

/**
 * Asks for confirmation in a View-based dialog built on the given context. Only the positive
 * button starts cloudDisconnectFlow, and it runs in GlobalScope, so leaving the screen does not
 * cancel it. onRefresh is handed to that flow.
 */
@OptIn(DelicateCoroutinesApi::class)
private fun handleCloudDisconnect(context: Context, adapter: CoreDataAdapter, onRefresh: () -> Unit) {
    MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.cloud_disconnect_confirm_title))
        .setMessage(context.getString(R.string.cloud_disconnect_confirm_message))
        .setPositiveButton(context.getString(R.string.btn_disconnect_cloud)) { _, _ ->
            GlobalScope.launch {
                cloudDisconnectFlow(adapter, context, onRefresh)
            }
        }
        .setNegativeButton(context.getString(R.string.btn_cancel), null)
        .show()
}

/**
 * Only shows a message; nothing else happens on click.
 */
private fun premiumUpgradeClick(context: Context) {
    val message = context.getString(R.string.msg_premium_upgrade_not_implemented)
    AppMessage.show(context, message)
}

/**
 * This function and the two below act only when the context is a SettingsActivity. With any other
 * context they do nothing.
 */
private fun showPortraitConfig(context: Context) {
    (context as? SettingsActivity)?.showPortraitConfigDialog()
}

private fun showAppIconConfig(context: Context) {
    (context as? SettingsActivity)?.showAppIconConfigDialog()
}

private fun showWelcomeMessage(context: Context) {
    (context as? SettingsActivity)?.showWelcomeMessageDialog()
}

/**
 * The value is formatted through the label_max_value string, not shown as a bare number.
 */
@Composable
private fun CapacityRow(label: String, value: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(R.string.label_max_value, value),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Capacity card listing six limits of the given status, each on its own row. The limits come
 * straight from status with no fallback.
 */
@Composable
private fun CapacitySection(status: PremiumStatus) {
    val cornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardElevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val cardShape = androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation),
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(cardPadding),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingNormal),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.label_capacity_limits),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Info-Button im Sektion-Header
                HelpIcon("account_capacity")
            }
            CapacityRow(stringResource(R.string.label_own_trees), status.maxOwnTrees)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_shared_trees), status.maxSharedTrees)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_persons_per_tree), status.maxPersonsPerTree)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_own_groups), status.maxGroups)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_shared_groups), status.maxSharedGroups)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_trees_per_group), status.maxTreesPerGroup)
        }
    }
}

/**
 * Reloads all account and premium values and pushes each one to its setter. With a null scope
 * nothing happens. The launch runs on the lifecycle scope, whose main-thread dispatcher lets the
 * setters write Compose state directly. If any call throws, the remaining setters are skipped, the
 * values already set stay, and the error is logged.
 */
private fun refreshAccountStatus(
    scope: LifecycleCoroutineScope?,
    coreData: CoreDataAdapter,
    premiumManager: PremiumManager,
    setIsRootDevice: (Boolean) -> Unit,
    setIsEmailLoggedIn: (Boolean) -> Unit,
    setUserEmail: (String) -> Unit,
    setUsername: (String) -> Unit,
    setCurrentUserId: (Int) -> Unit,
    setIsEmailVerified: (Boolean) -> Unit,
    setPremiumStatus: (PremiumStatus?) -> Unit,
    setIsPremiumUser: (Boolean) -> Unit,
    setIsPremiumOwner: (Boolean) -> Unit,
    setIsInDemoMode: (Boolean) -> Unit,
) {
    if (scope == null) return
    scope.launch {
        try {
            // The session is initialized before any account value is read, so the reads below see
            // its state.
            coreData.initializeSession()
            setIsRootDevice(coreData.isRootDevice())
            setIsEmailLoggedIn(coreData.isEmailLoggedIn())
            setUserEmail(coreData.getUserEmail().orEmpty())
            setUsername(coreData.getUsername().orEmpty())
            setCurrentUserId(coreData.getDeviceUserId())
            setIsEmailVerified(coreData.isEmailVerified())
            // The premium status is refreshed before the owner role is resolved. The premium-user
            // flag comes from that status.
            val status = premiumManager.refreshStatus()
            setPremiumStatus(status)
            setIsPremiumUser(status.hasPremium)
            // The role is resolved before the owner flag is read, so the flag reflects the
            // resolution.
            coreData.resolvePremiumRoleIfNeeded()
            setIsPremiumOwner(coreData.isPremiumOwner())
            setIsInDemoMode(coreData.isInDemoMode())
        } catch (e: Exception) {
            // Only logged; the screen keeps its previous values, and the user sees no message.
            AccountSettingsLogger.debug.error("Fehler beim Aktualisieren", e)
        }
    }
}

/**
 * Hands every account and premium value of [refreshAccountStatus] to its state holder.
 */
private fun refreshAccountState(
    scope: LifecycleCoroutineScope?,
    coreData: CoreDataAdapter,
    premiumManager: PremiumManager,
    isLoggedIn: MutableState<Boolean>,
    isCloudLinked: MutableState<Boolean>,
    userName: MutableState<String>,
    userEmail: MutableState<String>,
    userId: MutableIntState,
    isVerified: MutableState<Boolean>,
    premiumStatus: MutableState<PremiumStatus>,
    isPremium: MutableState<Boolean>,
    hasPremiumGrant: MutableState<Boolean>,
) = refreshAccountStatus(
    scope, coreData, premiumManager,
    { isLoggedIn.value = it }, { isCloudLinked.value = it }, { userEmail.value = it }, { userName.value = it },
    { userId.intValue = it }, { isVerified.value = it }, { premiumStatus.value = it ?: PremiumStatus.FREE_DEFAULT },
    { isPremium.value = it }, { hasPremiumGrant.value = it }, { },
)

/**
 * Requests a transfer code or an install code with the note; the result opens its QR dialog
 * through [transferCode] or [installCode]. Without a scope nothing is requested.
 */
private fun generateShareCode(
    scope: LifecycleCoroutineScope?,
    adapter: CoreDataAdapter,
    context: Context,
    kind: String,
    note: String,
    transferCode: MutableState<String?>,
    installCode: MutableState<String?>,
) {
    // The request runs on the lifecycle scope, and its result reaches the screen only through the
    // two code holders.
    scope?.launch { transferOrInstallRequest(kind, adapter, note, context, transferCode, installCode) }
}

// Übersetzt einen Fehlercode der Übertragung in einen lesbaren Text.
internal fun transferErrorText(context: Context, errorCode: String?): String =
    when (errorCode) {
        "error_slot_taken" -> context.getString(R.string.msg_slot_taken)
        "error_install_blocked" -> context.getString(R.string.msg_install_blocked)
        "error_transfer_invalid" -> context.getString(R.string.msg_transfer_code_invalid)
        "error_transfer_needs_account" -> context.getString(R.string.msg_transfer_needs_account)
        "error_slot_pool_full" -> context.getString(R.string.msg_slot_pool_full)
        else -> context.getString(R.string.msg_transfer_failed)
    }

/**
 * Holds one DebugLogger tagged with this object's class. shareGrantImage and refreshAccountStatus
 * both write their errors to it.
 */
private object AccountSettingsLogger {
    val debug = DebugLogger(AccountSettingsLogger::class)
}
