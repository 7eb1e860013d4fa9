/*
 * Adapts a captured object and an int into a two-argument composable callback: invoke takes a
 * Composer and a boxed change-flags Integer, and the kind fixed at construction picks the branch.
 * Most kinds pass the captured object, the index, the composer and the flags straight to one
 * static content function and return whatever it returns. Kind 0 and the default branch instead
 * find the slot interval that holds the index, turn the index into a position inside that interval
 * and run that interval's content lambda, unless the composer says to skip. Kind 2 draws a
 * captured request with fixed flags.
 */
package app.callbacks;

import app.composables.ComposableLambda;
import app.compose2.RenderHelper;
import app.core.UnitValue;
import app.draw.DrawRequest;
import app.flow.IndexedEntry;
import app.functions.Function2;
import app.intervals.SlotStore;
import app.items.ItemContent;
import app.items.ItemScopeHolder;
import app.runtime.Composer;
import app.runtime.ComposerFlags;
import app.runtime.ComposerImpl;
import app.runtime.MutableStateHolder;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzerKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport;
import com.mellevio.nikolasapp.mod_core.util.media.SingleImageQualityResult;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

public final class ComposableContentWrapper implements Function2 {
    /**
     * Argument bound at construction. Each branch of invoke casts it to the one type that branch
     * expects, so a kind paired with the wrong object fails with ClassCastException on the first
     * invoke.
     */
    public final Object captured;
    /**
     * For kind 0 and the default branch this is an absolute item index across all intervals. For
     * the other kinds it is forwarded unchanged as the int argument.
     */
    public final int index;
    /**
     * Selects the branch of invoke: values 0 to 12 have their own cases and any other value falls
     * to the default branch.
     */
    public final int kind;

    /**
     * Always builds kind 4, whose branch passes index first and the string second.
     */
    public ComposableContentWrapper(int i, String str) {
        this.kind = 4;
        this.index = i;
        this.captured = str;
    }

    /**
     * General constructor: the caller supplies the kind, so it must match the runtime type of
     * captured.
     */
    public ComposableContentWrapper(Object captured, int i, int i2) {
        this.kind = i2;
        this.captured = captured;
        this.index = i;
    }

    /**
     * Always kind 2, and index comes from the third argument, not the second.
     */
    public ComposableContentWrapper(DrawRequest request, int i, int i2) {
        this.kind = 2;
        this.captured = request;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                {
                    LazyItemProvider provider = (LazyItemProvider) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The low two bits of the flags decide whether to run. The value 2 gives
                    // false, so changed 2 makes shouldRun false, while changed 0 or 3 make it
                    // true. Bit 0 is passed separately as the force argument.
                    boolean shouldRun = (changed & 3) != 2;
                    int force = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When skip returns true the item content is composed. Otherwise only the else
                    // branch runs.
                    if (composerImpl.skip(force, shouldRun)) {
                        SlotStore slots = provider.intervalContent.slots;
                        int itemIndex = this.index;
                        // Fetches the entry whose interval covers the absolute itemIndex.
                        IndexedEntry entry = slots.get(itemIndex);
                        // Converts the index to a position within the interval: itemIndex 7 in an
                        // interval starting at 5 gives localIndex 2.
                        int localIndex = itemIndex - entry.startIndex;
                        ComposableLambda content = ((SlotInterval) entry.value).content;
                        Integer boxedIndex = localIndex;
                        // The content receives the fixed flags value 6, not the caller's changed.
                        Integer boxedChanged = 6;
                        content.invoke(DefaultItemScope.INSTANCE, boxedIndex, composerImpl, boxedChanged);
                    } else {
                        // The result is ignored, and the branch still returns Unit.
                        composerImpl.isInTbleEdition();
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    SingleImageQualityResult result = (SingleImageQualityResult) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Kinds 1 and 3 to 12 share this shape: they forward captured, index, composer
                    // and flags and return the callee's result unchanged.
                    return AvatarQualityAnalyzerKt.singleImageQualitySectionContent(result, this.index, composer, changed);
                }
            case 2:
                {
                    DrawRequest request = (DrawRequest) this.captured;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The incoming flags were only unboxed above, which rejects a null. The draw
                    // uses flags derived from 1 and passes index as the last argument.
                    RenderHelper.drawRequest(request, composer, ComposerFlags.updateChangedFlags(1), this.index);
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    PremiumStatus status = (PremiumStatus) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return AccountSettingsScreenKt.accountSettingsScreenContent(status, this.index, composer, changed);
                }
            case 4:
                {
                    String text = (String) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Argument order differs here: index comes before the captured string.
                    return AppFamilySectionKt.appFamilySection(this.index, text, composer, changed);
                }
            case 5:
                {
                    SettingsActivity activity = (SettingsActivity) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SettingsActivity.showNavigationHost(activity, this.index, composer, changed);
                }
            case 6:
                {
                    SpendingActivity activity = (SpendingActivity) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SpendingActivity.spendingHostScreen(activity, this.index, composer, changed);
                }
            case 7:
                {
                    MutableStateHolder holder = (MutableStateHolder) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return ImportDialogComposeKt.navigationAppBar(holder, this.index, composer, changed);
                }
            case 8:
                {
                    AvatarQualityReport report = (AvatarQualityReport) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SaveAsOptionsDialogKt.sessionImportStatisticsSection(report, this.index, composer, changed);
                }
            case 9:
                {
                    TrashContextMenu menu = (TrashContextMenu) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return TrashContextMenu.showOptionsSheet(menu, this.index, composer, changed);
                }
            case 10:
                {
                    TreeListFabMenu menu = (TreeListFabMenu) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return TreeListFabMenu.showOptionsSheet(menu, this.index, composer, changed);
                }
            case 11:
                {
                    TreeViewContextMenu menu = (TreeViewContextMenu) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return TreeViewContextMenu.processContextMenuItem(menu, this.index, composer, changed);
                }
            case 12:
                {
                    TreeViewFabMenu menu = (TreeViewFabMenu) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return TreeViewFabMenu.optionsSheetContent(menu, this.index, composer, changed);
                }
            default:
                {
                    // Reached for any kind other than 0 to 12. It mirrors kind 0 but reads the
                    // intervals from the holder's owner.
                    ItemScopeHolder holder = (ItemScopeHolder) this.captured;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int force = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.skip(force, shouldRun)) {
                        SlotStore slots = holder.owner.slots;
                        int itemIndex = this.index;
                        IndexedEntry entry = slots.get(itemIndex);
                        // Same local-position conversion as kind 0. The content then receives
                        // holder.scope and flags 0 rather than 6.
                        int localIndex = itemIndex - entry.startIndex;
                        ((ItemContent) entry.value).content.invoke(holder.scope, Integer.valueOf(localIndex), composerImpl, Integer.valueOf(0));
                    } else {
                        composerImpl.isInTbleEdition();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
