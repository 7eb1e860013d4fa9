/*
 * Loads the terms-of-service help topic and reports the outcome through Compose state, so the
 * caller can show the topic, an error, or a loading state.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.help.HelpTopic
import com.mellevio.nikolasapp.mod_core.help.data.HelpRepository

internal suspend fun loadTermsHelpTopic(
    context: Context,
    termsHelpTopic: MutableState<HelpTopic?>,
    termsHelpLoading: MutableState<Boolean>,
    termsHelpError: MutableState<String?>
) {
    val topic = HelpRepository.getInstance(context).getTopic("terms_of_service")
    if (topic != null) {
        termsHelpTopic.value = topic
        termsHelpLoading.value = false
    } else {
        // A null topic is the only failure path here; loading is still cleared so the caller stops
        // waiting.
        termsHelpError.value = "Help topic not available"
        termsHelpLoading.value = false
    }
}
