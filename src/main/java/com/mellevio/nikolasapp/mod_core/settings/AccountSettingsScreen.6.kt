package com.mellevio.nikolasapp.mod_core.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSection
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.data.StorageKeys
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private fun premiumGrantDeepLink(grantCode: String): String {
    // The link carries the normalized code, while the card text uses formatForDisplay.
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
    // 48 px padding on each side. The QR is drawn at x = 48, and the steps wrap to the QR width,
    // so both fit inside the card.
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
    // Wrapping at the QR width sets the card height to the number of lines the steps text needs.
    val stepsLayout = android.text.StaticLayout.Builder
        .obtain(steps, 0, steps.length, stepsTs, w)
        .setLineSpacing(8f, 1f)
        .build()

    // Steps start at the y where they are drawn: 48 + 64 + 72 + QR height + 28 + 84, that is QR
    // height + 296 (936 for a 640 px QR). Keep this in step with the y increments below.
    val top = qrBitmap.height + 296
    // Adds 48 px bottom padding below the wrapped steps.
    val H = stepsLayout.height + top + 48
    val bmp = android.graphics.Bitmap.createBitmap(cardWidth, H, android.graphics.Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bmp)
    canvas.drawColor(android.graphics.Color.WHITE)
    val pad = 48f
    var y = pad
    canvas.drawText(title, cardWidth / 2f, y + pad, ts)
    y += 64f
    canvas.drawText(subtitle, cardWidth / 2f, y + 32f, gs)
    y += 72f
    canvas.drawBitmap(qrBitmap, pad, y, null)
    y += qrBitmap.height + 28
    canvas.drawText(codeText, cardWidth / 2f, y + 40f, codeTs)
    canvas.save()
    canvas.translate(pad, y + 84f)
    stepsLayout.draw(canvas)
    canvas.restore()
    return bmp
}

private fun shareGrantImage(context: Context, grantCode: String, appName: String, isActive: Boolean) {
    try {
        // If the QR cannot be encoded, nothing is shared.
        val bitmap = ShareCode.encodeQr(premiumGrantDeepLink(grantCode), 640) ?: return
        val steps = context.getString(if (isActive) R.string.premium_img_steps_transfer else R.string.premium_img_steps_install)
        val subtitle = context.getString(R.string.premium_img_subtitle)
        val codeText = context.getString(R.string.premium_grant_code_label) + " " + ShareCode.formatForDisplay(grantCode)
        val shareBitmap = buildGrantShareBitmap(bitmap, appName, subtitle, codeText, steps)
        val shareDir = File(context.cacheDir, "qr").apply { mkdirs() }
        val file = File(shareDir, "premium_grant.png")
        // Every share writes over the same cache file, so at most one card image is kept on disk.
        FileOutputStream(file).use { out -> shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws and the share is abandoned.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Without this flag the receiving app cannot read the cache file behind the
                    // content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
                null,
            )
        )
    } catch (e: Exception) {
    }
}

private fun copyToClipboard(context: Context, value: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.android_id), value))
}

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
    // Keyed on grantCode, so the QR is encoded again only when the code changes. It may be null.
    val qrBitmap = remember(grantCode) { ShareCode.encodeQr(premiumGrantDeepLink(grantCode), 640) }
    val onShareImage = remember(grantCode, context, appName, isActive) {
        { shareGrantImage(context, grantCode, appName, isActive) }
    }
    StandardFormDialog(
        title = title,
        onPositive = onShareImage,
        onDismiss = onDismiss,
        positiveLabel = stringResource(R.string.btn_share_qr_image),
        negativeLabel = stringResource(R.string.btn_close),
        scrollable = false,
        imePadding = false,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = message)
                Spacer(Modifier.height(16.dp))
                CodeShareSection(
                    text = grantCode,
                    qrBitmap = qrBitmap,
                    codeLabel = stringResource(R.string.premium_grant_code_label),
                    copiedMessage = stringResource(R.string.copied_to_clipboard),
                )
            }
        },
    )
}

@OptIn(DelicateCoroutinesApi::class)
private fun handleCloudDisconnect(context: Context, adapter: CoreDataAdapter, onRefresh: () -> Unit) {
    MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.cloud_disconnect_confirm_title))
        .setMessage(context.getString(R.string.cloud_disconnect_confirm_message))
        .setPositiveButton(context.getString(R.string.btn_disconnect_cloud)) { _, _ ->
            GlobalScope.launch {
                try {
                    // Stored settings are cleared before the database rows. The device list is
                    // reset to an empty JSON array rather than an empty string.
                    adapter.storeSetting(StorageKeys.CLOUD_CODE, "")
                    adapter.storeSetting(StorageKeys.CLOUD_USER_ID, "")
                    adapter.storeSetting(StorageKeys.CLOUD_LAST_SYNC, "")
                    adapter.storeSetting(StorageKeys.CLOUD_DEVICES, "[]")
                    val db = adapter.obtainClient()
                    db.cloudSyncDao.deleteSingle()
                    db.cloudClientDevicesDao.deleteAll()
                    onRefresh()
                } catch (e: Exception) {
                    // The refresh also runs on failure, so the screen shows whatever part of the
                    // clearing completed.
                    onRefresh()
                }
            }
        }
        .setNegativeButton(context.getString(R.string.btn_cancel), null)
        .show()
}
