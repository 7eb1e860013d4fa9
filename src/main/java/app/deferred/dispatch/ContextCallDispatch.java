/*
 * Packs the arguments for one of two deferred calls into shared fields and runs the chosen call
 * when invoke() is called. Each constructor fixes kind: the string/session constructor sets 0,
 * which routes to sessionEventMessage, and the Context constructor sets 1, which routes to
 * onFamilyItemClick. The fields are typed Object so both argument sets can share them, and
 * invoke() casts them back according to kind.
 */
package app.deferred.dispatch;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

import he.a_2;

import z2.x0_2;

/** Deferred call carrying a long value; {@code kind} selects the target. */
public final class ContextCallDispatch implements a_2 {
    /**
     * Set only by the constructors, to 0 or 1, and it decides how invoke() reads the Object fields
     * below.
     */
    public final int kind;
    public final Object context;
    public final long timeMillis;
    public final Object callback;
    public final Object session;

    public ContextCallDispatch(Context context, long timeMillis, a_2 callback, x0_2 session) {
        this.kind = 1;
        this.context = context;
        this.timeMillis = timeMillis;
        this.callback = callback;
        this.session = session;
    }

    public ContextCallDispatch(String text, ComposeDialogDebugger.DialogSession session, String label, long timeMillis) {
        this.kind = 0;
        // The slots are reused here: the text goes into context and the label into callback,
        // matching the casts in case 0.
        this.context = text;
        this.session = session;
        this.callback = label;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeDialogDebugger.sessionEventMessage(
                    (String) this.context,
                    (ComposeDialogDebugger.DialogSession) this.session,
                    (String) this.callback,
                    this.timeMillis);
            // Reached only for kind 1, because no constructor sets any value other than 0 or 1.
            default:
                return AppFamilySectionKt.onFamilyItemClick(
                    (Context) this.context,
                    this.timeMillis,
                    (a_2) this.callback,
                    (x0_2) this.session);
        }
    }
}
