/*
 * Captures three booleans, a string and two integers at construction. When invoked with two
 * arguments, it passes all six values plus the cast first argument and the unboxed second argument
 * to a single AvatarQualityAnalyzerKt helper.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzerKt;

import he.e_2;

import z2.m_2;

/** Lambda bridge. */
public final class ComposableFlagsThunk implements e_2 {
    public final boolean enabled;
    public final String text;
    public final boolean visible;
    public final boolean expanded;
    public final int count;
    public final int flags;

    /**
     * The constructor takes count, text and flags before the booleans. At invoke the order is
     * different: the booleans and text go first, and count and flags go last.
     */
    public ComposableFlagsThunk(int count, String text, int flags, boolean enabled, boolean visible, boolean expanded) {
        this.enabled = enabled;
        this.text = text;
        this.visible = visible;
        this.expanded = expanded;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return AvatarQualityAnalyzerKt.recomposeWithFlagsLambda(enabled, text, visible, expanded, count, flags, (m_2) p1, ((Integer) p2).intValue());
    }
}
