/*
 * Builds three dialog-style UI pieces and two remembered-state helpers: a bottom sheet with an
 * optional header row and a body, a dialog with a title row, body and button row, and the surface
 * that the dialog draws into. Each public entry point packs the state of each argument into
 * three-bit slots of a dirty mask and fills in any argument flagged in `defaults`. It then reads
 * sizes from dimension resources and colors from the d1_2.a local, and hands a nested lambda to an
 * inner container. M3Dialog passes its content to M3DialogSurface, which sizes it from the screen
 * width. Each entry point then stores a lambda on the scope returned by u() that calls it again
 * with the resolved arguments, `changed | 1` passed through z2.s_2.I, and the original `defaults`.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base;

import a4.g_2;
import a4.h0_2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;

import e2.b_2;
import e2.d_2;

import he.a_2;
import he.e_2;
import he.f_2;

import n3.i_2;
import n3.o_2;
import n3.r_2;

import p2.n_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;
import v2.i6_2;
import v2.ia_2;
import v2.q8_2;
import v2.r8_2;
import v2.xb_2;
import v2.yb;

import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.s_2;
import x1.t0_2;
import x1.t_2;
import x1.u_2;
import x1.v_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.u2_2;
import z2.x0_2;

/**
 * Abstract and holding only static members, so it serves as a container for these functions rather
 * than as a type to instantiate.
 */
