/*
 * Composable lambda with two modes that share one set of captured fields. The constructor overload
 * picks the mode through its argument order. Kind 0 renders OccasionMenuItems inside a
 * ColumnScope. Kind 1 renders OccasionDropdown inside a DropdownBoxScope. Both get the same lists,
 * the two MutableStates and the Context, followed by the Composer and an int.
 */
package app.personedit;

import android.content.Context;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;

import functions.Function3;

import java.util.List;

import material.DropdownBoxScope;

import layout.ColumnScope;

import runtime.Composer;
import runtime.MutableState;

public final class AttachmentEditLambda implements Function3 {
	
    public final MutableState primaryState, secondaryState;
    public final Context context;
    public final List listA, listB;
    
    public final int kind;

    // constructors

    public AttachmentEditLambda(
    		final Context context,
			final MutableState primaryState,
			final MutableState secondaryState,
			final List listA,
			final List listB) {
    	// Putting the context first selects kind 1, the dropdown.
    	kind = 1;
		this.context = context;
		this.primaryState = primaryState;
		this.secondaryState = secondaryState;
		this.listA = listA;
		this.listB = listB;
    }
    
    public AttachmentEditLambda(
    		final List listA,
			final List listB,
			final MutableState primaryState,
			final MutableState secondaryState,
			final Context context) {
    	// Putting the lists first selects kind 0, the menu items.
    	kind = 0;
		this.listA = listA;
		this.listB = listB;
		this.primaryState = primaryState;
		this.secondaryState = secondaryState;
		this.context = context;
    }

    // functions
    
    @Override
    public Object invoke(final Object o1, final Object o2, final Object o3) {
    	final Composer c;
    	final int i;
    	final ColumnScope cs;
    	// Any kind other than 0 reaches the dropdown branch. Only 0 and 1 can be set, because the
    	// constructors are the only way to set kind.
    	switch (kind) {
    	case 0:
        	cs = (ColumnScope) o1;
        	c = (Composer) o2;
        	// o3 must be a boxed Integer; unboxing it throws if it is null.
        	i = (int) o3;
        	return AttachmentEditDialogKt.OccasionMenuItems(
                    listA,
                    listB,
                    primaryState,
                    secondaryState,
                    context,
                    cs,
                    c,
                    i
            );
    	}
        final DropdownBoxScope flr = (DropdownBoxScope) o1;
        c = (Composer) o2;
    	i = (int) o3;

        return AttachmentEditDialogKt.OccasionDropdown(
                context,
                primaryState,
                secondaryState,
                listA,
				listB,
                flr,
                c,
                i
        );

    }
    
}
