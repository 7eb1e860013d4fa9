/*
 * Binds one stored c_2 callback to a no-argument action, with the opcode choosing what happens to
 * it. Opcodes 0–19 and the default branch hand the callback to static handlers on the list and
 * view menus and on the parent-relation dialog. Opcodes 20–22 instead invoke the callback directly
 * with a fixed argument and return w_2.a.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;

import he.a_2;
import he.c_2;

import ud.w_2;

import v2.w3_2;

public final class MenuActionThunk implements a_2 {
    public final int opcode;
    /**
     * Holds the callback that is either handed to a handler or invoked directly; it is never
     * replaced after construction.
     */
    public final c_2 argument;

    public MenuActionThunk(c_2 callback, int opcode) {
        this.opcode = opcode;
        this.argument = callback;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0–3 go to the list context menu, 4–6 to the list FAB menu, 7–12 to the view
        // context menu and 13–19 to the view FAB menu.
        switch (this.opcode) {
            case 0:
                return TreeListContextMenu.onManageMembersAction(this.argument);
            case 1:
                return TreeListContextMenu.onDeleteGroupAction(this.argument);
            case 2:
                return TreeListContextMenu.onShowTreeAction(this.argument);
            case 3:
                return TreeListContextMenu.onSetActiveAction(this.argument);
            case 4:
                return TreeListFabMenu.onAddTreeAction(this.argument);
            case 5:
                return TreeListFabMenu.onSearchTreeAction(this.argument);
            case 6:
                return TreeListFabMenu.onShareTreeAction(this.argument);
            case 7:
                return TreeViewContextMenu.editAction(this.argument);
            case 8:
                return TreeViewContextMenu.relationshipsAction(this.argument);
            case 9:
                return TreeViewContextMenu.restoreAction(this.argument);
            case 10:
                return TreeViewContextMenu.permanentDeleteAction(this.argument);
            case 11:
                return TreeViewContextMenu.deleteAction(this.argument);
            case 12:
                return TreeViewContextMenu.toggleBookmarkAction(this.argument);
            case 13:
                return TreeViewFabMenu.onAddPersonClick(this.argument);
            case 14:
                return TreeViewFabMenu.onSearchPersonClick(this.argument);
            case 15:
                return TreeViewFabMenu.onBookmarksClick(this.argument);
            case 16:
                return TreeViewFabMenu.onExportClick(this.argument);
            case 17:
                return TreeViewFabMenu.onSaveAsClick(this.argument);
            case 18:
                return TreeViewFabMenu.onPrintClick(this.argument);
            case 19:
                return TreeViewFabMenu.onPlotterPreviewClick(this.argument);
            case 20:
                // Opcodes 20 and 21 differ only in the w3_2 constructor argument, 1 here and 0
                // below, and a fresh instance is created on every invoke.
                w3_2 builder = new w3_2(1);
                this.argument.invoke(builder);
                return w_2.a;
            case 21:
                w3_2 otherBuilder = new w3_2(0);
                this.argument.invoke(otherBuilder);
                return w_2.a;
            case 22:
                // Sends Boolean.FALSE, so the callback must accept a Boolean argument.
                this.argument.invoke(Boolean.FALSE);
                return w_2.a;
            default:
                // Every value above 22, and any negative value, lands here.
                return ParentRelationTypeDialogKt.onDropdownDismissed(this.argument);
        }
    }
}
