/*
 * Adapts two FamilyTreeActivity statics to Kotlin's two-argument function type, passing the bound
 * activity first and the caller's two arguments after it.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

/**
 * (T,T)->Object for FamilyTreeActivity methods taking two arguments.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeActionInvoker implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final FamilyTreeActivity activity;

    public FamilyTreeActionInvoker(FamilyTreeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (variant) {
            // These are unboxing casts: a null or non-Boolean first argument, or a null or
            // non-Integer second one, throws instead of reaching the method. Any variant but 0
            // takes the default branch.
            case 0: return FamilyTreeActivity.bindContextMenuToggle(activity, (boolean) a, (int) b);
            default: return FamilyTreeActivity.handleTreeSelectionAction(activity, (com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction) a, (com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode) b);
        }
    }
}
