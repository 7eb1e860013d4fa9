/*
 * Draws a confession picker: a column holding a caption, a dropdown field showing the current
 * confession, and below it a text field that is shown only when OTHER is selected and otherAllowed
 * is true. M3ConfessionSelector resolves the defaults and keeps one remembered expanded flag. It
 * passes that flag and the callbacks into lambda objects whose work is done by the private lambda$
 * helpers, reached through the public wrappers at the end. The dropdown body builds its text from
 * the current confession. Each menu item hands its choice, or null for the no-change entry, to
 * onConfessionSelected and then closes the menu. At the end of each call the function stores a
 * SelectorRestartLambda holding every argument, and restartSelector re-enters the function with
 * them.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import app.dispatch9.DeferredAction;
import app.callbacks2.StateFunction2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.ui.util.ConfessionDisplayNamesKt;

import app.compose2.b1_2;

import fg.g_2;
import fg.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.lambdas.NullaryCallback;
import app.lambdas.ScreenStateThunk;

import n3.o_2;
import n3.r_2;

import n4.f_2;

import o1.a0_2;
import o1.m0_2;
import o1.z_2;

import app.dialog.ListSizeMessage;

import app.compose2.ComposeLambdaDispatcher;
import app.compose.dialogs.DialogContentLambda;
import app.compose.dialogs.DialogTabLambda;
import app.compose.dialogs.SelectorLambda;
import app.compose.dialogs.SelectorRestartLambda;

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
 * Static holder: M3ConfessionSelector is the public entry, the private lambda$ methods hold its
 * nested bodies and click handlers, and each public method below forwards to one of them.
 */
