/*
 * Bundles the captured values for seven different no-argument calls into one he.a_2 object and
 * returns whatever the chosen static method returns. Each constructor sets caseIndex and spreads
 * its arguments over the same eight shared fields, placing them differently in each case. invoke
 * switches on caseIndex and casts each field back to the type its constructor stored. The
 * constructor for a case is therefore the only guide to which argument sits in which field.
 */
package app.compose;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import java.util.Locale;

import ue.u_2;

/**
 * One instance stands for exactly one action, fixed at construction, and can be invoked any number
 * of times with the same captured values.
 */
public final class DialogLambda implements he.a_2 {
    public final int caseIndex;
    /**
     * These five fields are typed Object because each case stores a different type in them.
     * stateA, stateB and stateC are z2.x0_2 in every case.
     */
    public final Object owner;
    public final Object dataService;
    public final Object preferences;
    public final Object context;
    public final Object dialogMessage;
    public final z2.x0_2 stateA;
    public final z2.x0_2 stateB;
    public final z2.x0_2 stateC;

    // 0
    public DialogLambda(z2.x0_2 stateA,
                 com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay owner,
                 z2.x0_2 stateB,
                 com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService dataService,
                 com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient recipient,
                 String text, he.a_2 onConfirm, z2.x0_2 stateC) {
        // Case 0 puts the ShareRecipient in preferences, the text in context and the he.a_2
        // callback in dialogMessage.
        this.caseIndex = 0;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.dataService = dataService;
        this.preferences = recipient;
        this.context = text;
        this.dialogMessage = onConfirm;
    }

    // 1
    public DialogLambda(u_2 owner, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC,
                 Context context, String title, String body,
                 z2.x0_2 dialogMessage) {
        // Case 1 puts the Context in dataService, the title in context and the body in
        // preferences. invoke reads context before preferences, so the title still comes before
        // the body in the call.
        this.caseIndex = 1;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.dataService = context;
        this.context = title;
        this.preferences = body;
        this.dialogMessage = dialogMessage;
    }

    // 2
    public DialogLambda(androidx.lifecycle.r_2 owner, z2.x0_2 stateA, z2.x0_2 stateB,
                 String accountId, com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter dataService,
                 Context context, z2.x0_2 stateC,
                 z2.x0_2 dialogMessage) {
        // Case 2 puts accountId in context and the Context in preferences, which reverses the
        // order in which the two are declared here.
        this.caseIndex = 2;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.context = accountId;
        this.dataService = dataService;
        this.preferences = context;
        this.dialogMessage = dialogMessage;
    }

    // 3
    public DialogLambda(SpendingActivity owner,
                 SpendingActivity.Level.Receipts dataService, Locale locale,
                 z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC,
                 z2.x0_2 stateD, z2.x0_2 dialogMessage) {
        // Case 3 takes four z2.x0_2 values but only three typed state fields exist, so stateD goes
        // into context and is cast back to z2.x0_2 in invoke.
        this.caseIndex = 3;
        this.owner = owner;
        this.dataService = dataService;
        this.preferences = locale;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.context = stateD;
        this.dialogMessage = dialogMessage;
    }

    // 4, 5
    public DialogLambda(Object owner, he.e_2 dataService, z2.x0_2 stateA, z2.x0_2 stateB,
                 z2.x0_2 stateC, z2.x0_2 stateD, z2.x0_2 stateE,
                 z2.x0_2 dialogMessage, int discriminator) {
        // The discriminator is stored as given. 4 sends invoke to onConfirmPrint with owner cast
        // to PrintOptions, and 5 sends it to submitForm with owner cast to Context. Any other
        // value reaches a branch whose casts expect the types stored by a different constructor.
        this.caseIndex = discriminator;
        this.owner = owner;
        this.dataService = dataService;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.preferences = stateD;
        this.context = stateE;
        this.dialogMessage = dialogMessage;
    }

    // 6
    public DialogLambda(androidx.lifecycle.r_2 owner,
                 com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService dataService,
                 android.content.SharedPreferences preferences,
                 Context context,
                 com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage dialogMessage,
                 z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC) {
        // Case 6 is the only case where every Object field holds the type its name suggests.
        this.caseIndex = 6;
        this.owner = owner;
        this.dataService = dataService;
        this.preferences = preferences;
        this.context = context;
        this.dialogMessage = dialogMessage;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke() {
        // Each branch casts fields back to exactly the types its own constructor received, so the
        // casts hold whenever the matching constructor was used.
        switch (caseIndex) {
            case 0:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay.confirmRecipientRevoke(
                        stateA,
                        (com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay) owner,
                        stateB,
                        (com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService) dataService,
                        (com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient) preferences,
                        (String) context,
                        (he.a_2) dialogMessage,
                        stateC);
            case 1:
                return com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt.onHelpIconClick(
                        (u_2) owner,
                        stateA,
                        stateB,
                        stateC,
                        (Context) dataService,
                        (String) context,
                        (String) preferences,
                        (z2.x0_2) dialogMessage);
            case 2:
                return com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt.syncAccount(
                        (androidx.lifecycle.r_2) owner,
                        stateA,
                        stateB,
                        (String) context,
                        (com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter) dataService,
                        (Context) preferences,
                        stateC,
                        (z2.x0_2) dialogMessage);
            case 3:
                return SpendingActivity.receiptsByLocale(
                        (SpendingActivity) owner,
                        (SpendingActivity.Level.Receipts) dataService,
                        (Locale) preferences,
                        stateA,
                        stateB,
                        stateC,
                        (z2.x0_2) context,
                        (z2.x0_2) dialogMessage);
            case 4:
                return PrintOptionsDialogKt.onConfirmPrint(
                        (PrintOptions) owner,
                        (he.e_2) dataService,
                        stateA,
                        stateB,
                        stateC,
                        (z2.x0_2) preferences,
                        (z2.x0_2) context,
                        (z2.x0_2) dialogMessage);
            case 5:
                return ChangePasswordDialogComposeKt.submitForm(
                        (Context) owner,
                        (he.e_2) dataService,
                        stateA,
                        stateB,
                        stateC,
                        (z2.x0_2) preferences,
                        (z2.x0_2) context,
                        (z2.x0_2) dialogMessage);
            // Reached for caseIndex 6, and for any discriminator outside 0 to 5 passed to the
            // shared constructor.
            default:
                return SuperAdminDialogComposeKt.submitToTestList(
                        (androidx.lifecycle.r_2) owner,
                        (com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService) dataService,
                        (android.content.SharedPreferences) preferences,
                        (Context) context,
                        (com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage) dialogMessage,
                        stateA,
                        stateB,
                        stateC);
        }
    }
}
