/*
 * Captures a width, a list and a padding and, on a three-argument invoke, passes them along with
 * the unpacked arguments to one of three resolution card builders. Kind 0 selects
 * poorResolutionsCard, 1 acceptableResolutionsCard, and anything else goodResolutionsCard.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;

import java.util.List;

import he.f_2;

import x1.u_2;

import z2.m_2;

public final class SaveAsOptionsLambda3 implements f_2 {
    public final int kind;
    public final float padding;
    /**
     * A raw List whose element type is not checked here; it reaches the card builder as given.
     */
    public final List items;
    public final float width;

    /**
     * The constructor takes width before padding, and invoke passes width, the list, then padding.
     * Both are float, so swapping them would compile without warning.
     */
    public SaveAsOptionsLambda3(int i, List list, float width, float padding) {
        this.kind = i;
        this.width = width;
        this.items = list;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    // The first argument is cast to u_2 and the third is unboxed, so a null
                    // Integer throws NullPointerException before the builder runs.
                    u_2 columnScope = (u_2) obj;
                    m_2 composer = (m_2) obj2;
                    int intValue = ((Integer) obj3).intValue();
                    return SaveAsOptionsDialogKt.poorResolutionsCard(this.width, this.items, this.padding, columnScope, composer, intValue);
                }
            case 1:
                {
                    u_2 columnScope = (u_2) obj;
                    m_2 composer = (m_2) obj2;
                    int intValue = ((Integer) obj3).intValue();
                    return SaveAsOptionsDialogKt.acceptableResolutionsCard(this.width, this.items, this.padding, columnScope, composer, intValue);
                }
            default:
                {
                    u_2 columnScope = (u_2) obj;
                    m_2 composer = (m_2) obj2;
                    int intValue = ((Integer) obj3).intValue();
                    return SaveAsOptionsDialogKt.goodResolutionsCard(this.width, this.items, this.padding, columnScope, composer, intValue);
                }
        }
    }
}
