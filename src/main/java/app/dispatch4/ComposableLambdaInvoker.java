/*
 * Adapts one three-argument function type to many composable content bodies. The int fixed at
 * construction chooses, on every invoke, which body runs with the given receiver, composer and
 * changed value. Most cases only cast the three arguments and forward them to a static member of a
 * ComposableSingletons holder class. Case 8 instead builds a modifier inline from the composer.
 * Instances share no state beyond their own final case number, so one object always dispatches to
 * the same body.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.help.ui.ComposableSingletons$HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.util.media.ComposableSingletons$AvatarQualityAnalyzerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ComposableSingletons$OwnRelationshipsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ComposableSingletons$ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.ComposableSingletons$TreeVersionHistoryDialogComposeKt;

import n3.r_2;

import q2.a1_2;
import q2.b1_2;

import x1.k1_2;
import x1.u_2;

import z2.Composer;
import z2.ComposerImpl;

import he.Function1;
import he.Function3;

public final class ComposableLambdaInvoker implements Function3 {
   /**
    * Values 0 to 28 map to explicit cases. Any other value, including a negative one, falls
    * through to the settings cancel button.
    */
   public final int caseId;

   public ComposableLambdaInvoker(int caseId) {
      this.caseId = caseId;
   }

   @Override
   public final Object invoke(Object receiver, Object composer, Object changed) {
      switch (this.caseId) {
    case 0:
       return ComposableSingletons$AvatarQualityAnalyzerKt.outlinedCardContent((u_2) receiver, (Composer) composer, (Integer) changed);
    case 1:
       return ComposableSingletons$OwnRelationshipsTabContentKt.resetButtonContent((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 2:
       return ComposableSingletons$ParentRelationshipTabContentKt.okButtonContent((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 3:
       // Cases 3 to 6 all come from the help bottom sheet and differ only in which button body
       // runs; caseId 5, for instance, runs watchVideoButton.
       return ComposableSingletons$HelpBottomSheetKt.retryButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 4:
       return ComposableSingletons$HelpBottomSheetKt.dismissButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 5:
       return ComposableSingletons$HelpBottomSheetKt.watchVideoButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 6:
       return ComposableSingletons$HelpBottomSheetKt.gotItButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 7:
       return ComposableSingletons$TreeVersionHistoryDialogComposeKt.restoreConfirmContent((u_2) receiver, (Composer) composer, (Integer) changed);
    // Case 8 never reads changed. It needs a ComposerImpl rather than any Composer because it
    // calls implementation members directly.
    case 8: {
       r_2 modifier = (r_2) receiver;
       ComposerImpl composerImpl = (ComposerImpl) composer;
       // The call to c0 with this fixed key is matched by q(false) just before the single return.
       // A new early return added between them would skip that q call.
       composerImpl.c0(-2126899193);
       // Reads the a field of the a1_2 that k returns for b1_2.a. This long is the only input to
       // the draw block, which is why f is asked about it.
       long localValue = ((a1_2) composerImpl.k(b1_2.a)).a;
       boolean invalid = composerImpl.f(localValue);
       // Reuse the remembered draw block unless the local value changed.
       Object it = composerImpl.Q();
       // Either condition alone builds a new f2.c_2. That block is handed to n0 so a later Q call
       // can return it, and an unchanged long keeps the same block instance.
       if (invalid || it == z2.l_2.a) {
          it = new f2.c_2(0, localValue);
          composerImpl.n0(it);
       }

       Function1 drawBlock = (Function1) it;
       // The draw block goes through r3.f_2.e together with n3.o_2.a. The result is chained onto
       // the received modifier by its e method, and that r_2 is what this case returns.
       r_2 result = modifier.e(r3.f_2.e(n3.o_2.a, drawBlock));
       composerImpl.q(false);
       return result;
    }
    case 9:
       return ComposableSingletons$AccountSettingsScreenKt.loginButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 10:
       return ComposableSingletons$AccountSettingsScreenKt.changePasswordButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 11:
       return ComposableSingletons$AccountSettingsScreenKt.disconnectCloudButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 12:
       return ComposableSingletons$AccountSettingsScreenKt.createAccountButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 13:
       return ComposableSingletons$AccountSettingsScreenKt.okButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 14:
       return ComposableSingletons$AppFamilySectionKt.unblockButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 15:
       return ComposableSingletons$AppFamilySectionKt.cancelButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 16:
       return ComposableSingletons$AppFamilySectionKt.installButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 17:
       return ComposableSingletons$AppFamilySectionKt.openButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 18:
       return ComposableSingletons$AppFamilySectionKt.downloadButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 19:
       return ComposableSingletons$AppFamilySectionKt.closeIcon((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 20:
       return ComposableSingletons$AppFamilySectionKt.invitationDeleteButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 21:
       return ComposableSingletons$AppFamilySectionKt.cancelSecondaryButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 22:
       return ComposableSingletons$AppFamilySectionKt.blockOutlinedButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 23:
       return ComposableSingletons$AppFamilySectionKt.openAppButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 24:
       return ComposableSingletons$AppFamilySectionKt.updateButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 25:
       return ComposableSingletons$AppFamilySectionKt.blockTextButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 26:
       return ComposableSingletons$FamTreeSettingsScreenKt.resetToDefaultsButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 27:
       return ComposableSingletons$SettingsMainScreenKt.soonBadge((k1_2) receiver, (Composer) composer, (Integer) changed);
    case 28:
       return ComposableSingletons$SettingsMainScreenKt.saveButton((k1_2) receiver, (Composer) composer, (Integer) changed);
    // Any caseId other than 0 to 28 lands here, so an out-of-range number yields the settings
    // cancel button instead of an error.
    default:
       return ComposableSingletons$SettingsMainScreenKt.cancelButton((k1_2) receiver, (Composer) composer, (Integer) changed);
}
   }
}
