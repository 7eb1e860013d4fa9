package com.mellevio.nikolasapp.mod_core.help.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.HelpTopic
import com.mellevio.nikolasapp.mod_core.help.data.HelpRepository
import kotlinx.coroutines.launch

/**
 * Reusable Help (i) Icon component that fetches help content from backend
 * and shows it in a help bottom sheet.
 * 
 * Usage:
 * ```
 * TopAppBar(
 *     title = { Text("Charts") },
 *     actions = {
 *         HelpIcon(topicId = "charts")
 *     }
 * )
 * ```
 * 
 * @param topicId The help topic ID to fetch
 * @param modifier Modifier for the IconButton
 * @param lang Language code for translations (when null, the repository's current language is used)
 */
@Composable
fun HelpIcon(
    topicId: String,
    modifier: Modifier = Modifier,
    lang: String? = null
) {
    // This scope is tied to the composition, so the fetch is cancelled if HelpIcon leaves the
    // screen.
    val coroutineScope = rememberCoroutineScope()
    var showBottomSheet by remember { mutableStateOf(false) }
    var helpTopic by remember { mutableStateOf<HelpTopic?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Every tap starts a new fetch without cancelling an earlier one. Whichever finishes last sets
    // the sheet's state.
    IconButton(
        onClick = {
            showBottomSheet = true
            isLoading = true
            errorMessage = null
            
            coroutineScope.launch {
                val repository = HelpRepository.getInstance(context)
                // A null lang uses getTopic's default, the app language at the moment of the tap.
                val topic = if (lang != null) {
                    repository.getTopic(topicId, lang)
                } else {
                    repository.getTopic(topicId)
                }
                
                // A null topic can mean an HTTP error, success=false or an exception. All three
                // show the same message.
                if (topic != null) {
                    helpTopic = topic
                    isLoading = false
                } else {
                    errorMessage = "Help topic not available"
                    isLoading = false
                }
            }
        },
        modifier = modifier.size(dimensionResource(R.dimen.m3_touch_target_height))
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "Help"
        )
    }

    // Show the reusable help bottom sheet when opened
    if (showBottomSheet) {
        // On dismiss, the topic and error are cleared so the next open starts from the loading
        // state instead of showing old content.
        HelpBottomSheet(
            topic = helpTopic,
            isLoading = isLoading,
            errorMessage = errorMessage,
            onDismiss = {
                showBottomSheet = false
                helpTopic = null
                errorMessage = null
            }
        )
    }
}
