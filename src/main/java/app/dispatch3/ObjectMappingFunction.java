/*
 * Maps a stored target object through one of thirty branches, chosen by a fixed selector. Most
 * branches cast the target to the type that branch expects and pass it to a static helper,
 * returning that helper's result. A few branches act on the target's own fields or methods
 * instead. Because the target is stored as Object, a selector paired with the wrong target type
 * fails with ClassCastException only when invoke() runs.
 */
package app.dispatch3;

import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.t0_2;

import app.flow.g0_2;
import app.flow.j0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay;
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest;
import com.mellevio.nikolasapp.mod_core.model.RelationshipDto;
import com.mellevio.nikolasapp.mod_core.model.User;
import com.mellevio.nikolasapp.mod_core.network.GsonLocalDateAdapter;
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient;
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_core.settings.data.ThemeMode;
import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay;

import app.compose2.c1_2;
import app.compose2.x1_2;

import java.time.LocalDate;

import t1.m1_2;

/** Maps {@code target} through one of several callbacks, selected by {@code value}. */
public final class ObjectMappingFunction implements he.a_2 {
    /**
     * Selector: 0 to 28 each pick a branch, and any other value reaches the default branch.
     */
    public final int value;
    /**
     * Its runtime type must match the chosen branch's cast. For example, value 2 needs a User, and
     * value 19 needs a LocalDate.
     */
    public final Object target;

    public ObjectMappingFunction(int i, Object obj) {
        this.value = i;
        this.target = obj;
    }

    /**
     * Branches that only perform an action, such as 6 and 16, return ud.w_2.a; the others return
     * whatever their helper or expression produces.
     */
    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.getAutoLoginSuccessMessage((CoreDataAdapter.AutoLoginApiResult.Success) this.target);
            case 1:
                return MainActivity.getSessionEstablishedMessage((CoreDataAdapter.AutoLoginApiUserData) this.target);
            case 2:
                return MainActivity.getSwitchProfileMessage((User) this.target);
            case 3:
                return AvatarSyncManager.describeStats((AvatarSyncManager) this.target);
            case 4:
                return OwnRelationshipsTabContentKt.viewTabContent((View) this.target);
            case 5:
                return t0_2.g((e1_2) this.target);
            // Reads the j_2 field from the target and passes it to n4.l_2.k only when it is
            // non-null; the unit value is returned either way.
            case 6: {
                g0_2 handle = ((j0_2) this.target).j_2;
                if (handle != null) {
                    n4.l_2.k(handle);
                }
                return ud.w_2.a;
            }
            case 7:
                return BottomNavigationHelper.alreadyOnItemMessage((MenuItem) this.target);
            case 8:
                return BottomNavigationHelper.navigatingToMessage((Class) this.target);
            case 9:
                return BottomNavigationHelper.edgeToEdgeRegisteredMessage((BottomNavigationView) this.target);
            case 10:
                return ShareRecipientsOverlay.dismissOverlay((ShareRecipientsOverlay) this.target);
            // Turns the ordinal of the target's a() value into an Integer of the same number, so
            // ordinal 2 returns 2. Any ordinal of 4 or higher throws df.a_2.
            case 11:
                switch (((c0.a_2) this.target).a().ordinal()) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    default:
                        throw new df.a_2(0);
                }
            case 12:
                // Returns the target itself, unchanged. The cast only checks its type and throws
                // if it is not a t3.c_2.
                return (t3.c_2) this.target;
            case 13:
                return HelpOverlay.helpContentMessage((HelpOverlay) this.target);
            case 14:
                return TreeDisplayStateManager.describeListenerAdded((TreeDisplayStateManager.DisplayStateListener) this.target);
            case 15:
                return TreeDisplayStateManager.describeStates((TreeDisplayStateManager) this.target);
            case 16: {
                // Calls the target's K0 callback with the negation of its J0 field; for example,
                // when J0 is true, K0 receives false.
                d2.h_2 toggle = (d2.h_2) this.target;
                toggle.K0.invoke(!toggle.J0);
                return ud.w_2.a;
            }
            case 17:
                return TreeVersionHistoryOverlay.dismissFromCallback((TreeVersionHistoryOverlay) this.target);
            case 18:
                // Casts the target's X field to h0.c0_2 and returns the result of its t method
                // with the argument 34.
                return ((h0.c0_2) ((a8.e0_2) this.target).X).t(34);
            case 19:
                return GsonLocalDateAdapter.parsedIsoDateMessage((LocalDate) this.target);
            case 20:
                return RetrofitClient.describeRequest((kf.x_2) this.target);
            case 21:
                return RetrofitClient.describeResponseError((kf.c0_2) this.target);
            case 22:
                return FamilyTreeDBaseRepository.logRelationshipMapping((RelationshipDto) this.target);
            case 23:
                return FamilyTreeDataService.createRelationshipValidationLog((FamilyTreeDataService.ValidationResult) this.target);
            case 24:
                return FamilyTreeDataService.describeTreeSummary((FamilyTreeDataService) this.target);
            case 25:
                return FamilyTreeDataService.describeImportTree((ImportTreeRequest) this.target);
            case 26:
                return FamilyTreeDataService.describeFamilyTreesResult((Result) this.target);
            // Builds a new x1_2 around the target with the second argument set to 0.0F.
            case 27: {
                m1_2 layoutScope = (m1_2) this.target;
                return new x1_2(layoutScope, 0.0F);
            }
            case 28:
                return ((c1_2) this.target).d();
            // Handles selector 29 and every value outside 0 to 28.
            default:
                return SettingsActivity.describeThemeMode((ThemeMode) this.target);
        }
    }
}
