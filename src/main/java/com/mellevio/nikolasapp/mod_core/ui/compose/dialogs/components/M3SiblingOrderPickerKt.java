/*
 * Renders a sibling-order form field and the reorder dialog it opens, for a list of Person
 * siblings and the id of the current person. M3SiblingOrderPicker keeps a remembered Boolean
 * MutableState. openPickerOnClick sets it to true, closePicker and confirmChangesAndClose set it
 * to false, and while it is true SiblingOrderPickerDialog is composed. The dialog builds a working
 * list with SiblingOrderAlgorithm and keeps its display order in a second MutableState, which
 * moveChildInList replaces after each move. Confirming runs commitFromDisplay and then
 * computeChanges and hands the resulting Pairs to a callback; resetChanges hands over Pairs that
 * put every ordered sibling back to 0.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import app.dispatch4.ArrayListDispatch;
import app.dispatch4.StringComposableDispatch;

import app.callbacks2.StateFunction2;

import app.compose.SettingsToggleLambda1;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;

import dd.DialogLambdaWrapper;

import e2.d_2;

import app.calls.MiscUtils;

import app.ui.callbacks.SiblingPickerLambda;

import fg.g_2;
import fg.y_2;

import app.dispatch.args.ListCall;

import he.Function0;
import he.Function1;
import he.Function2;

import ie.Intrinsics;

import j5.k;

import java.util.ArrayList;
import java.util.List;

import app.lambdas.ScreenStateThunk;
import app.lambdas.SelectorLambda;

import tasks.SwitchSupplier;

import l3.ConfirmLambda;

import n3.i_2;
import n3.o_2;

import n4.f_2;

import app.dispatch9.DeferredAction;

import app.dialog.ValueConverter;

import app.compose.dialogs.SiblingOrderLambda;

import re.StringsKt;

import ud.Pair;
import ud.Unit;

import v2.a0_2;
import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;
import v2.z_2;

import x1.b_2;
import x1.e1_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.k1_2;
import x1.n1_2;
import x1.t0_2;
import x1.t_2;

import y4.n0_2;

import z2.Composer;
import z2.ComposerImpl;
import z2.MutableState;
import z2.e_2;
import z2.l1_2;
import z2.p1_2;
import z2.s_2;
import z2.u2_2;

/**
 * Holds only static members. The public static methods at the bottom forward to private bodies, in
 * some cases with their arguments in a different order.
 */
