/*
 * Shows a bottom sheet with the tree's history: a centered spinner while loading, a muted
 * empty-state message when there is no history, or the subtitle rendered as HTML. Every dismissal
 * goes through one coroutine that first hides the sheet and only then calls onDismiss. This lets
 * the caller remove the sheet after hiding has finished.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.text.RichText
import com.mellevio.nikolasapp.mod_core.ui.compose.HtmlText
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import kotlinx.coroutines.launch

/** Modal bottom sheet showing the tree's edit history as rich text. */
@Composable
fun TreeHistorySheet(
    title: String,
    subtitle: String?,
    loading: Boolean,
    onDismiss: () -> Unit,
) {
    // The sheet is requested with skipPartiallyExpanded = true, so it has no half-open resting
    // stop between hidden and fully expanded.
    val sheetState = rememberBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // This is launched in scope because hide() is called from a coroutine. onDismiss comes after
    // hide(), so the caller drops the sheet only once hiding is done; in the reverse order the
    // sheet could leave composition mid-animation.
    fun hideSheetThenDismiss() {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    M3BottomSheetWithHeader(
        onDismiss = { hideSheetThenDismiss() },
        title = title,
        sheetState = sheetState,
        content = {
            val horizontalPadding = dimensionResource(R.dimen.m3_dialog_padding)
            val verticalGap = dimensionResource(R.dimen.m3_spacing_large)
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .windowInsetsPadding(WindowInsets.navigationBars),
            ) {
                // Loading takes precedence. While it is true, the subtitle is ignored even if it
                // already holds content.
                if (loading) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = verticalGap),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // When RichText reports the subtitle as empty, the sheet shows the localized
                    // empty-state string instead of an empty HTML block.
                    if (RichText.INSTANCE.isEmpty(subtitle)) {
                        Text(
                            stringResource(R.string.tree_history_empty),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(vertical = verticalGap),
                        )
                    } else {
                        // The subtitle is converted by RichText.toDisplayHtml before rendering.
                        // applyLinkColor = true asks HtmlText to tint links in the history.
                        HtmlText(
                            html = RichText.INSTANCE.toDisplayHtml(subtitle),
                            modifier = Modifier.fillMaxWidth(),
                            applyLinkColor = true,
                        )
                    }
                }
                // This trailing gap follows whichever body was shown. It sits inside the Column,
                // so the navigation-bar inset padding is added below it.
                Spacer(Modifier.height(verticalGap))
            }
        },
    )
}
