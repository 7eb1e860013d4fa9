/*
 * Bundles two untyped values with a selector. On invoke(), it casts them to the types the chosen
 * case expects and either forwards them to a static method or runs a short inline action. Cases
 * 17, 19 and 20 act in place and return UnitValue.INSTANCE, and case 18 wraps a computed long in a
 * new IntOffsetBox. Any Throwable from a cast or call is rethrown unchanged through sneakyThrow,
 * so checked exceptions escape invoke() without being declared or wrapped.
 */
package app.dispatch.args;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.ui.color.ColorSwatchSelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeSize;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlock;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.PairUnit;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.SingleUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.RoundNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import callbacks.NoArgCallback;
import callbacks.SingleArgCallback;

import labels.LabelHolder;
import labels.LabelValue;

import holders.ApkInstallState;
import holders.PersonLayoutData;
import holders.TreeDataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

import compat.ApiCompat;

import offsets.IntOffsetBox;

import keys.KeyValue;

import sources.ValueSource;

import dialogs.DialogStateHolder;

import timing.Timing;

import results.UnitValue;

/**
 * Captures two values and dispatches to the call chosen by {@code selector}.
 */
public final class MixedDispatchThunk implements NoArgCallback {

    /**
     * Decides both which target runs and which types firstArg and secondArg must have. The caller
     * must pair them correctly, since nothing checks them at construction.
     */
    public final int selector;
    /**
     * Typed as Object so one class can serve every case; the real type is enforced only by the
     * cast in invoke().
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The selector comes first here, while most other thunks in this package take it last, so
     * argument order must be checked when switching between them.
     */
    public MixedDispatchThunk(int selector, Object first, Object second) {
        this.selector = selector;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        // Wrong argument types raise ClassCastException inside this try. It is caught and rethrown
        // as is, so callers see the original exception type.
        try {
            // For example, new MixedDispatchThunk(3, "I1", type) calls
            // GedcomImportParser.createRelation("I1", type). Selectors outside 0..28 fall to
            // FamilyUnitsLayout.describeLayoutSize, whose casts fail unless the values are a
            // FamilyUnitsLayout and a NodeSize (or null).
            switch (selector) {
                case 0: return PersonNodeRenderer.describeSettingsChange((PersonNodeRenderer) firstArg, (FamTreeSettingsData) secondArg);
                case 1: return ColorSwatchSelectorKt.notifyColorSelected((SingleArgCallback) firstArg, (String) secondArg);
                case 2: return GedcomImportParser.lookupReference((String) firstArg, (LinkedHashMap) secondArg);
                case 3: return GedcomImportParser.createRelation((String) firstArg, (ParentChildRelationType) secondArg);
                case 4: return GedcomImportParser.mergeIdMaps((LinkedHashMap) firstArg, (LinkedHashMap) secondArg);
                case 5: return GedcomImportParser.mergeDataSets((TreeDataSet) firstArg, (TreeDataSet) secondArg);
                case 6: return GedcomImportParser.collectRelationships((Relationship) firstArg, (List) secondArg);
                case 7: return GedcomImportParser.describeReadError((String) firstArg, (Exception) secondArg);
                case 8: return ImageImportHelper.zipEntryMessage((String) firstArg, (ZipEntry) secondArg);
                case 9: return ImageImportHelper.avatarLoadedMessage((Integer) firstArg, (File) secondArg);
                case 10: return ImageImportHelper.avatarLoadErrorMessage((File) firstArg, (Exception) secondArg);
                case 11: return ImageImportHelper.indexedFilesMessage((HashMap) firstArg, (Map) secondArg);
                case 12: return JsonImportParser.describeFamilyMapping((ExportFamily) firstArg, (ApkInstallState) secondArg);
                case 13: return RoundNodeShapeRenderer.describeMeasure((PersonDisplay) firstArg, (NodeSize) secondArg);
                case 14: return SpendingMapScreenKt.onShopTapped((SingleArgCallback) firstArg, (ShopDto) secondArg);
                case 15: return SpendingScreenKt.setLocationFromText((DialogStateHolder) firstArg, (String) secondArg);
                case 16: return SpendingScreenKt.invokePeriodId((SingleArgCallback) firstArg, (RatePeriodDto) secondArg);
                // Invokes the callback in secondArg and stores its result in the data set's value
                // field. The callback runs on every invoke(), and the last run's result is the one
                // kept.
                case 17:
                    ((TreeDataSet) firstArg).value = ((NoArgCallback) secondArg).invoke();
                    return UnitValue.INSTANCE;
                case 18: {
                    // The callback runs first, and its result must be a KeyValue. The ValueSource
                    // resolves that key, Timing.toMillis turns the result into a long, and the
                    // long is boxed in a new IntOffsetBox.
                    long packed = Timing.toMillis(((ValueSource) firstArg).resolve((KeyValue) ((NoArgCallback) secondArg).invoke()));
                    return new IntOffsetBox(packed);
                }
                case 19: {
                    LabelHolder holder = (LabelHolder) firstArg;
                    LabelValue value = (LabelValue) secondArg;
                    // Passes the label value to the holder's own callback field. That callback's
                    // return value is discarded, and Unit is returned instead.
                    holder.callback.invoke(value);
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    Context context = (Context) firstArg;
                    TextClassification classification = (TextClassification) secondArg;
                    // The request code is the text's hashCode, or 0 when getText() returns null.
                    // PendingIntent matching uses the request code, so two classifications with
                    // equal text hashes and equivalent intents share one PendingIntent, and
                    // FLAG_UPDATE_CURRENT replaces its extras with the newer intent's.
                    String text = classification.getText();
                    // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                    PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0,
                            classification.getIntent(), 201326592);
                    // API level 34 and above send through ApiCompat.sendPendingIntent; older
                    // levels call send() on the PendingIntent directly.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ApiCompat.sendPendingIntent(activity);
                    } else {
                        activity.send();
                    }
                    return UnitValue.INSTANCE;
                }
                // Cases 21 to 28 forward to FamilyTreeLayout helpers. Cases 25 to 28 all take
                // PersonLayoutData as the second value, but each needs a different unit type
                // first.
                case 21: return FamilyTreeLayout.logBasicLevelAssignment((PersonDisplay) firstArg, (Relationship) secondArg);
                case 22: return FamilyTreeLayout.describeRelationshipLevels((Relationship) firstArg, (ArrayList) secondArg);
                case 23: return FamilyTreeLayout.describeLayoutBounds((FamilyTreeLayout) firstArg, (ArrayList) secondArg);
                case 24: return FamilyTreeLayout.describeDominantFamilySort((List) firstArg, (Map) secondArg);
                case 25: return FamilyTreeLayout.describeLastTwoLevelBlock((FamilyBlock) firstArg, (PersonLayoutData) secondArg);
                case 26: return FamilyTreeLayout.describePairBlock((PairUnit) firstArg, (PersonLayoutData) secondArg);
                case 27: return FamilyTreeLayout.describeSingleBlock((SingleUnit) firstArg, (PersonLayoutData) secondArg);
                case 28: return FamilyTreeLayout.describeBlockUnit((LayoutUnit) firstArg, (PersonLayoutData) secondArg);
                default: return FamilyUnitsLayout.describeLayoutSize((FamilyUnitsLayout) firstArg, (NodeSize) secondArg);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The outer throw only lets the compiler treat this branch
            // as ending, so invoke() needs no return after the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as PendingIntent.CanceledException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time. T is inferred as
        // RuntimeException at the call site, which is why invoke() needs no throws clause.
        throw (T) thrown;
    }
}
