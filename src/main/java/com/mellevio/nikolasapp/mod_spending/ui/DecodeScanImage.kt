/*
 * Decodes a scan code from the image at a URI through ShareCode.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.net.Uri
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode

internal suspend fun decodeScanImage(activity: SpendingActivity, uri: Uri): String? =
    ShareCode.decodeFromUri(activity, uri, 3000)
