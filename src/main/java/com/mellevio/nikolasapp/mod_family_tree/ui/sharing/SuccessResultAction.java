/*
 * Bundles three callbacks that share one captured Result.Success: invoke() forwards it to the
 * helper chosen by kind and returns that helper's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import com.mellevio.nikolasapp.mod_core.util.Result;

/**
 * Runs the lambda body selected by kind with the captured successful result.
 */
public final class SuccessResultAction implements he.Function0 {
  public final int kind;
  public final Result.Success success;

  public SuccessResultAction(int kind, Result.Success success) {
    this.kind = kind;
    this.success = success;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 and 1 are matched; every other value, such as 2 or 5, goes to
    // tokenGeneratedLogMessage.
    switch (kind) {
      case 0:  return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$7.describeTransferTokenClaimed(success);
      case 1:  return TakeOverDialogComposeKt$TakeOverDialogCompose$claimToken$8.describeShareTokenClaimed(success);
      default: return TransferGiveDialogComposeKt$TransferGiveDialogCompose$1$1$1.tokenGeneratedLogMessage(success);
    }
  }
}
