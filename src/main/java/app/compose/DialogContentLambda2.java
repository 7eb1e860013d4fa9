/*
 * Captures the arguments for one of three content functions and replays them when invoked with two
 * further arguments. Each constructor fixes kind itself and stores its inputs in the shared Object
 * and int fields. invoke casts them back to the types that same constructor accepted, so what a
 * field means depends on which constructor built the instance. The two invoke arguments are
 * appended last, as z2.m_2 and an unboxed int.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.model.User;
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;

import he.a_2;
import he.c_2;

import java.util.List;

public final class DialogContentLambda2 implements he.e_2 {
    public final int kind;
    /**
     * arg0, arg1 and arg2 hold different types per kind. For kind 1 they are the User, the List
     * and the n3.r_2 value; for kind 0, a c_2, an androidx.lifecycle.r_2 and a String; for kind 2,
     * the data service, the tree info and a String.
     */
    public final Object arg0;
    public final Object arg1;
    public final c_2 arg3;
    public final a_2 arg4;
    public final Object arg2;
    public final int intArg0;
    public final int intArg1;

    /**
     * Sets kind 1, which invoke routes to the profile dashboard content; the n3.r_2 argument is
     * kept in arg2 rather than in a field of its own type.
     */
    public DialogContentLambda2(User user, List list, c_2 arg3, a_2 arg4, n3.r_2 drawRequest, int intArg0, int intArg1) {
        this.kind = 1;
        this.arg0 = user;
        this.arg1 = list;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = drawRequest;
        this.intArg0 = intArg0;
        this.intArg1 = intArg1;
    }

    public DialogContentLambda2(a_2 arg4, c_2 arg3, c_2 arg0, androidx.lifecycle.r_2 arg1, String arg2, int intArg0, int intArg1) {
        this.kind = 0;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.intArg0 = intArg0;
        this.intArg1 = intArg1;
    }

    /**
     * Sets kind 2; intArg0 is passed third to the export content, separately from intArg1, which
     * is passed seventh.
     */
    public DialogContentLambda2(FamilyTreeDataService familyTreeDataService, FamilyTreeInfo familyTreeInfo, int intArg0, String arg2, a_2 arg4, c_2 arg3, int intArg1) {
        this.kind = 2;
        this.arg0 = familyTreeDataService;
        this.arg1 = familyTreeInfo;
        this.intArg0 = intArg0;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.intArg1 = intArg1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 comes only from the second constructor and kind 1 only from the first; the third
        // constructor's kind 2 takes the default branch.
        switch (this.kind) {
            case 0:
                return TakeOverDialogComposeKt.takeOverDialogContent((a_2) this.arg4, (c_2) this.arg3, (c_2) this.arg0, (androidx.lifecycle.r_2) this.arg1, (String) this.arg2, this.intArg0, this.intArg1, (z2.m_2) p1, ((Integer) p2).intValue());
            case 1:
                return ProfileDashboardComposeKt.profileDashboardContent((User) this.arg0, (List) this.arg1, (c_2) this.arg3, (a_2) this.arg4, (n3.r_2) this.arg2, this.intArg0, this.intArg1, (z2.m_2) p1, ((Integer) p2).intValue());
            default:
                return ExportDialogComposeKt.exportDialogContent((FamilyTreeDataService) this.arg0, (FamilyTreeInfo) this.arg1, this.intArg0, (String) this.arg2, (a_2) this.arg4, (c_2) this.arg3, this.intArg1, (z2.m_2) p1, ((Integer) p2).intValue());
        }
    }
}