public abstract class M3DialogKt {
    /**
     * Bit n of `defaults` marks parameter n as omitted: 2 is modifier, 4 header, 8 icon, 0x10
     * modal, 0x20 sheetState and 0x40 actions, while onDismissRequest and content have no default.
     * In `changed` and `dirty`, bit 0 is a separate flag and each parameter owns three bits
     * starting at bit 1, so onDismissRequest uses 0x6, modifier 0x30, header 0x180 and so on up to
     * content at 0xc00000.
     */
    public static final void M3BottomSheetWithHeader(a_2 onDismissRequest, r_2 modifier, String header, g_2 icon,
            boolean modal, q8_2 sheetState, e_2 actions, f_2 content, m_2 composer, int changed, int defaults) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(1076990746);
        int dirty;
        // A slot the caller left at 0 is filled from the result of i: 4 when it returns true and 2
        // when it returns false. A non-zero slot is copied unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        r_2 modifierValue;
        // An omitted modifier gets both of its bits (0x30) without its value being checked,
        // because the value is replaced by o_2.a further down.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierValue = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierValue = modifier;
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        } else {
            modifierValue = modifier;
        }
        int headerDefault = defaults & 4;
        String headerValue;
        if (headerDefault != 0) {
            dirty |= 0x180;
            headerValue = header;
        } else if ((changed & 0x180) == 0) {
            headerValue = header;
            dirty |= composerImpl.g(header) ? 256 : 128;
        } else {
            headerValue = header;
        }
        int iconDefault = defaults & 8;
        g_2 iconValue;
        if (iconDefault != 0) {
            dirty |= 0xc00;
            iconValue = icon;
        } else if ((changed & 0xc00) == 0) {
            iconValue = icon;
            dirty |= composerImpl.g(icon) ? 2048 : 1024;
        } else {
            iconValue = icon;
        }
        int modalDefault = defaults & 0x10;
        if (modalDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(modal) ? 16384 : 8192;
        }
        q8_2 sheetStateValue;
        // sheetState is handled differently from the other defaulted slots. Even when it is
        // omitted, it gets only 65536 rather than both bits, and the whole slot (0x70000) is
        // cleared once a default state has been produced.
        if ((0x30000 & changed) == 0) {
            int sheetStateBits;
            if ((defaults & 0x20) == 0) {
                sheetStateValue = sheetState;
                if (composerImpl.g(sheetState)) {
                    sheetStateBits = 131072;
                } else {
                    sheetStateBits = 65536;
                }
            } else {
                sheetStateValue = sheetState;
                sheetStateBits = 65536;
            }
            dirty |= sheetStateBits;
        } else {
            sheetStateValue = sheetState;
        }
        int actionsDefault = defaults & 0x40;
        e_2 actionsValue;
        if (actionsDefault != 0) {
            dirty |= 0x180000;
            actionsValue = actions;
        } else if ((0x180000 & changed) == 0) {
            actionsValue = actions;
            dirty |= composerImpl.i(actions) ? 1048576 : 524288;
        } else {
            actionsValue = actions;
        }
        // content has no default bit, so it is checked whenever the caller left its slot at 0.
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.i(content) ? 8388608 : 4194304;
        }
        g_2 iconResult;
        String headerResult;
        // The mask 0x492493 keeps bit 0 and the low bit of each of the eight slots, and 4793490 is
        // that mask without bit 0. For example, if every slot holds its "2" value (2, 16, 128 …
        // 4194304) and bit 0 is clear, the masked value equals 4793490 and the second argument is
        // false. Any slot at 4, or any argument with 0 in that bit, makes it true.
        if (composerImpl.T(dirty & 1, (dirty & 0x492493) != 4793490)) {
            composerImpl.Y();
            // When bit 0 of changed is set and C() returns false, the defaults below are not
            // reapplied and the passed values are kept. A defaulted sheetState slot is still
            // cleared so that it matches the other branch.
            if ((changed & 1) != 0 && !composerImpl.C()) {
                composerImpl.W();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                // Default parameter values
                modifierValue = modifierDefault != 0 ? o_2.a : modifierValue;
                // An omitted header, icon or actions becomes null, which the header row below
                // treats as "leave this part out". An omitted modal becomes true.
                if (headerDefault != 0) {
                    headerValue = null;
                }
                if (iconDefault != 0) {
                    iconValue = null;
                }
                if (modalDefault != 0) {
                    modal = true;
                }
                if ((defaults & 0x20) != 0) {
                    // The default sheet state comes from the same i6_2.f call used by
                    // rememberBottomSheetState, with false as its first argument and null in place
                    // of a change-check callback.
                    sheetStateValue = i6_2.f(false, null, composerImpl, 0, 3);
                    dirty &= ~0x70000;
                }
                if (actionsDefault != 0) {
                    actionsValue = null;
                }
            }
            composerImpl.r();
            // The Context is needed only to read the scrim alpha fraction resource further down.
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            float cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_bottomsheet_corner_radius);
            float elevation = fg.g_2.p(composerImpl, R.dimen.m3_bottomsheet_elevation);
            float padding = fg.g_2.p(composerImpl, R.dimen.m3_bottomsheet_padding);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_dialog_icon_size);
            float titleIconSpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_icon_spacing);
            float titleBodySpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_body_spacing);
            float noCorner = 0;
            d_2 defaultShape = e2.e_2.a;
            // Only the top corners are rounded
            d_2 shape = new d_2(new b_2(cornerRadius), new b_2(cornerRadius), new b_2(noCorner), new b_2(noCorner));
            u2_2 localColors = d1_2.a;
            // Container, content and scrim colors come from fields p, q and C of the color object
            // in local d1_2.a. M3DialogSurface and the header title use the same p and q fields.
            long containerColor = ((c1_2) composerImpl.k(localColors)).p;
            long contentColor = ((c1_2) composerImpl.k(localColors)).q;
            long scrimColor = ((c1_2) composerImpl.k(localColors)).C;
            iconResult = iconValue;
            headerResult = headerValue;
            e_2 actionsResult = actionsValue;
            // getFraction with base and pbase both 1 returns the stored fraction as is, so a 40%
            // resource yields 0.4, and that value is combined with scrimColor. A modal sheet
            // passes the shared singleton lambda and a non-modal one passes null. The first packed
            // int keeps the onDismissRequest and modifier slots (0x7e) and moves the sheetState
            // slot from bits 16–18 down to bits 7–9 (0x70000 >> 9 = 0x380). That is the third
            // slot, matching sheetState as the third argument.
            i6_2.a(onDismissRequest, modifierValue, sheetStateValue, 0.0F, false, shape, containerColor, contentColor,
                    elevation,
                    u3.r_2.c(context.getResources().getFraction(R.fraction.m3_scrim_alpha, 1, 1), scrimColor),
                    modal ? ComposableSingletons$M3DialogKt.INSTANCE.getLambda$1885162363$app_release() : null, null, null,
                    h3.m_2.c(224136056,
                    (f_2) (given0, given1, given2) -> M3BottomSheetWithHeader$lambda$0(iconResult, headerResult,
                    actionsResult, padding, titleBodySpacing, content, iconSize, titleIconSpacing, (u_2) given0,
                    (m_2) given1, (Integer) given2), composerImpl), composerImpl,
                    dirty & 0x7e | dirty >> 9 & 0x380, 3072, 6168);
        } else {
            // When the body is skipped, the unresolved arguments are carried into the restart
            // lambda, so any defaults are resolved on a later run.
            composerImpl.W();
            headerResult = headerValue;
            iconResult = iconValue;
        }
        // The lambda stored in scope.d captures the resolved values but passes the original
        // `changed` and `defaults`. The re-call therefore rebuilds its dirty mask from scratch,
        // with bit 0 forced on by `changed | 1`.
        p1_2 scope = composerImpl.u();
        if (scope != null) {
            r_2 modifierResult = modifierValue;
            boolean modalResult = modal;
            q8_2 sheetStateResult = sheetStateValue;
            e_2 actionsResult = actionsValue;
            scope.d = (given0, given1) -> M3BottomSheetWithHeader$lambda$1(onDismissRequest, modifierResult,
                    headerResult, iconResult, modalResult, sheetStateResult, actionsResult, content, changed, defaults,
                    (m_2) given0, (Integer) given1);
        }
    }

    /**
     * Runs its body unless `changed` has bit 4 set and bit 0 clear (0x11 masked equals 16). It
     * passes a full-width modifier and the header-plus-body lambda to x1.b_2.a. The flags 3078 and
     * 6 are fixed, because no argument here comes from the caller's dirty mask.
     */
    private static final w_2 M3BottomSheetWithHeader$lambda$0(g_2 icon, String header, e_2 actions,
            float horizontalPadding, float titleBodySpacing, f_2 content, float iconSize, float titleIconSpacing,
            u_2 $this$ModalBottomSheet, m_2 composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int forceRun = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceRun, shouldRun)) {
            x1.b_2.a(n1_2.f(o_2.a, 1.0F), null,
                    h3.m_2.c(-1985211550,
                    (f_2) (given0, given1, given2) -> M3BottomSheetWithHeader$lambda$0$0(icon, header, actions,
                    horizontalPadding, titleBodySpacing, content, iconSize, titleIconSpacing, (x1.q_2) given0,
                    (m_2) given1, (Integer) given2), composerImpl),
                    composerImpl, 3078, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The scope argument gets its own slot (mask 6) from the result of g before the run check. The
     * body then runs unless bits 0, 1 and 4 show exactly 18.
     */
    private static final w_2 M3BottomSheetWithHeader$lambda$0$0(g_2 icon, String header, e_2 actions,
            float horizontalPadding, float titleBodySpacing, f_2 content, float iconSize, float titleIconSpacing,
            x1.q_2 $this$BoxWithConstraints, m_2 composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((q_2) composer).g($this$BoxWithConstraints) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceRun = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceRun, shouldRun)) {
            x1.r_2 constraintsScope = (x1.r_2) $this$BoxWithConstraints;
            // Bounded height comes from the constraints, otherwise the screen height is used
            float maxHeight;
            // The height cap depends on k5.a_2.c applied to field b of the scope. When it is
            // false, the screen height in dp from the Configuration local is used instead.
            if (k5.a_2.c(constraintsScope.b)) {
                composerImpl.c0(262450583);
                composerImpl.q(false);
                maxHeight = constraintsScope.a();
            } else {
                composerImpl.c0(262503438);
                maxHeight = ((Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a)).screenHeightDp;
                composerImpl.q(false);
            }
            o_2 base = o_2.a;
            // The outer column spans full width, and n1_2.j receives maxHeight, so the header and
            // body together are held within the height chosen above.
            r_2 columnModifier = n1_2.j(n1_2.f(base, 1.0F), 0.0F, maxHeight, 1);
            x1.c_2 verticalArrangement = h_2.c;
            n3.h_2 horizontalAlignment = n3.c_2.j0;
            t_2 columnPolicy = s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
            // Each layout node below is emitted in the same order: hash of T as the key, the local
            // map from m(), and the materialized modifier, then g0. After that, l(nodeFactory)
            // runs when S is true and q0() runs otherwise, followed by the policy, local-map, key,
            // attach-callback and modifier setters. Every node opened this way is closed by a
            // later q(true), and the nesting must stay balanced.
            int compositeKey = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 policySetter = n4.g_2.f;
            z2.s_2.F(policySetter, columnPolicy, composerImpl);
            n4.e_2 localMapSetter = n4.g_2.e;
            z2.s_2.F(localMapSetter, localMap, composerImpl);
            Integer keyValue = compositeKey;
            n4.e_2 keySetter = n4.g_2.g;
            z2.s_2.x(composerImpl, keyValue, keySetter);
            n4.d_2 attachCallback = n4.g_2.h;
            z2.s_2.B(composerImpl, attachCallback);
            n4.e_2 modifierSetter = n4.g_2.d;
            z2.s_2.F(modifierSetter, materializedModifier, composerImpl);
            // Header row: optional icon, title and actions
            if (icon == null && header == null && actions == null) {
                composerImpl.c0(1051985718);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1050636040);
                i_2 verticalAlignment = n3.c_2.h0;
                // The row spans full width with horizontalPadding on both sides. y then receives
                // the m3_spacing_xs dimension and titleBodySpacing as its second and fourth
                // values, so the gap to the body sits below the row.
                r_2 rowModifier = x1.b_2.y(x1.b_2.w(n1_2.f(base, 1.0F), horizontalPadding, 0.0F, 2), 0.0F,
                        fg.g_2.p(composerImpl, R.dimen.m3_spacing_xs), 0.0F, titleBodySpacing, 5);
                j1_2 rowPolicy = i1_2.a(h_2.a, verticalAlignment, composerImpl, 48);
                int rowKey = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterializedModifier = n3.a_2.c(rowModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.q0();
                }
                z2.s_2.F(policySetter, rowPolicy, composerImpl);
                z2.s_2.F(localMapSetter, rowLocalMap, composerImpl);
                // n_2.k performs the key and attach-callback steps that the outer column performs
                // with separate x and B calls.
                n_2.k(rowKey, composerImpl, keySetter, composerImpl, attachCallback);
                z2.s_2.F(modifierSetter, rowMaterializedModifier, composerImpl);
                if (icon == null) {
                    composerImpl.c0(-150760469);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-150760468);
                    // The icon is drawn at iconSize, tinted with color field a, and followed by a
                    // spacer of width titleIconSpacing before the title.
                    h5.a(icon, null, n1_2.p(base, iconSize), ((c1_2) composerImpl.k(d1_2.a)).a, composerImpl, 48, 0);
                    x1.b_2.f(n1_2.t(base, titleIconSpacing), composerImpl);
                    composerImpl.q(false);
                }
                if (header == null) {
                    composerImpl.c0(-150344790);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-150344789);
                    n0_2 titleStyle = ((xb_2) composerImpl.k(yb.a)).f;
                    long titleColor = ((c1_2) composerImpl.k(d1_2.a)).q;
                    if (!(1.0F > 0.0)) {
                        y1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Here the title gets t0_2(1.0F, true) as its modifier, while the M3Dialog
                    // title passes null. It uses style field f from yb.a and content color q.
                    gb_2.b(header, new t0_2(1.0F, true), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, titleStyle, composerImpl, 0, 0, 131064);
                    composerImpl.q(false);
                }
                if (actions != null) {
                    composerImpl.c0(-149970929);
                    // Actions are invoked last in the row, after the icon and title, with 0 as
                    // their flags.
                    actions.invoke(composerImpl, 0);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-149903659);
                    composerImpl.q(false);
                }
                // q(true) closes the header row node and q(false) closes the branch opened by c0.
                composerImpl.q(true);
                composerImpl.q(false);
            }
            // Scrollable body
            v_2 columnScope = v_2.a;
            // The body is a child of the outer column and is wrapped by r1.m_2.r with the state
            // from r1.m_2.q and true. Only the body sits in that wrapper, and the header row stays
            // outside it.
            r_2 bodyModifier = r1.m_2.r(columnScope.b(base, false), r1.m_2.q(composerImpl), true);
            t_2 bodyPolicy = s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
            int bodyKey = Long.hashCode(composerImpl.T);
            l1_2 bodyLocalMap = composerImpl.m();
            r_2 bodyMaterializedModifier = n3.a_2.c(bodyModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(policySetter, bodyPolicy, composerImpl);
            z2.s_2.F(localMapSetter, bodyLocalMap, composerImpl);
            n_2.k(bodyKey, composerImpl, keySetter, composerImpl, attachCallback);
            z2.s_2.F(modifierSetter, bodyMaterializedModifier, composerImpl);
            // The flags value 6 passed with columnScope fills content's first slot.
            content.invoke(columnScope, composerImpl, 6);
            // The first q(true) closes the body column and the second closes the outer column.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-invokes the sheet with the saved arguments. `changed | 1` sets bit 0, and the unchanged
     * `defaults` means omitted arguments are resolved again.
     */
    private static final w_2 M3BottomSheetWithHeader$lambda$1(a_2 onDismissRequest, r_2 modifier, String header,
            g_2 icon, boolean modal, q8_2 sheetState, e_2 actions, f_2 content, int changed, int defaults,
            m_2 composer, int force) {
        M3BottomSheetWithHeader(onDismissRequest, modifier, header, icon, modal, sheetState, actions, content,
                composer, z2.s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    /**
     * Slot layout: onDismissRequest 0x6, confirmButton 0x30, modifier 0x180, title 0xc00, icon
     * 0x6000, dismissButton 0x30000, properties 0x180000 and content 0xc00000. Defaults bits 4, 8,
     * 0x10, 0x20 and 0x40 mark modifier, title, icon, dismissButton and properties, while
     * onDismissRequest, confirmButton and content are always required.
     */
    public static final void M3Dialog(a_2 onDismissRequest, e_2 confirmButton, r_2 modifier, String title, g_2 icon,
            e_2 dismissButton, o5.s_2 properties, f_2 content, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-1646608965);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onDismissRequest) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(confirmButton) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        r_2 modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierValue = modifier;
        } else if ((changed & 0x180) == 0) {
            modifierValue = modifier;
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        } else {
            modifierValue = modifier;
        }
        int titleDefault = defaults & 8;
        String titleValue;
        if (titleDefault != 0) {
            dirty |= 0xc00;
            titleValue = title;
        } else if ((changed & 0xc00) == 0) {
            titleValue = title;
            dirty |= composerImpl.g(title) ? 2048 : 1024;
        } else {
            titleValue = title;
        }
        int iconDefault = defaults & 0x10;
        g_2 iconValue;
        if (iconDefault != 0) {
            dirty |= 0x6000;
            iconValue = icon;
        } else if ((changed & 0x6000) == 0) {
            iconValue = icon;
            dirty |= composerImpl.g(icon) ? 16384 : 8192;
        } else {
            iconValue = icon;
        }
        int dismissButtonDefault = defaults & 0x20;
        e_2 dismissButtonValue;
        if (dismissButtonDefault != 0) {
            dirty |= 0x30000;
            dismissButtonValue = dismissButton;
        } else if ((changed & 0x30000) == 0) {
            dismissButtonValue = dismissButton;
            dirty |= composerImpl.i(dismissButton) ? 131072 : 65536;
        } else {
            dismissButtonValue = dismissButton;
        }
        int propertiesDefault = defaults & 0x40;
        o5.s_2 propertiesValue;
        if (propertiesDefault != 0) {
            dirty |= 0x180000;
            propertiesValue = properties;
        } else {
            propertiesValue = properties;
            if ((changed & 0x180000) == 0) {
                dirty |= composerImpl.g(properties) ? 1048576 : 524288;
            }
        }
        int finalDirty = (changed & 0xc00000) == 0 ? dirty | (composerImpl.i(content) ? 8388608 : 4194304) : dirty;
        // Uses the same 0x492493 / 4793490 test as the sheet. Unlike the sheet there is no
        // separate branch for bit 0 of changed, so whenever the body runs, the omitted arguments
        // are replaced.
        if (composerImpl.T(finalDirty & 1, (finalDirty & 0x492493) != 4793490)) {
            // Default parameter values
            modifierValue = modifierDefault != 0 ? o_2.a : modifierValue;
            if (titleDefault != 0) {
                titleValue = null;
            }
            if (iconDefault != 0) {
                iconValue = null;
            }
            if (dismissButtonDefault != 0) {
                dismissButtonValue = null;
            }
            // Default properties are o5.s_2(true, false, false), the same value M3DialogSurface
            // uses when its own properties are omitted.
            propertiesValue = propertiesDefault != 0 ? new o5.s_2(true, false, false) : propertiesValue;
            float padding = fg.g_2.p(composerImpl, R.dimen.m3_dialog_padding);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_dialog_icon_size);
            float iconTitleSpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_icon_spacing);
            float titleBodySpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_body_spacing);
            float bodyButtonSpacing = fg.g_2.p(composerImpl, R.dimen.spacing_normal);
            float buttonSpacing = fg.g_2.p(composerImpl, R.dimen.m3_button_spacing);
            g_2 iconResult = iconValue;
            String titleResult = titleValue;
            e_2 dismissButtonResult = dismissButtonValue;
            // Passes false and 0.0F for tonalElevation and widthPercentage, but defaults 12 (bits
            // 4 and 8) marks both as omitted, so the surface replaces them with its own false and
            // 0.9F. In the packed flags, 0xe keeps onDismissRequest. `>> 3 & 0x70` moves the
            // modifier slot from bits 7–9 to bits 4–6, and `>> 6 & 0xe000` moves properties from
            // bits 19–21 to bits 13–15. 0x30000 marks the content slot.
            M3DialogSurface(onDismissRequest, modifierValue, false, 0.0F, propertiesValue,
                    h3.m_2.c(-1799875412,
                    (e_2) (given0, given1) -> M3Dialog$lambda$0(padding, iconResult, titleResult, titleBodySpacing,
                    content, bodyButtonSpacing, buttonSpacing, iconSize, iconTitleSpacing, dismissButtonResult,
                    confirmButton, (m_2) given0, (Integer) given1), composerImpl),
                    composerImpl, finalDirty & 0xe | 0x30000 | finalDirty >> 3 & 0x70 | 0xe000 & finalDirty >> 6, 12);
        } else {
            composerImpl.W();
        }
        p1_2 scope = composerImpl.u();
        if (scope != null) {
            r_2 modifierResult = modifierValue;
            String titleResult = titleValue;
            g_2 iconResult = iconValue;
            e_2 dismissButtonResult = dismissButtonValue;
            o5.s_2 propertiesResult = propertiesValue;
            scope.d = (given0, given1) -> M3Dialog$lambda$1(onDismissRequest, confirmButton, modifierResult,
                    titleResult, iconResult, dismissButtonResult, propertiesResult, content, changed, defaults,
                    (m_2) given0, (Integer) given1);
        }
    }

    /**
     * Both buttons receive noChanges (0) as their flags. The body runs unless bits 0 and 1 of
     * changed show exactly 2.
     */
    private static final w_2 M3Dialog$lambda$0(float padding, g_2 icon, String title, float titleBodySpacing,
            f_2 content, float bodyButtonSpacing, float buttonSpacing, float iconSize, float iconTitleSpacing,
            e_2 dismissButton, e_2 confirmButton, m_2 composer, int changed) {
        Integer noChanges = 0;
        boolean shouldRun = (changed & 3) != 2;
        int forceRun = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceRun, shouldRun)) {
            o_2 base = o_2.a;
            // Padding is applied on every side of the outer column, which contains the title row,
            // body and button row in that order.
            r_2 columnModifier = x1.b_2.u(base, padding);
            x1.c_2 verticalArrangement = h_2.c;
            n3.h_2 horizontalAlignment = n3.c_2.j0;
            t_2 columnPolicy = s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
            int compositeKey = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 policySetter = n4.g_2.f;
            z2.s_2.F(policySetter, columnPolicy, composerImpl);
            n4.e_2 localMapSetter = n4.g_2.e;
            z2.s_2.F(localMapSetter, localMap, composerImpl);
            Integer keyValue = compositeKey;
            n4.e_2 keySetter = n4.g_2.g;
            z2.s_2.x(composerImpl, keyValue, keySetter);
            n4.d_2 attachCallback = n4.g_2.h;
            z2.s_2.B(composerImpl, attachCallback);
            n4.e_2 modifierSetter = n4.g_2.d;
            z2.s_2.F(modifierSetter, materializedModifier, composerImpl);
            // Title row: optional icon and title
            if (icon == null && title == null) {
                composerImpl.c0(-441371328);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-442316952);
                i_2 verticalAlignment = n3.c_2.h0;
                r_2 rowModifier = n1_2.f(base, 1.0F);
                j1_2 rowPolicy = i1_2.a(h_2.a, verticalAlignment, composerImpl, 48);
                int rowKey = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterializedModifier = n3.a_2.c(rowModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.q0();
                }
                z2.s_2.F(policySetter, rowPolicy, composerImpl);
                z2.s_2.F(localMapSetter, rowLocalMap, composerImpl);
                n_2.k(rowKey, composerImpl, keySetter, composerImpl, attachCallback);
                z2.s_2.F(modifierSetter, rowMaterializedModifier, composerImpl);
                if (icon == null) {
                    composerImpl.c0(1097830679);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(1097830680);
                    h5.a(icon, null, n1_2.p(base, iconSize), ((c1_2) composerImpl.k(d1_2.a)).a, composerImpl, 48, 0);
                    x1.b_2.f(n1_2.t(base, iconTitleSpacing), composerImpl);
                    composerImpl.q(false);
                }
                if (title == null) {
                    composerImpl.c0(1098244498);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(1098244499);
                    n0_2 titleStyle = ((xb_2) composerImpl.k(yb.a)).f;
                    gb_2.b(title, null, ((c1_2) composerImpl.k(d1_2.a)).q, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, titleStyle, composerImpl, 0, 0, 131066);
                    composerImpl.q(false);
                }
                // h0_2.A receives true, base and titleBodySpacing before q(false) closes the c0
                // branch. Unlike the sheet, no separate q(true) follows the row here.
                h0_2.A(composerImpl, true, base, titleBodySpacing, composerImpl);
                composerImpl.q(false);
            }
            // Body
            v_2 columnScope = v_2.a;
            // This body modifier has no r1.m_2 wrapping, unlike the sheet body.
            r_2 bodyModifier = columnScope.b(base, false);
            t_2 bodyPolicy = s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
            int bodyKey = Long.hashCode(composerImpl.T);
            l1_2 bodyLocalMap = composerImpl.m();
            r_2 bodyMaterializedModifier = n3.a_2.c(bodyModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(policySetter, bodyPolicy, composerImpl);
            z2.s_2.F(localMapSetter, bodyLocalMap, composerImpl);
            n_2.k(bodyKey, composerImpl, keySetter, composerImpl, attachCallback);
            z2.s_2.F(modifierSetter, bodyMaterializedModifier, composerImpl);
            content.invoke(columnScope, composerImpl, 6);
            // Closes the body column, then adds a spacer of height bodyButtonSpacing between body
            // and buttons.
            composerImpl.q(true);
            x1.b_2.f(n1_2.h(base, bodyButtonSpacing), composerImpl);
            // Button row: optional dismiss button followed by the confirm button
            r_2 buttonRowModifier = n1_2.f(base, 1.0F);
            // The button row spans full width and gets buttonSpacing together with a vc.g_2(17) as
            // its arrangement, plus alignment g0.
            j1_2 buttonRowPolicy = i1_2.a(new x1.f_2(buttonSpacing, new vc.g_2(17)), n3.c_2.g0, composerImpl, 0);
            int buttonRowKey = Long.hashCode(composerImpl.T);
            l1_2 buttonRowLocalMap = composerImpl.m();
            r_2 buttonRowMaterializedModifier = n3.a_2.c(buttonRowModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(policySetter, buttonRowPolicy, composerImpl);
            z2.s_2.F(localMapSetter, buttonRowLocalMap, composerImpl);
            n_2.k(buttonRowKey, composerImpl, keySetter, composerImpl, attachCallback);
            z2.s_2.F(modifierSetter, buttonRowMaterializedModifier, composerImpl);
            // An absent dismiss button leaves only the confirm button. When present, the dismiss
            // button is placed before the confirm button.
            if (dismissButton == null) {
                composerImpl.c0(1863830931);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-355518418);
                dismissButton.invoke(composerImpl, noChanges);
                composerImpl.q(false);
            }
            // confirmButton has no default bit and is invoked unconditionally as the last child of
            // the row.
            confirmButton.invoke(composerImpl, noChanges);
            // Closes the button row, then the outer column opened at the start of this lambda.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 M3Dialog$lambda$1(a_2 onDismissRequest, e_2 confirmButton, r_2 modifier, String title,
            g_2 icon, e_2 dismissButton, o5.s_2 properties, f_2 content, int changed, int defaults, m_2 composer,
            int force) {
        M3Dialog(onDismissRequest, confirmButton, modifier, title, icon, dismissButton, properties, content,
                composer, z2.s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    /**
     * Slot layout: onDismissRequest 0x6, modifier 0x30, tonalElevation 0x180, widthPercentage
     * 0xc00, properties 0x6000 and content 0x30000. Defaults bits 2, 4, 8 and 0x10 mark modifier,
     * tonalElevation, widthPercentage and properties.
     */
    public static final void M3DialogSurface(a_2 onDismissRequest, r_2 modifier, boolean tonalElevation,
            float widthPercentage, o5.s_2 properties, e_2 content, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-259064492);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onDismissRequest) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        r_2 modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierValue = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierValue = modifier;
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        } else {
            modifierValue = modifier;
        }
        int tonalElevationDefault = defaults & 4;
        if (tonalElevationDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(tonalElevation) ? 256 : 128;
        }
        int widthPercentageDefault = defaults & 8;
        if (widthPercentageDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.d(widthPercentage) ? 2048 : 1024;
        }
        int propertiesDefault = defaults & 0x10;
        o5.s_2 propertiesValue;
        if (propertiesDefault != 0) {
            dirty |= 0x6000;
            propertiesValue = properties;
        } else if ((changed & 0x6000) == 0) {
            propertiesValue = properties;
            dirty |= composerImpl.g(properties) ? 16384 : 8192;
        } else {
            propertiesValue = properties;
        }
        int finalDirty = (0x30000 & changed) == 0 ? dirty | (composerImpl.i(content) ? 131072 : 65536) : dirty;
        // The test mask covers bit 0 plus six slots (0x12493), and 74898 is 0x12492. The body is
        // skipped only when every slot shows its "2" value and bit 0 is clear.
        if (composerImpl.T(finalDirty & 1, (0x12493 & finalDirty) != 74898)) {
            // Default parameter values
            if (modifierDefault != 0) {
                modifierValue = o_2.a;
            }
            if (tonalElevationDefault != 0) {
                tonalElevation = false;
            }
            if (widthPercentageDefault != 0) {
                // 0.9F is the width used when the caller omits widthPercentage, as M3Dialog does.
                // It takes effect only on the tonalElevation-true path in the lambda.
                widthPercentage = 0.9F;
            }
            propertiesValue = propertiesDefault != 0 ? new o5.s_2(true, false, false) : propertiesValue;
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            float screenWidth = ((Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
            float cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_dialog_corner_radius);
            float elevation = fg.g_2.p(composerImpl, R.dimen.m3_dialog_elevation);
            // Dialog width as a share of the screen width, picked by screen size
            float screenRatio = context.getResources()
                    .getFraction(k5.f_2.a(screenWidth, 360) < 0 ? R.fraction.m3_dialog_small_screen_ratio
                    : k5.f_2.a(screenWidth, 600) < 0 ? R.fraction.m3_dialog_width_screen_ratio
                    : R.fraction.m3_dialog_width_screen_ratio, 1, 1);
            r_2 modifierResult = modifierValue;
            boolean tonalElevationResult = tonalElevation;
            float widthPercentageResult = widthPercentage;
            // The flags keep the onDismissRequest slot (0xe) and move the properties slot from
            // bits 13–15 down to bits 4–6 (0xe000 >> 9 = 0x70), matching properties as the second
            // argument. 0x180 marks the third slot, which holds the lambda.
            sf.d_2.b(onDismissRequest, propertiesValue,
                    h3.m_2.c(-1847385187,
                    (e_2) (given0, given1) -> M3DialogSurface$lambda$0(modifierResult, screenRatio,
                    tonalElevationResult, widthPercentageResult, cornerRadius, elevation, content, (m_2) given0,
                    (Integer) given1), composerImpl),
                    composerImpl, finalDirty & 0xe | 0x180 | finalDirty >> 9 & 0x70, 0);
        } else {
            composerImpl.W();
        }
        p1_2 scope = composerImpl.u();
        if (scope != null) {
            r_2 modifierResult = modifierValue;
            boolean tonalElevationResult = tonalElevation;
            float widthPercentageResult = widthPercentage;
            o5.s_2 propertiesResult = propertiesValue;
            scope.d = (given0, given1) -> M3DialogSurface$lambda$1(onDismissRequest, modifierResult,
                    tonalElevationResult, widthPercentageResult, propertiesResult, content, changed, defaults,
                    (m_2) given0, (Integer) given1);
        }
    }

    /**
     * The caller's modifier is first given the screenRatio fraction by n1_2.f. When tonalElevation
     * is true, n1_2.c with widthPercentage is appended; otherwise n1_2.v is appended and
     * widthPercentage is unused. The surface uses rounded corners of cornerRadius on all sides,
     * container color p, and elevation in two arguments.
     */
    private static final w_2 M3DialogSurface$lambda$0(r_2 modifier, float screenRatio, boolean tonalElevation,
            float widthPercentage, float cornerRadius, float elevation, e_2 content, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceRun = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceRun, shouldRun)) {
            r_2 widthModifier = n1_2.f(modifier, screenRatio);
            o_2 base = o_2.a;
            ia_2.a(widthModifier.e(tonalElevation ? n1_2.c(base, widthPercentage) : n1_2.v(base)),
                    e2.e_2.a(cornerRadius), ((c1_2) composerImpl.k(d1_2.a)).p, 0L, elevation, elevation, null,
                    h3.m_2.c(-673376158,
                    (e_2) (given0, given1) -> M3DialogSurface$lambda$0$0(content, (m_2) given0, (Integer) given1),
                    composerImpl), composerImpl, 12582912, 72);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Forwards the caller's content with 0 as its flags once bits 0 and 1 of changed allow it to
     * run.
     */
    private static final w_2 M3DialogSurface$lambda$0$0(e_2 content, m_2 composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceRun = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceRun, shouldRun)) {
            content.invoke(composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-invokes the surface with the saved arguments and `changed | 1`. Because `defaults` is
     * reused, omitted width and elevation values are replaced again.
     */
    private static final w_2 M3DialogSurface$lambda$1(a_2 onDismissRequest, r_2 modifier, boolean tonalElevation,
            float widthPercentage, o5.s_2 properties, e_2 content, int changed, int defaults, m_2 composer,
            int force) {
        M3DialogSurface(onDismissRequest, modifier, tonalElevation, widthPercentage, properties, content, composer,
                z2.s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    /**
     * Bit 1 of defaults replaces skipPartiallyExpanded with false. Bit 2 replaces
     * confirmValueChange with a stored lambda that accepts every value. `changed & 0x7e` forwards
     * both argument slots, and 0 is passed as defaults because both values are resolved here.
     */
    public static final q8_2 rememberBottomSheetState(boolean skipPartiallyExpanded, he.c_2 confirmValueChange,
            m_2 composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            skipPartiallyExpanded = false;
        }
        if ((defaults & 2) != 0) {
            q_2 composerImpl = (q_2) composer;
            Object remembered = composerImpl.Q();
            // The lambda is built only when Q() returns the l_2.a marker, then kept with n0. Later
            // calls reuse that stored instance instead of creating a new one.
            if (remembered == l_2.a) {
                remembered = (he.c_2) it -> rememberBottomSheetState$lambda$0$0((r8_2) it);
                composerImpl.n0(remembered);
            }
            confirmValueChange = (he.c_2) remembered;
        }
        return i6_2.f(skipPartiallyExpanded, confirmValueChange, composer, changed & 0x7e, 0);
    }

    // Every sheet value change is accepted
    private static final boolean rememberBottomSheetState$lambda$0$0(r8_2 it) {
        return true;
    }

    /**
     * Only the first call's visibility is used. Once the z2.s_2.z result is stored, later calls
     * return it unchanged even if they pass a different visibility.
     */
    public static final x0_2 rememberDialogState(boolean visibility, m_2 composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            visibility = false;
        }
        q_2 composerImpl = (q_2) composer;
        Object remembered = composerImpl.Q();
        // The l_2.a marker means nothing is stored yet. After n0 keeps the value, this branch is
        // no longer taken for this call site.
        if (remembered == l_2.a) {
            remembered = z2.s_2.z(visibility);
            composerImpl.n0(remembered);
        }
        return (x0_2) remembered;
    }
}
