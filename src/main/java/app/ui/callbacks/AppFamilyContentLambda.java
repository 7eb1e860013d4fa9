/*
 * Bundles a label, a long stamp, a click callback and a count, and when invoked with two arguments
 * hands them in that order to one of three AppFamilySectionKt functions, returning whatever that
 * function returns. The first argument is cast to z2.m_2 and the second is unboxed from an
 * Integer, so a mismatched type throws ClassCastException and a null second argument throws
 * NullPointerException.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppFamilyContentLambda implements Function2 {
    /**
     * Set once by the constructor: 0 selects sectionActionRow, 1 selects sectionActionChip, and
     * any other value, negatives included, falls through to sectionActionButton.
     */
    public final int kind;

    public final String label;
    public final long stamp;
    public final Function0 onClick;
    public final int count;

    public AppFamilyContentLambda(String label, long stamp, Function0 onClick, int count, int kind) {
        this.kind = kind;
        this.label = label;
        this.stamp = stamp;
        this.onClick = onClick;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                z2.m_2 composer = (z2.m_2) obj;
                int changed = ((Integer) obj2).intValue();
                return AppFamilySectionKt.sectionActionRow(this.label, this.stamp, this.onClick, this.count, composer,
                        changed);
            case 1:
                z2.m_2 composer2 = (z2.m_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                return AppFamilySectionKt.sectionActionChip(this.label, this.stamp, this.onClick, this.count, composer2,
                        changed2);
            default:
                z2.m_2 composer3 = (z2.m_2) obj;
                int changed3 = ((Integer) obj2).intValue();
                return AppFamilySectionKt.sectionActionButton(this.label, this.stamp, this.onClick, this.count,
                        composer3, changed3);
        }
    }
}
