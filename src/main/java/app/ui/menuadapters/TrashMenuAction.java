/*
 * Gives a trash context menu two composable bodies as two-argument callbacks. The captured menu,
 * Composer and int go to the state content or error content renderer chosen by kind.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;

import kotlin.jvm.functions.Function2;

public final class TrashMenuAction implements Function2 {
    public final int kind;
    public final TrashContextMenu personName;

    public TrashMenuAction(TrashContextMenu trashContextMenu, int i) {
        this.kind = i;
        this.personName = trashContextMenu;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 renders the state content, and any other kind renders the error content; both
        // receive the captured menu first.
        switch (this.kind) {
            case 0:
                return TrashContextMenu.StateContent_1$lambda$0(this.personName, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TrashContextMenu.ErrorContent$lambda$0(this.personName, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
