/*
 * A Function0 that holds four lists and, when invoked, passes all four in the same order to one of
 * two builders. kind 0 calls ImportCache.storeDataCalledMessage, and any other kind calls
 * TreeSelectionLayout.describeSections.
 */
package app.factory;

import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;

import functions.Function0;

import java.util.List;

public final class TreeListSupplier implements Function0 {
    public final int kind;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;

    public TreeListSupplier(List firstList, List secondList, List thirdList, List fourthList, int i) {
        // The last argument becomes kind. The lists are held by reference, so changes made to them
        // later show up in the next invoke.
        kind=i;
        this.firstList=firstList;
        this.secondList=secondList;
        this.thirdList=thirdList;
        this.fourthList=fourthList;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return ImportCache.storeDataCalledMessage(this.firstList, this.secondList, this.thirdList, this.fourthList);
            }
            default: {
                return TreeSelectionLayout.describeSections(firstList, secondList, this.thirdList, this.fourthList);
            }
        }
    }
}
