/*
 * Maps a fixed int kind to one of thirty no-argument actions and runs it on each invoke. Kinds 0
 * to 2 call data-service and demo-repository describers. Kind 3 builds a new q0_2 around the value
 * from z_2.c, and kind 4 returns null. Kinds 5 onward return initial state objects from the
 * account, family-section, appearance, privacy, activity and main settings screens. Any kind above
 * 28 or below 0 goes to the default branch.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import app.compose2.n_2;
import he.a_2;
import u3.q0_2;
import u3.z_2;
import z2.u2_2;

public final class SettingsSupplier implements a_2 {
    /**
     * Set once by the constructor and never range-checked, so only the switch decides what an
     * out-of-range value does.
     */
    public final int kind;

    public SettingsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describeServiceStart();
            case 1:
                return FamilyTreeDataService.validateRelationshipCountLog();
            case 2:
                return FamilyTreeDemoRepository.describeDemoSetup();
            case 3:
                // A fresh q0_2 is allocated on every invoke, so two kind-3 calls return distinct
                // objects. The integer constant is passed through as given.
                return new q0_2(z_2.c(1308617531));
            case 4:
                // The field is only read; nothing is returned
                u2_2 holder = n_2.a;
                // Callers using kind 4 always receive null.
                return null;
            case 5:
                // Kinds 5 to 8 take their values from AccountSettingsScreenKt, and kind 9 takes
                // its value from AppFamilySectionKt.
                return AccountSettingsScreenKt.initialAccountState();
            case 6:
                return AccountSettingsScreenKt.initialAccountDialogState();
            case 7:
                return AccountSettingsScreenKt.initialAccountInputState();
            case 8:
                return AccountSettingsScreenKt.initialAccountConfirmState();
            case 9:
                return AppFamilySectionKt.initialFamilySectionState();
            case 10:
                return AppearanceSettingsScreenKt.initialAppearanceState();
            case 11:
                return AppearanceSettingsScreenKt.initialAppearanceDialogState();
            case 12:
                return PrivacySettingsScreenKt.initialPrivacyState();
            case 13:
                // Kinds 13 to 22 all come from SettingsActivity, and kinds 23 onward come from
                // SettingsMainScreenKt.
                return SettingsActivity.initialSettingsState();
            case 14:
                return SettingsActivity.initialSettingsDialogState();
            case 15:
                return SettingsActivity.initialSettingsInputState();
            case 16:
                return SettingsActivity.initialSettingsSelectionState();
            case 17:
                return SettingsActivity.initialSettingsConfirmState();
            case 18:
                return SettingsActivity.initialSettingsErrorState();
            case 19:
                return SettingsActivity.initialSettingsLoadingState();
            case 20:
                return SettingsActivity.initialSettingsMenuState();
            case 21:
                return SettingsActivity.initialSettingsSheetState();
            case 22:
                return SettingsActivity.initialSettingsExpandedState();
            case 23:
                return SettingsMainScreenKt.initialMainScreenState();
            case 24:
                return SettingsMainScreenKt.initialMainDialogState();
            case 25:
                return SettingsMainScreenKt.initialMainMenuState();
            case 26:
                return SettingsMainScreenKt.initialMainSelectionState();
            case 27:
                return SettingsMainScreenKt.initialMainConfirmState();
            case 28:
                return SettingsMainScreenKt.initialMainSheetState();
            // Reached by kind 29 and by every kind outside 0 to 28; it returns the main screen's
            // expanded initial state.
            default:
                return SettingsMainScreenKt.initialMainExpandedState();
        }
    }
}
