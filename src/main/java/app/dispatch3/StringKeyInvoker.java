/*
 * Builds a result from one string by calling one of thirty static helpers, chosen by a fixed
 * integer selector. Both the string and the selector are set once in the constructor, so each
 * instance always makes the same call. The string is passed to the helper exactly as given,
 * without any check, trimming or null handling. Calling invoke() more than once repeats the call
 * each time instead of reusing an earlier result.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.base.MainActivity$checkUserAuthorizationWithCoreDataAdapter$3;
import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay;
import com.mellevio.nikolasapp.mod_core.network.GsonLocalDateAdapter;
import com.mellevio.nikolasapp.mod_core.network.GsonLocalDateTimeAdapter;
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumAdoptHandoffReceiver;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumOfferPostponed;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay;

/** Supplies a value built from {@code key} by one of several callbacks, selected by {@code value}. */
public final class StringKeyInvoker implements he.a_2 {
    /**
     * Selector: 0 to 28 each pick a specific helper, and any other value, including negatives,
     * reaches the default branch.
     */
    public final int value;
    /**
     * Passed as is to whichever helper the selector picks; a null here reaches that helper as
     * null.
     */
    public final String key;

    /**
     * Takes the string first and the selector second.
     */
    public StringKeyInvoker(String str, int i) {
        this.value = i;
        this.key = str;
    }

    /**
     * Each branch returns the helper's result directly. For example, value 21 with key "x" returns
     * FamilyTreeCacheRepository.describeFocusedSharedPrefsUpdate("x").
     */
    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.buildKeyMessage(this.key);
            case 1:
                return MainActivity.buildKeyDetailMessage(this.key);
            case 2:
                return MainActivity.buildKeyLogMessage(this.key);
            case 3:
                return MainActivity$checkUserAuthorizationWithCoreDataAdapter$3.unauthorizedMessage(this.key);
            case 4:
                return ComposeDialogDebugger.activeFragmentsHeader(this.key);
            case 5:
                return ComposeDialogDebugger.noActiveFragmentsMessage(this.key);
            case 6:
                return SharedTreeSettingsDialogComposeKt.languageOverrideLabel(this.key);
            case 7:
                return TakeOverOverlay.initialTokenMessage(this.key);
            case 8:
                return HelpOverlay.helpTopicMessage(this.key);
            case 9:
                return PremiumAdoptHandoffReceiver.ignoredHandoffMessage(this.key);
            case 10:
                return PremiumAdoptHandoffReceiver.acceptedHandoffMessage(this.key);
            case 11:
                return PremiumInstallReceiver.ignoredInstallMessage(this.key);
            case 12:
                return PremiumInstallReceiver.acceptedInstallMessage(this.key);
            case 13:
                return PremiumOfferPostponed.postponedOfferMessage(this.key);
            case 14:
                return PremiumOfferPostponed.resumedOfferMessage(this.key);
            case 15:
                return GsonLocalDateAdapter.writeDateMessage(this.key);
            case 16:
                return GsonLocalDateAdapter.parseDateMessage(this.key);
            case 17:
                return GsonLocalDateTimeAdapter.writeDateTimeMessage(this.key);
            case 18:
                return GsonLocalDateTimeAdapter.parseDateTimeMessage(this.key);
            case 19:
                return RetrofitClient.retrofitCreationMessage(this.key);
            case 20:
                return FamilyTreeCacheRepository.describeSharedPrefsCheck(this.key);
            case 21:
                return FamilyTreeCacheRepository.describeFocusedSharedPrefsUpdate(this.key);
            case 22:
                return FamilyTreeCacheRepository.describeActiveTreeSharedPrefsCheck(this.key);
            case 23:
                return FamilyTreeCacheRepository.describeFocusedMemoryRemoval(this.key);
            case 24:
                return FamilyTreeCacheRepository.describeClearingFocusedKey(this.key);
            case 25:
                return FamilyTreeCacheRepository.describeFocusedStorageKey(this.key);
            case 26:
                return FamilyTreeCacheRepository.describeActiveTreeMemoryRemoval(this.key);
            case 27:
                return FamilyTreeCacheRepository.describeClearingSharedPrefsKey(this.key);
            case 28:
                return FamilyTreeCacheRepository.describeStoringActiveTreeKey(this.key);
            // Handles selector 29 and every value outside 0 to 28, so an out-of-range selector
            // never throws here.
            default:
                return FamilyTreeDBaseRepository.logUnknownDatePrecision(this.key);
        }
    }
}
