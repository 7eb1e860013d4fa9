/*
 * Defers a GsonLocalDateTimeAdapter call on a parsed LocalDateTime until invoke runs. Kind 0 picks
 * parsedMysqlDateTimeMessage and any other kind picks parsedIsoDateTimeMessage.
 */
package network.adapter;

import com.mellevio.nikolasapp.mod_core.network.GsonLocalDateTimeAdapter;

import kotlin.jvm.functions.Function0;

import java.time.LocalDateTime;

public final class LocalDateTimeSupplier implements Function0 {
    public final int kind;
    /**
     * Only forwarded. LocalDateTime is immutable, so the value seen at invoke matches the one
     * given at construction.
     */
    public final LocalDateTime time;

    public LocalDateTimeSupplier(LocalDateTime localDateTime, int kind) {
        this.kind = kind;
        this.time = localDateTime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GsonLocalDateTimeAdapter.parsedMysqlDateTimeMessage(this.time);
            default:
                return GsonLocalDateTimeAdapter.parsedIsoDateTimeMessage(this.time);
        }
    }
}
