/*
 * Defers a call into one of three dialog functions in AddFamilyTreeDialogComposeKt until
 * invoke(obj, obj2) runs, keeping every argument as a public final field. invoke casts its first
 * argument to m_2 and unboxes the second to an int. It then passes every stored field except kind,
 * followed by those two values, to the function that kind selects: 0 goes to
 * familyTreeDialogContent, 1 to AddFamilyTreeDialog, and any other value to
 * AddFamilyTreeDialogLayout. The first constructor always fixes kind at 0, while the second takes
 * kind from its caller.
 */
package app.ui.adapters;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import he.c_2;

import v2.v9_2;

import z2.m_2;
import z2.x0_2;

public final class AddFamilyTreeDialogLambda implements he.e_2 {
    /**
     * Chooses the target in invoke(). The first constructor writes 0 and the second writes
     * whatever it is given, so values outside 0 and 1 land on AddFamilyTreeDialogLayout instead of
     * failing.
     */
    public final int kind;
    public final v9_2 theme;
    /**
     * The float fields are stored and forwarded without any scaling or range check. invoke always
     * passes widthDp, heightDp and marginDp before theme, whichever constructor order was used.
     */
    public final float widthDp;
    public final float heightDp;
    public final float marginDp;
    public final float paddingDp;
    public final float spacingDp;
    public final float radiusDp;
    public final String title;
    public final DialogMessage message;
    public final boolean dismissable;
    public final androidx.lifecycle.r_2 lifecycleOwner;
    public final FamilyTreeDataService dataService;
    public final Context context;
    public final MediaDataAdapter mediaAdapter;
    public final c_2 onConfirm;
    public final int requestCode;
    public final c_2 onCancel;
    public final boolean multiSelect;
    public final int minCount;
    public final int maxCount;
    /**
     * The x0_2 fields from nameState through sourceState, then imagePicker and extraState, are
     * forwarded in declaration order. Their references are shared with the caller, and this class
     * never reads or replaces them itself.
     */
    public final x0_2 nameState;
    public final x0_2 birthState;
    public final x0_2 deathState;
    public final x0_2 noteState;
    public final x0_2 photoState;
    public final x0_2 parentState;
    public final x0_2 spouseState;
    public final x0_2 childState;
    public final x0_2 siblingState;
    public final x0_2 genderState;
    public final x0_2 dateState;
    public final x0_2 placeState;
    public final x0_2 sourceState;
    public final ImagePickerState imagePicker;
    public final x0_2 extraState;
    public final float opacity;
    public final String label;

    /**
     * Takes theme fourth, after the three leading floats, which matches the order invoke forwards.
     * kind is fixed at 0, so this instance always calls familyTreeDialogContent.
     */
    public AddFamilyTreeDialogLambda(float widthDp, float heightDp, float marginDp, v9_2 theme,
                                      float paddingDp, float spacingDp, float radiusDp, String title,
                                      DialogMessage message, boolean dismissable, androidx.lifecycle.r_2 lifecycleOwner,
                                      FamilyTreeDataService dataService, Context context, MediaDataAdapter mediaAdapter,
                                      c_2 onConfirm, int requestCode, c_2 onCancel, boolean multiSelect,
                                      int minCount, int maxCount, x0_2 nameState, x0_2 birthState,
                                      x0_2 deathState, x0_2 noteState, x0_2 photoState,
                                      x0_2 parentState, x0_2 spouseState, x0_2 childState,
                                      x0_2 siblingState, x0_2 genderState, x0_2 dateState,
                                      x0_2 placeState, x0_2 sourceState, ImagePickerState imagePicker,
                                      x0_2 extraState, float opacity, String label) {
        kind = 0;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.marginDp = marginDp;
        this.theme = theme;
        this.paddingDp = paddingDp;
        this.spacingDp = spacingDp;
        this.radiusDp = radiusDp;
        this.title = title;
        this.message = message;
        this.dismissable = dismissable;
        this.lifecycleOwner = lifecycleOwner;
        this.dataService = dataService;
        this.context = context;
        this.mediaAdapter = mediaAdapter;
        this.onConfirm = onConfirm;
        this.requestCode = requestCode;
        this.onCancel = onCancel;
        this.multiSelect = multiSelect;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.nameState = nameState;
        this.birthState = birthState;
        this.deathState = deathState;
        this.noteState = noteState;
        this.photoState = photoState;
        this.parentState = parentState;
        this.spouseState = spouseState;
        this.childState = childState;
        this.siblingState = siblingState;
        this.genderState = genderState;
        this.dateState = dateState;
        this.placeState = placeState;
        this.sourceState = sourceState;
        this.imagePicker = imagePicker;
        this.extraState = extraState;
        this.opacity = opacity;
        this.label = label;
    }

