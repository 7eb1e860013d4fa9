/*
 * Defers one of ten calls on a single ApkInstallState until invoke runs: six in
 * FamilyTreeDataService, one each in the GEDCOM parser and the image import helper, and two in
 * FamilyTreeLayout. Kind, fixed at construction, chooses the call, and the result is returned
 * unchanged.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import kotlin.jvm.functions.Function0;

import shared.ApkInstallState;

public final class ValueTreeSupplier implements Function0 {
    public final int kind;
    /**
     * Stored by reference and forwarded as the only argument of every branch.
     */
    public final ApkInstallState source;

    public ValueTreeSupplier(int kind, ApkInstallState apkInstallState) {
        this.kind = kind;
        this.source = apkInstallState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 8 are explicit; any other value, such as 9 or 42, reaches
        // FamilyTreeLayout.describeIterationState.
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describePermanentDeleteOutcome(this.source);
            case 1:
                return FamilyTreeDataService.permanentDeleteTreeGroupLog(this.source);
            case 2:
                return FamilyTreeDataService.describePermanentDeleteResult(this.source);
            case 3:
                return FamilyTreeDataService.describePermanentDelete(this.source);
            case 4:
                return FamilyTreeDataService.permanentDeleteStateLog(this.source);
            case 5:
                return FamilyTreeDataService.permanentDeleteTreeElevenLog(this.source);
            case 6:
                return GedcomImportParser.describeParseState(this.source);
            case 7:
                return ImageImportHelper.zipCompleteMessage(this.source);
            case 8:
                return FamilyTreeLayout.describeAdjustIteration(this.source);
            default:
                return FamilyTreeLayout.describeIterationState(this.source);
        }
    }
}
