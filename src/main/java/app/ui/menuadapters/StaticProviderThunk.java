/*
 * Serves thirty parameterless suppliers from one class. The opcode selects a static function on
 * TreeViewFabMenu, the image-picker code or the person-edit dialog, and that function's result is
 * returned unchanged. Instances carry only the final opcode, so repeated calls on one instance
 * always reach the same function.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.a_2;

import t1.g0_2;

public final class StaticProviderThunk implements a_2 {
    public final int opcode;

    public StaticProviderThunk(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0–11 map to TreeViewFabMenu describe functions, 13–15 to CoreImagePickerKt
        // camera messages and 16–19 to ImagePickerState messages. Opcodes 20–28 and the default
        // branch map to PersonEditDialogComposeKt labels.
        switch (this.opcode) {
            case 0:
                return TreeViewFabMenu.describeDismiss();
            case 1:
                return TreeViewFabMenu.describeTreeViewSet();
            case 2:
                return TreeViewFabMenu.describeAddPersonClick();
            case 3:
                return TreeViewFabMenu.describePersonActionCalled();
            case 4:
                return TreeViewFabMenu.describeSearchAction();
            case 5:
                return TreeViewFabMenu.describeBookmarksAction();
            case 6:
                return TreeViewFabMenu.describeExportAction();
            case 7:
                return TreeViewFabMenu.describeSaveAsAction();
            case 8:
                return TreeViewFabMenu.describePrintAction();
            case 9:
                return TreeViewFabMenu.describePlotterPreviewAction();
            case 10:
                return TreeViewFabMenu.describeNewStructure();
            case 11:
                return TreeViewFabMenu.describeBottomSheetShown();
            case 12:
                // This branch returns Boolean.TRUE whatever g0_2.a holds, and it is the only
                // branch that does not return another function's result.
                float value = g0_2.a;
                return Boolean.TRUE;
            case 13:
                return CoreImagePickerKt.cameraPermissionGrantedMessage();
            case 14:
                return CoreImagePickerKt.cameraPermissionDeniedMessage();
            case 15:
                return CoreImagePickerKt.cameraImageCapturedMessage();
            case 16:
                return ImagePickerState.cameraOpenMessage();
            case 17:
                return ImagePickerState.editBitmapMessage();
            case 18:
                return ImagePickerState.cropDisabledMessage();
            case 19:
                return ImagePickerState.galleryOpenMessage();
            case 20:
                return PersonEditDialogComposeKt.defaultSubtitle();
            case 21:
                return PersonEditDialogComposeKt.yearLabel();
            case 22:
                return PersonEditDialogComposeKt.detailsLabel();
            case 23:
                return PersonEditDialogComposeKt.cancelButtonText();
            case 24:
                return PersonEditDialogComposeKt.subtitleLabel();
            case 25:
                return PersonEditDialogComposeKt.deathLabel();
            case 26:
                return PersonEditDialogComposeKt.titleLabel();
            case 27:
                return PersonEditDialogComposeKt.genderLabel();
            case 28:
                return PersonEditDialogComposeKt.placeholderText();
            // Any value outside 0–28, including negatives, returns the date label, because no
            // range check is made.
            default:
                return PersonEditDialogComposeKt.dateLabel();
        }
    }
}
