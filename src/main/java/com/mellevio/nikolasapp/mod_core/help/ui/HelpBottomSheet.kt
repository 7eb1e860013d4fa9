/*
 * Shows one help topic in a Material 3 modal bottom sheet and picks what to show only from its
 * inputs: the loading flag, the error message and the topic. The caller owns that state and the
 * dismiss and retry callbacks. The sheet keeps only its own sheet and scroll state. A topic with a
 * non-blank video link gets an extra button, which hands the link to whatever app handles
 * ACTION_VIEW for it.
 */
package com.mellevio.nikolasapp.mod_core.help.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.HelpTopic

/**
 * Logger tagged with HelpTopic's class. The sheet logs only when no app can open a video link.
 */
private val debug = DebugLogger(HelpTopic::class)

/**
 * Bottom sheet showing one help topic: a spinner while it loads, the error with retry and dismiss
 * buttons when it could not be loaded, otherwise its title and text, with a "watch video" button
 * when the topic has a YouTube link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpBottomSheet(
    topic: HelpTopic?,
    isLoading: Boolean,
    errorMessage: String?,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Starts an ACTION_VIEW intent for the link. FLAG_ACTIVITY_NEW_TASK lets the start work when
    // the composition's context is not an Activity. If no app handles the link, the exception is
    // only logged: the sheet stays open and the user sees no message.
    val openUrl: (String) -> Unit = { url ->
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            debug.error("No app to open $url", e)
        }
    }
    val padding = dimensionResource(R.dimen.m3_bottomsheet_padding)
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    // The drag handle is replaced by a drawn 32 by 4 dp pill with 2 dp corners.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = {
            Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                Canvas(Modifier.width(32.dp).height(4.dp)) {
                    drawRoundRect(Color(0xFFCAC4D0), cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()))
                }
            }
        },
    ) {
        // verticalScroll lets a long topic body scroll inside the sheet rather than being cut off.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = padding)
                .padding(bottom = padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // The branch order matters: isLoading wins over everything else. A retry that keeps
            // the old errorMessage still shows the spinner until the caller clears isLoading.
            when {
                isLoading -> Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = padding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(Modifier.size(24.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(stringResource(R.string.help_loading), style = MaterialTheme.typography.bodyMedium)
                }
                // This branch also catches a null topic with no message. For example, topic null,
                // errorMessage null and isLoading false show the error title above an empty line.
                errorMessage != null || topic == null -> {
                    Text(
                        text = stringResource(R.string.help_error_title),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.error,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(errorMessage ?: "", style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(padding))
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                        // Without onRetry, which is the default, only the dismiss button is shown.
                        if (onRetry != null) {
                            OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.help_retry)) }
                        }
                        Button(onClick = onDismiss) { Text(stringResource(R.string.help_dismiss)) }
                    }
                }
                else -> {
                    // topic is non-null here, because the branch above already caught null.
                    Text(topic.title, style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.height(12.dp))
                    Text(topic.body, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(padding))
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                        // The local copy is what the click lambda captures. A null or blank link,
                        // such as "  ", hides the video button and leaves only the got-it button.
                        val youtubeUrl = topic.youtubeUrl
                        if (!youtubeUrl.isNullOrBlank()) {
                            OutlinedButton(onClick = { openUrl(youtubeUrl) }) {
                                Icon(painterResource(R.drawable.ic_play_circle), null, Modifier.size(20.dp))
                                Spacer(Modifier.width(8.dp))
                                Text(stringResource(R.string.help_watch_video))
                            }
                        }
                        Button(onClick = onDismiss) { Text(stringResource(R.string.help_got_it)) }
                    }
                }
            }
        }
    }
}
