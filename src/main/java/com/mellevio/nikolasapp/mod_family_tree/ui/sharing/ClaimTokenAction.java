/*
 * Bundles four zero-argument callbacks in one class: invoke() switches on kind, hands the captured
 * target to the matching static helper and returns that helper's result unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import z2.x0_2;

/**
 * Runs the lambda body selected by kind with the captured compose state.
 */
public final class ClaimTokenAction implements he.Function0 {
  public final int kind;
  public final x0_2 target;

  public ClaimTokenAction(int kind, x0_2 target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // Kinds 0, 1 and 2 are matched exactly; any other value, such as 3 or -1, takes the default
    // branch.
    switch (kind) {
      case 0:  return ShareGiveDialogComposeKt$ShareGiveDialogCompose$generateToken$1.tokenLogMessage(target);
      case 1:  return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$7.describeClaimingTransferToken(target);
      case 2:  return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$8.describeClaimingShareToken(target);
      default: return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$8.describeSelectedLanguage(target);
    }
  }
}