    /**
     * Takes theme first and kind last, and the remaining parameters follow the first constructor's
     * order. For example, kind 1 makes invoke call AddFamilyTreeDialog, while kind 5 falls through
     * to AddFamilyTreeDialogLayout.
     */
    public AddFamilyTreeDialogLambda(v9_2 theme, float widthDp, float heightDp, float marginDp,
                                     float paddingDp, float spacingDp, float radiusDp, String title,
                                     DialogMessage message, boolean dismissable, androidx.lifecycle.r_2 lifecycleOwner,
                                     FamilyTreeDataService dataService, Context context, MediaDataAdapter mediaAdapter,
                                     c_2 onConfirm, int requestCode, c_2 onCancel, boolean multiSelect,
                                     int minCount, int maxCount, x0_2 nameState, x0_2 birthState,
                                     x0_2 deathState, x0_2 noteState, x0_2 photoState,
                                     x0_2 parentState, x0_2 spouseState, x0_2 childState,
                                     x0_2 siblingState, x0_2 genderState, x0_2 dateState,
                                     x0_2 placeState, x0_2 sourceState, ImagePickerState imagePicker,
                                     x0_2 extraState, float opacity, String label, final int kind) {
        this.kind = kind;
        this.theme = theme;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.marginDp = marginDp;
        this.paddingDp = paddingDp;
        this.spacingDp = spacingDp;
        this.radiusDp = radiusDp;
        this.title = title;
        this.message = message;
        this.dismissable = dismissable;
        this.lifecycleOwner = lifecycleOwner;
        this.dataService = dataService;
        this.context = context;
        this.mediaAdapter = mediaAdapter;
        this.onConfirm = onConfirm;
        this.requestCode = requestCode;
        this.onCancel = onCancel;
        this.multiSelect = multiSelect;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.nameState = nameState;
        this.birthState = birthState;
        this.deathState = deathState;
        this.noteState = noteState;
        this.photoState = photoState;
        this.parentState = parentState;
        this.spouseState = spouseState;
        this.childState = childState;
        this.siblingState = siblingState;
        this.genderState = genderState;
        this.dateState = dateState;
        this.placeState = placeState;
        this.sourceState = sourceState;
        this.imagePicker = imagePicker;
        this.extraState = extraState;
        this.opacity = opacity;
        this.label = label;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast happens before the switch, so a first argument that is not an m_2 throws
        // ClassCastException whatever kind holds.
        m_2 composer = (m_2) obj;
        switch (kind){
            case 0: {
                // Unboxing requires obj2 to be a non-null Integer. A null throws
                // NullPointerException and any other type throws ClassCastException, both before
                // the target is reached.
                int changed = (Integer) obj2;
                // All three branches forward the same argument list, so adding a field means
                // updating all three calls and both constructors together.
                return AddFamilyTreeDialogComposeKt.familyTreeDialogContent(widthDp, heightDp, marginDp, theme, paddingDp,
                        spacingDp, radiusDp, title, message, dismissable, lifecycleOwner, dataService, context,
                        mediaAdapter, onConfirm, requestCode, onCancel, multiSelect, minCount, maxCount, nameState,
                        birthState, deathState, noteState, photoState, parentState, spouseState, childState,
                        siblingState, genderState, dateState, placeState, sourceState, imagePicker, extraState,
                        opacity, label, composer, changed);
            }
            case 1: {
                int changed = (Integer) obj2;
                return AddFamilyTreeDialogComposeKt.AddFamilyTreeDialog(widthDp, heightDp, marginDp, theme, paddingDp,
                        spacingDp, radiusDp, title, message, dismissable, lifecycleOwner, dataService, context,
                        mediaAdapter, onConfirm, requestCode, onCancel, multiSelect, minCount, maxCount, nameState,
                        birthState, deathState, noteState, photoState, parentState, spouseState, childState,
                        siblingState, genderState, dateState, placeState, sourceState, imagePicker, extraState,
                        opacity, label, composer, changed);
            }
            // Reached for every kind other than 0 and 1, including negative values.
            default: {
                int changed = (Integer) obj2;
                return AddFamilyTreeDialogComposeKt.AddFamilyTreeDialogLayout(widthDp, heightDp, marginDp, theme,
                        paddingDp, spacingDp, radiusDp, title, message, dismissable, lifecycleOwner, dataService,
                        context, mediaAdapter, onConfirm, requestCode, onCancel, multiSelect, minCount, maxCount,
                        nameState, birthState, deathState, noteState, photoState, parentState, spouseState,
                        childState, siblingState, genderState, dateState, placeState, sourceState, imagePicker,
                        extraState, opacity, label, composer, changed);
            }
        }
    }
}
