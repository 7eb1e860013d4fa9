/*
 * Holds up to six captured values for one of eight no-argument callbacks, and kind picks the
 * target in invoke. Each typed constructor fixes its kind and stores its arguments into the six
 * shared Object fields in an order that the matching case in invoke reads back with the same
 * casts, so a field's name does not tell what it holds; kind 1, for example, keeps its first
 * argument in owner. Kinds 2 and 4 are reached only through the constructor that takes kind
 * explicitly. Most cases forward to a static helper, while case 2 updates a k3.b_2 object in
 * place.
 */
package app.compose;

import android.content.Context;

import b0.y1_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DialogContentLambda implements Function0 {
    public final int kind;
    public final Object titleState;
    public final Object messageState;
    public final Object onDismissState;
    public final Object owner;
    public final Object context;
    public final Object launcher;

    /**
     * Stores the six values in parameter order and takes kind from the caller; for kind 2 they
     * must be a k3.b_2, a k3.k, a k3.g_2, a String, any context object and an Object[], and for
     * kind 4 six z2.x0_2 values, matching the casts in invoke.
     */
    public DialogContentLambda(Object titleState, Object messageState, Object onDismissState, Object owner, Object context, Object launcher, int kind) {
        this.kind = kind;
        this.titleState = titleState;
        this.messageState = messageState;
        this.onDismissState = onDismissState;
        this.owner = owner;
        this.context = context;
        this.launcher = launcher;
    }

    /**
     * Kind 0 stores the overlay in owner, the data service in context and the invitation in
     * launcher, and case 0 reads them back in that arrangement.
     */
    public DialogContentLambda(z2.x0_2 titleState, com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay owner, z2.x0_2 messageState, com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService context, com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation launcher, z2.x0_2 onDismissState) {
        this.kind = 0;
        this.titleState = titleState;
        this.owner = owner;
        this.messageState = messageState;
        this.context = context;
        this.launcher = launcher;
        this.onDismissState = onDismissState;
    }

    /**
     * Kind 3 puts the map, the two strings, the Context and the o4.j1_2 into messageState,
     * onDismissState, owner, context and launcher, while derivedStateOf goes into titleState.
     */
    public DialogContentLambda(Map messageState, String onDismissState, String owner, Context context, o4.j1_2 launcher, z2.x0_2 derivedStateOf) {
        this.kind = 3;
        this.messageState = messageState;
        this.onDismissState = onDismissState;
        this.owner = owner;
        this.context = context;
        this.launcher = launcher;
        this.titleState = derivedStateOf;
    }

    /**
     * Kind 1 keeps its first argument in owner and the activity in context, the field pairing case
     * 1 expects.
     */
    public DialogContentLambda(ue.u_2 titleState, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity locationState, z2.x0_2 currentContext, z2.x0_2 shouldShowRationale, z2.x0_2 launcher, z2.x0_2 onDismissState) {
        this.kind = 1;
        this.owner = titleState;
        this.context = locationState;
        this.titleState = currentContext;
        this.messageState = shouldShowRationale;
        this.onDismissState = launcher;
        this.launcher = onDismissState;
    }

    public DialogContentLambda(androidx.lifecycle.r_2 lifecycleOwner, z2.x0_2 viewState, z2.x0_2 lotType, z2.x0_2 cityId, Context categoryId, z2.x0_2 onDismissState) {
        this.kind = 5;
        this.owner = lifecycleOwner;
        this.titleState = viewState;
        this.messageState = lotType;
        this.onDismissState = cityId;
        this.context = categoryId;
        this.launcher = onDismissState;
    }

    public DialogContentLambda(com.mellevio.nikolasapp.mod_core.debug.DebugLogger owner, com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState storagePermission, android.content.Context mediaPermission, z2.x0_2 imagePickerLauncher, z2.x0_2 cameraPermissionLauncher, z2.x0_2 coroutineScope) {
        this.kind = 6;
        this.owner = owner;
        this.context = storagePermission;
        this.launcher = mediaPermission;
        this.titleState = imagePickerLauncher;
        this.messageState = cameraPermissionLauncher;
        this.onDismissState = coroutineScope;
    }

    /**
     * Kind 7 scatters its values across the fields, with the logger in messageState and
     * coroutineScope in launcher, and the default case mirrors that layout.
     */
    public DialogContentLambda(com.mellevio.nikolasapp.mod_core.debug.DebugLogger owner, ue.u_2 storagePermission, z2.x0_2 mediaPermission, v2.v9_2 imagePickerLauncher, android.content.Context cameraPermissionLauncher, r1.n1_2 coroutineScope) {
        this.kind = 7;
        this.messageState = owner;
        this.onDismissState = storagePermission;
        this.titleState = mediaPermission;
        this.owner = imagePickerLauncher;
        this.context = cameraPermissionLauncher;
        this.launcher = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay.confirmInvitationDelete((z2.x0_2) titleState, (com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay) owner, (z2.x0_2) messageState, (com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService) context, (com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation) launcher, (z2.x0_2) onDismissState);
            case 1:
                return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.dateHeader((ue.u_2) owner, (com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity) context, (z2.x0_2) titleState, (z2.x0_2) messageState, (z2.x0_2) onDismissState, (z2.x0_2) launcher);
            case 2:
                k3.b_2 repo = (k3.b_2) titleState;
                k3.k provider = (k3.k) messageState;
                k3.g_2 local = (k3.g_2) onDismissState;
                String key = (String) owner;
                Object[] block = (Object[]) launcher;
                boolean diff;
                // The registry is compared by identity, not equals, so an equal but distinct
                // k3.g_2 still counts as a change and replaces the stored one.
                if (repo.Y != local) {
                    repo.Y = local;
                    diff = true;
                } else {
                    diff = false;
                }
                boolean outdated = true;
                // The key is compared through ie.m_2.b; when it differs the new key is stored and
                // outdated is set whatever diff was. Example: same registry with key "a" changing
                // to "b" gives outdated true, while the same registry and the same key give
                // outdated false.
                if (!ie.m_2.b(repo.Z, key)) {
                    repo.Z = key;
                    outdated = true;
                } else {
                    outdated = diff;
                }
                // provider, context and block are overwritten on every call, whether or not
                // anything is outdated.
                repo.X = provider;
                repo.a0 = context;
                repo.b0 = block;
                // A changed registry or key makes the current entry stale, so it is registered again.
                k3.f_2 listener = repo.c0;
                // With no current listener nothing is torn down, even when outdated; only the
                // stored fields change.
                if (listener != null && outdated) {
                    ((y1_2) listener).P();
                    // c0 is cleared after P() and before repo.b() is called.
                    repo.c0 = null;
                    repo.b();
                }
                // Every call through this case returns the shared ud.w_2.a value.
                return ud.w_2.a;
            case 3:
                return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt.unsupportedTagsItemContent((Map) messageState, (String) onDismissState, (String) owner, (android.content.Context) context, (o4.j1_2) launcher, (z2.x0_2) titleState);
            case 4:
                // Kind 4 passes all six fields, each cast to z2.x0_2, in field declaration order.
                return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt.confirmPrintOptions((z2.x0_2) titleState, (z2.x0_2) messageState, (z2.x0_2) onDismissState, (z2.x0_2) owner, (z2.x0_2) context, (z2.x0_2) launcher);
            case 5:
                return com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt.renderTermsAgreementRow((androidx.lifecycle.r_2) owner, (z2.x0_2) titleState, (z2.x0_2) messageState, (z2.x0_2) onDismissState, (android.content.Context) context, (z2.x0_2) launcher);
            case 6:
                return com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt.createAvatarRow((com.mellevio.nikolasapp.mod_core.debug.DebugLogger) owner, (com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState) context, (android.content.Context) launcher, (z2.x0_2) titleState, (z2.x0_2) messageState, (z2.x0_2) onDismissState);
            // Reached by the kind 7 constructor and by any value outside 0–6 given to the
            // explicit-kind constructor.
            default:
                return com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt.canPickImage((com.mellevio.nikolasapp.mod_core.debug.DebugLogger) messageState, (ue.u_2) onDismissState, (z2.x0_2) titleState, (v2.v9_2) owner, (android.content.Context) context, (r1.n1_2) launcher);
        }
    }
}
