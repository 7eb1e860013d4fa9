/*
 * Bundles the arguments for one of three composable calls and replays them when invoke runs with
 * two further arguments. Each constructor fixes the mode. The shared Object fields hold values of
 * different types per mode, so invoke casts them back in the same slot order that constructor
 * used. Modes 0 and 1 carry identical data and differ only in the target they call. Mode 2 carries
 * a PersonAttachment and two lists for the attachment edit dialog.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3RichTextFieldKt;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;

import java.util.List;

/**
 * Attachment form field renderer.
 *
 * - Mode 0 calls M3FormComponentsKt for notes field rendering
 * - Mode 1 calls M3RichTextFieldKt for rich text field rendering
 * - Other modes call AttachmentEditDialogKt for the attachment editing dialog
 */
public final class AttachmentFormLambda implements he.e_2 {
	// Declare final variables to store the parameters

	public final Object primary;

	/**
	 * In modes 0 and 1 quaternary holds the last String, but in mode 2 it holds the second List;
	 * like the other Object slots, its real type depends on mode.
	 */
	public final Object quaternary;
	public final boolean enabled;
	public final int firstInt;
	public final int secondInt;
	public final Object secondary;
	public final he.c_2 callback;
	public final Object tertiary;
	public final int thirdInt;
	/**
	 * Only the constructors set this, to 0, 1 or 2; invoke sends any value other than 0 and 1 to
	 * the dialog branch.
	 */
	public final int mode;

	// Constructor to initialize the parameters
	public AttachmentFormLambda(String AvatarList, he.c_2 callback, String SeloodPK,
	                            n3.r_2 ICONTextReorderableListItemContent, String listHEADER,
	                            boolean enabled, int selectedLocale, int balcancelButtonText,
	                            int btnDiscardBafter) {
		// Modes 0 and 1 take the same parameter types, so argument order alone decides the mode:
		// Java picks this constructor when the callback comes second, e.g. new
		// AttachmentFormLambda(s, cb, s2, ...), and the next one when the callback comes third.
		mode = 0;
		this.primary = AvatarList;
		this.callback = callback;
		this.secondary = SeloodPK;
		this.tertiary = ICONTextReorderableListItemContent;
		this.quaternary = listHEADER;
		this.enabled = enabled;
		this.firstInt = selectedLocale;
		this.secondInt = balcancelButtonText;
		this.thirdInt = btnDiscardBafter;
	}

	public AttachmentFormLambda( String AvatarList, String SeloodPK, he.c_2 callback,
	                            n3.r_2 ICONTextReorderableListItemContent, String listHEADER,
	                            boolean enabled, int selectedLocale, int balcancelButtonText,
	                            int btnDiscardBafter) {
		mode = 1;
		this.primary = AvatarList;
		this.secondary = SeloodPK;
		this.callback = callback;
		this.tertiary = ICONTextReorderableListItemContent;
		this.quaternary = listHEADER;
		this.enabled = enabled;
		this.firstInt = selectedLocale;
		this.secondInt = balcancelButtonText;
		this.thirdInt = btnDiscardBafter;
	}

	/**
	 * Shows the attachment edit dialog for the given attachment.
	 */
	public AttachmentFormLambda(PersonAttachment attachment, int lru, List AvatarList, List list, boolean visible, he.a_2 styleSaveMH, he.c_2 langCodeM3AttachmentEditDialog, int attachmentMime, int dimensionDp) {
		// In this mode firstInt, secondInt and thirdInt carry the lru, MIME and dimension values,
		// and tertiary holds an he.a_2 rather than an n3.r_2, which the default branch casts back.
		mode = 2;

		this.primary = attachment;
		this.firstInt = lru;
		this.secondary = AvatarList;
		this.quaternary = list;
		this.enabled = visible;
		this.tertiary = styleSaveMH;
		this.callback = langCodeM3AttachmentEditDialog;
		this.secondInt = attachmentMime;
		this.thirdInt = dimensionDp;
	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object invoke, Object o2) {
		// The first invoke argument is cast to z2.m_2 and the second unboxed to int, so a null
		// second argument throws NullPointerException and a non-Integer one throws
		// ClassCastException.
		return switch (mode) {

			case 0 ->
					M3FormComponentsKt.notesField((String) primary, callback, (String) secondary,
							(n3.r_2) tertiary,
							(String) quaternary, this.enabled,
							this.firstInt, secondInt, thirdInt,
							 (z2.m_2) invoke, (int) o2);

			case 1 ->
					M3RichTextFieldKt.richTextFieldComposable((String) primary, callback, (String) secondary, (n3.r_2) tertiary, (String) quaternary, this.enabled, firstInt, secondInt, thirdInt,
							(z2.m_2) invoke, (int) o2);

			// Mode 2 ends up here. ShowAttachmentEditDialog takes the two lists and the enabled
			// flag between the int and the he.a_2, which matches the slots the third constructor
			// filled.
			default ->
					AttachmentEditDialogKt.ShowAttachmentEditDialog((PersonAttachment) primary, firstInt,
							(List) secondary,
							(List) quaternary,
							enabled,
							(he.a_2) tertiary,
							callback,
							 secondInt, thirdInt,
							(z2.m_2) invoke, (int) o2);

		};
	}
}
