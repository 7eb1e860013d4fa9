/*
 * Builds reusable dialog templates on top of M3Dialog, plus a round tonal icon button. Each dialog
 * takes a caller-owned MutableState<Boolean>: it draws nothing while the value is false, and its
 * action buttons write false after running the caller's callback, so the caller only sets the
 * state to true to open one. Click lambdas are remembered, keyed on the callback and the state, so
 * a recomposition does not hand the buttons new lambda instances. Button texts default to string
 * resources, and error colors mark destructive or failing cases.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3Dialog

/**
 * 标准对话框组件库
 * 提供常用的对话框模板
 */

/**
 * 1. 确认对话框
 * 适用于：确认操作、警告提示、危险操作确认
 */
@Composable
fun ConfirmDialog(
    visible: MutableState<Boolean>,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = remember(visible) { { visible.value = false } },
    confirmText: String = stringResource(R.string.btn_confirm),
    cancelText: String = stringResource(R.string.btn_cancel),
    isDestructive: Boolean = false,
) {
    // While the state is false nothing is composed, so there is no dialog in the tree to dismiss.
    if (visible.value) {
        // The default onDismiss only writes false to visible. A caller that supplies its own must
        // close the dialog itself, because both an outside dismissal and the cancel button call
        // only onDismiss.
        M3Dialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                // onConfirm runs before the dialog closes, so a throwing onConfirm leaves it open.
                val onClick = remember(onConfirm, visible) {
                    {
                        onConfirm()
                        visible.value = false
                    }
                }
                Button(
                    onClick = onClick,
                    colors = if (isDestructive) {
                        // Only the container color is swapped for the error color; the other
                        // button colors keep their defaults.
                        ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                    } else {
                        ButtonDefaults.buttonColors()
                    },
                ) {
                    Text(confirmText, style = MaterialTheme.typography.labelLarge)
                }
            },
            title = title,
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(cancelText, style = MaterialTheme.typography.labelLarge)
                }
            },
        ) {
            Text(
                text = message,
                color = if (isDestructive) {
                    // The message turns error-colored together with the confirm button, so a
                    // destructive dialog is marked in both places.
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * 2. 错误提示对话框
 * 适用于：错误提示，可选重试操作
 */
@Composable
fun ErrorDialog(
    visible: MutableState<Boolean>,
    title: String,
    message: String,
    onRetry: (() -> Unit)? = null,
    actionText: String = stringResource(R.string.btn_ok),
    retryText: String = stringResource(R.string.dialog_action_retry),
) {
    if (visible.value) {
        // the retry button is only shown when an action was supplied
        val retryButton: (@Composable () -> Unit)? = if (onRetry != null) {
            {
                // Retry runs the caller's action and then closes the dialog, so showing the error
                // again needs the caller to set visible back to true.
                val onClick = remember(onRetry, visible) {
                    {
                        onRetry()
                        visible.value = false
                    }
                }
                TextButton(onClick = onClick) {
                    Text(retryText, style = MaterialTheme.typography.labelLarge)
                }
            }
        } else {
            null
        }
        // Unlike the other dialogs there is no onDismiss parameter: an outside dismissal and the
        // main button only write false and notify nobody.
        M3Dialog(
            onDismissRequest = remember(visible) { { visible.value = false } },
            confirmButton = {
                val onClick = remember(visible) { { visible.value = false } }
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                ) {
                    // The main button is always error-colored, whatever the message.
                    Text(actionText, style = MaterialTheme.typography.labelLarge)
                }
            },
            title = title,
            dismissButton = retryButton,
        ) {
            // The message is always drawn in the error color.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * 4.FilledTonalIconButton 快捷包装器
 * Disabled colors are drawn at 30% alpha.
 */
@Composable
fun FilledTonalIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Surface with enabled false only stops clicks; the dimmed look comes entirely from these two
    // colors.
    val containerColor = if (enabled) {
        MaterialTheme.colorScheme.secondaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
    }
    val contentColor = if (enabled) {
        MaterialTheme.colorScheme.onSecondaryContainer
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
    }
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The Box fills the Surface so the content is centered within the circle rather than
        // placed at its top-start corner.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/**
 * 3. 输入对话框
 * 适用于：简单输入、编辑单个字段
 */
@Composable
fun InputDialog(
    visible: MutableState<Boolean>,
    title: String,
    label: String,
    initialValue: String = "",
    placeholder: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit = remember(visible) { { visible.value = false } },
    confirmText: String = stringResource(R.string.btn_ok),
    cancelText: String = stringResource(R.string.btn_cancel),
) {
    // The remember below sits inside this branch, so hiding the dialog drops the typed text and
    // the next showing starts again from initialValue.
    if (visible.value) {
        // The text is taken from initialValue only the first time; a later initialValue does
        // not replace text the state already holds.
        var inputValue by remember { mutableStateOf(initialValue) }
        val fieldHeight = dimensionResource(R.dimen.m3_form_field_height)
        val fieldRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)
        val spacing = dimensionResource(R.dimen.m3_spacing_small)
        M3Dialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                val onClick = remember(onConfirm, visible) {
                    {
                        // inputValue is read through its state when the button is clicked, so this
                        // remembered lambda still sees the latest text. The text is passed
                        // untrimmed; for example " abc " keeps its spaces.
                        onConfirm(inputValue)
                        visible.value = false
                    }
                }
                // confirm only when the input is not blank and there is no error
                Button(
                    onClick = onClick,
                    enabled = inputValue.isNotBlank() && !isError,
                ) {
                    Text(confirmText, style = MaterialTheme.typography.labelLarge)
                }
            },
            title = title,
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(cancelText, style = MaterialTheme.typography.labelLarge)
                }
            },
        ) {
            Column {
                // The field has a fixed resource height and is single-line, so long text scrolls
                // sideways instead of growing the dialog.
                OutlinedTextField(
                    value = inputValue,
                    onValueChange = { inputValue = it },
                    modifier = Modifier.fillMaxWidth().height(fieldHeight),
                    textStyle = MaterialTheme.typography.bodyLarge,
                    label = { Text(label, style = MaterialTheme.typography.bodyMedium) },
                    placeholder = placeholder?.let {
                        { Text(it, style = MaterialTheme.typography.bodyLarge) }
                    },
                    isError = isError,
                    singleLine = true,
                    shape = RoundedCornerShape(fieldRadius),
                    colors = OutlinedTextFieldDefaults.colors(),
                )
                // the supporting text is only shown as an error hint
                if (isError && supportingText != null) {
                    // The hint is inset by the small spacing and pushed down by the extra-small
                    // spacing, so it sits just below the field, slightly indented.
                    Text(
                        text = supportingText,
                        modifier = Modifier.padding(
                            start = spacing,
                            top = dimensionResource(R.dimen.m3_spacing_xs),
                        ),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
