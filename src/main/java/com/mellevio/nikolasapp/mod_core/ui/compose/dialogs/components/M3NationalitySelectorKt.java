/*
 * Builds a labelled nationality picker in three parts. A text field shows the current choice and
 * discards its own edits. Tapping it opens a menu listing each nationality from sortedForDropdown,
 * optionally preceded by a no-change entry. When OTHER is selected and showDetailField is set, an
 * animated free-text field appears below for extra detail. One remembered Boolean holds whether
 * the menu is open: the toggle, dismiss and item callbacks write it, and the box, trailing icon
 * and menu read it. Choices reach the caller only through onNationalitySelected (null for
 * no-change), and detail edits only through onDetailChanged.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality;
import com.mellevio.nikolasapp.mod_family_tree.ui.util.NationalityDisplayNamesKt;

import app.compose2.b1_2;

import fg.g_2;
import fg.y_2;

import he.c_2;

import n3.o_2;
import n3.r_2;

import n4.f_2;

import o1.m0_2;
import o1.z_2;

import ud.w_2;

import v2.c1_2;
import v2.cb_2;
import v2.d1_2;
import v2.gb_2;
import v2.i4_2;
import v2.k4_2;
import v2.m4_2;
import v2.m7_2;
import v2.n_2;
import v2.x6_2;
import v2.xb_2;
import v2.yb;

import x1.b_2;
import x1.h_2;
import x1.n1_2;
import x1.t_2;
import x1.u_2;

import y4.n0_2;

import z2.e_2;
import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.x0_2;

/**
 * Holds only static members: the public selector, its private bodies, and public static forwarders
 * that the lambdas capture and call.
 */
