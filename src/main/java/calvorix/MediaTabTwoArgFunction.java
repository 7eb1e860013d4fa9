/*
 * Stores everything one attachment item needs and, when called with a Composer and a changed
 * value, forwards it all to either a documents or a media item-content function. The two call
 * arguments arrive as Object and are cast to Composer and Integer inside invoke, so callers must
 * supply those types.
 */
package calvorix;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/** Composable content lambda for one attachment item, selected by {@code kind}. */
public final class MediaTabTwoArgFunction implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final PersonAttachment attachment;
    public final boolean enabled;
    public final int level;
    public final long size;

    /**
     * The constructor takes size before the three Function0 callbacks and kind last, an order that
     * differs from the field declarations; arguments match by position, so swapping two Function0
     * values still compiles.
     */
    public MediaTabTwoArgFunction(PersonAttachment attachment, boolean enabled, long size, Function0 first, Function0 second, Function0 third, int level, int kind) {
        this.kind = kind;
        this.attachment = attachment;
        this.enabled = enabled;
        this.size = size;
        this.first = first;
        this.second = second;
        this.third = third;
        this.level = level;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int level = this.level;
        Function0 third = this.third;
        Function0 second = this.second;
        Function0 first = this.first;
        long size = this.size;
        boolean enabled = this.enabled;
        PersonAttachment personAttachment = this.attachment;
        switch (kind) {
            case 0:
                // Unboxing changed throws NullPointerException if it is null, and both branches
                // pass the seven stored values in the same order before the two call arguments.
                return DocumentsTabContentKt.documentItemContent(personAttachment, enabled, size, first, second, third, level, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MediaTabContentKt.mediaItemContent(personAttachment, enabled, size, first, second, third, level, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
