/*
 * Adapts single-argument Kotlin callbacks for one FamilyTreeInfo captured at construction. The
 * activity, that info and the callback's argument are passed to one of two FamilyTreeActivity
 * handlers.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

public final class FamilyTreeInfoCallback implements kotlin.jvm.functions.Function1 {
    public final FamilyTreeActivity activity;
    public final FamilyTreeInfo info;
    /**
     * Index 0 treats the argument as a PersonBookmarkDto. Any other value treats it as a Boolean,
     * so a mismatched argument type throws ClassCastException.
     */
    public final int caseIndex;

    public FamilyTreeInfoCallback(FamilyTreeActivity familyTreeActivity, FamilyTreeInfo familyTreeInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = familyTreeActivity;
        this.info = familyTreeInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity.handlePersonBookmark(this.activity, this.info, (PersonBookmarkDto) value);
            default:
                // A null argument fails here with NullPointerException when it is unboxed.
                return FamilyTreeActivity.handleTreeInfoResult(this.activity, this.info, ((Boolean) value).booleanValue());
        }
    }
}
