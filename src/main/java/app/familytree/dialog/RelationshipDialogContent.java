/*
 * A Function2 that takes a Composer and an Integer changed mask and renders one of two
 * composables, chosen by the constructor that built it. The relationship constructor sets kind 1,
 * and invoke forwards its Relationship, three Persons, person map and two callbacks to
 * ParentRelationshipCardWithComposer. The dialog constructor sets kind 0, and invoke forwards
 * title, text, buttons, DialogState and content to BaseAppDialogComposable. The Object fields are
 * shared slots whose type depends on kind. invoke casts each slot back to what its constructor
 * stored, so kind and slot contents must stay paired.
 */
package app.familytree.dialog;

import com.mellevio.nikolasapp.mod_core.ui.compose.BaseDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.ParentRelationshipCardKt;

import dialogs.DialogState;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import java.util.Map;

import runtime.Composer;

public final class RelationshipDialogContent implements Function2 {
    /**
     * 0 for the dialog constructor and 1 for the relationship constructor; any value other than 0
     * takes the relationship branch in invoke.
     */
    public final int kind;
    public final boolean primaryFlag;
	/**
	 * Holds a Relationship when kind is 1 or the dialog title String when kind is 0; the other
	 * Object slots pair up the same way their names show.
	 */
	public final Object relationshipOrTitle;
	public final Object personOrText;
	public final Object personOrConfirmButton;
	public final Object mapOrDismissButton;
	/**
	 * Typed Function0 in both layouts: the first callback for the card, onDismiss for the dialog.
	 */
	public final Function0 callback;
	/**
	 * Holds the second Function0 callback for kind 1 and the DialogState for kind 0.
	 */
	public final Object callbackOrDialogState;
	public final boolean secondaryFlag;
	/**
	 * changedFlags and defaultFlags are captured at construction and passed through unchanged;
	 * they are separate from the changed mask given to each invoke call.
	 */
	public final int changedFlags;
	public final int defaultFlags;
	public final Object personOrContent;

    public RelationshipDialogContent(Relationship relationship, boolean primaryFlag, Person firstPerson, Person secondPerson, Map personMap, Function0 firstCallback, boolean secondaryFlag, Function0 secondCallback, Person thirdPerson, int changedFlags, int defaultFlags) {
        this.kind=1;
        // Each argument is stored in the slot that the default branch of invoke reads back;
        // secondCallback goes into callbackOrDialogState and thirdPerson into personOrContent.
        this.relationshipOrTitle = relationship;
        this.primaryFlag = primaryFlag;
		this.personOrText = firstPerson;
		this.personOrConfirmButton = secondPerson;
		this.mapOrDismissButton = personMap;
		this.callback = firstCallback;
		this.secondaryFlag = secondaryFlag;
		this.callbackOrDialogState = secondCallback;
		this.personOrContent = thirdPerson;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
    	int i=kind;
        switch(i) {
            case 0: {
                Composer composer = (Composer)composerValue;
                // changedValue must be an Integer: unboxing null throws NullPointerException, and
                // another type throws ClassCastException.
                int changed = ((Integer)changedValue).intValue();
                // Only the dialog constructor sets kind 0, so these slots hold the String,
                // Function2, DialogState and Function3 values these casts expect.
                String title=(String)this.relationshipOrTitle;
                String text=(String)this.personOrText;
                Function2 confirmButton=(Function2)this.personOrConfirmButton;
                Function2 dismissButton=(Function2)this.mapOrDismissButton;
                DialogState dialogState=(DialogState)this.callbackOrDialogState;
                Function3 content=(Function3)this.personOrContent;
                Function0 onDismiss=this.callback;
                // The stored flags come ahead of this call's composer and changed mask, in the
                // same order the dialog constructor received them.
                return BaseDialogComposeKt.BaseAppDialogComposable(
                     onDismiss,
                      title,
                     text,
                      confirmButton,
                      dismissButton,
                      dialogState,
                     this.primaryFlag,
                     this.secondaryFlag,
                      content,
                     this.changedFlags,
                     this.defaultFlags,
						composer,
                        changed
                   );
            }
            default: {
                Composer composer = (Composer)composerValue;
                int changed = ((Integer)changedValue).intValue();
                // These casts mirror the assignments in the relationship constructor, slot for
                // slot.
                Relationship relationship=(Relationship)this.relationshipOrTitle;
                Person firstPerson=(Person)this.personOrText;
                Person secondPerson=(Person)this.personOrConfirmButton;
                Map personMap=(Map)this.mapOrDismissButton;
                Function0 secondCallback=(Function0)this.callbackOrDialogState;
                Function0 firstCallback=this.callback;
                Person thirdPerson=(Person)this.personOrContent;
				return ParentRelationshipCardKt.ParentRelationshipCardWithComposer(
                     relationship,
                     this.primaryFlag,
                   firstPerson,
                   secondPerson,
                   personMap,
                    firstCallback,
                   this.secondaryFlag,
               secondCallback,
               thirdPerson,
                   this.changedFlags,
                    this.defaultFlags,
						composer,
                        changed
                 );
            }
        }
    }

    public RelationshipDialogContent(Function0 onDismiss, String title, String text, Function2 confirmButton, Function2 dismissButton, DialogState dialogState, boolean primaryFlag, boolean secondaryFlag, Function3 content, int changedFlags, int defaultFlags) {
        // Sets kind 0 and fills the shared slots with the dialog arguments; onDismiss goes into
        // the typed callback field.
        this.kind=0;
        this.callback = onDismiss;
        this.relationshipOrTitle = title;
        this.personOrText = text;
        this.personOrConfirmButton = confirmButton;
        this.mapOrDismissButton = dismissButton;
        this.callbackOrDialogState = dialogState;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.personOrContent = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
