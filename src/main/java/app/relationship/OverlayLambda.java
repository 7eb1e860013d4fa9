/*
 * Builds overlay content from a two-argument invoke. The first argument is cast to m_2 and the
 * second is unboxed to an int. Both are then passed, together with the person id, overlay, close
 * callback and reset flag captured at construction, to one of two static RelationshipEditOverlay
 * methods.
 */
package app.relationship;

import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay;

import he.c_2;
import he.e_2;

import z2.m_2;

/**
 * Composable content lambda for the overlay; the selector field picks which content is shown.
 */
public final class OverlayLambda implements e_2 {
    public final int selector;
    public final int personId;
    public final RelationshipEditOverlay overlay;
    public final c_2 onClose;
    public final boolean resetNeeded;

    public OverlayLambda(int personId, RelationshipEditOverlay overlay, c_2 onClose, boolean resetNeeded,
            int selector) {
        this.selector = selector;
        this.personId = personId;
        this.overlay = overlay;
        this.onClose = onClose;
        this.resetNeeded = resetNeeded;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Selector 0 gives showThemedContent, and every other value, negatives included, gives
        // showDialogBody with the same arguments.
        switch (selector) {
            case 0:
                {
                    m_2 composer = (m_2) composerObject;
                    // The cast and unboxing throw ClassCastException if changedObject is not an
                    // Integer and NullPointerException if it is null.
                    int changed = (Integer) changedObject;
                    return RelationshipEditOverlay.showThemedContent(personId, overlay, onClose, resetNeeded,
                            composer, changed);
                }
            default:
                {
                    m_2 composer = (m_2) composerObject;
                    int changed = (Integer) changedObject;
                    return RelationshipEditOverlay.showDialogBody(personId, overlay, onClose, resetNeeded,
                            composer, changed);
                }
        }
    }
}
