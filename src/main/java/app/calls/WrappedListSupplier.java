/*
 * Holds a ResultCallback and a List, and when invoke runs passes both to one of four
 * FamilyTreeDataService methods chosen by kind, returning that method's result unchanged.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import kotlin.jvm.functions.Function0;

import shared.ResultCallback;

import java.util.List;

public final class WrappedListSupplier implements Function0 {
    public final int kind;
    public final List items;
    public final ResultCallback source;

    public WrappedListSupplier(ResultCallback resultCallback, List list, int kind) {
        this.kind = kind;
        this.source = resultCallback;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 are explicit; 3 and every other value give loadTreeDataListLog. The
        // callback is always the first argument and the list the second.
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describeTreeDataList(this.source, this.items);
            case 1:
                return FamilyTreeDataService.treeDataListLog(this.source, this.items);
            case 2:
                return FamilyTreeDataService.loadTreeDataInternalRecordsLog(this.source, this.items);
            default:
                return FamilyTreeDataService.loadTreeDataListLog(this.source, this.items);
        }
    }
}
