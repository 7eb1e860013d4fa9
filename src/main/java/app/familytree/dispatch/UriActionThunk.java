/*
 * Binds one android.net.Uri to a Kotlin no-argument function that passes it to one of seven
 * statics. They are spread across the transfer helper, the export and import dialogs, the core
 * image picker and attachment editing.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;

/**
 * () -> Object for methods that capture a single android.net.Uri.
 * Variant selects which method to call (see the switch below).
 */
public final class UriActionThunk implements kotlin.jvm.functions.Function0 {
    public final android.net.Uri uri;
    public final int variant;

    public UriActionThunk(android.net.Uri uri, int variant) {
        this.variant = variant;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // The Uri is passed on unchanged, null included, since the constructor does not check
            // it. For example, new UriActionThunk(uri, 2) returns
            // ImportDialogComposeKt.getFileNameFromUri(uri), while variant 6 or any unlisted value
            // calls describeSelectedFile.
            case 0: return FamilyTreeTransferHelper.deepLinkDebugMessage(uri);
            case 1: return ExportDialogComposeKt.fileSelectedMessage(uri);
            case 2: return ImportDialogComposeKt.getFileNameFromUri(uri);
            case 3: return ImportDialogComposeKt.describeUri(uri);
            case 4: return CoreImagePickerKt.galleryImageSelectedMessage(uri);
            case 5: return CoreImagePickerKt.cropSuccessMessage(uri);
            default: return AttachmentEditDialogKt.describeSelectedFile(uri);
        }
    }
}
