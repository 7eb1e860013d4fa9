/*
 * Holds the full parameter set for a documents or media list and replays it, with the Composer and
 * changed value supplied at call time, into the matching list-content function. The ten
 * constructor arguments are stored once in public final fields, and invoke only copies them to
 * locals before the switch. The return value is whatever the chosen content function returns.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.Composer;

/** Composable content lambda for the documents or media list, selected by {@code kind}. */
public final class TabIndexedTwoArgFunction implements Function2 {
    public final int kind;
    public final Function1 onChange;
    public final Function1 onClick;
    public final Function1 onDelete;
    public final boolean enabled;
    public final int flags;
    public final int index;
    public final String title;
    public final long timestamp;
    public final List attachments;

    /**
     * Parameters arrive as title, index, attachments, enabled, timestamp, onClick, onChange,
     * onDelete, flags, kind, which is also the order invoke passes them on, without kind; the
     * fields are declared in a different order.
     */
    public TabIndexedTwoArgFunction(String title, int index, List attachments, boolean enabled, long timestamp, Function1 onClick, Function1 onChange, Function1 onDelete, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.index = index;
        this.attachments = attachments;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDelete = onDelete;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int flags = this.flags;
        Function1 onDelete = this.onDelete;
        Function1 onChange = this.onChange;
        Function1 onClick = this.onClick;
        long timestamp = this.timestamp;
        boolean enabled = this.enabled;
        List attachments = this.attachments;
        int index = this.index;
        String title = this.title;
        switch (kind) {
            case 0:
                // Only kind 0 reaches the documents list, and changed must be a non-null Integer
                // or the unboxing throws.
                return DocumentsTabContentKt.documentsListContent(title, index, attachments, enabled, timestamp, onClick, onChange, onDelete, flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MediaTabContentKt.mediaListContent(title, index, attachments, enabled, timestamp, onClick, onChange, onDelete, flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
