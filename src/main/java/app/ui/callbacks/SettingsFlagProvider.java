/*
 * Wraps one r1.n1_2 value and, when invoked, returns a Boolean computed from it by one of 24
 * branches chosen by kind. The delegating branches call a predicate in a screen or dialog file,
 * two branches per file, while kinds 16 and 17 read the value's fields directly. An instance
 * answers one question only; two flags from the same value need two instances with different
 * kinds.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import kotlin.jvm.functions.Function0;

import r1.n1_2;

public final class SettingsFlagProvider implements Function0 {
    /**
     * Pairs run 0–1 account, 2–3 FamCom, 4–5 FamTree, 6–7 InfoSupport, 8–9 privacy, 10–11 main,
     * 12–13 storage, 14–15 form dialog, 16–17 inline, 18–19 import, 20–21 person edit, and 22 plus
     * every other value relationship edit.
     */
    public final int kind;

    /**
     * Only read, never replaced; the same reference goes to whichever predicate kind selects.
     */
    public final n1_2 settings;

    public SettingsFlagProvider(n1_2 settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    // Each kind reports one boolean flag derived from the held scroll state.
    @Override
    public final Object invoke() {
        // Kinds 16 and 17 are the only branches that build their Boolean here, wrapping a
        // primitive comparison with Boolean.valueOf.
        switch (this.kind) {
            case 0:
                Boolean expanded = AccountSettingsScreenKt.isExpanded(this.settings);
                return expanded;
            case 1:
                Boolean premiumVisible = AccountSettingsScreenKt.isPremiumVisible(this.settings);
                return premiumVisible;
            case 2:
                Boolean famComScrollable = FamComSettingsScreenKt.isScrollable(this.settings);
                return famComScrollable;
            case 3:
                Boolean canScrollFurther = FamComSettingsScreenKt.canScrollFurther(this.settings);
                return canScrollFurther;
            case 4:
                Boolean hasTreeNodes = FamTreeSettingsScreenKt.hasTreeNodes(this.settings);
                return hasTreeNodes;
            case 5:
                Boolean treeOverflowing = FamTreeSettingsScreenKt.isTreeOverflowing(this.settings);
                return treeOverflowing;
            case 6:
                Boolean canScrollContent = InfoSupportSettingsScreenKt.canScrollContent(this.settings);
                return canScrollContent;
            case 7:
                Boolean hasMoreToScroll = InfoSupportSettingsScreenKt.hasMoreToScroll(this.settings);
                return hasMoreToScroll;
            case 8:
                // Privacy lists backward before forward, while the main screen at 10 and 11 lists
                // forward first, so the pairs are not in a uniform order.
                Boolean privacyCanScrollBackward = PrivacySettingsScreenKt.canScrollBackward(this.settings);
                return privacyCanScrollBackward;
            case 9:
                Boolean privacyCanScrollForward = PrivacySettingsScreenKt.canScrollForward(this.settings);
                return privacyCanScrollForward;
            case 10:
                Boolean mainCanScrollForward = SettingsMainScreenKt.canScrollForward(this.settings);
                return mainCanScrollForward;
            case 11:
                Boolean mainCanScrollBackward = SettingsMainScreenKt.canScrollBackward(this.settings);
                return mainCanScrollBackward;
            case 12:
                Boolean hasScrollableContent = SettingsStorageScreenKt.hasScrollableContent(this.settings);
                return hasScrollableContent;
            case 13:
                Boolean hasScrollbarOverflow = SettingsStorageScreenKt.hasScrollbarOverflow(this.settings);
                return hasScrollbarOverflow;
            case 14:
                Boolean formScrollable = StandardFormDialogKt.isScrollable(this.settings);
                return formScrollable;
            case 15:
                Boolean formCanScrollForward = StandardFormDialogKt.canScrollForward(this.settings);
                return formCanScrollForward;
            case 16:
                n1_2 state = this.settings;
                // True when a.g() is strictly below e.g(): 3 and 10 give true, while 10 and 10
                // give false.
                return Boolean.valueOf(state.a.g() < state.e.g());
            case 17:
                n1_2 currentState = this.settings;
                // True for any a.g() above zero; zero or a negative result gives false.
                return Boolean.valueOf(currentState.a.g() > 0);
            case 18:
                Boolean hasStatistics = ImportDialogComposeKt.hasStatistics(this.settings);
                return hasStatistics;
            case 19:
                Boolean statisticsTabEnabled = ImportDialogComposeKt.isStatisticsTabEnabled(this.settings);
                return statisticsTabEnabled;
            case 20:
                Boolean formValid = PersonEditDialogComposeKt.isFormValid(this.settings);
                return formValid;
            case 21:
                Boolean saveEnabled = PersonEditDialogComposeKt.isSaveEnabled(this.settings);
                return saveEnabled;
            case 22:
                Boolean hasItems = RelationshipEditDialogComposeKt.hasItems(this.settings);
                return hasItems;
            // Catches 23 and any unlisted kind, including negatives, so such a kind reports
            // canPageForward rather than failing.
            default:
                Boolean canPageForward = RelationshipEditDialogComposeKt.canPageForward(this.settings);
                return canPageForward;
        }
    }
}
