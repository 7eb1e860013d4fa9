/*
 * Bundles thirteen values into a Function2 that, when invoked with a z2.m_2 and an Integer, calls
 * either premiumFeaturesList of the account screen or fileSelectionContent of the import dialog.
 * The two constructors set kind to 0 and 1 and store their arguments in shared fields, several
 * typed as Object or Function so that both shapes fit. invoke then casts each field back to what
 * its branch expects. Because kind is fixed by the constructor, each instance always calls the
 * branch that matches how it was built.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportDialogLambda implements Function2 {
    public final int kind;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int startIndex;
    public final int endIndex;

    /**
     * These fields hold Function0 values for kind 0, and a String, TextFilterPattern or
     * DebugLogger for kind 1. Their names follow the kind 1 use.
     */
    public final Object leftText;
    public final Object rightText;
    public final Object middleText;
    public final Object filterPattern;
    public final Function firstContent;
    public final Function secondContent;
    public final Object debugLogger;

    /**
     * Every Object-typed field receives a Function0 here, matching the Function0 casts in the kind
     * 0 branch.
     */
    public ImportDialogLambda(boolean flagOne, boolean flagTwo, Function0 firstAction, Function0 secondAction, Function0 leftText, Function0 rightText, Function0 middleText, Function0 filterPattern, Function0 firstContent, Function0 secondContent, Function0 debugLogger, int startIndex, int endIndex) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.leftText = leftText;
        this.rightText = rightText;
        this.middleText = middleText;
        this.filterPattern = filterPattern;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.debugLogger = debugLogger;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public ImportDialogLambda(String leftText, String middleText, boolean flagOne, String rightText, TextFilterPattern filterPattern, boolean flagTwo, Function0 firstAction, Function0 secondAction, Function1 firstContent, Function1 secondContent, DebugLogger debugLogger, int startIndex, int endIndex) {
        this.kind = 1;
        this.leftText = leftText;
        // middleText and rightText are stored crosswise, and invoke passes rightText before
        // middleText. As a result, fileSelectionContent receives the two strings in this
        // constructor's parameter order, with the second parameter second and the fourth parameter
        // fourth.
        this.rightText = middleText;
        this.flagOne = flagOne;
        this.middleText = rightText;
        this.filterPattern = filterPattern;
        this.flagTwo = flagTwo;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.debugLogger = debugLogger;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (kind) {
            // flagOne and flagTwo, the two actions and both indices are passed in the same order
            // that the kind 0 constructor received them.
            case 0 -> AccountSettingsScreenKt.premiumFeaturesList(flagOne, flagTwo, firstAction, secondAction, (Function0) leftText, (Function0) rightText, (Function0) middleText, (Function0) filterPattern, (Function0) firstContent, (Function0) secondContent, (Function0) debugLogger, startIndex, endIndex, (z2.m_2) obj, ((Integer) obj2).intValue());
            // firstContent and secondContent must be Function1 here, as the kind 1 constructor
            // supplies, while kind 0 treats the same fields as Function0.
            default -> ImportDialogComposeKt.fileSelectionContent((String) leftText, (String) rightText, flagOne, (String) middleText, (TextFilterPattern) filterPattern, flagTwo, firstAction, secondAction, (Function1) firstContent, (Function1) secondContent, (DebugLogger) debugLogger, startIndex, endIndex, (z2.m_2) obj, ((Integer) obj2).intValue());
        };
    }
}
