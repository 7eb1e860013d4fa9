/*
 * Holds a tree, a position, an overlay and an action. When called with a Composer and change
 * flags, it renders them through TreeVersionHistoryOverlay's content composable for kind 0, or its
 * frame composable for any other kind.
 */
package dd;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay;

import he.Function0;
import he.Function2;

import z2.Composer;

public final class OverlayLambda implements Function2 {
    // Selects which overlay composable invoke forwards to.
    public final int kind;
    public final FamilyTreeInfo treeInfo;
    public final int position;
    public final TreeVersionHistoryOverlay overlay;
    public final Function0 action;

    /**
     * The caller chooses kind, so the same stored values can back either part of the overlay.
     */
    public OverlayLambda(FamilyTreeInfo familyTreeInfo, int position, TreeVersionHistoryOverlay treeVersionHistoryOverlay, Function0 function0, int kind) {
        this.kind = kind;
        this.treeInfo = familyTreeInfo;
        this.position = position;
        this.overlay = treeVersionHistoryOverlay;
        this.action = function0;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        Composer $composer = (Composer) obj;
        int $changed = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                result = TreeVersionHistoryOverlay.overlayContent(this.treeInfo, this.position, this.overlay, this.action, $composer, $changed);
                break;
            default:
                result = TreeVersionHistoryOverlay.overlayFrame(this.treeInfo, this.position, this.overlay, this.action, $composer, $changed);
                break;
        }
        return result;
    }
}