public abstract class M3SiblingOrderPickerKt {
    /**
     * Draws one dialog row as "position. name", with a suffix when the child is the current
     * person. For position 3 and a child with name N that is the current person, the text is "3.
     * N", then a space, then the sibling_order_picker_current_person string.
     */
    static final void ChildLabel(SiblingOrderAlgorithm.WorkingChild workingChild, int position, Composer composer, int changed) {
        String childListDebugLabel;
        String currentLabel;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(-151715963);
        int dirty;
        // The flags start from the caller's changed bits, and each parameter adds one of two bits:
        // 4 or 2 for workingChild and 32 or 16 for position. When bit 8 is set, workingChild is
        // checked with i instead of g.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.g(workingChild) : composerImpl.i(workingChild)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.e(position) ? 32 : 16;
        }
        // 19 is 1|2|16 and 18 is 2|16, so the second argument is false only when bit 0 is clear
        // and both parameters recorded their low result (2 and 16). In that case the else branch
        // calls W instead of drawing.
        if (composerImpl.T(dirty & 1, (dirty & 19) != 18)) {
            String name = workingChild.getName();
            // When StringsKt.w0 accepts the name, the sibling_order_picker_unnamed_child string is
            // shown in its place. Otherwise the raw name is used unchanged.
            if (StringsKt.w0(name)) {
                composerImpl.c0(-1464551854);
                childListDebugLabel = y_2.Q(composerImpl, R$string.sibling_order_picker_unnamed_child);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1464473021);
                composerImpl.q(false);
                childListDebugLabel = name;
            }
            if (workingChild.isCurrentPerson()) {
                composerImpl.c0(-1464393909);
                currentLabel = " " + y_2.Q(composerImpl, R$string.sibling_order_picker_current_person);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1464308597);
                composerImpl.q(false);
                // An empty suffix keeps the concatenation below free of a stray space for siblings
                // who are not the current person.
                currentLabel = "";
            }
            long textColor;
            // The current person's row takes color field a of the c1_2 value, and every other row
            // takes field q. This makes the current person stand out in the list.
            if (workingChild.isCurrentPerson()) {
                composerImpl.c0(-1464245140);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).a;
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1464190518);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).q;
                composerImpl.q(false);
            }
            gb_2.b(position + ". " + childListDebugLabel + currentLabel, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).j, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.W();
        }
        // The restart lambda captures the original changed value, not dirty, so a later re-run
        // computes its flags again from scratch.
        p1_2 scopeUpdateScopeEndRestartGroup = composerImpl.u();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.d = new SiblingPickerLambda(workingChild, position, changed, 1);
        }
    }

    /**
     * Re-enters ChildLabel with bit 0 forced on through changed | 1, passed to s_2.I.
     * recomposeChanged is ignored.
     */
    private static final Unit childLabelWrapper(SiblingOrderAlgorithm.WorkingChild workingChild, int position, int changed, Composer composer, int recomposeChanged) {
        ChildLabel(workingChild, position, composer, s_2.I(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Form field that shows the current order on a button. The button opens the reorder dialog,
     * and both confirm and reset results reach onChangesConfirmed. siblings and onChangesConfirmed
     * must be non-null. Bits 16 and 32 of defaults mark enabled and modifier as omitted, which
     * makes them fall back to true and o_2.a.
     */
    public static final void M3SiblingOrderPicker(List<Person> list, int currentPersonId, int currentOrder, Function1 onChangesConfirmed, boolean enabled, n3.r_2 modifier, Composer composer, int changed, int defaults) {
        n3.r_2 modifier2;
        String strStringResource;
        int dirty = changed;
        Intrinsics.checkNotNullParameter(list, "siblings");
        Intrinsics.checkNotNullParameter(onChangesConfirmed, "onChangesConfirmed");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(-1616513927);
        // Each parameter takes its own bit pair: list 4/2, currentPersonId 32/16, currentOrder
        // 256/128, onChangesConfirmed 2048/1024, enabled 16384/8192, modifier 131072/65536.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(list) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.e(currentPersonId) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.e(currentOrder) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.i(onChangesConfirmed) ? 2048 : 1024;
        }
        // For a defaulted parameter, both of its bits are set at once (24576 = 8192|16384, 196608
        // = 65536|131072), so no comparison is made for it.
        int enabledDefault = defaults & 16;
        if (enabledDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.h(enabled) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 32;
        if (modifierDefault != 0) {
            dirty |= 196608;
            modifier2 = modifier;
        } else if ((changed & 196608) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.g(modifier2) ? 131072 : 65536;
        } else {
            modifier2 = modifier;
        }
        // 74899 collects bit 0 plus the low bit of each of the six slots, and 74898 is the same
        // set without bit 0. The body is composed unless bit 0 is clear and every slot recorded
        // its low bit.
        if (composerImpl.T(dirty & 1, (dirty & 74899) != 74898)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            n3.r_2 companion = o_2.a;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // The dialog-open flag is created once, starting at false, and kept across
            // recompositions. Only the slot sentinel z2.l_2.a triggers its creation.
            Object objRememberedValue = composerImpl.Q();
            e_2 empty = z2.l_2.a;
            if (objRememberedValue == empty) {
                objRememberedValue = s_2.z(Boolean.FALSE);
                composerImpl.n0(objRememberedValue);
            }
            MutableState mutableState = (MutableState) objRememberedValue;
            // An order of 0 is shown as the "not set" text. Any other value fills the
            // sibling_order_nth_child format. For example, currentOrder 2 passes 2 as the only
            // format argument.
            if (currentOrder == 0) {
                composerImpl.c0(1308288295);
                strStringResource = y_2.Q(composerImpl, R$string.sibling_order_not_set);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1308290327);
                strStringResource = y_2.P(R$string.sibling_order_nth_child, new Object[]{currentOrder}, composerImpl);
                composerImpl.q(false);
            }
            // The column spans the full width (fraction 1.0) and adds the
            // m3_form_field_bottom_spacing dimension below itself. The label and helper texts only
            // use spacing dimensions of their own.
            n3.r_2 drawRequestPadding = b_2.y(n1_2.f(modifier2, 1.0f), 0.0f, 0.0f, 0.0f, g_2.p(composerImpl, R$dimen.m3_form_field_bottom_spacing), 7);
            t_2 columnMeasurePolicy = x1.s_2.a(h_2.c, n3.c_2.j0, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 compositionLocalMap = composerImpl.m();
            n3.r_2 materializedModifier = n3.a_2.c(drawRequestPadding, composerImpl);
            n4.h_2.U.getClass();
            f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, columnMeasurePolicy, composerImpl);
            s_2.F(n4.g_2.e, compositionLocalMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            String strStringResource2 = y_2.Q(composerImpl, R$string.sibling_order_label);
            u2_2 typographyLocal = yb.a;
            n0_2 labelStyle = ((xb_2) composerImpl.k(typographyLocal)).k;
            u2_2 colorsLocal = d1_2.a;
            long labelColor = ((c1_2) composerImpl.k(colorsLocal)).q;
            gb_2.b(strStringResource2, b_2.y(companion, 0.0f, 0.0f, 0.0f, g_2.p(composerImpl, R$dimen.m3_form_label_bottom_spacing), 7), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131064);
            // the order can only be changed when there is more than one sibling
            boolean buttonEnabled = enabled && list.size() >= 2;
            // The button fills the width. Its colors come from fields h and i of the color value,
            // and its corner size from m3_form_button_corner_radius.
            n3.r_2 buttonModifier = n1_2.f(companion, 1.0f);
            e1_2 buttonPadding = a0_2.a;
            z_2 buttonColors = a0_2.a(((c1_2) composerImpl.k(colorsLocal)).h, ((c1_2) composerImpl.k(colorsLocal)).i, composerImpl, 12);
            d_2 buttonShape = e2.e_2.a(g_2.p(composerImpl, R$dimen.m3_form_button_corner_radius));
            // The click handler is remembered once with the open-flag state, so it is not rebuilt
            // on later recompositions.
            Object objRememberedValue2 = composerImpl.Q();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = new ScreenStateThunk(21, mutableState);
                composerImpl.n0(objRememberedValue2);
            }
            m7_2.b((Function0) objRememberedValue2, buttonModifier, buttonEnabled, buttonShape, buttonColors, null, null, null, h3.m_2.c(-849652897, new StringComposableDispatch(strStringResource, 15), composerImpl), composerImpl, 805306422, 480);
            String strStringResource3 = y_2.Q(composerImpl, R$string.sibling_order_helper);
            n0_2 helperStyle = ((xb_2) composerImpl.k(typographyLocal)).l;
            long helperColor = ((c1_2) composerImpl.k(colorsLocal)).s;
            gb_2.b(strStringResource3, b_2.y(companion, 0.0f, g_2.p(composerImpl, R$dimen.m3_spacing_xs), 0.0f, 0.0f, 13), helperColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, helperStyle, composerImpl, 0, 0, 131064);
            // Closes the column opened above. The dialog that follows is composed after it, not
            // inside it.
            composerImpl.q(true);
            // The dialog exists in the composition only while the flag is true. Closing it
            // therefore drops its remembered working list and order.
            if (M3SiblingOrderPicker$lambda$1(mutableState)) {
                composerImpl.c0(1904003877);
                // 7168 covers the three onChangesConfirmed bits (1024|2048|4096). Both callbacks
                // are rebuilt only when that slot equals exactly 2048, or when nothing is stored
                // yet.
                int callbackChanged = dirty & 7168;
                boolean z2 = callbackChanged == 2048;
                Object objRememberedValue3 = composerImpl.Q();
                if (z2 || objRememberedValue3 == empty) {
                    // This callback receives the state as well as onChangesConfirmed, while the
                    // one built after it receives only onChangesConfirmed. Of the shown methods,
                    // only confirmChangesAndClose takes that pair of arguments.
                    objRememberedValue3 = new SettingsToggleLambda1(onChangesConfirmed, mutableState, 2);
                    composerImpl.n0(objRememberedValue3);
                }
                Function1 function12 = (Function1) objRememberedValue3;
                boolean z3 = callbackChanged == 2048;
                Object objRememberedValue4 = composerImpl.Q();
                if (z3 || objRememberedValue4 == empty) {
                    objRememberedValue4 = new ConfirmLambda(onChangesConfirmed, 3);
                    composerImpl.n0(objRememberedValue4);
                }
                Function1 function13 = (Function1) objRememberedValue4;
                Object objRememberedValue5 = composerImpl.Q();
                if (objRememberedValue5 == empty) {
                    objRememberedValue5 = new ScreenStateThunk(22, mutableState);
                    composerImpl.n0(objRememberedValue5);
                }
                // The dialog's flags pass on the list bits (dirty & 14) and the person-id bits
                // (dirty & 112), and set 24576 for the fifth slot. With that, the dialog skips its
                // own check of the dismiss callback.
                SiblingOrderPickerDialog(list, currentPersonId, function12, function13, (Function0) objRememberedValue5, composerImpl, dirty & 14 | 24576 | dirty & 112);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1904715017);
                composerImpl.q(false);
            }
        } else {
            composerImpl.W();
        }
        // Java lambdas may only capture effectively final locals. modifier2 and enabled are both
        // reassigned above, so copies are taken before the restart lambda is built.
        n3.r_2 drawRequest = modifier2;
        p1_2 scopeUpdateScopeEndRestartGroup = composerImpl.u();
        if (scopeUpdateScopeEndRestartGroup != null) {
            boolean enabledValue = enabled;
            scopeUpdateScopeEndRestartGroup.d = (recomposer, recomposeChanged) -> pickerRecompose(list, currentPersonId, currentOrder, onChangesConfirmed, enabledValue, drawRequest, changed, defaults, (Composer) recomposer, (Integer) recomposeChanged);
        }
    }

    /**
     * Reads the open flag, assuming the state always holds a Boolean. A null value would throw
     * when it is unboxed.
     */
    private static final boolean M3SiblingOrderPicker$lambda$1(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    private static final void M3SiblingOrderPicker$lambda$2(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    /**
     * Of the methods shown, this is the only one that sets the flag to true and so opens the
     * dialog.
     */
    private static final Unit openPickerOnClick(MutableState mutableState) {
        M3SiblingOrderPicker$lambda$2(mutableState, true);
        return Unit.INSTANCE;
    }

    /**
     * Content lambda of the field's button: draws the order text full-width with m3_spacing_small
     * as padding. The receiver must be non-null. 17 is 1|16, so drawing is skipped only when bit 0
     * is clear and bit 16 is set.
     */
    private static final Unit buttonLabelContent(String str, k1_2 buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        boolean shouldCompose = (changed & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, shouldCompose)) {
            gb_2.b(str, b_2.w(n1_2.f(o_2.a, 1.0f), 0.0f, g_2.p(composerImpl, R$dimen.m3_spacing_small), 1), 0L, 0L, null, null, null, 0L, null, new k(3), 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).j, composerImpl, 0, 0, 130044);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the changes to the callback first and only then closes the dialog. If the callback
     * throws, the flag stays true and the dialog remains open.
     */
    private static final Unit confirmChangesAndClose(Function1 function1, MutableState mutableState, List list) {
        Intrinsics.checkNotNullParameter(list, "changes");
        function1.invoke(list);
        M3SiblingOrderPicker$lambda$2(mutableState, false);
        return Unit.INSTANCE;
    }

    /**
     * Unlike confirmChangesAndClose, this does not touch the open flag, so the dialog stays as it
     * is after the callback runs.
     */
    private static final Unit notifyChangesOnly(Function1 function1, List list) {
        Intrinsics.checkNotNullParameter(list, "changes");
        function1.invoke(list);
        return Unit.INSTANCE;
    }

    private static final Unit closePicker(MutableState mutableState) {
        M3SiblingOrderPicker$lambda$2(mutableState, false);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the field: it re-runs M3SiblingOrderPicker with the captured arguments and
     * with bit 0 forced on. recomposeChanged is not used.
     */
    private static final Unit pickerRecomposeWrapper(List list, int currentPersonId, int currentOrder, Function1 onChangesConfirmed, boolean enabled, n3.r_2 modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        M3SiblingOrderPicker(list, currentPersonId, currentOrder, onChangesConfirmed, enabled, modifier, composer, s_2.I(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Dialog that holds the working list and its reorderable display order. function0 is given as
     * the first argument of m7_2.a and to SelectorLambda. function1 and function12 are each
     * wrapped in a SiblingOrderLambda, together with the display-order state.
     */
    private static final void SiblingOrderPickerDialog(List<Person> list, int currentPersonId, Function1 function1, Function1 function12, Function0 function0, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(1730157846);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(list) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.e(currentPersonId) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.i(function1) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.i(function12) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.i(function0) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the low bit of each of the five slots (2, 16, 128, 1024, 8192). The
        // body is skipped only when all of them recorded their low bit and bit 0 is clear.
        if (composerImpl.T(dirty & 1, (dirty & 9363) != 9362)) {
            int personIdChanged = dirty & 112;
            // The working list is rebuilt when g reports a change for the list or the person-id
            // slot equals 32. Otherwise the stored list object is reused.
            boolean zChangedObject = composerImpl.g(list) | personIdChanged == 32;
            Object objRememberedValue = composerImpl.Q();
            e_2 empty = z2.l_2.a;
            if (zChangedObject || objRememberedValue == empty) {
                objRememberedValue = SiblingOrderAlgorithm.INSTANCE.buildWorkingList(list, currentPersonId);
                composerImpl.n0(objRememberedValue);
            }
            List list2 = (List) objRememberedValue;
            // The display-order state uses the same keys, so it is rebuilt together with the
            // working list. A change of either key throws away any moves made so far.
            boolean zChangedObject2 = composerImpl.g(list) | personIdChanged == 32;
            Object objRememberedValue2 = composerImpl.Q();
            if (zChangedObject2 || objRememberedValue2 == empty) {
                objRememberedValue2 = s_2.z(SiblingOrderAlgorithm.INSTANCE.computeDisplayOrder(list2));
                composerImpl.n0(objRememberedValue2);
            }
            MutableState displayOrderState = (MutableState) objRememberedValue2;
            d_2 dialogShape = e2.e_2.a(g_2.p(composerImpl, R$dimen.m3_dialog_corner_radius));
            // (dirty >> 12) & 14 moves function0's bits down into the first slot: 16384 >> 12
            // gives 4, and 8192 >> 12 gives 2. The first SiblingOrderLambda gets the working list,
            // the second gets the original Person list.
            m7_2.a(function0, h3.m_2.c(1378676574, new SiblingOrderLambda(list2, displayOrderState, function1, 0), composerImpl), null, h3.m_2.c(1501958240, new SelectorLambda(1, function0), composerImpl), ComposableSingletons$M3SiblingOrderPickerKt.INSTANCE.getLambda$1625239906$app_release(), h3.m_2.c(-460602909, new SiblingOrderLambda(list, displayOrderState, function12, 1), composerImpl), dialogShape, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl, (dirty >> 12) & 14 | 1772592, 16148);
        } else {
            composerImpl.W();
        }
        // The restart lambda gets the original changed flags along with every argument, in the
        // same order as the call.
        p1_2 scopeUpdateScopeEndRestartGroup = composerImpl.u();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.d = new DialogLambdaWrapper(list, currentPersonId, function1, function12, function0, changed);
        }
    }

    /**
     * Reads the display order, assuming the state holds a list of WorkingChild.
     */
    private static final List<SiblingOrderAlgorithm.WorkingChild> dialogChanges(MutableState mutableState) {
        return (List) mutableState.getValue();
    }

    /**
     * Replaces the whole list in the state instead of changing it in place.
     */
    private static final void setDialogChanges(MutableState mutableState, List<SiblingOrderAlgorithm.WorkingChild> list) {
        mutableState.setValue(list);
    }

    /**
     * Composes one m7_2.y element whose click handler is a DeferredAction over the list, callback
     * and display-order state. 3 is bits 0 and 1, so drawing is skipped only when bit 0 is clear
     * and bit 1 is set.
     */
    private static final Unit dialogActions(List list, MutableState mutableState, Function1 function1, Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, shouldCompose)) {
            // All three inputs are checked, so a new list, state or callback replaces the
            // remembered handler.
            boolean zChangedInstance = composerImpl.i(list) | composerImpl.g(mutableState) | composerImpl.g(function1);
            Object objRememberedValue = composerImpl.Q();
            if (zChangedInstance || objRememberedValue == z2.l_2.a) {
                objRememberedValue = new DeferredAction(list, function1, mutableState, 6);
                composerImpl.n0(objRememberedValue);
            }
            m7_2.y((Function0) objRememberedValue, null, false, null, null, null, ComposableSingletons$M3SiblingOrderPickerKt.INSTANCE.getLambda$_619605669$app_release(), composerImpl, 805306368, 510);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes the display order back into the list and then derives the changes from that same
     * list. computeChanges has to run after commitFromDisplay, or it would see the list as it was
     * before the write-back.
     */
    private static final Unit commitDialogChanges(List list, Function1 function1, MutableState mutableState) {
        SiblingOrderAlgorithm siblingOrderAlgorithm = SiblingOrderAlgorithm.INSTANCE;
        siblingOrderAlgorithm.commitFromDisplay(list, dialogChanges(mutableState));
        List<Pair> listComputeChanges = siblingOrderAlgorithm.computeChanges(list);
        M3SiblingOrderPickerLogger.INSTANCE.getDebug().log(2, new ListCall(listComputeChanges, 25));
        // The callback gets the list of Pairs exactly as computeChanges returned it, after the
        // debug log call.
        function1.invoke(listComputeChanges);
        return Unit.INSTANCE;
    }

    /**
     * Builds the confirm log text from the number of changes. With 3 changes, concatIntStrings
     * receives 3 and the two text parts around it.
     */
    private static final String confirmedMessage(List list) {
        return MiscUtils.concatIntStrings(list.size(), "Picker confirmed: ", " changes");
    }

    /**
     * Composes one m7_2.y element that calls function0 when clicked, with a fixed label lambda.
     * The skip rule is the same bit test as in dialogActions.
     */
    private static final Unit pickerDialogFrame(Function0 function0, Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, shouldCompose)) {
            m7_2.y(function0, null, false, null, null, null, ComposableSingletons$M3SiblingOrderPickerKt.INSTANCE.getLambda$_496324003$app_release(), composerImpl, 805306368, 510);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dialog body: a column with a row holding a hint text and an optional reset button, followed
     * by the reorderable list of the current display order. The list passed in is read as Person
     * objects.
     */
    private static final Unit dialogBody(List list, MutableState mutableState, Function1 function1, Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, shouldCompose)) {
            t_2 columnMeasurePolicy = x1.s_2.a(h_2.c, n3.c_2.j0, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 compositionLocalMap = composerImpl.m();
            o_2 companion = o_2.a;
            n3.r_2 materializedModifier = n3.a_2.c(companion, composerImpl);
            n4.h_2.U.getClass();
            f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, columnMeasurePolicy, composerImpl);
            s_2.F(n4.g_2.e, compositionLocalMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            // the reset action is only offered when at least one sibling already has an order
            boolean anyOrderSet = false;
            // The loop stops at the first sibling whose order is above 0. For orders [0, 2, 0], it
            // stops at the second item. For an empty list, or one with all zeros, the flag stays
            // false.
            if (!list.isEmpty()) {
                for (Object item : list) {
                    if (((Person) item).getSiblingOrder() > 0) {
                        anyOrderSet = true;
                        break;
                    }
                }
            }
            // The row fills the width and adds m3_spacing_small below itself, which separates it
            // from the reorderable list.
            n3.r_2 drawRequestPadding = b_2.y(n1_2.f(companion, 1.0f), 0.0f, 0.0f, 0.0f, g_2.p(composerImpl, R$dimen.m3_spacing_small), 7);
            i_2 verticalAlignment = n3.c_2.h0;
            j1_2 rowMeasurePolicy = i1_2.a(h_2.a, verticalAlignment, composerImpl, 48);
            int compositeKeyHash2 = Long.hashCode(composerImpl.T);
            l1_2 compositionLocalMap2 = composerImpl.m();
            n3.r_2 materializedModifier2 = n3.a_2.c(drawRequestPadding, composerImpl);
            n4.h_2.U.getClass();
            f_2 nodeFactory2 = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory2);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, rowMeasurePolicy, composerImpl);
            s_2.F(n4.g_2.e, compositionLocalMap2, composerImpl);
            s_2.x(composerImpl, compositeKeyHash2, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier2, composerImpl);
            String strStringResource = y_2.Q(composerImpl, R$string.sibling_order_picker_drag_hint);
            n0_2 hintStyle = ((xb_2) composerImpl.k(yb.a)).l;
            long hintColor = ((c1_2) composerImpl.k(d1_2.a)).s;
            if (!(1.0f > 0.0)) {
                y1.a_2.a("invalid weight; must be greater than zero");
            }
            gb_2.b(strStringResource, new t0_2(1.0f, true), hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle, composerImpl, 0, 0, 131064);
            e_2 empty = z2.l_2.a;
            // The reset handler is remembered against the list and the callback, so new siblings
            // or a new callback lead to a fresh SwitchSupplier.
            if (anyOrderSet) {
                composerImpl.c0(1476232391);
                boolean zChangedInstance = composerImpl.i(list) | composerImpl.g(function1);
                Object objRememberedValue = composerImpl.Q();
                if (zChangedInstance || objRememberedValue == empty) {
                    objRememberedValue = new SwitchSupplier(6, list, function1);
                    composerImpl.n0(objRememberedValue);
                }
                m7_2.y((Function0) objRememberedValue, null, false, null, null, null, ComposableSingletons$M3SiblingOrderPickerKt.INSTANCE.getLambda$379592085$app_release(), composerImpl, 805306368, 510);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1477030021);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            // The list is read from the state in this composition, so each call to
            // setDialogChanges makes the list redraw with the new order.
            List<SiblingOrderAlgorithm.WorkingChild> listDialogChanges = dialogChanges(mutableState);
            Object objRememberedValue2 = composerImpl.Q();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = new ValueConverter(7);
                composerImpl.n0(objRememberedValue2);
            }
            Function1 function12 = (Function1) objRememberedValue2;
            // The handler given to the list holds the display-order state and is rebuilt only when
            // g reports a different state object.
            boolean zChangedObject = composerImpl.g(mutableState);
            Object objRememberedValue3 = composerImpl.Q();
            if (zChangedObject || objRememberedValue3 == empty) {
                objRememberedValue3 = new StateFunction2(18, mutableState);
                composerImpl.n0(objRememberedValue3);
            }
            M3ReorderableListKt.M3ReorderableList_zX9VqPk(listDialogChanges, function12, (Function2) objRememberedValue3, null, null, ComposableSingletons$M3SiblingOrderPickerKt.INSTANCE.getLambda$522071392$app_release(), composerImpl, 196656, 24);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a reset that sets the order of every already-ordered sibling to 0. Siblings whose
     * order is already 0 or below are left out. For orders [2, 0, 1], it produces two Pairs, for
     * the first and third siblings, each with 0.
     */
    private static final Unit resetChanges(List list, Function1 function1) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : list) {
            if (((Person) obj).getSiblingOrder() > 0) {
                arrayList.add(obj);
            }
        }
        // Each selected sibling becomes a Pair of its id and 0, added in the same order as the
        // input list.
        ArrayList arrayList2 = new ArrayList<>(vd.l_2.k0(arrayList, 10));
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object obj = arrayList.get(index);
            index++;
            Integer id = ((Person) obj).getId();
            Integer resetOrder = 0;
            arrayList2.add(new Pair(id, resetOrder));
        }
        // The log call comes before the callback. An empty list still reaches the callback when no
        // sibling had an order.
        M3SiblingOrderPickerLogger.INSTANCE.getDebug().log(2, new ArrayListDispatch(28, arrayList2));
        function1.invoke(arrayList2);
        return Unit.INSTANCE;
    }

    /**
     * Builds the reset log text from the number of Pairs, using the fixed prefix and suffix shown.
     */
    private static final String resetMessage(List list) {
        return MiscUtils.concatIntStrings(list.size(), "Picker reset: ", " Geschwister auf 0");
    }

    /**
     * Returns the child's id. The child must be non-null.
     */
    private static final Object childKeyOf(SiblingOrderAlgorithm.WorkingChild workingChild) {
        Intrinsics.checkNotNullParameter(workingChild, "it");
        return workingChild.getId();
    }

    /**
     * Moves one entry by removing it at fromIndex and inserting it at toIndex of the shortened
     * list. For [A, B, C], moving from 0 to 2 gives [B, C, A]. fromIndex must be below the size
     * and toIndex no larger than size minus one, otherwise the ArrayList throws
     * IndexOutOfBoundsException.
     */
    private static final Unit moveChildInList(MutableState mutableState, int fromIndex, int toIndex) {
        ArrayList listMutableList = vd.k.Z0(dialogChanges(mutableState));
        listMutableList.add(toIndex, listMutableList.remove(fromIndex));
        // Storing the changed list back into the state is what makes the new order visible to
        // readers of the state.
        setDialogChanges(mutableState, listMutableList);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the dialog: it calls SiblingOrderPickerDialog again with bit 0 forced on
     * in the flags.
     */
    private static final Unit dialogRecompose(List list, int currentPersonId, Function1 function1, Function1 function12, Function0 function0, int changed, Composer composer, int recomposeChanged) {
        SiblingOrderPickerDialog(list, currentPersonId, function1, function12, function0, composer, s_2.I(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry point with the same argument order as confirmChangesAndClose.
     */
    public static Unit confirmChanges(Function1 function1, MutableState mutableState, List list) {
        return confirmChangesAndClose(function1, mutableState, list);
    }

    /**
     * Takes an ArrayList, which is the type resetChanges builds its Pairs in.
     */
    public static String resetLogMessage(ArrayList arrayList) {
        return resetMessage(arrayList);
    }

    public static Unit dismissPicker(MutableState mutableState) {
        return closePicker(mutableState);
    }

    /**
     * Target of the field's restart lambda. It keeps every argument in place and adds the composer
     * and flags at the end.
     */
    public static Unit pickerRecompose(List list, int currentPersonId, int currentOrder, Function1 onChangesConfirmed, boolean enabled, n3.r_2 modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        return pickerRecomposeWrapper(list, currentPersonId, currentOrder, onChangesConfirmed, enabled, modifier, changed, defaults, composer, recomposeChanged);
    }

    public static Unit dismissButton(Function0 function0, Composer composer, int changed) {
        return pickerDialogFrame(function0, composer, changed);
    }

    public static Unit recomposeDialog(List list, int currentPersonId, Function1 function1, Function1 function12, Function0 function0, int changed, Composer composer, int recomposeChanged) {
        return dialogRecompose(list, currentPersonId, function1, function12, function0, changed, composer, recomposeChanged);
    }

    public static Unit buttonLabel(String str, k1_2 buttonScope, Composer composer, int changed) {
        return buttonLabelContent(str, buttonScope, composer, changed);
    }

    public static Unit openPicker(MutableState mutableState) {
        return openPickerOnClick(mutableState);
    }

    public static Object childKey(SiblingOrderAlgorithm.WorkingChild workingChild) {
        return childKeyOf(workingChild);
    }

    public static Unit notifyChanges(Function1 function1, List list) {
        return notifyChangesOnly(function1, list);
    }

    /**
     * Takes the arguments as (callback, state, list) and passes them to commitDialogChanges as
     * (list, callback, state).
     */
    public static Unit commitChanges(Function1 function1, MutableState mutableState, List list) {
        return commitDialogChanges(list, function1, mutableState);
    }

    public static Unit recomposeChildLabel(SiblingOrderAlgorithm.WorkingChild workingChild, int position, int changed, Composer composer, int recomposeChanged) {
        return childLabelWrapper(workingChild, position, changed, composer, recomposeChanged);
    }

    /**
     * Takes the callback first and passes it to resetChanges second.
     */
    public static Unit resetSiblingOrders(Function1 function1, List list) {
        return resetChanges(list, function1);
    }

    public static Unit confirmButton(List list, MutableState mutableState, Function1 function1, Composer composer, int changed) {
        return dialogActions(list, mutableState, function1, composer, changed);
    }

    public static String confirmedLogMessage(List list) {
        return confirmedMessage(list);
    }

    public static Unit dialogContent(List list, MutableState mutableState, Function1 function1, Composer composer, int changed) {
        return dialogBody(list, mutableState, function1, composer, changed);
    }

    /**
     * Public form of moveChildInList, with the same index rules.
     */
    public static Unit moveChild(MutableState mutableState, int fromIndex, int toIndex) {
        return moveChildInList(mutableState, fromIndex, toIndex);
    }
}
