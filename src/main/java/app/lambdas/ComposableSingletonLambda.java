/*
 * Holds no captured state except kind and maps each kind to one fixed composable content function,
 * so a single class serves every argument-free slot lambda for top bars, list items and a column.
 * invoke casts p1 to the scope its callee needs, p2 to Composer and p3 to the Integer change mask.
 * It then returns the callee's result unchanged. Kinds 0 through 28 have their own case, and every
 * other value, negative ones included, runs the default branch.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.ComposableSingletons$CodeCaptureDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$ImportPreviewBannerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$PlotterPreviewDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingShoppingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.ComposableSingletons$SpendingShopsScreenKt;

import he.Function3;

import x1.ColumnScope;
import x1.RowScope;

import z1.LazyItemScope;

import z2.Composer;

/** ComposableSingletonLambda Kotlin lambda class. */
public final class ComposableSingletonLambda implements Function3 {
  /**
   * This is the only field, so two instances with the same kind always call the same function.
   */
  public final int kind;

  /**
   * The constructor makes no range check, so kind values past 28 are accepted and end up in the
   * default branch.
   */
  public ComposableSingletonLambda(int kind) {
    this.kind = kind;
  }

  /**
   * p3 is unboxed, so a null mask throws NullPointerException, and a p1 of the wrong scope type
   * throws ClassCastException before any content function runs.
   */
  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    switch (kind) {
      // Kind 0 is the only kind routed to the SpendingScreen singletons, and it expects a RowScope
      // as p1.
      case 0:
        RowScope $this$TopAppBar = (RowScope) p1;
        Composer composer = (Composer) p2;
        int changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingScreenKt.redeemButton($this$TopAppBar, composer, changed);
      // Kinds 1 to 4 all use the SpendingShoppingScreen singletons, but the scope type they expect
      // depends on the kind.
      case 1:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingShoppingScreenKt.addShoppingButton($this$TopAppBar, composer, changed);
      // Kinds 2 and 3 need a LazyItemScope as p1, not a RowScope, so they fit only item slots of a
      // lazy list.
      case 2:
        LazyItemScope $this$item = (LazyItemScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingShoppingScreenKt.shoppingItemLayout($this$item, composer, changed);
      case 3:
        $this$item = (LazyItemScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingShoppingScreenKt.shoppingDoneTitleItem($this$item, composer, changed);
      // Kind 4 goes back to a RowScope receiver, like kind 1.
      case 4:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingShoppingScreenKt.removeShoppingButton($this$TopAppBar, composer, changed);
      case 5:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SpendingShopsScreenKt.showMoreButton($this$TopAppBar, composer, changed);
      // Kind 6 is the only case that needs a ColumnScope; its callee is in the CodeCaptureDialog
      // singletons.
      case 6:
        ColumnScope $this$Column = (ColumnScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$CodeCaptureDialogKt.placeholderContent($this$Column, composer, changed);
      // Kinds 7 to 13 form one contiguous block for the M3FormComponents singletons, and each
      // takes a RowScope.
      case 7:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.cancelButton($this$TopAppBar, composer, changed);
      case 8:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.okButton($this$TopAppBar, composer, changed);
      case 9:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.cancelTextButton($this$TopAppBar, composer, changed);
      // Kinds 10 and 11 reach two separate clear-date functions, so swapping the numbers changes
      // which function a caller gets.
      case 10:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.clearDateActiveButton($this$TopAppBar, composer, changed);
      case 11:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.clearDateButton($this$TopAppBar, composer, changed);
      // Kinds 12 and 13 likewise map to two distinct unknown-date functions.
      case 12:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.unknownDateButton($this$TopAppBar, composer, changed);
      case 13:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3FormComponentsKt.setUnknownDateButton($this$TopAppBar, composer, changed);
      // Kinds 14 to 16 go to the M3SiblingOrderPicker singletons.
      case 14:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3SiblingOrderPickerKt.applyButton($this$TopAppBar, composer, changed);
      case 15:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3SiblingOrderPickerKt.cancelApplyButton($this$TopAppBar, composer, changed);
      // Kind 16 is the reset content of the sibling order picker, after apply (14) and cancel
      // (15).
      case 16:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$M3SiblingOrderPickerKt.siblingOrderResetButton($this$TopAppBar, composer, changed);
      // Kinds 17 to 21 cover the AddFamilyTreeDialog singletons: 17 and 18 are two distinct cancel
      // contents, and 19 to 21 are the outlined camera, gallery and delete contents.
      case 17:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$AddFamilyTreeDialogComposeKt.cancelTextButtonAltContent($this$TopAppBar, composer, changed);
      case 18:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$AddFamilyTreeDialogComposeKt.cancelTextButtonContent($this$TopAppBar, composer, changed);
      case 19:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$AddFamilyTreeDialogComposeKt.outlinedCameraButtonContent($this$TopAppBar, composer, changed);
      case 20:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$AddFamilyTreeDialogComposeKt.outlinedGalleryButtonContent($this$TopAppBar, composer, changed);
      case 21:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$AddFamilyTreeDialogComposeKt.outlinedDeleteButtonContent($this$TopAppBar, composer, changed);
      // Kinds 22 to 24 belong to the ImportDialog singletons.
      case 22:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$ImportDialogComposeKt.cancelButtonContent($this$TopAppBar, composer, changed);
      // Kind 23 is the back content of the import dialog, and kind 24 is its continue-to-preview
      // content.
      case 23:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$ImportDialogComposeKt.backButtonContent($this$TopAppBar, composer, changed);
      case 24:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$ImportDialogComposeKt.continuePreviewButtonContent($this$TopAppBar, composer, changed);
      // Kinds 25 and 26 belong to the ImportPreviewBanner singletons, cancel first and confirm
      // second.
      case 25:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$ImportPreviewBannerKt.cancelImportButtonContent($this$TopAppBar, composer, changed);
      case 26:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$ImportPreviewBannerKt.confirmImportButtonContent($this$TopAppBar, composer, changed);
      // Kinds 27 and 28 call PlotterPreviewDialog content, remove before add.
      case 27:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$PlotterPreviewDialogKt.removeButtonContent($this$TopAppBar, composer, changed);
      case 28:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$PlotterPreviewDialogKt.addButtonContent($this$TopAppBar, composer, changed);
      // Reached by kind 29 and by any value outside 0 to 28, so an unknown kind shows the
      // SaveAsOptionsDialog copy-to-clipboard content rather than failing.
      default:
        $this$TopAppBar = (RowScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return ComposableSingletons$SaveAsOptionsDialogKt.copyToClipboardButtonContent($this$TopAppBar, composer, changed);
    }
  }

}
