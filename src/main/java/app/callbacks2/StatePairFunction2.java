/*
 * Two-argument callback holding two x0_2 values and a kind number. Kind 0 treats its arguments as
 * an m_2 and an Integer for ParentRelationshipTabContentKt.g. Every other kind treats them as a
 * LocalDate and a DatePrecision and forwards them, after both stored values, to a life-event or
 * relationship form function.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;

import java.time.LocalDate;

import he.e_2;

import z2.m_2;
import z2.x0_2;

public final class StatePairFunction2 implements e_2 {

    public final int kind;
    public final x0_2 first;
    public final x0_2 second;

    public StatePairFunction2(x0_2 hasCurrentPartner, x0_2 parentPartnerId, int size) {
        this.kind = size;
        this.first = hasCurrentPartner;
        this.second = parentPartnerId;
    }

    /**
     * The casts fail with ClassCastException if the caller supplies the argument shape of another
     * kind, for example a LocalDate when kind is 0.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind)
        {
        case 0:
            m_2 composer0 = (m_2) p1;
            return ParentRelationshipTabContentKt.g(first, second, composer0, ((Integer) p2).intValue());
        case 1:
            LocalDate date1 = (LocalDate) p1;
            DatePrecision precision1 = (DatePrecision) p2;
            return LifeEventEditFormKt.i(first, second, date1, precision1);
        case 2:
            LocalDate date = (LocalDate) p1;
            DatePrecision precision = (DatePrecision) p2;
            return LifeEventEditFormKt.v(first, second, date, precision);
        case 3:
            LocalDate date2 = (LocalDate) p1;
            DatePrecision precision2 = (DatePrecision) p2;
            return RelationshipEditFormKt.J(first, second, date2, precision2);
        // Kind 4 and any number other than 0 to 3 end here and call O.
        default:
            LocalDate date3 = (LocalDate) p1;
            DatePrecision precision3 = (DatePrecision) p2;
            return RelationshipEditFormKt.O(first, second, date3, precision3);
        }
    }
}
