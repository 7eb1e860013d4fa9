/*
 * Binds one MutableState to a Function1, so each text field, toggle or list update in several
 * dialogs and screens passes its new value through a single class. kind picks the branch. Three
 * kinds write p1 straight into the state with setValue, and the rest hand the state and the cast
 * p1 to a screen or dialog function and return that function's result. Kinds 0 through 28 have
 * their own case, and every other value reaches the default branch.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;

import he.Function1;

import java.util.List;

import ud.Unit;

import z2.MutableState;

/** Kotlin lambda class for one-argument callbacks that work on a MutableState. */
public final class StateUpdateLambda implements Function1 {
  public final int kind;

  /**
   * This is the only captured value; every branch reads or writes it, and invoke never replaces
   * it.
   */
  public final MutableState state;

  /**
   * The parameters index and inputText become kind and the shared state; no range check is made on
   * index.
   */
  public StateUpdateLambda(int index, MutableState inputText) {
    this.kind = index;
    this.state = inputText;
  }
  @Override
  public Object invoke(Object p1) {
    switch (kind) {
      // Text callbacks pass the new String first and the state second, while the toggle and list
      // callbacks below take the state first, so keep each callee's argument order.
      case 0:
        String text = (String) p1;
        MutableState inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt.updateInputText(text, inputText);
      case 1:
        // Kinds 1, 2 and 4 behave the same: the l4.w_2 value is written into the state as it is,
        // and Unit.INSTANCE is returned.
        l4.w_2 editValue = (l4.w_2) p1;
        state.setValue(editValue);
        return Unit.INSTANCE;
      case 2:
        editValue = (l4.w_2) p1;
        state.setValue(editValue);
        return Unit.INSTANCE;
      case 3:
        // Kinds 3, 20 and 21 take an s3.z_2 and pass it, with the state, to a code-capture or
        // password-dialog handler.
        s3.z_2 enabled = (s3.z_2) p1;
        return com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt.onToggleChanged(state, enabled);
      case 4:
        editValue = (l4.w_2) p1;
        state.setValue(editValue);
        return Unit.INSTANCE;
      case 5:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt.updateInputValue(text, inputText);
      case 6:
        // Kind 6 passes the state before the a2.h0_2 value, the opposite order to the text-input
        // callbacks.
        a2.h0_2 iso = (a2.h0_2) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt.dateDialogGrid(inputText, iso);
      case 7:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt.updateName(text, inputText);
      case 8:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt.updateField(text, inputText);
      case 9:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt.textFieldSection(text, inputText);
      case 10:
        // A TextFilterPattern, not a String, is expected here; any other type throws
        // ClassCastException.
        TextFilterPattern pattern = (TextFilterPattern) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt.onPatternSelected(state, pattern);
      case 11:
        // Boolean callbacks unbox p1, so a null p1 throws NullPointerException before the callee
        // runs.
        boolean clearExisting = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt.toggleImportOption(state, clearExisting);
      case 12:
        text = (String) p1;
        inputText = (MutableState) state;
        // Kinds 12 to 14 route three separate plotter preview fields to their own digit filters.
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt.filterLengthDigits(text, inputText);
      case 13:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt.filterAvatarMmDigits(text, inputText);
      case 14:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt.filterWidthDigits(text, inputText);
      // Kinds 15 to 17 each call a different print option handler with the state and the new flag.
      case 15:
        clearExisting = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt.onFitToPageToggled(state, clearExisting);
      case 16:
        clearExisting = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt.onTreeHeaderToggled(state, clearExisting);
      case 17:
        clearExisting = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt.onNameUnderAvatarToggled(state, clearExisting);
      case 18:
        boolean input = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt.setToggleValue(state, input);
      case 19:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt.onSearchTextChanged(text, inputText);
      case 20:
        s3.z_2 enabled2 = (s3.z_2) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt.onVisibilityChangedNew(state, enabled2);
      case 21:
        enabled = (s3.z_2) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt.onVisibilityChangedCurrent(state, enabled);
      case 22:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateNicknameInput(text, inputText);
      case 23:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateManualIdInput(text, inputText);
      case 24:
        // Kinds 24 to 27 take a whole List as p1 and pass it, with the state, to one
        // SuperAdminDialog updater each.
        List tests = (List) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateTestList(state, tests);
      case 25:
        List recent = (List) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateRecentList(state, recent);
      case 26:
        List manualError = (List) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateManualList(state, manualError);
      case 27:
        List supported = (List) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateSupportedList(state, supported);
      case 28:
        text = (String) p1;
        inputText = (MutableState) state;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.updateSearchInput(text, inputText);
      // Kind 29 and any unlisted value end up here, calling the user registration remember toggle
      // with a Boolean p1.
      default:
        clearExisting = (boolean) (Boolean) p1;
        return com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt.renderRememberToggle(state, clearExisting);
    }
  }

}
