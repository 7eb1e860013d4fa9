/*
 * Holds up to five untyped arguments and a variant code, and on invoke casts them and forwards
 * them to one of nine calls, returning that call's result. Callers must place each argument in the
 * slot the chosen variant reads, since types are only checked by the casts inside invoke, where a
 * mismatch throws ClassCastException. The second constructor fixes variant 1 and stores its
 * arguments in the slots the GEDCOM parse case reads.
 */
package app.deferred;

import android.content.Context;

import activity.ActivityHelper;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import treedata.GedcomTreeInput;
import treedata.TreeDataSet;

import java.util.List;
import java.util.Locale;

import coroutines.CoroutineScope;

import dates.DateLabelSet;
import dates.DateRangeFormatter;
import dates.ScopeUpdateScope;

import formatting.FormatOptions;
import formatting.TextFormatter;

import state.ComposerKt;
import state.MutableState;

import filter.FilterState;

import app.range.IntRange;

import functions.Function0;
import functions.Function1;
import functions.Function3;

public final class DeferredAction implements Function0 {
    /** Selects which call {@link #invoke()} makes. */
    public final int variant;
    /**
     * Slot meaning depends on variant, e.g. first is a Relationship for variant 0 but a
     * CoroutineScope for variants 2 and 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredAction(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        // Fields are copied into locals once; each case then casts only the slots it uses.
        int variant = this.variant;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                return ExportManager.exportRelationship((Relationship) first, (String) second, (String) third, (String) fourth, (List) fifth);
            case 1:
                // Variant 1 reads second and third before first, matching where the five-argument
                // constructor stores the two strings and the tree input.
                return GedcomImportParser.parseGedcom((String) second, (String) third, (GedcomTreeInput) first, (TreeDataSet) fourth, (TreeDataSet) fifth);
            case 2:
                return SpendingActivity.onReceiptsSelected((CoroutineScope) first, (SpendingActivity.Level.Receipts) second, (SpendingActivity) third, (MutableState) fourth, (MutableState) fifth);
            case 3:
                return ImportDialogComposeKt.importDialogAction((CoroutineScope) first, (Function1) second, (ActivityHelper) third, (MutableState) fourth, (Context) fifth);
            case 4:
                return AppIconConfigDialogComposeKt.onSaveClicked((Function3) first, (MutableState) second, (MutableState) third, (MutableState) fourth, (MutableState) fifth);
            case 5:
                return SuperAdminDialogComposeKt.startDemoMode((CoreDataAdapter) first, (Context) second, (Function1) third, (Function0) fourth, (MutableState) fifth);
            case 6:
                return UserRegistrationDialogComposeKt.renderRegistrationPage((MutableState) first, (MutableState) second, (MutableState) third, (MutableState) fourth, (MutableState) fifth);
            case 7:
                // Reads the FilterState from fifth's current value; when its query text is empty,
                // the formatter and localizer are skipped and "" is converted instead, otherwise
                // the query is formatted with third's style and fourth's locale and then localized
                // with that same locale.
                return ComposerKt.toDisplayText(((FilterState) ((MutableState) fifth).getValue()).query.text.length() > 0 ? ((ScopeUpdateScope) first).localize(((TextFormatter) second).format(((FilterState) ((MutableState) fifth).getValue()).query.text, ((FormatOptions) third).style, (Locale) fourth), (Locale) fourth) : "");
            default:
                // Any variant not matched above, not only 8, builds a new DateRangeFormatter;
                // first and second must be Long or the casts throw.
                return new DateRangeFormatter((Long) first, (Long) second, (IntRange) third, 0, (DateLabelSet) fourth, (Locale) fifth);
        }
    }

    /**
     * Takes no variant argument and always sets 1; the second TreeDataSet goes to fifth.
     */
    public DeferredAction(String firstText, String secondText, GedcomTreeInput gedcomTreeInput, TreeDataSet treeDataSet, TreeDataSet otherTreeDataSet) {
        this.variant = 1;
        this.second = firstText;
        this.third = secondText;
        this.first = gedcomTreeInput;
        this.fourth = treeDataSet;
        this.fifth = otherTreeDataSet;
    }
}
