package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IconGalleryDialog
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogCompose
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationMode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus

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
    logoutRequested: MutableState<Boolean>,
    showLogoutConfirm: MutableState<Boolean>,
    premiumStatus: MutableState<PremiumStatus>,
    hasPremiumGrant: MutableState<Boolean>,
    premiumDetails: MutableState<String?>,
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
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Leave room for the scrollbar only when the content can scroll.
        val endPadding = if (scrollState.maxValue > 0) {
            dimensionResource(R.dimen.m3_scrollbar_content_spacing)
        } else {
            0.dp
        }
        // Order matters: the end padding sits outside verticalScroll, so the scrollbar gutter
        // stays fixed, while contentPadding sits inside it, so that padding scrolls with the
        // content and counts toward maxValue.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = endPadding)
                .verticalScroll(scrollState)
                .padding(contentPadding),
        ) {
            CloudProfileSection(
                isLoggedIn.value,
                isCloudLinked.value,
                userName.value,
                userEmail.value,
                userId.intValue,
                isVerified.value,
                isPremium.value,
                {
                    // The mode is set before the dialog is shown so it first composes in the right
                    // mode.
                    registrationMode.value = UserRegistrationMode.Login
                    showRegistrationDialog.value = true
                },
                {
                    registrationMode.value = UserRegistrationMode.Register
                    showRegistrationDialog.value = true
                },
                {
                    // Logout only raises a request and opens the confirmation; nothing is cleared
                    // here.
                    logoutRequested.value = true
                    showLogoutConfirm.value = true
                },
                adapter,
                {
                    // The same refresh runs after login, registration and closing the transfer
                    // dialog, and it updates every account and premium state passed in.
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant, premiumDetails,
                    )
                },
            )
            Spacer(modifier = Modifier.height(sectionSpacing))
            CapacitySection(premiumStatus.value)
            Spacer(modifier = Modifier.height(sectionSpacing))
            PremiumFeaturesSection(
                isPremium.value,
                hasPremiumGrant.value,
                { restorePremium(context) },
                { contactPremiumSupport(context) },
                { showIconGallery.value = true },
                { managePremium(context) },
                { shareNoteTarget.value = "transfer" },
                { shareNoteTarget.value = "install" },
                {
                    // The flag is set before the scanner opens so the scanned code can be told
                    // apart as a transfer or an install code.
                    scanForTransfer.value = true
                    showGrantScan.value = true
                },
                {
                    scanForTransfer.value = false
                    showGrantScan.value = true
                },
                { upgradeToPremium(context) },
            )
            if (showIconGallery.value) {
                IconGalleryDialog { showIconGallery.value = false }
            }
            // This is called on every composition with the current guidance; dismissing it sets
            // the guidance back to null.
            DownloadGuidanceDialog(downloadGuidance.value, downloadSize.value) { downloadGuidance.value = null }
            // A local copy lets the text lambda use a non-null value even if the state is cleared
            // meanwhile.
            val message = infoMessage.value
            if (message != null) {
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
        // The scrollbar and the fades use the same test as the end padding, so they only appear
        // when the gutter has been reserved.
        if (scrollState.maxValue > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end)),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha)),
                )
                // Thumb length shrinks with the scroll range but never below a fifth of the track.
                val thumbFraction = remember(scrollState.maxValue) {
                    (100f / (scrollState.maxValue + 100f)).coerceAtLeast(0.2f)
                }
                // The value runs from 0 at the top to 1 at the bottom and is keyed on both values
                // so it follows scrolling and content size changes.
                val offsetFraction = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // For example, a 500dp track with maxValue 300 gives a fraction of 100/400 =
                    // 0.25 and a 125dp thumb; from maxValue 400 upward the fraction stays at the
                    // 0.2 floor.
                    val thumbHeight = maxHeight * thumbFraction
                    // The thumb travels over maxHeight minus its own height, so at offsetFraction
                    // 1 its bottom meets the track bottom; halfway down a 500dp track with a 125dp
                    // thumb it sits at 187.5dp.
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
        // Read once so the dialog below works with one non-null target.
        val target = shareNoteTarget.value
        if (target != null) {
            // Keyed on the target so switching between transfer and install starts with an empty
            // note.
            var noteText by remember(target) { mutableStateOf("") }
            StandardFormDialog(
                stringResource(R.string.share_note_rename_title),
                {
                    // The form closes right away without waiting for the code; the result appears
                    // later through transferCode or installCode, which open their own QR dialogs.
                    generateShareCode(
                        lifecycleScope, adapter, context, target, noteText, transferCode, installCode,
                    )
                    shareNoteTarget.value = null
                },
                { shareNoteTarget.value = null },
                confirmLabel = stringResource(R.string.share_give_generate),
                confirmEnabled = true,
            ) {
                OutlinedTextField(value = noteText, onValueChange = { noteText = it })
            }
        }
        val transfer = transferCode.value
        if (transfer != null) {
            PremiumQrDialog(
                stringResource(R.string.premium_transfer_code_title),
                stringResource(R.string.premium_transfer_qr_msg),
                transfer,
                true,
            ) {
                // Closing the transfer dialog also reloads the account and premium state; closing
                // the install dialog does not.
                transferCode.value = null
                refreshAccountState(
                    lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                    userId, isVerified, premiumStatus, isPremium, hasPremiumGrant, premiumDetails,
                )
            }
        }
        val install = installCode.value
        if (install != null) {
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
                    // Only the raw code is stored here, after the scanner has been closed.
                    scannedGrantCode.value = code
                },
                { showGrantScan.value = false },
            )
        }
        if (showRegistrationDialog.value) {
            val mode = registrationMode.value
            // The registration dialog takes the user id as text.
            val userIdText = userId.intValue.toString()
            // Only the registration dialog requires a scope; every other caller here accepts a
            // null scope, so opening this dialog without one fails at composition.
            if (lifecycleScope == null) {
                throw IllegalStateException("LifecycleScope required")
            }
            UserRegistrationDialogCompose(
                mode = mode,
                userId = userIdText,
                lifecycleScope = lifecycleScope,
                onRegister = { _ ->
                    showRegistrationDialog.value = false
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant, premiumDetails,
                    )
                },
                onLogin = { _ ->
                    showRegistrationDialog.value = false
                    refreshAccountState(
                        lifecycleScope, adapter, premiumManager, isLoggedIn, isCloudLinked, userName, userEmail,
                        userId, isVerified, premiumStatus, isPremium, hasPremiumGrant, premiumDetails,
                    )
                },
                onDismiss = { showRegistrationDialog.value = false },
                onError = { _ -> },
            )
        }
    }
}
