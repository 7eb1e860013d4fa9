/*
 * Defers one of four calls that each take two objects and a float, running it only when invoke()
 * is called; kind picks the call and the casts applied to first and second. The two constructors
 * store the same fields and differ only in argument order, the second typing its object as
 * PersonLayoutData, which kinds 0, 1 and 2 need.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment;

import layout.PersonLayoutData;

import functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class ContextFloatAction implements Function0 {
    // Selects which call invoke() makes and how first and second are cast.
    public final int kind;
    public final Object first;
    public final Object second;
    public final float factor;

    public ContextFloatAction(float factor, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.factor = factor;
    }

    public ContextFloatAction(Object first, float factor, PersonLayoutData layoutData, int kind) {
        this.kind = kind;
        this.first = first;
        this.factor = factor;
        this.second = layoutData;
    }

    @Override
    public final Object invoke() {
        // Kinds are tested in the order 1, 0, 2; a field of the wrong type throws
        // ClassCastException here rather than at construction.
        if (this.kind == 1) {
            return FamilyTreeLayout.describePersonLayout((PersonDisplay) this.first, this.factor, (PersonLayoutData) this.second);
        }
        if (this.kind == 0) {
            return FamilyTreeLayout.describeRowLayout((ArrayList) this.first, this.factor, (PersonLayoutData) this.second);
        }
        if (this.kind == 2) {
            // Kind 2 passes the float last, after both objects, unlike kinds 0 and 1.
            return BaseBitmapService.describeBitmapLabel((String) this.first, (PersonLayoutData) this.second, this.factor);
        }
        // Every kind other than 0, 1 and 2 reaches this call, with first cast to FamilyTreeInfo
        // and second to List.
        return ((SaveAsOptionsDialogFragment.Companion) null).describeNewInstance((FamilyTreeInfo) this.first, (List) this.second, this.factor);
    }
}
