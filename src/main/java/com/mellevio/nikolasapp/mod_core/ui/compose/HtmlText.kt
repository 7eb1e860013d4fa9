package com.mellevio.nikolasapp.mod_core.ui.compose

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows HTML in a TextView, with clickable links. Omitted colours and size follow the theme.
 * applyLinkColor parses with Html.FROM_HTML_MODE_LEGACY, otherwise FROM_HTML_MODE_COMPACT.
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    fontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    lineSpacing: Float = 1.3f,
    applyLinkColor: Boolean = false,
) {
    val htmlFlags = if (applyLinkColor) Html.FROM_HTML_MODE_LEGACY else Html.FROM_HTML_MODE_COMPACT
    val textArgb = textColor.toArgb()
    val linkArgb = linkColor.toArgb()
    val density = LocalDensity.current
    // Any unit other than sp or em leaves the view's own text size as it is.
    val textSize: Float? = when (fontSize.type) {
        TextUnitType.Sp -> fontSize.value
        TextUnitType.Em -> MaterialTheme.typography.bodyMedium.fontSize.let { base ->
            if (base.type == TextUnitType.Sp) base.value * fontSize.value else null
        }
        else -> null
    }
    val factory = remember(lineSpacing) {
        { context: android.content.Context ->
            TextView(context).apply {
                // Without LinkMovementMethod, links would be shown but would not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                setLineSpacing(0f, lineSpacing)
            }
        }
    }
    val update = remember(textArgb, linkArgb, textSize, html, htmlFlags) {
        { textView: TextView ->
            textView.setTextColor(textArgb)
            textView.setLinkTextColor(linkArgb)
            if (textSize != null) {
                textView.textSize = textSize
            }
            textView.text = Html.fromHtml(html, htmlFlags)
        }
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}
