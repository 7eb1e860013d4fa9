/*
 * Wraps one of seven composables as a two-argument lambda taking a Composer and change flags,
 * chosen by kind: version history, settings, color swatch selector, spending map, sibling order
 * picker, print options, or m5_2.b for any other kind. Arguments sit in four untyped slots and two
 * ints. invoke casts each slot to the type its target needs, so a wrong type is caught only at
 * that cast, as a ClassCastException. Three constructors set kind to 4, 5 or 0, and the general
 * one takes any kind from its caller.
 */
package dd;

import androidx.lifecycle.r_2;

import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.color.ColorSwatchSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;

import he.Function0;
import he.Function2;
import he.c_2;

import java.util.List;
import java.util.Locale;

import ud.Unit;

import v2.c1_2;
import v2.i8_2;
import v2.m5_2;
import v2.xb_2;

import z2.Composer;
import z2.s_2;

public final class DialogLambdaWrapper implements Function2 {
    // Selects which composable invoke forwards to.
    public final int kind;
    /**
     * The type of this slot depends on kind: a FamilyTreeInfo for kinds 0 and 5, a String for kind
     * 2, a List for kinds 3 and 4.
     */
    public final Object firstArgument;
    public final Object secondArgument;
    public final Object thirdArgument;
    public final Object fourthArgument;
    /**
     * For most targets the two ints come just before the Composer, in this order. Kinds 0 and 4
     * pass firstNumber earlier in the argument list and secondNumber just before the Composer.
     */
    public final int firstNumber;
    public final int secondNumber;

    /**
     * Takes the slots in target order and is the only way to build kinds 1 to 3 or the default
     * branch. Nothing checks kind against the stored types.
     */
    public DialogLambdaWrapper(Object first, Object second, Object third, Object fourth, int firstNumber, int secondNumber, int kind) {
        this.kind = kind;
        this.firstArgument = first;
        this.secondArgument = second;
        this.thirdArgument = third;
        this.fourthArgument = fourth;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    /**
     * The Function0 goes to secondArgument while the two callbacks fill the third and fourth
     * slots. Case 4 of invoke puts them back in the order the picker expects.
     */
    public DialogLambdaWrapper(List list, int firstNumber, c_2 firstCallback, c_2 secondCallback, Function0 function0, int secondNumber) {
        this.kind = 4;
        this.firstArgument = list;
        this.firstNumber = firstNumber;
        this.thirdArgument = firstCallback;
        this.fourthArgument = secondCallback;
        this.secondArgument = function0;
        this.secondNumber = secondNumber;
    }

    /**
     * The print options sit in the third slot and the tree info in the first, matching the
     * argument swap in case 5.
     */
    public DialogLambdaWrapper(PrintOptions printOptions, FamilyTreeInfo familyTreeInfo, Function0 function0, Function2 function2, int firstNumber, int secondNumber) {
        this.kind = 5;
        this.thirdArgument = printOptions;
        this.firstArgument = familyTreeInfo;
        this.secondArgument = function0;
        this.fourthArgument = function2;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    public DialogLambdaWrapper(FamilyTreeInfo familyTreeInfo, int firstNumber, Function0 function0, Function0 function02, r_2 lifecycleOwner, int secondNumber) {
        this.kind = 0;
        this.firstArgument = familyTreeInfo;
        this.firstNumber = firstNumber;
        this.secondArgument = function0;
        this.thirdArgument = function02;
        this.fourthArgument = lifecycleOwner;
        this.secondNumber = secondNumber;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        Composer $composer = (Composer) obj;
        int $changed = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                result = TreeVersionHistoryDialogComposeKt.versionHistoryDialogContent((FamilyTreeInfo) this.firstArgument, this.firstNumber, (Function0) this.secondArgument, (Function0) this.thirdArgument, (r_2) this.fourthArgument, this.secondNumber, $composer, $changed);
                break;
            case 1:
                result = SettingsMainScreenKt.settingsMainContent((c_2) this.firstArgument, (Function0) this.secondArgument, (Function0) this.thirdArgument, (n3.r_2) this.fourthArgument, this.firstNumber, this.secondNumber, $composer, $changed);
                break;
            case 2:
                result = ColorSwatchSelectorKt.colorSwatchSelector((String) this.firstArgument, (c_2) this.secondArgument, (n3.r_2) this.thirdArgument, (List) this.fourthArgument, this.firstNumber, this.secondNumber, $composer, $changed);
                break;
            case 3:
                result = SpendingMapScreenKt.spendingMapContent((List) this.firstArgument, (Locale) this.secondArgument, (c_2) this.thirdArgument, (n3.r_2) this.fourthArgument, this.firstNumber, this.secondNumber, $composer, $changed);
                break;
            case 4:
                result = M3SiblingOrderPickerKt.siblingOrderPicker((List) this.firstArgument, this.firstNumber, (c_2) this.thirdArgument, (c_2) this.fourthArgument, (Function0) this.secondArgument, this.secondNumber, $composer, $changed);
                break;
            case 5:
                result = PrintOptionsDialogKt.printOptionsDialog((PrintOptions) this.thirdArgument, (FamilyTreeInfo) this.firstArgument, (Function0) this.secondArgument, (Function2) this.fourthArgument, this.firstNumber, this.secondNumber, $composer, $changed);
                break;
            default:
                // firstNumber has its lowest bit forced on before s_2.I, so 6 becomes 7 and an odd
                // value stays the same. The result of m5_2.b is not used, so Unit.INSTANCE is
                // returned instead.
                m5_2.b((c1_2) this.firstArgument, (i8_2) this.secondArgument, (xb_2) this.thirdArgument, (Function2) this.fourthArgument, $composer, s_2.I(this.firstNumber | 1), this.secondNumber);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
