/*
 * Supplies one value on demand through the no-argument invoke, choosing the producer from the
 * index fixed at construction. Cases 0 to 17 call static methods on the person-edit dialog,
 * overlay, QR scan and life-event form classes, and return whatever those calls return. Cases 18
 * to 28 read static fields, call factory methods or return constant boxed values. The chosen
 * producer runs again on every invoke, so results that are built inside the switch are not cached
 * between calls.
 */
package app.familytree.ui;

import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;

import d5.x_2;

import he.Function0;

import k5.f_2;

import v2.d1_2;
import v2.m3_2;
import v2.r3_2;
import v2.s3_2;

import z2.s_2;

public final class DefaultValueProvider implements Function0 {
    // Selects which value this instance provides.
    public final int index;

    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 22 and 27 both give Boolean.TRUE, and the default gives Boolean.FALSE for
        // anything outside 0 to 28, so index 29 or -1 returns FALSE without error.
        return switch(index) {
            case(0) -> PersonEditDialogComposeKt.cancelLabel();
            case(1) -> PersonEditDialogComposeKt.saveButtonText();
            case(2) -> PersonEditDialogComposeKt.confirmLabel();
            case(3) -> PersonEditDialogComposeKt.placeLabel();
            case(4) -> PersonEditDialogComposeKt.emptyLabel();
            case(5) -> PersonEditDialogComposeKt.addButtonLabel();
            case(6) -> PersonEditDialogComposeKt.hintLabel();
            case(7) -> PersonEditDialogComposeKt.emptyStateText();
            case(8) -> PersonEditDialogComposeKt.createEmptyState();
            case(9) -> PersonEditDialogComposeKt.birthPlaceLabel();
            case(10) -> PersonEditDialogComposeKt.notesLabel();
            case(11) -> PersonEditDialogComposeKt.defaultHeaderText();
            case(12) -> PersonEditDialogComposeKt.noteText();
            case(13) -> PersonEditOverlay.removedMessage();
            case(14) -> PersonEditOverlay.noOp();
            case(15) -> PersonEditOverlay.attachedMessage();
            case(16) -> QrScanActivity.undecodableCodeMessage();
            case(17) -> LifeEventEditFormKt.discardLogMessage();
            // Cases 18 to 20 return the static field's current value on each call instead of
            // creating an object.
            case(18) -> m3_2.a;
            case(19) -> r3_2.a;
            case(20) -> s3_2.a;
            case(21) -> d1_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case(22) -> Boolean.TRUE;
            // A new x_2 argument is built on every call before it is handed to s_2.z.
            case(23) -> s_2.z(new x_2(7, null, 0L));
            case (24) -> s_2.z(Boolean.FALSE);
            // Returned as a boxed Float because invoke returns Object: index 25 gives 0.0 and
            // index 26 gives 1.0.
            case(25) -> 0.0F;
            case(26) -> 1.0F;
            case(27) -> Boolean.TRUE;
            // Creates a new f_2 on each call, so two calls never return the same instance.
            case(28) -> new f_2(48);
            default -> Boolean.FALSE;
        };
    }
}
