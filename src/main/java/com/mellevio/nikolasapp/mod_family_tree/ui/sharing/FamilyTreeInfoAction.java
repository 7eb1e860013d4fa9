/*
 * Bundles four zero-argument callbacks that share one captured FamilyTreeInfo: invoke() switches
 * on kind and returns what the chosen static log-message helper builds for that tree.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

/**
 * Runs the lambda body selected by kind with the captured tree.
 */
public final class FamilyTreeInfoAction implements he.Function0 {
  public final int kind;
  public final FamilyTreeInfo info;

  public FamilyTreeInfoAction(int kind, FamilyTreeInfo info) {
    this.kind = kind;
    this.info = info;
  }

  @Override
  public final Object invoke() {
    // Only 0, 1 and 2 are matched; every other kind, for example 3 or 7, calls
    // creatorIdLogMessage.
    switch (kind) {
      case 0:  return ShareGiveDialogComposeKt$ShareGiveDialogCompose$generateToken$1.treeLogMessage(info);
      case 1:  return ShareGiveDialogComposeKt$ShareGiveDialogCompose$generateToken$1.userLogMessage(info);
      case 2:  return TransferGiveDialogComposeKt$TransferGiveDialogCompose$1$1$1.treeTokenRequestLogMessage(info);
      default: return TransferGiveDialogComposeKt$TransferGiveDialogCompose$1$1$1.creatorIdLogMessage(info);
    }
  }
}
