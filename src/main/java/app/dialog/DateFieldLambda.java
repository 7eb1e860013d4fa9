/*
 * Holds up to eight captured arguments plus a flags int and, when invoked with two arguments,
 * forwards them to one of two render calls chosen by kind. Kinds 0, 1 and 2 all cast the stored
 * fields to the same section types and call fg.g_2.c with the first invoke argument. Any other
 * kind casts the same fields to dates, precisions and a modifier and calls
 * M3FormComponentsKt.dateDialogContent with both invoke arguments. In kinds 0 to 2, date,
 * precision and the other fields hold section data, measurers and callbacks rather than what their
 * names say.
 */
package app.dialog;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;

import java.time.LocalDate;

public final class DateFieldLambda implements he.e_2 {
    /**
     * Selects the branch in invoke; 0, 1 and 2 behave identically, and every other value reaches
     * the date dialog branch.
     */
    public final int kind;

    public final Object date;

    public final Object precision;

    public final Object modifier;

    public final Object minDate;

    public final Object precisionFallback;

    public final Object maxDate;

    public final ud.c_2 onChange;

    public final ud.c_2 onDismiss;

    public final int flags;

    /**
     * Parameters are not in field order: the last int becomes kind and the one before it becomes
     * flags, so new DateFieldLambda(a, b, c, d, e, f, g, h, 5, 3) stores flags 5 and kind 3.
     */
    public DateFieldLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, ud.c_2 defaultValue, ud.c_2 defaultValue2, int i, int i2) {
        this.kind = i2;
        this.date = obj;
        this.precision = obj2;
        this.modifier = obj3;
        this.minDate = obj4;
        this.precisionFallback = obj5;
        this.maxDate = obj6;
        this.onChange = defaultValue;
        this.onDismiss = defaultValue2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n7.v_2 sectionData = (n7.v_2) this.date;
                n7.s_2 sectionInfo = (n7.s_2) this.precision;
                n3.r_2 drawRequest = (n3.r_2) this.modifier;
                n3.e_2 longMeasurer = (n3.e_2) this.minDate;
                he.c_2 function1 = (he.c_2) this.precisionFallback;
                he.c_2 function12 = (he.c_2) this.maxDate;
                he.c_2 function13 = (he.c_2) this.onChange;
                he.c_2 function14 = (he.c_2) this.onDismiss;
                // flags is ORed with 1 before z2.s_2.I, so a stored 4 is passed on as 5 and a
                // stored 5 stays 5; the second invoke argument is not read in this branch.
                fg.g_2.c(sectionData, sectionInfo, drawRequest, longMeasurer, function1, function12, function13, function14, (z2.m_2) obj, z2.s_2.I(this.flags | 1));
                return ud.w_2.a;
            case 1:
                n7.v_2 sectionData2 = (n7.v_2) this.date;
                n7.s_2 sectionInfo2 = (n7.s_2) this.precision;
                n3.r_2 drawRequest2 = (n3.r_2) this.modifier;
                n3.e_2 longMeasurer2 = (n3.e_2) this.minDate;
                he.c_2 function15 = (he.c_2) this.precisionFallback;
                he.c_2 function16 = (he.c_2) this.maxDate;
                he.c_2 function17 = (he.c_2) this.onChange;
                he.c_2 function18 = (he.c_2) this.onDismiss;
                fg.g_2.c(sectionData2, sectionInfo2, drawRequest2, longMeasurer2, function15, function16, function17, function18, (z2.m_2) obj, z2.s_2.I(this.flags | 1));
                return ud.w_2.a;
            case 2:
                n7.v_2 sectionData3 = (n7.v_2) this.date;
                n7.s_2 sectionInfo3 = (n7.s_2) this.precision;
                n3.r_2 drawRequest3 = (n3.r_2) this.modifier;
                n3.e_2 longMeasurer3 = (n3.e_2) this.minDate;
                he.c_2 function19 = (he.c_2) this.precisionFallback;
                he.c_2 function110 = (he.c_2) this.maxDate;
                he.c_2 function111 = (he.c_2) this.onChange;
                he.c_2 function112 = (he.c_2) this.onDismiss;
                fg.g_2.c(sectionData3, sectionInfo3, drawRequest3, longMeasurer3, function19, function110, function111, function112, (z2.m_2) obj, z2.s_2.I(this.flags | 1));
                return ud.w_2.a;
            default:
                // Unlike the section branches, this one passes flags unchanged, requires obj2 to
                // be an Integer, and returns whatever dateDialogContent returns instead of
                // ud.w_2.a.
                return M3FormComponentsKt.dateDialogContent((LocalDate) this.date, (DatePrecision) this.precision, (DateModifier) this.modifier, (LocalDate) this.minDate, (DatePrecision) this.precisionFallback, (LocalDate) this.maxDate, (he.h_2) this.onChange, (he.a_2) this.onDismiss, this.flags, (z2.m_2) obj, (Integer) obj2);
        }
    }
}