public abstract class M3ConfessionSelectorKt {
    /**
     * composer, changed and defaults come from the caller; in defaults, bit i marks parameter i as
     * defaulted (4 modifier, 8 noChangeLabel, 0x10 otherText, 0x20 onOtherTextChanged, 0x40
     * otherAllowed, 0x80 usePleaseSelectLabel), and confession and onConfessionSelected have no
     * default bit.
     */
    public static final void M3ConfessionSelector(Confession confession, Function1 onConfessionSelected, r_2 modifier,
            boolean noChangeLabel, String otherText, Function1 onOtherTextChanged, boolean otherAllowed,
            boolean usePleaseSelectLabel, m_2 composer, int changed, int defaults) {
        // Throws NullPointerException when the callback is null; confession itself may be null and
        // then counts as no selection.
        Intrinsics.checkNotNullParameter(onConfessionSelected, "onConfessionSelected");
        q_2 currentComposer = (q_2) composer;
        currentComposer.e0(1615372548);
        // Change flags: three bits per parameter, filled in for parameters whose state is not yet known.
        int dirty;
        // Confession occupies bits 1-2 (mask 6) and null is checked as -1, which no ordinal can
        // equal; e(...) returning true writes 4, false writes 2.
        if ((changed & 6) == 0) {
            dirty = (currentComposer.e(confession == null ? -1 : confession.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each later parameter shifts three bits: 0x30, 0x180, 0xc00, 0x6000, 0x30000, 0x180000,
        // 0xc00000, with the higher value (32, 256, 2048, ...) written when the check returns
        // true.
        if ((changed & 0x30) == 0) {
            dirty |= currentComposer.i(onConfessionSelected) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        r_2 currentModifier;
        // A defaulted parameter gets both bits of its field without any check, because its value
        // is replaced inside the body below.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= currentComposer.g(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int noChangeLabelDefault = defaults & 8;
        if (noChangeLabelDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= currentComposer.h(noChangeLabel) ? 2048 : 1024;
        }
        int otherTextDefault = defaults & 0x10;
        String currentOtherText;
        if (otherTextDefault != 0) {
            dirty |= 0x6000;
            currentOtherText = otherText;
        } else if ((changed & 0x6000) == 0) {
            currentOtherText = otherText;
            dirty |= currentComposer.g(otherText) ? 16384 : 8192;
        } else {
            currentOtherText = otherText;
        }
        int onOtherTextChangedDefault = defaults & 0x20;
        Function1 currentOnOtherTextChanged;
        if (onOtherTextChangedDefault != 0) {
            dirty |= 0x30000;
            currentOnOtherTextChanged = onOtherTextChanged;
        } else if ((0x30000 & changed) == 0) {
            currentOnOtherTextChanged = onOtherTextChanged;
            dirty |= currentComposer.i(onOtherTextChanged) ? 131072 : 65536;
        } else {
            currentOnOtherTextChanged = onOtherTextChanged;
        }
        int otherAllowedDefault = defaults & 0x40;
        if (otherAllowedDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= currentComposer.h(otherAllowed) ? 1048576 : 524288;
        }
        int usePleaseSelectLabelDefault = defaults & 0x80;
        if (usePleaseSelectLabelDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= currentComposer.h(usePleaseSelectLabel) ? 8388608 : 4194304;
        }
        Function1 finalOnOtherTextChanged;
        boolean finalUsePleaseSelectLabel;
        // 0x492493 selects bit 0 plus the lowest bit of every field, so the second argument is
        // false only when bit 0 is clear and each field holds its low value (2, 16, 128, ...); in
        // that case the else branch runs instead of the body.
        if (currentComposer.T(dirty & 1, (dirty & 0x492493) != 4793490)) {
            o_2 modifierCompanion = o_2.a;
            // Defaulted modifier becomes the o_2.a companion, which is also the base for the label
            // and field modifiers below.
            if (modifierDefault != 0) {
                currentModifier = modifierCompanion;
            }
            if (noChangeLabelDefault != 0) {
                // noChangeLabel defaults to true, so by default the menu can be opened.
                noChangeLabel = true;
            }
            // otherText defaults to an empty string when bit 0x10 of defaults is set.
            currentOtherText = otherTextDefault != 0 ? "" : currentOtherText;
            e_2 empty = l_2.a;
            if (onOtherTextChangedDefault != 0) {
                // The default callback is a ListSizeMessage(1), created and handed to n0 only when
                // Q() yields the l_2.a sentinel; otherwise the object Q() returned is reused. The
                // same guard protects the expanded state and every callback below.
                Object rememberedCallback = currentComposer.Q();
                if (rememberedCallback == empty) {
                    rememberedCallback = new ListSizeMessage(1);
                    currentComposer.n0(rememberedCallback);
                }
                currentOnOtherTextChanged = (Function1) rememberedCallback;
            }
            if (otherAllowedDefault != 0) {
                otherAllowed = true;
            }
            // Equals usePleaseSelectLabel, or false when defaulted; it is passed to the dropdown
            // content and, as finalUsePleaseSelectLabel, to the restart lambda.
            boolean showNoChange = usePleaseSelectLabelDefault != 0 ? false : usePleaseSelectLabel;
            Context context = (Context) currentComposer.k(AndroidCompositionLocals_androidKt.b);
            // fieldBottomSpacing goes on the outer column, labelBottomSpacing under the caption,
            // and smallSpacing into the other-text field.
            float fieldBottomSpacing = g_2.p(currentComposer, R$dimen.m3_form_field_bottom_spacing);
            float labelBottomSpacing = g_2.p(currentComposer, R$dimen.m3_form_label_bottom_spacing);
            float smallSpacing = g_2.p(currentComposer, R$dimen.m3_spacing_small);
            Object rememberedExpanded = currentComposer.Q();
            if (rememberedExpanded == empty) {
                // Starts as Boolean.FALSE. Only toggleExpanded's body ever stores true, and only
                // when noChangeLabel is true, so with noChangeLabel false the menu never opens;
                // every other write stores false.
                rememberedExpanded = z2.s_2.z(Boolean.FALSE);
                currentComposer.n0(rememberedExpanded);
            }
            x0_2 expanded = (x0_2) rememberedExpanded;
            // Example: OTHER selected with otherAllowed false gives false, so the extra text field
            // stays hidden.
            boolean showOther = confession == Confession.OTHER && otherAllowed;
            r_2 columnModifier = b_2.y(n1_2.f(currentModifier, 1.0F), 0.0F, 0.0F, 0.0F, fieldBottomSpacing, 7);
            t_2 columnMeasurePolicy = x1.s_2.a(h_2.c, n3.c_2.j0, currentComposer, 0);
            int compositeKeyHash = Long.hashCode(currentComposer.T);
            l1_2 localMap = currentComposer.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, currentComposer);
            f_2 nodeFactory = n4.g_2.b;
            currentComposer.g0();
            if (currentComposer.S) {
                currentComposer.l(nodeFactory);
            } else {
                currentComposer.q0();
            }
            z2.s_2.F(n4.g_2.f, columnMeasurePolicy, currentComposer);
            z2.s_2.F(n4.g_2.e, localMap, currentComposer);
            z2.s_2.x(currentComposer, compositeKeyHash, n4.g_2.g);
            z2.s_2.B(currentComposer, n4.g_2.h);
            z2.s_2.F(n4.g_2.d, materializedModifier, currentComposer);
            // Caption text comes from person_confession_label, with the style and colour read from
            // the k field of yb.a's value and the q field of d1_2.a's value.
            String labelText = y_2.Q(currentComposer, R$string.person_confession_label);
            n0_2 labelStyle = ((xb_2) currentComposer.k(yb.a)).k;
            long labelColor = ((c1_2) currentComposer.k(d1_2.a)).q;
            gb_2.b(labelText, b_2.y(modifierCompanion, 0.0F, 0.0F, 0.0F, labelBottomSpacing, 7), labelColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, currentComposer, 0, 0, 131064);
            boolean isExpanded = M3ConfessionSelector$lambda$2(expanded);
            // 2048 in the noChangeLabel field (mask 0x1c00) is the value written when
            // h(noChangeLabel) returned true, so the toggle, which captures noChangeLabel, is
            // rebuilt then or when nothing is stored yet.
            int noChangeLabelChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object rememberedToggle = currentComposer.Q();
            if (noChangeLabelChanged != 0 || rememberedToggle == empty) {
                rememberedToggle = new SelectorLambda(noChangeLabel, expanded, 0);
                currentComposer.n0(rememberedToggle);
            }
            // DialogContentLambda is built with exactly the arguments dropdownMenuBoxContent
            // takes, in the same order; finalUsePleaseSelectLabel is assigned inline here so it is
            // set on this branch before the restart lambda reads it.
            m4_2.a(isExpanded, (Function1) rememberedToggle, null,
                    h3.m_2.c(2043574008, new DialogContentLambda(confession, noChangeLabel,
                            finalUsePleaseSelectLabel = showNoChange, expanded, onConfessionSelected, context),
                            currentComposer),
                    currentComposer, 3072, 4);
            // showOther is the first argument, so the other-text field depends on both OTHER being
            // selected and otherAllowed; DialogTabLambda carries the arguments of otherTextField,
            // and finalOnOtherTextChanged is assigned inline for the same reason as above.
            z_2.d(showOther, null, m0_2.c(null, 15), m0_2.h(null, 15), null,
                    h3.m_2.c(1932742006, new DialogTabLambda(smallSpacing, currentOtherText,
                            finalOnOtherTextChanged = currentOnOtherTextChanged, noChangeLabel, 0), currentComposer),
                    currentComposer, 1600518, 18);
            currentComposer.q(true);
        } else {
            // On the skipped branch nothing is resolved, so the final values are the caller's own
            // and the restart lambda re-enters with the original arguments.
            currentComposer.W();
            finalOnOtherTextChanged = currentOnOtherTextChanged;
            finalUsePleaseSelectLabel = usePleaseSelectLabel;
        }
        // u() may return null, and then no restart lambda is stored. The lambda gets the resolved
        // values together with the original changed and defaults, so defaulted parameters are
        // replaced again on re-entry.
        p1_2 restartScope = currentComposer.u();
        if (restartScope != null) {
            restartScope.d = new SelectorRestartLambda(confession, onConfessionSelected, currentModifier, noChangeLabel,
                    currentOtherText, finalOnOtherTextChanged, otherAllowed, finalUsePleaseSelectLabel, changed,
                    defaults);
        }
    }

    /**
     * Body of ignoreOtherText: throws NullPointerException for null, otherwise discards the text.
     */
    private static final Unit M3ConfessionSelector$lambda$0$0(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the stored Boolean; every read of the expanded flag in this file goes through here.
     */
    private static final boolean M3ConfessionSelector$lambda$2(x0_2 expanded) {
        return (Boolean) expanded.getValue();
    }

    private static final void M3ConfessionSelector$lambda$3(x0_2 expanded, boolean value) {
        expanded.setValue(value);
    }

    /**
     * The boolean passed in is ignored; the flag is inverted from its stored value, and only when
     * noChangeLabel is true.
     */
    private static final Unit M3ConfessionSelector$lambda$4$0$0(boolean noChangeLabel, x0_2 expanded, boolean it) {
        if (noChangeLabel) {
            M3ConfessionSelector$lambda$3(expanded, !M3ConfessionSelector$lambda$2(expanded));
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the dropdown box: picks the text to show, draws the field anchored to the box, then
     * the menu whose open state is the expanded flag.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1(Confession confession, boolean noChangeLabel,
            boolean usePleaseSelectLabel, x0_2 expanded, Function1 onConfessionSelected, Context context,
            i4_2 $this$ExposedDropdownMenuBox, m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$ExposedDropdownMenuBox, "$this$ExposedDropdownMenuBox");
        // When the scope's field is unknown, bit 8 of changed chooses whether g or i checks the
        // scope; the result writes 4 or 2 into bits 1-2.
        if ((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? ((q_2) composer).g($this$ExposedDropdownMenuBox)
                    : ((q_2) composer).i($this$ExposedDropdownMenuBox)) ? 4 : 2;
        }
        // 0x13 covers bit 0, the low bit of the scope field, and bit 4; the body is skipped only
        // when the masked value is exactly 18.
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        q_2 currentComposer = (q_2) composer;
        if (currentComposer.T(forceFlag, shouldRun)) {
            String selectedText;
            // Cases, checked in order: null with noChangeLabel false shows an empty string; null
            // with usePleaseSelectLabel shows no_change_label; any other null shows
            // confession_unknown; a set confession shows its symbol and name.
            if (confession == null && !noChangeLabel) {
                currentComposer.c0(-1047708954);
                currentComposer.q(false);
                selectedText = "";
            } else if (confession == null && usePleaseSelectLabel) {
                currentComposer.c0(1074585856);
                selectedText = y_2.Q(currentComposer, R$string.no_change_label);
                currentComposer.q(false);
            } else if (confession == null) {
                currentComposer.c0(1074588771);
                selectedText = y_2.Q(currentComposer, R$string.confession_unknown);
                currentComposer.q(false);
            } else {
                currentComposer.c0(-1047410453);
                // With symbol S the text is "S " followed by the display name; a null symbol
                // leaves only the name.
                StringBuilder builder = new StringBuilder();
                String symbol = confession.getSymbol();
                if (symbol != null) {
                    builder.append(symbol.concat(" "));
                }
                selectedText = builder.append(y_2.Q(currentComposer,
                        ConfessionDisplayNamesKt.getDisplayNameRes(confession))).toString();
                currentComposer.q(false);
            }
            k4_2 dropdownDefaults = k4_2.a;
            cb_2 textFieldColors = k4_2.b(currentComposer);
            // The field spans the full width through the f call on n1_2 and is then passed to the
            // box scope's b.
            r_2 anchorModifier = $this$ExposedDropdownMenuBox.b(n1_2.f(o_2.a, 1.0F));
            Object rememberedValueChange = currentComposer.Q();
            e_2 empty = l_2.a;
            // The field's change handler is a ListSizeMessage(2), stored once and reused on every
            // pass.
            if (rememberedValueChange == empty) {
                rememberedValueChange = new ListSizeMessage(2);
                currentComposer.n0(rememberedValueChange);
            }
            // noChangeLabel goes into the same argument slot that the other-text field uses, so
            // both fields receive the same flag.
            x6_2.b(selectedText, (Function1) rememberedValueChange, anchorModifier, noChangeLabel, true, null, null,
                    null, null, h3.m_2.c(1128642273, new StateFunction2(14, expanded), currentComposer), null, false,
                    null, null, null, false, 0, 0, null, textFieldColors, currentComposer, 805330992, 0, 4193760);
            boolean isExpanded = M3ConfessionSelector$lambda$2(expanded);
            Object rememberedDismiss = currentComposer.Q();
            if (rememberedDismiss == empty) {
                // The dismiss handler captures only expanded, so it never needs rebuilding and is
                // stored once.
                rememberedDismiss = new ScreenStateThunk(6, expanded);
                currentComposer.n0(rememberedDismiss);
            }
            // changed << 3 & 0x70 moves this call's bits 1-3 into bits 4-6 for the menu call, and
            // 6 is ORed in.
            $this$ExposedDropdownMenuBox.a(isExpanded, (Function0) rememberedDismiss, null, null, false, null, 0L,
                    0.0F, 0.0F,
                    h3.m_2.c(-1026749702, new ComposeLambdaDispatcher(usePleaseSelectLabel, onConfessionSelected,
                            context, expanded), currentComposer),
                    currentComposer, 48, 6 | changed << 3 & 0x70);
        } else {
            currentComposer.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit M3ConfessionSelector$lambda$4$1$1$0(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Body of trailingIcon: passes the current expanded flag to k4_2.a's a method.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$2(x0_2 expanded, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 currentComposer = (q_2) composer;
        if (currentComposer.T(forceFlag, shouldRun)) {
            k4_2.a.a(M3ConfessionSelector$lambda$2(expanded), null, currentComposer, 0);
        } else {
            currentComposer.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of collapseMenu: stores false, which closes the menu.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$3$0(x0_2 expanded) {
        M3ConfessionSelector$lambda$3(expanded, false);
        return Unit.INSTANCE;
    }

    /**
     * Body of the menu: an optional no-change entry, then one item per confession in the order
     * given by sortedForDropdown.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$4(boolean usePleaseSelectLabel,
            Function1 onConfessionSelected, Context context, x0_2 expanded, u_2 $this$ExposedDropdownMenu,
            m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$ExposedDropdownMenu, "$this$ExposedDropdownMenu");
        boolean shouldRun = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 currentComposer = (q_2) composer;
        if (currentComposer.T(forceFlag, shouldRun)) {
            e_2 empty = l_2.a;
            // The no-change entry and the m7_2.j call after it appear only when
            // usePleaseSelectLabel is true; the item text comes from a shared singleton lambda.
            if (usePleaseSelectLabel) {
                currentComposer.c0(856842295);
                Function2 noChangeText = ComposableSingletons$M3ConfessionSelectorKt.INSTANCE
                        .getLambda$911647727$app_release();
                boolean callbackChanged = currentComposer.g(onConfessionSelected);
                Object rememberedClick = currentComposer.Q();
                // Rebuilt when g reports the callback as changed, so a new onConfessionSelected is
                // not lost behind an old handler.
                if (callbackChanged || rememberedClick == empty) {
                    rememberedClick = new NullaryCallback(onConfessionSelected, expanded, 4);
                    currentComposer.n0(rememberedClick);
                }
                n_2.b(noChangeText, (Function0) rememberedClick, null, null, false, null, null, currentComposer, 6,
                        508);
                m7_2.j(null, 0.0F, 0L, currentComposer, 0, 7);
                currentComposer.q(false);
            } else {
                currentComposer.c0(857504424);
                currentComposer.q(false);
            }
            // Items follow the list returned for Confession.Companion and the context; each gets
            // its own text lambda and click handler.
            for (Confession confession : ConfessionDisplayNamesKt.sortedForDropdown(Confession.Companion, context)) {
                h3.g_2 itemText = h3.m_2.c(1292486212, new f2.z_2(8, confession), currentComposer);
                // The single | evaluates both checks on every pass; a change in either the
                // callback or the ordinal replaces the stored handler.
                boolean clickChanged = currentComposer.g(onConfessionSelected)
                        | currentComposer.e(confession.ordinal());
                Object rememberedClick = currentComposer.Q();
                if (clickChanged || rememberedClick == empty) {
                    rememberedClick = new DeferredAction(onConfessionSelected, confession, expanded, 1);
                    currentComposer.n0(rememberedClick);
                }
                n_2.b(itemText, (Function0) rememberedClick, null, null, false, null, null, currentComposer, 6, 508);
            }
        } else {
            currentComposer.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of selectNoChange: reports null first, then closes the menu.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$4$0$0(Function1 onConfessionSelected, x0_2 expanded) {
        onConfessionSelected.invoke(null);
        M3ConfessionSelector$lambda$3(expanded, false);
        return Unit.INSTANCE;
    }

    /**
     * Body of confessionItemText: builds the same "symbol name" text as the field, so an item and
     * the selection it produces read alike.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$4$1$0(Confession confession, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 currentComposer = (q_2) composer;
        if (currentComposer.T(forceFlag, shouldRun)) {
            currentComposer.c0(833702507);
            StringBuilder builder = new StringBuilder();
            String symbol = confession.getSymbol();
            if (symbol != null) {
                builder.append(symbol.concat(" "));
            }
            String text = builder.append(y_2.Q(currentComposer, ConfessionDisplayNamesKt.getDisplayNameRes(confession)))
                    .toString();
            currentComposer.q(false);
            gb_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 0,
                    0, 262142);
        } else {
            currentComposer.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of selectConfession: reports the chosen confession, then closes the menu.
     */
    private static final Unit M3ConfessionSelector$lambda$4$1$4$1$1$0(Function1 onConfessionSelected,
            Confession confession, x0_2 expanded) {
        onConfessionSelected.invoke(confession);
        M3ConfessionSelector$lambda$3(expanded, false);
        return Unit.INSTANCE;
    }

    /**
     * Body of otherTextField: otherText and onOtherTextChanged are wired straight into the field,
     * smallSpacing is passed to the modifier, and the two placeholder texts come from the shared
     * singletons.
     */
    private static final Unit M3ConfessionSelector$lambda$4$2(float spacing, String otherText,
            Function1 onOtherTextChanged, boolean noChangeLabel, a0_2 $this$AnimatedVisibility, m_2 composer,
            int changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        b1_2 keyboardOptions = new b1_2(2, 0, 0, 126);
        r_2 fieldModifier = b_2.y(n1_2.f(o_2.a, 1.0F), 0.0F, spacing, 0.0F, 0.0F, 13);
        ComposableSingletons$M3ConfessionSelectorKt singletons = ComposableSingletons$M3ConfessionSelectorKt.INSTANCE;
        x6_2.b(otherText, onOtherTextChanged, fieldModifier, noChangeLabel, false, null,
                singletons.getLambda$_547019364$app_release(), singletons.getLambda$_945732131$app_release(), null,
                null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 14155776, 12779520,
                8224560);
        return Unit.INSTANCE;
    }

    /**
     * Body of restartSelector: ORs bit 0 into the stored changed and passes it through z2.s_2.I
     * before calling M3ConfessionSelector; the trailing int is ignored.
     */
    private static final Unit M3ConfessionSelector$lambda$5(Confession confession, Function1 onConfessionSelected,
            r_2 modifier, boolean noChangeLabel, String otherText, Function1 onOtherTextChanged, boolean otherAllowed,
            boolean usePleaseSelectLabel, int changed, int defaults, m_2 composer, int unused) {
        M3ConfessionSelector(confession, onConfessionSelected, modifier, noChangeLabel, otherText, onOtherTextChanged,
                otherAllowed, usePleaseSelectLabel, composer, z2.s_2.I(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    // Entry points used by the lambda classes created for this file.
    public static Unit selectNoChange(Function1 onConfessionSelected, x0_2 expanded) {
        return M3ConfessionSelector$lambda$4$1$4$0$0(onConfessionSelected, expanded);
    }

    /**
     * Argument order differs from the private method only in naming; confession is reported before
     * the menu closes.
     */
    public static Unit selectConfession(Function1 onConfessionSelected, Confession confession, x0_2 expanded) {
        return M3ConfessionSelector$lambda$4$1$4$1$1$0(onConfessionSelected, confession, expanded);
    }

    /**
     * Parameter order matches the private body; scope is the AnimatedVisibility receiver.
     */
    public static Unit otherTextField(float spacing, String otherText, Function1 onOtherTextChanged,
            boolean noChangeLabel, a0_2 scope, m_2 composer, int changed) {
        return M3ConfessionSelector$lambda$4$2(spacing, otherText, onOtherTextChanged, noChangeLabel, scope, composer,
                changed);
    }

    public static Unit confessionItemText(Confession confession, m_2 composer, int changed) {
        return M3ConfessionSelector$lambda$4$1$4$1$0(confession, composer, changed);
    }

    /**
     * Keeps the private body's argument order, with changed and defaults before composer.
     */
    public static Unit restartSelector(Confession confession, Function1 onConfessionSelected, r_2 modifier,
            boolean noChangeLabel, String otherText, Function1 onOtherTextChanged, boolean otherAllowed,
            boolean usePleaseSelectLabel, int changed, int defaults, m_2 composer, int unused) {
        return M3ConfessionSelector$lambda$5(confession, onConfessionSelected, modifier, noChangeLabel, otherText,
                onOtherTextChanged, otherAllowed, usePleaseSelectLabel, changed, defaults, composer, unused);
    }

    public static Unit ignoreOtherText(String text) {
        return M3ConfessionSelector$lambda$0$0(text);
    }

    public static Unit collapseMenu(x0_2 expanded) {
        return M3ConfessionSelector$lambda$4$1$3$0(expanded);
    }

    /**
     * Reorders its arguments: context and usePleaseSelectLabel swap places when forwarded.
     */
    public static Unit dropdownMenuItems(Context context, Function1 onConfessionSelected, boolean usePleaseSelectLabel,
            x0_2 expanded, u_2 scope, m_2 composer, int changed) {
        return M3ConfessionSelector$lambda$4$1$4(usePleaseSelectLabel, onConfessionSelected, context, expanded, scope,
                composer, changed);
    }

    public static Unit trailingIcon(x0_2 expanded, m_2 composer, int changed) {
        return M3ConfessionSelector$lambda$4$1$2(expanded, composer, changed);
    }

    public static Unit ignoreSelectedText(String text) {
        return M3ConfessionSelector$lambda$4$1$1$0(text);
    }

    /**
     * Arguments pass through unchanged; scope is the ExposedDropdownMenuBox receiver.
     */
    public static Unit dropdownMenuBoxContent(Confession confession, boolean noChangeLabel,
            boolean usePleaseSelectLabel, x0_2 expanded, Function1 onConfessionSelected, Context context, i4_2 scope,
            m_2 composer, int changed) {
        return M3ConfessionSelector$lambda$4$1(confession, noChangeLabel, usePleaseSelectLabel, expanded,
                onConfessionSelected, context, scope, composer, changed);
    }

    /**
     * value is forwarded but unused by the body; only noChangeLabel decides whether the flag
     * flips.
     */
    public static Unit toggleExpanded(boolean noChangeLabel, x0_2 expanded, boolean value) {
        return M3ConfessionSelector$lambda$4$0$0(noChangeLabel, expanded, value);
    }
}
