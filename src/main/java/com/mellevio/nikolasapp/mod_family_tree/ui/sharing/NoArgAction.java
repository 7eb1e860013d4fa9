/*
 * Bundles five callbacks that capture nothing but kind: invoke() picks one static helper by kind
 * and returns its result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

/**
 * Runs the capture-free lambda body selected by kind.
 */
public final class NoArgAction implements he.Function0 {
  public final int kind;

  public NoArgAction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 through 3 are matched exactly; any other value, such as 4 or -2, reaches
    // qrGeneratedLogMessage in the default branch.
    switch (kind) {
      case 0:  return ShareGiveDialogComposeKt$ShareGiveDialogCompose$generateToken$1.qrLogMessage();
      case 1:  return SharedTreeSettingsDialogComposeKt$SharedTreeSettingsDialogCompose$2$1.loadingLanguagesMessage();
      case 2:  return SharedTreeSettingsDialogComposeKt$updateSharedTreeSettings$1.savedLogMessage();
      case 3:  return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$8.describeReadOnlyAccessGranted();
      default: return TransferGiveDialogComposeKt$TransferGiveDialogCompose$1$1$1.qrGeneratedLogMessage();
    }
  }
}
