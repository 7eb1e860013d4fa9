/*
 * Fills an accessibility node and accessibility events for a TextInputLayout. The node-info method
 * first passes the raw AccessibilityNodeInfo to X.onInitializeAccessibilityNodeInfo. It then reads
 * the field's text, hint, error, placeholder and counter settings from the layout and overwrites
 * the node's text, hint, label and traversal links, maximum length and error. Both methods finish
 * by handing the wrapper or the event to the object returned by textInputLayout.c0.b(), after the
 * base work is done.
 */
package app.ui.accessibility;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends k6.b_2 {

    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout)
    {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void d(View host, l6.e_2 info)
    {
        AccessibilityNodeInfo delegate = info.a;
        X.onInitializeAccessibilityNodeInfo(host, delegate);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.r1;
        boolean hasHint = !hintEmpty;
        boolean hasError = !TextUtils.isEmpty(error);
        // showError is true when either the layout's error or the counter-overflow description is
        // non-empty; when both are set, the layout error is the one reported, see the error step
        // below.
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";
        w_2 startLayout = textInputLayout.b0;
        View startView = startLayout.b0;
        // 0 is View.VISIBLE: a visible start view gets this node as its label and is traversed
        // before it; when hidden, traversal follows startLayout.d0 instead.
        if (startView.getVisibility() == 0) {
            delegate.setLabelFor(startView);
            delegate.setTraversalAfter(startView);
        } else {
            delegate.setTraversalAfter(startLayout.d0);
        }
        // Spoken text order: the typed text; else the hint, extended to "hint, placeholder" only
        // while hintExpanded is false and a placeholder exists; else the placeholder. Example:
        // empty text, hint "Amount", placeholder "0.00" and hintExpanded false give "Amount,
        // 0.00"; with hintExpanded true it stays "Amount".
        if (textEmpty) {
            if (!TextUtils.isEmpty(hintText)) {
                info.p(hintText);
                if (!hintExpanded) {
                    if (placeholderText != null) {
                        info.p(hintText + ", " + ((Object) placeholderText));
                    }
                }
            } else if (placeholderText != null) {
                info.p(placeholderText);
            }
        } else {
            info.p(text);
        }
        // The hint is set whenever it is non-empty, but marked as the shown content only while the
        // text is empty.
        if (!TextUtils.isEmpty(hintText)) {
            delegate.setHintText(hintText);
            delegate.setShowingHintText(textEmpty);
        }
        // The counter limit is only reported once the text has reached it
        boolean lengthMismatch = true;
        // Example: counterMaxLength 10 stays 10 only when the text is exactly 10 characters; 9 or
        // 11 characters or null text give -1, which AccessibilityNodeInfo takes as no limit.
        if (text != null) {
            if (text.length() == counterMaxLength) {
                lengthMismatch = false;
            }
            if (lengthMismatch) {
                counterMaxLength = -1;
            }
        } else {
            counterMaxLength = -1;
        }
        delegate.setMaxTextLength(counterMaxLength);
        // The layout's error text is used, falling back to the overflow description only when that
        // error is empty.
        if (showError) {
            if (!hasError) {
                error = counterOverflowDescription;
            }
            delegate.setError(error);
        }
        // Runs after the start-view step, so a non-null labelView replaces that earlier label
        // target, as the node keeps a single label-for target.
        AppCompatTextView labelView = textInputLayout.j0.y;
        if (labelView != null) {
            delegate.setLabelFor(labelView);
        }
        textInputLayout.c0.b().m(info);
    }

    @Override
    public final void e(View host, AccessibilityEvent event)
    {
        // The base class fills the event before it is forwarded, so the forwarded handler sees the
        // populated event.
        super.e(host, event);
        this.textInputLayout.c0.b().n(event);
    }
}
