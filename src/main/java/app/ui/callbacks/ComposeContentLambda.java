/*
 * Captures two object values and two ints, and when invoked with a z2.m_2 and an Integer, forwards
 * them to LoadLogErrorMessage, the snackbar host lambdaImpl, or LoadLogMessage of the dialog tabs.
 * The fields are typed as Object so one class can serve all three targets, and invoke casts them
 * back to the types each target expects.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.AppSnackbarHostKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogTabsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n7.h_2;

import v2.v9_2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final Object leftValue;
    public final Object rightValue;
    public final int firstIndex;
    public final int secondIndex;

    public ComposeContentLambda(Object leftValue, Object rightValue, int firstIndex, int secondIndex, int kind) {
        this.kind = kind;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    /**
     * Fixes kind to 2, which invoke sends to the default branch. items becomes leftValue and the
     * Function1 becomes rightValue, matching the List and Function1 casts there.
     */
    public ComposeContentLambda(List items, int firstIndex, Function1 rightValue, int secondIndex) {
        this.kind = 2;
        this.leftValue = items;
        this.firstIndex = firstIndex;
        this.rightValue = rightValue;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (kind) {
            // Kinds 0 and 1 are built through the general constructor. leftValue and rightValue
            // must hold the types cast here, or invoke throws ClassCastException.
            case 0 -> AccountSettingsScreenKt.LoadLogErrorMessage((h_2) leftValue, (androidx.lifecycle.r_2) rightValue, firstIndex, secondIndex, (z2.m_2) obj, ((Integer) obj2).intValue());
            case 1 -> AppSnackbarHostKt.lambdaImpl((v9_2) leftValue, (n3.r_2) rightValue, firstIndex, secondIndex, (z2.m_2) obj, ((Integer) obj2).intValue());
            default -> M3DialogTabsKt.LoadLogMessage((List) leftValue, firstIndex, (Function1) rightValue, secondIndex, (z2.m_2) obj, ((Integer) obj2).intValue());
        };
    }
}
