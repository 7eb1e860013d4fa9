/*
 * Stores three ints and one payload object. Each constructor fixes the index by its own parameter
 * order, so the call that invoke() makes follows from the constructor used, not from an argument.
 * Index 0 passes an ArrayList to JsonImportParser.describePersonCounts, index 1 passes a List to
 * FamilyTreeLayout.adjustPersonPositions, and index 2 passes GroupLayoutParams to
 * TreeGroupLayout.describeGroupLayout. In every case the three ints go in the order first, second,
 * third.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeGroupLayout;

import java.util.ArrayList;
import java.util.List;

import functions.Function0;

public final class TreeLayoutTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;
    /**
     * Typed Object so the three constructors can share it; invoke() casts it back to the type its
     * index stands for.
     */
    public final Object payload;

    /**
     * Sets index 0; here the list comes first, ahead of the three ints.
     */
    public TreeLayoutTask(ArrayList payload, int first, int second, int third) {
        this.caseIndex = 0;
        this.payload = payload;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Sets index 1; here the list sits between the second and third int, which matches the
     * argument order of adjustPersonPositions.
     */
    public TreeLayoutTask(int first, int second, List payload, int third) {
        this.caseIndex = 1;
        this.firstArg = first;
        this.secondArg = second;
        this.payload = payload;
        this.thirdArg = third;
    }

    /**
     * Sets index 2; here the params object comes last.
     */
    public TreeLayoutTask(int first, int second, int third, TreeGroupLayout.GroupLayoutParams payload) {
        this.caseIndex = 2;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // This cast holds because only the ArrayList constructor sets index 0, and the
                // index is final.
                ArrayList persons = (ArrayList) this.payload;
                return JsonImportParser.describePersonCounts(persons, this.firstArg, this.secondArg, this.thirdArg);
            }
            case 1: {
                List payloadList = (List) this.payload;
                return FamilyTreeLayout.adjustPersonPositions(this.firstArg, this.secondArg, payloadList, this.thirdArg);
            }
            default: {
                // Reached only for index 2, which only the GroupLayoutParams constructor sets, so
                // the cast matches.
                TreeGroupLayout.GroupLayoutParams params = (TreeGroupLayout.GroupLayoutParams) this.payload;
                return TreeGroupLayout.describeGroupLayout(this.firstArg, this.secondArg, this.thirdArg, params);
            }
        }
    }
}
