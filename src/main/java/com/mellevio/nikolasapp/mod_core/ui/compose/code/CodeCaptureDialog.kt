package com.mellevio.nikolasapp.mod_core.ui.compose.code

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode

/**
 * Form dialog for entering an `XXXX-XXXX` code, by typing, scanning it with the camera or reading
 * it from a photo. Confirm is enabled only for a valid code while not busy, and onConfirm gets the
 * normalized code.
 */
@Composable
fun CodeCaptureDialog(
    title: String,
    label: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scanButtonText: String = stringResource(R.string.btn_scan_camera),
    galleryButtonText: String = stringResource(R.string.btn_scan_gallery),
    confirmButtonText: String = stringResource(R.string.btn_ok),
    cancelButtonText: String = stringResource(R.string.btn_cancel),
    initialValue: String = "",
    isLoading: Boolean = false,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit = remember { { } },
    icon: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    val context = LocalContext.current
    // Seeded once from the normalized initial value; a later initialValue does not reset it.
    var code by remember { mutableStateOf(ShareCode.normalize(initialValue)) }
    var captureError by remember { mutableStateOf<String?>(null) }
    val confirmEnabled = ShareCode.isValidFormat(ShareCode.normalize(code)) && !isLoading
    StandardFormDialog(
        title = title,
        // onConfirm always gets the normalized text.
        onConfirm = { onConfirm(ShareCode.normalize(code)) },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = confirmButtonText,
        dismissText = cancelButtonText,
        isLoading = isLoading,
        confirmEnabled = confirmEnabled,
        scrollable = true,
        titleTrailing = icon,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_form_section_spacing)),
        ) {
            CodeCaptureSection(
                onCodeChange = {
                    // The dialog's own state is updated before the caller's callback runs.
                    code = it
                    captureError = null
                    onValueChange(it)
                },
                code = initialValue,
                enabled = !isLoading,
                label = label,
                // A caller's error takes precedence over the scan or decode error.
                error = errorMessage ?: captureError,
                scanButtonText = scanButtonText,
                pickImageButtonText = galleryButtonText,
                onScanDecodeFailed = { captureError = context.getString(R.string.error_qr_decode_failed) },
                onScanInvalid = { captureError = context.getString(R.string.msg_transfer_code_invalid) },
            )
            content()
        }
    }
}
