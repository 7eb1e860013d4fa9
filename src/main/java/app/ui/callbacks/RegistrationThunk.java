/*
 * A zero-argument action that captures fourteen values and forwards them to one of three handlers:
 * the account settings action, the spending activity's budget change handler, or the account
 * section of the registration dialog. Each constructor overload sets a fixed selector and stores
 * its arguments in shared fields typed loosely enough to hold every variant. invoke casts those
 * fields back to the types the chosen handler needs, so what a field means depends on which
 * constructor set it.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.lifecycle.r_2;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import coroutines.CoroutineScope;
import functions.Function0;
import functions.Function1;
import runtime.IntState;
import runtime.MutableState;

public final class RegistrationThunk implements Function0 {
    public final int selector;
    public final MutableState stateA;
    /**
     * This field is declared as CoroutineScope so that it can hold an r_2 for selectors 0 and 2 as
     * well as a plain CoroutineScope for selector 1.
     */
    public final CoroutineScope lifecycleOwner;
    /**
     * Holds a CoreDataAdapter for selectors 0 and 2 and a ShopDto for selector 1.
     */
    public final Object dataAdapter;
    /**
     * Holds a PremiumManager for selector 0, a SpendingActivity for selector 1 and a Context for
     * selector 2.
     */
    public final Object contextOrManager;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    /**
     * Holds an IntState for selectors 0 and 1 and a Function1 for selector 2.
     */
    public final Object stateI;
    public final MutableState stateF;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateJ;
    /**
     * Holds a MutableState for selector 0, a boxed Double for selector 1 and a Function1 for
     * selector 2.
     */
    public final Object stateK;

    // Case 0: Use when lifecycleOwner is a r_2 and stateK is a MutableState
    public RegistrationThunk(MutableState stateA, r_2 lifecycleOwner, CoreDataAdapter dataAdapter, PremiumManager contextOrManager, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, IntState stateI, MutableState stateF, MutableState stateG, MutableState stateH, MutableState stateJ, MutableState stateK) {
        this.selector = 0;
        this.stateA = stateA;
        this.lifecycleOwner = lifecycleOwner;
        this.dataAdapter = dataAdapter;
        this.contextOrManager = contextOrManager;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateI = stateI;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateJ = stateJ;
        this.stateK = stateK;
    }

    // Case 1: SpendingActivity constructor
    public RegistrationThunk(Double stateK, CoroutineScope lifecycleOwner, ShopDto dataAdapter, SpendingActivity contextOrManager, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, MutableState stateG, MutableState stateH, IntState stateI, MutableState stateJ) {
        this.selector = 1;
        this.stateK = stateK;
        this.lifecycleOwner = lifecycleOwner;
        this.dataAdapter = dataAdapter;
        this.contextOrManager = contextOrManager;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
    }

    /**
     * The two Function1 arguments are kept in stateK and stateI, and invoke passes them as the
     * first and ninth arguments of the registration dialog handler.
     */
    public RegistrationThunk(Function1 stateK, CoreDataAdapter dataAdapter, r_2 lifecycleOwner, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, Context contextOrManager, Function1 stateI, MutableState stateE, MutableState stateF, MutableState stateG, MutableState stateH, MutableState stateJ) {
        this.selector = 2;
        this.stateK = stateK;
        this.dataAdapter = dataAdapter;
        this.lifecycleOwner = lifecycleOwner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.contextOrManager = contextOrManager;
        this.stateI = stateI;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateJ = stateJ;
    }

    @Override
    public Object invoke() {
        // Selector 0 has no case of its own and is served by default. Each constructor sets
        // selector to a constant (0, 1 or 2), so no other value occurs.
        switch (selector) {
            case 1:
                // These casts restore the types stored by the selector 1 constructor, and the
                // budget goes first to the handler, ahead of the scope, shop and activity.
                Double budget = (Double) stateK;
                ShopDto shop = (ShopDto) dataAdapter;
                SpendingActivity activity = (SpendingActivity) contextOrManager;
                IntState spendingCount = (IntState) stateI;

                return SpendingActivity.onBudgetChanged(budget, lifecycleOwner, shop, activity, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, spendingCount, stateJ);
            case 2:
                // Handler arguments follow the field order stateK, dataAdapter, lifecycleOwner, A,
                // B, C, D, contextOrManager, stateI, E, F, G, H, J. Each local name matches its
                // field only by position.
                Function1 callback = (Function1) stateK;
                CoreDataAdapter lifecycleOwner2 = (CoreDataAdapter) dataAdapter;
                r_2 lifecycle = (r_2) lifecycleOwner;
                MutableState coroutineScope = (MutableState) stateA;
                MutableState useMethod = (MutableState) stateB;
                MutableState isFirstTime2 = (MutableState) stateC;
                MutableState hasGrant2 = (MutableState) stateD;
                Context lifecycleOwner3 = (Context) contextOrManager;
                Function1 isRepeatable = (Function1) stateI;
                MutableState isProcessing = (MutableState) stateE;
                MutableState showError = (MutableState) stateF;
                MutableState errorMessage = (MutableState) stateG;
                MutableState myProfile = (MutableState) stateH;
                MutableState encryptedText = (MutableState) stateJ;
                return UserRegistrationDialogComposeKt.renderAccountSection(callback, lifecycleOwner2, lifecycle, coroutineScope, useMethod, isFirstTime2, hasGrant2, lifecycleOwner3, isRepeatable, isProcessing, showError, errorMessage, myProfile, encryptedText);
            default:
                // Restores the selector 0 types. The IntState in stateI goes ninth to the account
                // settings action and the MutableState in stateK goes last.
                r_2 lifecycleScope = (r_2) lifecycleOwner;
                CoreDataAdapter coreDataAdapter = (CoreDataAdapter) dataAdapter;
                PremiumManager premiumManager = (PremiumManager) contextOrManager;
                IntState accountCount = (IntState) stateI;
                MutableState lastState = (MutableState) stateK;
                return AccountSettingsScreenKt.accountSettingsAction(stateA, lifecycleScope, coreDataAdapter, premiumManager, stateB, stateC, stateD, stateE, accountCount, stateF, stateG, stateH, stateJ, lastState);
        }
    }

}
