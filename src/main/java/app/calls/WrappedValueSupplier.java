/*
 * Holds one ResultCallback and passes it to one of six FamilyTreeDataService methods when invoke
 * runs. Kind, fixed at construction, chooses the method.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import kotlin.jvm.functions.Function0;

import shared.ResultCallback;

public final class WrappedValueSupplier implements Function0 {
    public final int kind;
    public final ResultCallback source;

    public WrappedValueSupplier(ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.source = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 4 are explicit; any other value, for example 5 or -3, reaches
        // loadTreeDataInternalLog. Each invoke calls the method again rather than reusing an
        // earlier result.
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describeTreeDataState(this.source);
            case 1:
                return FamilyTreeDataService.describePersonDisplaysForTreeLog(this.source);
            case 2:
                return FamilyTreeDataService.describePersonDisplaysForTreePersonLog(this.source);
            case 3:
                return FamilyTreeDataService.describeLoadTreeDataInternal(this.source);
            case 4:
                return FamilyTreeDataService.describeLoadTreeDataStatus(this.source);
            default:
                return FamilyTreeDataService.loadTreeDataInternalLog(this.source);
        }
    }
}
