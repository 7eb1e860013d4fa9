/*
 * Packs several unrelated comparison rules into one Comparator, where kind picks the rule and
 * payload carries what that rule needs: a NodeComparator, a two-argument function, a target Rect
 * or an array of key functions. compare casts payload and both arguments to the types the chosen
 * rule expects, so a kind paired with the wrong payload fails with ClassCastException at the first
 * comparison rather than at construction. Kinds 0 to 3 and 7 hand off to static helpers, while 4,
 * 5, 6 and the default compute the result here.
 */
package app.familytree.bindings;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import b0.o1_2;

import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    /**
     * Any value other than 0 to 7 falls through to the key-function chain in the default branch.
     */
    public final int kind;
    /**
     * Its type is fixed by kind; it is never inspected until compare casts it.
     */
    public final Object payload;

    public SwitchComparator(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                return TreeSelectionLayout.invokeComparatorThird((NodeComparator) payload, o1, o2);
            case 1:
                return TreeSelectionLayout.invokeComparatorAlt((NodeComparator) payload, o1, o2);
            case 2:
                return TreeSelectionLayout.invokeComparatorSecond((NodeComparator) payload, o1, o2);
            case 3:
                return TreeSelectionLayout.invokeComparator((NodeComparator) payload, o1, o2);
            case 4:
                // Both arguments must be h0.l_2 entries; only the class stored at a.j_2 is read.
                h0.l_2 entry1 = (h0.l_2) o1;
                h0.l_2 entry2 = (h0.l_2) o2;

                // MediaCodec ranks highest, o1_2 and u0.e_2 lowest, everything else in between
                int weight1;
                Class key1 = entry1.a.j_2;
                if (key1 == MediaCodec.class) {
                    weight1 = 2;
                } else {
                    if (key1 != o1_2.class && key1 != u0.e_2.class) {
                        weight1 = 1;
                    } else {
                        weight1 = 0;
                    }
                }

                int weight2;
                Class key2 = entry2.a.j_2;
                if (key2 == MediaCodec.class) {
                    weight2 = 2;
                } else {
                    if (key2 != o1_2.class && key2 != u0.e_2.class) {
                        weight2 = 1;
                    } else {
                        weight2 = 0;
                    }
                }

                // Weights lie in 0..2, so the difference is -2..2; e.g. MediaCodec against o1_2
                // gives 2 - 0 = 2, placing the MediaCodec entry after it in ascending order, and
                // two entries of the same weight compare equal.
                return weight1 - weight2;
            case 5:
                // The function may return any Number; only its intValue is used as the result.
                return ((Number) ((he.Function2) payload).invoke(o1, o2)).intValue();
            case 6:
                Rect rect = (Rect) payload;
                Size size1 = (Size) o1;
                Size size2 = (Size) o2;
                // Sum of absolute height and width differences from the target rect; e.g. target
                // 1920x1080 against size 1280x720 gives 360 + 640 = 1000.
                int diff1 = Math.abs(size1.getHeight() - rect.height()) + Math.abs(size1.getWidth() - rect.width());
                int diff2 = Math.abs(size2.getHeight() - rect.height()) + Math.abs(size2.getWidth() - rect.width());
                // The size nearer to the rect gives the smaller distance and a negative result, so
                // closer sizes sort first.
                return diff1 - diff2;
            case 7:
                return RelationshipEditDialogComposeKt.compareWithComparator((NodeComparator) payload, o1, o2);
            default:
                // Each function extracts a Comparable key; they are tried in array order and the
                // first that tells the two apart decides.
                he.Function1[] candidates = (he.Function1[]) payload;
                int result = 0;
                for (he.Function1 candidate : candidates) {
                    Comparable first = (Comparable) candidate.invoke(o1);
                    Comparable second = (Comparable) candidate.invoke(o2);
                    // A non-zero result from a.a_2.t ends the loop immediately, so later keys are
                    // never evaluated.
                    int cmp = a.a_2.t(first, second);
                    if (cmp != 0) {
                        result = cmp;
                        break;
                    }
                }
                // Stays zero when the array is empty or every key compares equal.
                return result;
        }
    }
}
