/*
 * Loads the bundled license resource as one UTF-8 string, returning null when opening or reading
 * it throws.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import com.mellevio.nikolasapp.R
import java.io.BufferedReader
import java.io.InputStreamReader

// 从资源读取许可文本；读取失败时返回 null
// 使用 use 保证 BufferedReader（及其底层流）的关闭
internal fun loadLicenseText(context: Context): String? =
    runCatching {
        val input = context.resources.openRawResource(R.raw.oss_licenses)
        // readText pulls the whole stream into memory before use closes it.
        BufferedReader(InputStreamReader(input, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { reader ->
            reader.readText()
        }
    }.getOrNull()
