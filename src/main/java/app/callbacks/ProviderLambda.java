/*
 * Supplies a no-argument function over one MutableState, choosing its behaviour by `kind`. Kind 0
 * builds a LazyItemScope from the Function1 held in the state. Kind 4 calls the Function0 held in
 * the state and casts its result to b2.o0_2. Kind 14 returns the state's Boolean. Every other kind
 * passes the state to a named screen helper and returns that helper's result.
 */
package app.callbacks;

import androidx.compose.runtime.MutableState;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderLambda implements Function0 {
    public final int kind;
    /**
     * Each kind needs the value in this state to be a particular type. The casts in invoke throw
     * if it is not.
     */
    public final MutableState state;

    public ProviderLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Cases 0 and 4 return straight away. All other cases store their value in `result`, which
        // is returned after the switch.
        switch (this.kind) {
            case 0:
                // The state's value must be a Function1. A new LazyItemScope is built on each
                // call.
                return new LazyItemScope((Function1) this.state.getValue());
            case 1:
                result = ParentRelationshipTabContentKt.l(this.state);
                break;
            case 2:
                result = ParentRelationshipTabContentKt.m(this.state);
                break;
            case 3:
                result = ParentRelationshipTabContentKt.s(this.state);
                break;
            case 4:
                // The stored Function0 is called each time. Its result must be a b2.o0_2.
                return (b2.o0_2) ((Function0) this.state.getValue()).invoke();
            case 5:
                result = ShareRecipientsOverlay.i(this.state);
                break;
            case 6:
                result = TakeOverDialogComposeKt.g(this.state);
                break;
            case 7:
                result = TakeOverDialogComposeKt.a(this.state);
                break;
            case 8:
                result = TakeOverDialogComposeKt.l(this.state);
                break;
            case 9:
                result = TakeOverDialogComposeKt.s(this.state);
                break;
            case 10:
                result = TakeOverDialogComposeKt.c(this.state);
                break;
            case 11:
                result = TakeOverDialogComposeKt.b(this.state);
                break;
            case 12:
                result = TreeVersionHistoryDialogComposeKt.b(this.state);
                break;
            case 13:
                result = TreeVersionHistoryDialogComposeKt.c(this.state);
                break;
            case 14:
                Boolean value = (Boolean) this.state.getValue();
                // The unboxed value is discarded, but the unboxing makes a null in the state throw
                // NullPointerException instead of returning null.
                value.booleanValue();
                result = value;
                break;
            case 15:
                result = AccountSettingsScreenKt.j0(this.state);
                break;
            case 16:
                result = AccountSettingsScreenKt.i0(this.state);
                break;
            case 17:
                result = AccountSettingsScreenKt.b0(this.state);
                break;
            case 18:
                result = AccountSettingsScreenKt.d(this.state);
                break;
            case 19:
                result = AccountSettingsScreenKt.g0(this.state);
                break;
            case 20:
                result = AccountSettingsScreenKt.A(this.state);
                break;
            case 21:
                result = AccountSettingsScreenKt.k0(this.state);
                break;
            case 22:
                result = AccountSettingsScreenKt.U(this.state);
                break;
            case 23:
                result = AccountSettingsScreenKt.S(this.state);
                break;
            case 24:
                result = AccountSettingsScreenKt.G(this.state);
                break;
            case 25:
                result = AccountSettingsScreenKt.s(this.state);
                break;
            case 26:
                result = AppFamilySectionKt.I(this.state);
                break;
            case 27:
                result = AppFamilySectionKt.u(this.state);
                break;
            case 28:
                result = AppFamilySectionKt.w(this.state);
                break;
            // Kinds above 28, and any negative kind, end up here.
            default:
                result = AppFamilySectionKt.k(this.state);
                break;
        }
        return result;
    }
}
