/*
 * Zero-argument callback that hands its single captured context to one of fifteen targets chosen
 * by switchIndex and returns that target's result. Indices 0 to 3 go to AccountSettingsScreenKt
 * functions, 4 to AppFamilySectionKt.accountSettingsContent, 5 to 12 to
 * InfoSupportSettingsScreenKt functions, 13 to FamilyTreeView.openPlayStoreListing, and every
 * other value to fg.e_2.k.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

public final class SwitchedSupplier implements he.a_2 {

    public final int switchIndex;
    public final Context context;

    public SwitchedSupplier(Context context, int switchIndex)
    {
        this.switchIndex = switchIndex;
        this.context = context;
    }

    @Override
    public final Object invoke()
    {
        Context context = this.context;
        // Two different functions named showAboutAppDialog are reached, by index 0 and index 6,
        // from separate screen files; only the index decides which one runs.
        switch (this.switchIndex) {
            case 0:
                return AccountSettingsScreenKt.showAboutAppDialog(context);
            case 1:
                return AccountSettingsScreenKt.premiumContextItem(context);
            case 2:
                return AccountSettingsScreenKt.refreshAccount(context);
            case 3:
                return AccountSettingsScreenKt.accountSettingsContext(context);
            case 4:
                return AppFamilySectionKt.accountSettingsContent(context);
            case 5:
                return InfoSupportSettingsScreenKt.openUnknownSourcesSettings(context);
            case 6:
                return InfoSupportSettingsScreenKt.showAboutAppDialog(context);
            case 7:
                return InfoSupportSettingsScreenKt.showNoUpdatesMessage(context);
            case 8:
                return InfoSupportSettingsScreenKt.openTermsUrl(context);
            case 9:
                return InfoSupportSettingsScreenKt.openPrivacyUrl(context);
            case 10:
                return InfoSupportSettingsScreenKt.openImprintUrl(context);
            case 11:
                return InfoSupportSettingsScreenKt.showOpenSourceLicensesDialog(context);
            case 12:
                return InfoSupportSettingsScreenKt.openFaqUrl(context);
            case 13:
                return FamilyTreeView.openPlayStoreListing(context);
            default:
                // Indices above 13 and negative values land here.
                return fg.e_2.k(context);
        }
    }
}
