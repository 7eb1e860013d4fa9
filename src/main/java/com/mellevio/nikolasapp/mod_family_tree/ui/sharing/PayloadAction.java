/*
 * Bundles three callbacks over one untyped captured value: invoke() chooses a helper by kind and
 * casts value to the type that helper takes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import com.mellevio.nikolasapp.mod_core.util.Result;

import java.util.ArrayList;

/**
 * Runs the lambda body selected by kind with the captured value.
 */
public final class PayloadAction implements he.Function0 {
  public final int kind;
  public final Object value;

  public PayloadAction(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    // The cast depends on kind: 0 needs a Result.Error, 1 an ArrayList, any other kind a String; a
    // non-null value of the wrong type throws ClassCastException.
    switch (kind) {
      case 0:  return ShareRecipientsOverlay$show$2$1$1$1$1.formatLoadError((Result.Error) value);
      case 1:  return SharedTreeSettingsDialogComposeKt$SharedTreeSettingsDialogCompose$2$1.languageListLogMessage((ArrayList) value);
      default: return SharedTreeSettingsDialogComposeKt$updateSharedTreeSettings$1.overrideLogMessage((String) value);
    }
  }
}
