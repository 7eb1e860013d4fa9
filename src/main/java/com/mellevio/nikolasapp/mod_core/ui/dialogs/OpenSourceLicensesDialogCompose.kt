/*
 * Shows an open-source licenses dialog and loads the license text off the main thread after the
 * first composition. A state holder starts at null, so the first frames show a loading message.
 * When the IO call finishes, the assignment recomposes the content lambda, which then shows an
 * intro line, a spacer and the full text. If loading fails, the state stays null and the loading
 * message remains. The close button and any dismissal handled by BaseAppDialog both route to the
 * caller's onDismiss.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.BaseAppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 描述：开源许可声明弹窗（Compose），展示从 Raw 资源读取的许可文本
@Composable
fun OpenSourceLicensesDialog(onDismiss: () -> Unit) {
    // Captured here because composition locals can be read only during composition, not inside the
    // coroutine.
    val context = LocalContext.current
    // 加载许可文本（挂起 IO）
    var licenseText by remember { mutableStateOf<String?>(null) }
    // 加载（协程）
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the dialog enters composition, and leaving
        // composition cancels the load.
        licenseText = withContext(Dispatchers.IO) { loadLicenseText(context) }
    }
    // 关闭按钮
    val dismissButton: @Composable () -> Unit = {
        TextButton(
            onClick = onDismiss,
        ) {
            // The label composable reads the close string resource.
            buildCloseLicensesButton()
        }
    }
    // 内容
    val content: @Composable ColumnScope.() -> Unit = {
        // 从 MutableState 读取，修改时会触发重组
        val text = licenseText
        if (text == null) {
            // Shown both while loading and permanently when loadLicenseText returned null, since
            // the code does not tell the two apart.
            Text(
                text = stringResource(R.string.licenses_loading),
                modifier = Modifier.fillMaxWidth(),
                // 同样使用 Compose 主题色彩
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                // Typography token
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            Text(
                text = stringResource(R.string.open_source_licenses_intro),
                // 说明文案使用 onSurfaceVariant
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                // Typography token
                style = MaterialTheme.typography.bodyMedium,
            )
            // Spacing token
            Spacer(
                modifier =
                    Modifier.height(
                        dimensionResource(R.dimen.m3_dialog_section_spacing),
                    ),
            )
            // The whole license text goes into a single Text, in a smaller body style than the
            // intro.
            Text(
                text = text,
                // Typography token + onSurface
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // 基础弹窗组件
    BaseAppDialog(
        onDismiss = onDismiss,
        dialogTitle = stringResource(R.string.open_source_licenses),
        dismissButton = dismissButton,
        horizontalLabelsContent = content,
        alignTitleStart = true,
        backgroundEventsEnabled = true,
    )
}

@Composable
private fun buildCloseLicensesButton() {
    Text(stringResource(R.string.btn_close))
}
