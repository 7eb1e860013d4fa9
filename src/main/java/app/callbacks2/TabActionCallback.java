/*
 * Defers one of five fixed zero-argument actions until invoke runs, keeping two objects and a
 * boolean. Modes 0, 3 and 4 go through the general constructor and forward flag, first and second
 * to tab and dialog functions. Modes 1 and 2 each have their own constructor that fixes the mode.
 * Mode 2 is the only branch that acts inline: it replaces a state value and then reports the
 * inverted flag.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;

import ie.x_2;

import java.util.ArrayList;
import java.util.List;

import ud.w_2;

import v2.e4_2;

import z2.x0_2;

public final class TabActionCallback implements he.a_2 {
    public final int mode;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * In this general constructor the caller's mode picks the branch, and first and second must
     * match that branch's casts. For example, mode 3 needs an ArrayList, not just any List, as
     * second.
     */
    public TabActionCallback(int mode, Object first, Object second, boolean flag) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Mode 2 puts callback in first and state in second, which are the slots case 2 of invoke
     * reads.
     */
    public TabActionCallback(he.c_2 callback, x0_2 state, boolean flag) {
        this.mode = 2;
        this.second = state;
        this.first = callback;
        this.flag = flag;
    }

    /**
     * Mode 1 keeps list and data in parameter order for FamilyTreeDataLoadingHelper.L.
     */
    public TabActionCallback(List list, x_2 data, boolean flag) {
        this.mode = 1;
        this.first = list;
        this.second = data;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ParentRelationshipTabContentKt.c(this.flag, (he.c_2) this.first, (Relationship) this.second);
            case 1:
                return FamilyTreeDataLoadingHelper.L((List) this.first, (x_2) this.second, this.flag);
            // The state gets a new e4_2 before the callback runs, so a callback that reads the
            // state sees the new value. The callback receives the opposite of flag, so false when
            // flag is true.
            case 2:
                ((x0_2) this.second).setValue(new e4_2());
                ((he.c_2) this.first).invoke(Boolean.valueOf(!this.flag));
                return w_2.a;
            case 3:
                return BiographyTabContentKt.l(this.flag, (PersonLifeEvent) this.first, (ArrayList) this.second);
            default:
                // The default branch covers mode 4 and any other value from the general
                // constructor, and both first and second must be x0_2 here.
                return RelationshipEditDialogComposeKt.n((x0_2) this.first, (x0_2) this.second, this.flag);
        }
    }
}
