/*
 * A text view that, after applying a text appearance, also reads a line height from that
 * appearance's attributes and applies it when the theme check passes.
 */
package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sokapps.nijio.R;

import styling.DebugLogSupplier;
import styling.FlowHelper;

import attrs.StyleableIds;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // When this check fails, only the base appearance is applied and line height is left as it
        // was.
        if (DebugLogSupplier.isFeatureEnabled(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, StyleableIds.TEXT_APPEARANCE);
            Context viewContext = getContext();
            // Indices 1 and 2 are tried in order; the first non-negative size wins, e.g. if index
            // 1 resolves to -1 and index 2 to 24, 24 is used.
            int[] indices = {1, 2};
            int lineHeight = -1;
            int index = 0;
            // Take the first line height the appearance defines.
            while (index < 2 && lineHeight < 0) {
                lineHeight = FlowHelper.resolveDimension(viewContext, attributes, indices[index], -1);
                index++;
            }
            // Recycled after both lookups and before the result is applied, so the attributes are
            // not read afterwards.
            attributes.recycle();
            // A value still at -1 means neither index gave a size, so the current line height is
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
