/*
 * Wraps an ImagePickerState in a parameterless callback and, on invoke, passes that same state to
 * one of five static functions chosen by kind. It returns that function's result directly. The
 * first four kinds reach handlers in the add-tree, app-icon and portrait dialogs. Any other kind
 * calls a static method on ImagePickerState itself.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import he.a_2;

/**
 * Parameterless callback capturing an {@link ImagePickerState}:
 * <ul>
 *   <li>kind=0: AddFamilyTreeDialogCompose.kt — imagePickerSection.</li>
 *   <li>kind=1: AddFamilyTreeDialogCompose.kt — launchImagePicker.</li>
 *   <li>kind=2: AppIconConfigDialogCompose.kt — onAppIconClicked.</li>
 *   <li>kind=3: PortraitConfigDialogCompose.kt — onPortraitImageClicked.</li>
 *   <li>otherwise: ImagePickerState — uCropStartMessage.</li>
 * </ul>
 */
public final class ImagePickerDispatcher implements a_2 {
    public final int kind;
    /**
     * The same picker state object reaches whichever target runs. Any change a target makes to it
     * is therefore seen by later invocations of this callback.
     */
    public final ImagePickerState state;

    public ImagePickerDispatcher(ImagePickerState imagePickerState, int kind) {
        this.kind = kind;
        this.state = imagePickerState;
    }

    @Override
    public final Object invoke() {
        // Routing is fixed per instance, since kind is final.
        switch (this.kind) {
            case 0: return AddFamilyTreeDialogComposeKt.imagePickerSection(this.state);
            case 1: return AddFamilyTreeDialogComposeKt.launchImagePicker(this.state);
            case 2: return AppIconConfigDialogComposeKt.onAppIconClicked(this.state);
            case 3: return PortraitConfigDialogComposeKt.onPortraitImageClicked(this.state);
            // Kind 4 and every value outside 0 to 3 land here; for example, kind 7 calls
            // uCropStartMessage.
            default: return ImagePickerState.uCropStartMessage(this.state);
        }
    }
}