public abstract class M3NationalitySelectorKt {
    /**
     * Parameters from modifier to showNoChangeOption are optional. Bit n of defaults, with n as
     * the parameter's position (8 for modifier up to 0x800 for showNoChangeOption), selects the
     * default: the o_2.a modifier, enabled true, flags shown, empty detail text, a no-op detail
     * callback, detail field allowed, null label and hint (string resources used instead) and no
     * no-change entry. changed carries change state for the first ten parameters and changed1 for
     * the last two.
     */
    public static final void M3NationalitySelector(
            String label,
            Nationality selectedNationality,
            c_2 onNationalitySelected,
            r_2 modifier,
            boolean enabled,
            boolean showFlags,
            String detailValue,
            c_2 onDetailChanged,
            boolean showDetailField,
            String detailLabel,
            String detailHint,
            boolean showNoChangeOption,
            m_2 composer,
            int changed,
            int changed1,
            int defaults) {
        int dirty = changed;
        ie.m_2.f(label, "label");
        ie.m_2.f(onNationalitySelected, "onNationalitySelected");
        // The composer must be a q_2; any other m_2 makes this cast throw ClassCastException.
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(1172122298);
        // Track which parameters changed since the last composition
        if ((changed & 6) == 0) {
            // Each of the first ten parameters owns a three-bit slot in dirty starting at bit 1
            // (label 6, selectedNationality 0x30, onNationalitySelected 0x180, and so on). Within
            // a slot, 4 marks a value for which the composer check returned true and 2 one for
            // which it returned false. A slot is computed only when the caller left it zero in
            // changed.
            dirty = (composerImpl.g(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // The enum is checked by ordinal and null maps to -1, so clearing a selection gives a
            // value distinct from every ordinal.
            dirty |= composerImpl.e(selectedNationality == null ? -1 : selectedNationality.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(onNationalitySelected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            // A defaulted parameter sets both bits of its slot (here 0xc00). That includes the low
            // bit the skip test looks for, so a default alone never forces the body to run.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(modifier) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(enabled) ? 16384 : 8192;
        }
        int showFlagsDefault = defaults & 0x20;
        if (showFlagsDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.h(showFlags) ? 131072 : 65536;
        }
        int detailValueDefault = defaults & 0x40;
        if (detailValueDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.g(detailValue) ? 1048576 : 524288;
        }
        int onDetailChangedDefault = defaults & 0x80;
        if (onDetailChangedDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.i(onDetailChanged) ? 8388608 : 4194304;
        }
        int showDetailFieldDefault = defaults & 0x100;
        if (showDetailFieldDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.h(showDetailField) ? 67108864 : 33554432;
        }
        int detailLabelDefault = defaults & 0x200;
        if (detailLabelDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.g(detailLabel) ? 536870912 : 268435456;
        }
        int detailHintDefault = defaults & 0x400;
        int dirty1;
        // detailHint and showNoChangeOption go into dirty1, using the same slot layout at 6 and
        // 0x30.
        if (detailHintDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.g(detailHint) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int showNoChangeDefault = defaults & 0x800;
        if (showNoChangeDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.h(showNoChangeOption) ? 32 : 16;
        }
        // The second argument is false only when dirty masked by 0x12492493 equals 0x12492492,
        // meaning every slot has its low bit (2, 16, 128, …) and bit 0 is clear, and dirty1 & 0x13
        // is 18. Example: if only enabled differs, its slot holds 16384 instead of 8192, so bit 13
        // is missing, the masked value differs and the body runs.
        if (composerImpl.T(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            r_2 emptyModifier = o_2.a;
            // Defaults are applied only on this branch. On the other branch the parameters keep
            // the caller's values, and the restart lambda below captures whichever values remain.
            if (modifierDefault != 0) {
                modifier = emptyModifier;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (showFlagsDefault != 0) {
                showFlags = true;
            }
            if (detailValueDefault != 0) {
                detailValue = "";
            }
            e_2 emptyValue = l_2.a;
            if (onDetailChangedDefault != 0) {
                // The no-op detail callback is built and handed to n0 only when Q returns the
                // l_2.a sentinel; otherwise the object Q returned is used.
                Object defaultCallback = composerImpl.Q();
                if (defaultCallback == emptyValue) {
                    defaultCallback = (c_2) text -> ignoreDetailChange((String) text);
                    composerImpl.n0(defaultCallback);
                }
                onDetailChanged = (c_2) defaultCallback;
            }
            if (showDetailFieldDefault != 0) {
                showDetailField = true;
            }
            if (detailLabelDefault != 0) {
                detailLabel = null;
            }
            if (detailHintDefault != 0) {
                detailHint = null;
            }
            if (showNoChangeDefault != 0) {
                showNoChangeOption = false;
            }
            // Context is captured for the menu, where sortedForDropdown needs it to order the
            // entries.
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            // Three dimension resources are read: spacing below the whole field, below the label,
            // and above the detail field (passed on as topSpacing).
            float fieldBottomSpacing = g_2.p(composerImpl, R.dimen.m3_form_field_bottom_spacing);
            float labelBottomSpacing = g_2.p(composerImpl, R.dimen.m3_form_label_bottom_spacing);
            float smallSpacing = g_2.p(composerImpl, R.dimen.m3_spacing_small);
            // Open flag for the menu, created from Boolean.FALSE only when Q yields the sentinel,
            // so the menu starts closed. Toggle, dismiss and both kinds of item click write it;
            // the expanded argument, the box and the trailing icon read it.
            Object rememberedState = composerImpl.Q();
            if (rememberedState == emptyValue) {
                rememberedState = z2.s_2.z(Boolean.FALSE);
                composerImpl.n0(rememberedState);
            }
            x0_2 expandedState = (x0_2) rememberedState;
            // Example: OTHER with showDetailField false, or any other selection including null,
            // keeps the detail field hidden.
            boolean showDetail = selectedNationality == Nationality.OTHER && showDetailField;
            r_2 columnModifier = b_2.y(n1_2.f(modifier, 1.0F), 0.0F, 0.0F, 0.0F, fieldBottomSpacing, 7);
            t_2 measurePolicy = x1.s_2.a(h_2.c, n3.c_2.j0, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, composerImpl);
            n4.h_2.U.getClass();
            f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            z2.s_2.F(n4.g_2.e, localMap, composerImpl);
            z2.s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            z2.s_2.B(composerImpl, n4.g_2.h);
            z2.s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            n0_2 labelStyle = ((xb_2) composerImpl.k(yb.a)).k;
            long labelColor = ((c1_2) composerImpl.k(d1_2.a)).q;
            // Only label's slot (dirty & 0xe) is forwarded with the label text, together with the
            // style and colour read just above.
            gb_2.b(label, b_2.y(emptyModifier, 0.0F, 0.0F, 0.0F, labelBottomSpacing, 7), labelColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty & 0xe, 0, 131064);
            boolean expanded = M3NationalitySelector$lambda$2(expandedState);
            // True only when enabled's slot holds 16384, the value set when h(enabled) returned
            // true.
            boolean enabledChanged = (dirty & 0xe000) == 16384;
            // These copies are needed because lambdas may capture only effectively final
            // variables, and the parameters are reassigned when defaults apply.
            boolean currentEnabled = enabled;
            boolean currentShowFlags = showFlags;
            boolean currentShowNoChange = showNoChangeOption;
            String currentDetailValue = detailValue;
            c_2 currentOnDetailChanged = onDetailChanged;
            String currentDetailLabel = detailLabel;
            String currentDetailHint = detailHint;
            Object onExpandedChange = composerImpl.Q();
            // The toggle captures currentEnabled, so it is rebuilt when enabled changes. Example:
            // after enabled goes from true to false, a new callback capturing false replaces the
            // old one, and later calls leave the flag alone.
            if (enabledChanged || onExpandedChange == emptyValue) {
                onExpandedChange = (c_2) requested -> toggleDropdown(currentEnabled, expandedState,
                        (Boolean) requested);
                composerImpl.n0(onExpandedChange);
            }
            // Built on every pass rather than stored, so it always captures the current selection,
            // flags, callback and context.
            he.f_2 dropdownContentLambda = (boxScope, lambdaComposer, lambdaFlags) -> dropdownMenuBoxContentEntry(
                    selectedNationality, currentEnabled, currentShowNoChange, currentShowFlags, expandedState,
                    onNationalitySelected, context, (i4_2) boxScope, (m_2) lambdaComposer, (Integer) lambdaFlags);
            m4_2.a(expanded, (c_2) onExpandedChange, null, h3.m_2.c(2087596206, dropdownContentLambda, composerImpl),
                    composerImpl, 3072, 4);
            he.f_2 animatedContentLambda = (visibilityScope, lambdaComposer, lambdaFlags) -> animatedDetailField(
                    smallSpacing, currentDetailValue, currentOnDetailChanged, currentEnabled, currentDetailLabel,
                    currentDetailHint, (o1.a0_2) visibilityScope, (m_2) lambdaComposer, (Integer) lambdaFlags);
            // showDetail is the first argument; the wrapped content is the detail field with
            // smallSpacing as its top spacing.
            z_2.d(showDetail, null, m0_2.c(null, 15), m0_2.h(null, 15), null,
                    h3.m_2.c(757698348, animatedContentLambda, composerImpl), composerImpl, 1600518, 18);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // When u() returns non-null, its d field receives a lambda that calls restartSelector. The
        // lambda captures the final parameter values and the original changed, changed1 and
        // defaults words; the extra copies exist for the same effectively-final reason as above.
        p1_2 scopeUpdate = composerImpl.u();
        if (scopeUpdate != null) {
            r_2 restartModifier = modifier;
            boolean restartEnabled = enabled;
            boolean restartShowFlags = showFlags;
            String restartDetailValue = detailValue;
            c_2 restartOnDetailChanged = onDetailChanged;
            boolean restartShowDetailField = showDetailField;
            String restartDetailLabel = detailLabel;
            String restartDetailHint = detailHint;
            boolean restartShowNoChange = showNoChangeOption;
            scopeUpdate.d = (restartComposer, restartFlags) -> restartSelector(label, selectedNationality,
                    onNationalitySelected, restartModifier, restartEnabled, restartShowFlags, restartDetailValue,
                    restartOnDetailChanged, restartShowDetailField, restartDetailLabel, restartDetailHint,
                    restartShowNoChange, changed, changed1, defaults, (m_2) restartComposer, (Integer) restartFlags);
        }
    }

    /**
     * Default onDetailChanged: checks its text argument with ie.m_2.f, discards it and returns
     * w_2.a.
     */
    private static final w_2 ignoreDetailInput(String it) {
        ie.m_2.f(it, "it");
        return w_2.a;
    }

    /**
     * Unboxes the stored flag. Every write in this file stores a Boolean: either the initial FALSE
     * or an autoboxed setValue argument.
     */
    private static final boolean M3NationalitySelector$lambda$2(x0_2 expandedState) {
        return (Boolean) expandedState.getValue();
    }

    private static final void M3NationalitySelector$lambda$3(x0_2 expandedState, boolean expanded) {
        expandedState.setValue(expanded);
    }

    /**
     * Negates the stored flag when enabled and leaves it unchanged when disabled. This path
     * therefore cannot open the menu of a disabled selector.
     */
    private static final w_2 toggleExpanded(boolean enabled, x0_2 expandedState, boolean requestedExpanded) {
        if (enabled) {
            M3NationalitySelector$lambda$3(expandedState, !M3NationalitySelector$lambda$2(expandedState));
        }
        return w_2.a;
    }

    /**
     * Renders the field inside the dropdown box and attaches the menu. The field's text is derived
     * from the selection, and its own edits are discarded.
     */
    private static final w_2 dropdownBoxContent(
            Nationality selectedNationality,
            boolean enabled,
            boolean showNoChangeOption,
            boolean showFlags,
            x0_2 expandedState,
            c_2 onNationalitySelected,
            Context context,
            i4_2 boxScope,
            m_2 composer,
            int changed) {
        ie.m_2.f(boxScope, "$this$ExposedDropdownMenuBox");
        if ((changed & 6) == 0) {
            // boxScope's slot is filled like the main function's slots; bit 3 of changed chooses
            // whether g or i performs the check.
            changed |= ((changed & 8) == 0 ? ((q_2) composer).g(boxScope) : ((q_2) composer).i(boxScope)) ? 4 : 2;
        }
        // The body is skipped only when changed & 0x13 is 18, meaning the slot is marked 2 and bit
        // 0 is clear.
        boolean shouldRun = (changed & 0x13) != 18;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            String text;
            // Branch order matters here. A disabled selector with no selection shows an empty
            // string even when showNoChangeOption is set. An enabled one shows the no-change label
            // if that option is on, and otherwise the unknown-country string.
            if (selectedNationality == null && !enabled) {
                composerImpl.c0(452567376);
                composerImpl.q(false);
                text = "";
            } else if (selectedNationality == null && showNoChangeOption) {
                composerImpl.c0(430245238);
                text = y_2.Q(composerImpl, R.string.no_change_label);
                composerImpl.q(false);
            } else if (selectedNationality == null) {
                composerImpl.c0(430248182);
                text = y_2.Q(composerImpl, R.string.country_unknown);
                composerImpl.q(false);
            } else {
                composerImpl.c0(452865009);
                // The text is the flag, a space, then the string for getDisplayNameRes; with
                // showFlags false only that string remains.
                StringBuilder builder = new StringBuilder();
                if (showFlags) {
                    builder.append(selectedNationality.getFlag() + " ");
                }
                text = builder.append(y_2.Q(composerImpl,
                        NationalityDisplayNamesKt.getDisplayNameRes(selectedNationality))).toString();
                composerImpl.q(false);
            }
            k4_2 dropdownDefaults = k4_2.a;
            cb_2 fieldColors = k4_2.b(composerImpl);
            r_2 fieldModifier = boxScope.b(n1_2.f(o_2.a, 1.0F));
            Object onValueChange = composerImpl.Q();
            e_2 emptyValue = l_2.a;
            // Typing never replaces the shown text, because this callback discards its argument;
            // the text always derives from selectedNationality.
            if (onValueChange == emptyValue) {
                onValueChange = (c_2) value -> ignoreTextChange((String) value);
                composerImpl.n0(onValueChange);
            }
            he.e_2 trailingIconLambda = (iconComposer, iconFlags) -> dropdownTrailingIcon(expandedState,
                    (m_2) iconComposer, (Integer) iconFlags);
            x6_2.b(text, (c_2) onValueChange, fieldModifier, enabled, true, null, null, null, null,
                    h3.m_2.c(1250135191, trailingIconLambda, composerImpl), null, false, null, null, null, false, 0, 0,
                    null, fieldColors, composerImpl, 805330992, 0, 4193760);
            boolean expanded = M3NationalitySelector$lambda$2(expandedState);
            Object onDismissRequest = composerImpl.Q();
            // Dismiss captures nothing but expandedState, so, unlike the toggle, it is built once
            // with no changed-value check.
            if (onDismissRequest == emptyValue) {
                onDismissRequest = (he.a_2) () -> collapseDropdown(expandedState);
                composerImpl.n0(onDismissRequest);
            }
            he.f_2 menuContentLambda = (menuScope, menuComposer, menuFlags) -> buildDropdownMenu(showNoChangeOption,
                    onNationalitySelected, context, expandedState, showFlags, (u_2) menuScope, (m_2) menuComposer,
                    (Integer) menuFlags);
            // changed << 3 & 0x70 moves boxScope's slot from bits 1–2 into bits 4–6 of the flags
            // passed along. Example: a slot value of 4 becomes 32.
            boxScope.a(expanded, (he.a_2) onDismissRequest, null, null, false, null, 0L, 0.0F, 0.0F,
                    h3.m_2.c(30162096, menuContentLambda, composerImpl), composerImpl, 48, 6 | changed << 3 & 0x70);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 ignoreTextInput(String it) {
        ie.m_2.f(it, "it");
        return w_2.a;
    }

    /**
     * Passes the current open flag to k4_2.a.a, so the icon follows the same state the menu uses.
     */
    private static final w_2 dropdownTrailingIconContent(x0_2 expandedState, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            k4_2.a.a(M3NationalitySelector$lambda$2(expandedState), null, composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Dismiss handler: always closes the menu, whatever enabled is.
     */
    private static final w_2 collapseOnDismiss(x0_2 expandedState) {
        M3NationalitySelector$lambda$3(expandedState, false);
        return w_2.a;
    }

    /**
     * Fills the open menu with an optional no-change entry followed by m7_2.j, then one item per
     * nationality in sortedForDropdown order. Every click reports its value and then closes the
     * menu.
     */
    private static final w_2 dropdownMenuContent(
            boolean showNoChangeOption,
            c_2 onNationalitySelected,
            Context context,
            x0_2 expandedState,
            boolean showFlags,
            u_2 menuScope,
            m_2 composer,
            int changed) {
        ie.m_2.f(menuScope, "$this$ExposedDropdownMenu");
        // The body is skipped only when changed & 0x11 is 16.
        boolean shouldRun = (changed & 0x11) != 16;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            e_2 emptyValue = l_2.a;
            if (showNoChangeOption) {
                composerImpl.c0(910969568);
                he.e_2 noChangeText =
                        ComposableSingletons$M3NationalitySelectorKt.INSTANCE.getLambda$_1737703003$app_release();
                boolean callbackChanged = composerImpl.g(onNationalitySelected);
                Object onClick = composerImpl.Q();
                // Rebuilt when g(onNationalitySelected) returns true or on the first pass, so a
                // new callback from the caller is picked up.
                if (callbackChanged || onClick == emptyValue) {
                    onClick = (he.a_2) () -> clearSelection(onNationalitySelected, expandedState);
                    composerImpl.n0(onClick);
                }
                n_2.b(noChangeText, (he.a_2) onClick, null, null, false, null, null, composerImpl, 6, 508);
                m7_2.j(null, 0.0F, 0L, composerImpl, 0, 7);
                composerImpl.q(false);
            } else {
                composerImpl.c0(911632658);
                composerImpl.q(false);
            }
            for (Nationality nationality : NationalityDisplayNamesKt.sortedForDropdown(Nationality.Companion, context)) {
                he.e_2 itemTextLambda = (itemComposer, itemFlags) -> nationalityItem(showFlags, nationality,
                        (m_2) itemComposer, (Integer) itemFlags);
                h3.g_2 itemText = h3.m_2.c(-1111099749, itemTextLambda, composerImpl);
                // A single | is used so that both g and e run for every item; with || a true
                // result from g would skip e for that item.
                boolean itemChanged = composerImpl.g(onNationalitySelected) | composerImpl.e(nationality.ordinal());
                Object onClick = composerImpl.Q();
                if (itemChanged || onClick == emptyValue) {
                    // Each click captures its own nationality, which is effectively final within
                    // each loop iteration.
                    onClick = (he.a_2) () -> selectNationality(onNationalitySelected, nationality, expandedState);
                    composerImpl.n0(onClick);
                }
                n_2.b(itemText, (he.a_2) onClick, null, null, false, null, null, composerImpl, 6, 508);
            }
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * No-change click: reports null to the caller first, then closes the menu.
     */
    private static final w_2 selectNoneAndClose(c_2 onNationalitySelected, x0_2 expandedState) {
        onNationalitySelected.invoke(null);
        M3NationalitySelector$lambda$3(expandedState, false);
        return w_2.a;
    }

    /**
     * Uses the same flag-plus-name format as the field text in dropdownBoxContent, so after a
     * selection the item and the field show matching strings.
     */
    private static final w_2 nationalityItemText(boolean showFlags, Nationality nationality, m_2 composer,
            int changed) {
        boolean shouldRun = (changed & 3) != 2;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            composerImpl.c0(1679999230);
            StringBuilder builder = new StringBuilder();
            if (showFlags) {
                builder.append(nationality.getFlag() + " ");
            }
            String text = builder.append(y_2.Q(composerImpl,
                    NationalityDisplayNamesKt.getDisplayNameRes(nationality))).toString();
            composerImpl.q(false);
            gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                    262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Reports the chosen nationality first, then closes the menu.
     */
    private static final w_2 selectNationalityAndClose(c_2 onNationalitySelected, Nationality nationality,
            x0_2 expandedState) {
        onNationalitySelected.invoke(nationality);
        M3NationalitySelector$lambda$3(expandedState, false);
        return w_2.a;
    }

    /**
     * Renders the free-text detail field. Unlike the other bodies it has no skip check and emits
     * on every call. Edits go straight to onDetailChanged and detailValue is shown as passed, so
     * the caller owns the text.
     */
    private static final w_2 animatedDetailFieldContent(
            float topSpacing,
            String detailValue,
            c_2 onDetailChanged,
            boolean enabled,
            String detailLabel,
            String detailHint,
            o1.a0_2 visibilityScope,
            m_2 composer,
            int changed) {
        ie.m_2.f(visibilityScope, "$this$AnimatedVisibility");
        b1_2 keyboardOptions = new b1_2(2, 0, 0, 126);
        // Label and hint are resolved in their own lambdas, each falling back to a string resource
        // when its value is null.
        he.e_2 labelLambda = (labelComposer, labelFlags) -> detailLabel(detailLabel, (m_2) labelComposer,
                (Integer) labelFlags);
        he.e_2 hintLambda = (hintComposer, hintFlags) -> detailHint(detailHint, (m_2) hintComposer,
                (Integer) hintFlags);
        x6_2.b(detailValue, onDetailChanged, b_2.y(n1_2.f(o_2.a, 1.0F), 0.0F, topSpacing, 0.0F, 0.0F, 13), enabled,
                false, null, h3.m_2.c(1241599826, labelLambda, composer), h3.m_2.c(763636627, hintLambda, composer),
                null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 14155776,
                12779520, 8224560);
        return w_2.a;
    }

    /**
     * A null detailLabel falls back to R.string.nationality_detail_label; any non-null string,
     * even an empty one, is used as is.
     */
    private static final w_2 detailLabelContent(String detailLabel, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            String text;
            if (detailLabel == null) {
                composerImpl.c0(-823474749);
                text = y_2.Q(composerImpl, R.string.nationality_detail_label);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-823475214);
                composerImpl.q(false);
                text = detailLabel;
            }
            gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                    262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Same fallback rule as detailLabelContent, using R.string.nationality_detail_hint.
     */
    private static final w_2 detailHintContent(String detailHint, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldRun)) {
            String text;
            if (detailHint == null) {
                composerImpl.c0(-584608349);
                text = y_2.Q(composerImpl, R.string.nationality_detail_hint);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-584608783);
                composerImpl.q(false);
                text = detailHint;
            }
            gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                    262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-enters M3NationalitySelector with the arguments captured in the restart lambda.
     */
    private static final w_2 selectorUpdate(
            String label,
            Nationality selectedNationality,
            c_2 onNationalitySelected,
            r_2 modifier,
            boolean enabled,
            boolean showFlags,
            String detailValue,
            c_2 onDetailChanged,
            boolean showDetailField,
            String detailLabel,
            String detailHint,
            boolean showNoChangeOption,
            int changed,
            int changed1,
            int defaults,
            m_2 composer,
            int force) {
        // Bit 0 of changed is set first. When dirty carries bit 0, the masked comparison in
        // M3NationalitySelector cannot equal 0x12492492, so the body is not skipped.
        M3NationalitySelector(label, selectedNationality, onNationalitySelected, modifier, enabled, showFlags,
                detailValue, onDetailChanged, showDetailField, detailLabel, detailHint, showNoChangeOption, composer,
                z2.s_2.I(changed | 1), z2.s_2.I(changed1), defaults);
        return w_2.a;
    }

    /**
     * Captured by the onExpandedChange lambda; forwards to toggleExpanded.
     */
    public static w_2 toggleDropdown(boolean enabled, x0_2 expandedState, boolean requestedExpanded) {
        return toggleExpanded(enabled, expandedState, requestedExpanded);
    }

    /**
     * Called from the detail label lambda; forwards to detailLabelContent.
     */
    public static w_2 detailLabel(String detailLabel, m_2 composer, int changed) {
        return detailLabelContent(detailLabel, composer, changed);
    }

    /**
     * Change callback of the dropdown's text field; forwards to ignoreTextInput, which discards
     * the text.
     */
    public static w_2 ignoreTextChange(String text) {
        return ignoreTextInput(text);
    }

    /**
     * Click target of each nationality item; forwards to selectNationalityAndClose.
     */
    public static w_2 selectNationality(c_2 onNationalitySelected, Nationality nationality, x0_2 expandedState) {
        return selectNationalityAndClose(onNationalitySelected, nationality, expandedState);
    }

    /**
     * Menu content entry captured in dropdownBoxContent; forwards to dropdownMenuContent.
     */
    public static w_2 buildDropdownMenu(boolean showNoChangeOption, c_2 onNationalitySelected, Context context,
            x0_2 expandedState, boolean showFlags, u_2 menuScope, m_2 composer, int changed) {
        return dropdownMenuContent(showNoChangeOption, onNationalitySelected, context, expandedState, showFlags,
                menuScope, composer, changed);
    }

    /**
     * Box content entry captured in M3NationalitySelector; forwards to dropdownBoxContent.
     */
    public static w_2 dropdownMenuBoxContentEntry(Nationality selectedNationality, boolean enabled,
            boolean showNoChangeOption, boolean showFlags, x0_2 expandedState, c_2 onNationalitySelected,
            Context context, i4_2 boxScope, m_2 composer, int changed) {
        return dropdownBoxContent(selectedNationality, enabled, showNoChangeOption, showFlags, expandedState,
                onNationalitySelected, context, boxScope, composer, changed);
    }

    /**
     * Called from the detail hint lambda; forwards to detailHintContent.
     */
    public static w_2 detailHint(String detailHint, m_2 composer, int changed) {
        return detailHintContent(detailHint, composer, changed);
    }

    /**
     * Click target of the no-change item; forwards to selectNoneAndClose.
     */
    public static w_2 clearSelection(c_2 onNationalitySelected, x0_2 expandedState) {
        return selectNoneAndClose(onNationalitySelected, expandedState);
    }

    /**
     * Content entry for the animated detail field; forwards to animatedDetailFieldContent.
     */
    public static w_2 animatedDetailField(float topSpacing, String detailValue, c_2 onDetailChanged, boolean enabled,
            String detailLabel, String detailHint, o1.a0_2 visibilityScope, m_2 composer, int changed) {
        return animatedDetailFieldContent(topSpacing, detailValue, onDetailChanged, enabled, detailLabel, detailHint,
                visibilityScope, composer, changed);
    }

    /**
     * Dismiss target; forwards to collapseOnDismiss.
     */
    public static w_2 collapseDropdown(x0_2 expandedState) {
        return collapseOnDismiss(expandedState);
    }

    /**
     * Target of the restart lambda stored in scopeUpdate.d; forwards to selectorUpdate.
     */
    public static w_2 restartSelector(String label, Nationality selectedNationality, c_2 onNationalitySelected,
            r_2 modifier, boolean enabled, boolean showFlags, String detailValue, c_2 onDetailChanged,
            boolean showDetailField, String detailLabel, String detailHint, boolean showNoChangeOption, int changed,
            int changed1, int defaults, m_2 composer, int force) {
        return selectorUpdate(label, selectedNationality, onNationalitySelected, modifier, enabled, showFlags,
                detailValue, onDetailChanged, showDetailField, detailLabel, detailHint, showNoChangeOption, changed,
                changed1, defaults, composer, force);
    }

    /**
     * Trailing icon entry; forwards to dropdownTrailingIconContent.
     */
    public static w_2 dropdownTrailingIcon(x0_2 expandedState, m_2 composer, int changed) {
        return dropdownTrailingIconContent(expandedState, composer, changed);
    }

    /**
     * Item text entry for each menu row; forwards to nationalityItemText.
     */
    public static w_2 nationalityItem(boolean showFlags, Nationality nationality, m_2 composer, int changed) {
        return nationalityItemText(showFlags, nationality, composer, changed);
    }

    /**
     * Default onDetailChanged target; forwards to ignoreDetailInput.
     */
    public static w_2 ignoreDetailChange(String text) {
        return ignoreDetailInput(text);
    }
}
