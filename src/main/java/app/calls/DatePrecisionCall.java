/*
 * Holds a DatePrecision and an int selector. On invoke, kind 0 passes the precision to the
 * database repository's describer and any other kind passes it to the date-time utility's
 * describer; the result is returned as is.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import he.a_2;

public final class DatePrecisionCall implements a_2 {
    public final int kind;
    public final DatePrecision precision;

    public DatePrecisionCall(DatePrecision precision, int kind) {
        this.kind = kind;
        this.precision = precision;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository.describeDatePrecision(this.precision);
            default:
                return DateTimeUtils.describePrecision(this.precision);
        }
    }
}
