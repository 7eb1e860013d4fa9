/*
 * Packs the context, lifecycle owner, data adapter, premium manager and a set of z2 values from
 * the account settings screen into one Function1 object, so the screen code can pass it on as a
 * callback. When invoked with an Integer, it hands every captured value plus that integer to one
 * of two screen functions, chosen by kind. The fields are final and set once in the constructor,
 * so each instance always forwards the same values.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager;

import kotlin.jvm.functions.Function1;

public final class AccountSettingsContentLambda implements Function1 {
    /**
     * Selects the target in invoke: 0 calls accountSettingsContentColumn, and any other value,
     * including negatives, calls accountSignedInSection.
     */
    public final int kind;
    public final Context context;
    public final z2.x0_2 state;
    public final androidx.lifecycle.r_2 lifecycleOwner;
    public final CoreDataAdapter dataAdapter;
    public final PremiumManager premiumManager;
    public final z2.x0_2 firstState;
    public final z2.x0_2 secondState;
    public final z2.x0_2 thirdState;
    public final z2.x0_2 fourthState;
    public final z2.w0_2 toggleState;
    public final z2.x0_2 fifthState;
    public final z2.x0_2 sixthState;
    public final z2.x0_2 seventhState;
    public final z2.x0_2 eighthState;
    public final z2.x0_2 ninthState;


    /**
     * kind comes last, and every other parameter is stored in a field that invoke passes in this
     * same order. Adding or reordering a parameter means changing both calls in invoke.
     */
    public AccountSettingsContentLambda(Context context, z2.x0_2 state, androidx.lifecycle.r_2 lifecycleOwner, CoreDataAdapter coreDataAdapter, PremiumManager premiumManager, z2.x0_2 mutableState, z2.x0_2 mutableState2, z2.x0_2 mutableState3, z2.x0_2 mutableState4, z2.w0_2 intState, z2.x0_2 mutableState5, z2.x0_2 mutableState6, z2.x0_2 mutableState7, z2.x0_2 mutableState8, z2.x0_2 mutableState9, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
        this.lifecycleOwner = lifecycleOwner;
        this.dataAdapter = coreDataAdapter;
        this.premiumManager = premiumManager;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.toggleState = intState;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
        this.eighthState = mutableState8;
        this.ninthState = mutableState9;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a non-null Integer. Unboxing a null throws
        // NullPointerException, and any other type throws ClassCastException.
        return switch (kind) {
            case 0 -> AccountSettingsScreenKt.accountSettingsContentColumn(context, state, lifecycleOwner, dataAdapter, premiumManager, firstState, secondState, thirdState, fourthState, toggleState, fifthState, sixthState, seventhState, eighthState, ninthState, ((Integer) obj).intValue());
            default -> AccountSettingsScreenKt.accountSignedInSection(context, state, lifecycleOwner, dataAdapter, premiumManager, firstState, secondState, thirdState, fourthState, toggleState, fifthState, sixthState, seventhState, eighthState, ninthState, ((Integer) obj).intValue());
        };
    }
}
