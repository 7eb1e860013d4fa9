/*
 * Builds a Jetpack Compose dialog with optional icon, subtitle and buttons around caller-supplied
 * content. BaseAppDialog fills in defaults for optional arguments from defaultMask and reads
 * spacing values from dimension resources and the screen width from the current Configuration. It
 * then passes onDismissRequest and a body lambda to d_2.b. The body sizes an outer container by
 * width fraction, and inside it a padded column stacks DialogHeader_TFBPqXc, a content box and,
 * when a button exists, DialogActions_TDGSqEk. Each composable folds its arguments into a
 * two-bits-per-argument mask and leaves a restart lambda that replays it with the same arguments
 * and the caller's changed value OR 1.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose;

import a4.g_2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;

import he.a_2;
import he.e_2;
import he.f_2;

import l4.s0_2;

import n3.i_2;
import n3.o_2;
import n3.r_2;

import o5.s_2;

import sf.d_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;
import v2.ia_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.c_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.n_2;
import x1.t0_2;
import x1.t_2;
import x1.v_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.u2_2;

/**
 * Holder for static composable functions only; it keeps no instance state, so every value reaches
 * the nested layout through method arguments and lambda captures.
 */
public abstract class BaseDialogComposeKt {
    /**
     * subtitle, confirmButton, dismissButton and icon may be null; the dialog then leaves out the
     * subtitle text, that button or the icon. defaultMask selects defaults: 4 subtitle, 8 confirm,
     * 0x10 dismiss, 0x20 icon, 0x40 dismissOnBackPress, 0x80 dismissOnClickOutside.
     */
    public static final void BaseAppDialog(
            a_2 onDismissRequest,
            String title,
            String subtitle,
            e_2 confirmButton,
            e_2 dismissButton,
            g_2 icon,
            boolean dismissOnBackPress,
            boolean dismissOnClickOutside,
            f_2 content,
            m_2 composer,
            int changed,
            int defaultMask
    ) {
        ie.m_2.f(onDismissRequest, "onDismissRequest");
        ie.m_2.f(title, "title");
        ie.m_2.f(content, "content");
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(793962373);
        int dirty;
        // Each argument owns a two-bit pair in changed and dirty: onDismissRequest 6, title 0x30,
        // subtitle 0x180, confirm 0xc00, dismiss 0x6000, icon 0x30000, back press 0x180000, click
        // outside 0xc00000, content 0x6000000. A pair is computed here only when the caller left
        // it zero, and it takes the upper value (4, 32, …) or the lower value (2, 16, …) from the
        // composer's answer for that argument.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(title) ? 32 : 16;
        }
        int subtitleDefault = defaultMask & 4;
        String subtitleValue = subtitle;
        if (subtitleDefault != 0) {
            // A defaulted argument gets both bits of its pair, here 0x180 for subtitle, because
            // its passed value is ignored.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(subtitle) ? 256 : 128;
        }
        int confirmDefault = defaultMask & 8;
        e_2 confirmValue = confirmButton;
        if (confirmDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.i(confirmButton) ? 2048 : 1024;
        }
        int dismissDefault = defaultMask & 0x10;
        e_2 dismissValue = dismissButton;
        if (dismissDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(dismissButton) ? 16384 : 8192;
        }
        int iconDefault = defaultMask & 0x20;
        g_2 iconValue = icon;
        if (iconDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.g(icon) ? 131072 : 65536;
        }
        int backPressDefault = defaultMask & 0x40;
        boolean backPressValue = dismissOnBackPress;
        if (backPressDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.h(dismissOnBackPress) ? 1048576 : 524288;
        }
        int clickOutsideDefault = defaultMask & 0x80;
        boolean clickOutsideValue = dismissOnClickOutside;
        if (clickOutsideDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.h(dismissOnClickOutside) ? 8388608 : 4194304;
        }
        // content takes the highest pair: 0x4000000 (67108864) or 0x2000000 (33554432).
        int allDirty = (changed & 0x6000000) == 0 ? dirty | (composerImpl.i(content) ? 67108864 : 33554432) : dirty;
        // 0x2492493 keeps bit 0 plus the lower bit of all nine pairs, and 38347922 is 0x2492492.
        // If every argument took its lower value or was defaulted and bit 0 is clear, the
        // comparison is equal and the second argument is false. If title took 32 instead of 16,
        // bit 4 is clear, the values differ, and it is true.
        if (composerImpl.T(allDirty & 1, (allDirty & 0x2492493) != 38347922)) {
            // Defaults are applied only on this branch. On the other branch the restart lambda
            // captures the raw arguments, and because defaultMask is replayed too, the next call
            // resolves them again.
            if (subtitleDefault != 0) {
                subtitleValue = null;
            }
            if (confirmDefault != 0) {
                confirmValue = null;
            }
            if (dismissDefault != 0) {
                dismissValue = null;
            }
            if (iconDefault != 0) {
                iconValue = null;
            }
            if (backPressDefault != 0) {
                backPressValue = true;
            }
            // Without an explicit value, dismissOnClickOutside becomes false, while
            // dismissOnBackPress defaults to true.
            boolean clickOutsideResolved = clickOutsideDefault != 0 ? false : clickOutsideValue;
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            // screenWidthDp is in dp and feeds the width-fraction choice below. The composer reads
            // this value, so a configuration change gives a new width.
            float screenWidthDp = ((Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
            // Each spacing and size comes from a dimension resource id passed to fg.g_2.p, so
            // layout tuning is done in those resources rather than here.
            float cornerRadius = fg.g_2.p(composerImpl, R.dimen.m3_dialog_corner_radius);
            float dialogPadding = fg.g_2.p(composerImpl, R.dimen.m3_dialog_padding);
            float elevation = fg.g_2.p(composerImpl, R.dimen.m3_dialog_elevation);
            float iconSize = fg.g_2.p(composerImpl, R.dimen.m3_dialog_icon_size);
            float titleIconSpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_icon_spacing);
            float sectionSpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_section_spacing);
            float titleBodySpacing = fg.g_2.p(composerImpl, R.dimen.m3_dialog_title_body_spacing);
            float spacingXs = fg.g_2.p(composerImpl, R.dimen.m3_spacing_xs);
            float touchTargetHeight = fg.g_2.p(composerImpl, R.dimen.m3_touch_target_height);
            float buttonSpacing = fg.g_2.p(composerImpl, R.dimen.m3_button_spacing);
            // Narrower screens let the dialog take a larger share of the width.
            float widthFraction = k5.f_2.a(screenWidthDp, 360) < 0 ? 0.95F : k5.f_2.a(screenWidthDp, 600) < 0 ? 0.85F : 0.6F;
            // The dialog properties use fixed flags; the two dismiss flags are not passed in here
            // but travel to the body lambda instead.
            s_2 dialogProperties = new s_2(true, false, false);
            // Fresh locals are needed because lambdas may capture only effectively final
            // variables, and subtitleValue and the others are reassigned above.
            String bodySubtitle = subtitleValue;
            g_2 bodyIcon = iconValue;
            e_2 bodyConfirm = confirmValue;
            e_2 bodyDismiss = dismissValue;
            boolean bodyBackPress = backPressValue;
            // The literal 0.9F becomes heightFraction in the body. allDirty & 0xe forwards only
            // the onDismissRequest pair (bits 1–2) and bit 3 to d_2.b, combined with the fixed
            // flags 0x1b0.
            d_2.b(onDismissRequest, dialogProperties,
                    h3.m_2.c(988241230,
                    (e_2) (innerComposer, innerChanged) -> BaseAppDialogBody(widthFraction, clickOutsideResolved, 0.9F,
                    cornerRadius, elevation, dialogPadding, title, bodySubtitle, bodyIcon, onDismissRequest, iconSize,
                    titleIconSpacing, spacingXs, touchTargetHeight, sectionSpacing, bodyConfirm, bodyDismiss,
                    titleBodySpacing, buttonSpacing, bodyBackPress, content, (m_2) innerComposer,
                    (Integer) innerChanged), composerImpl), composerImpl, allDirty & 0xe | 0x1b0, 0);
            // The other resolved values were assigned in place. This copies the resolved
            // click-outside flag back so the restart lambda replays the same value.
            clickOutsideValue = clickOutsideResolved;
        } else {
            // No defaults are resolved or resources read on this branch; the restart lambda below
            // still captures the arguments as passed.
            composerImpl.W();
        }
        // When composerImpl.u() returns a scope, its d field gets a lambda that replays this call.
        // A null result leaves nothing to replay.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            String restartSubtitle = subtitleValue;
            e_2 restartConfirm = confirmValue;
            e_2 restartDismiss = dismissValue;
            g_2 restartIcon = iconValue;
            boolean restartBackPress = backPressValue;
            boolean restartClickOutside = clickOutsideValue;
            // The replay passes the original changed and defaultMask, not allDirty, and ignores
            // nextChanged. The helper ORs bit 0 into changed.
            restartScope.d = (nextComposer, nextChanged) -> BaseAppDialog$lambda$1(onDismissRequest, title,
                    restartSubtitle, restartConfirm, restartDismiss, restartIcon, restartBackPress,
                    restartClickOutside, content, changed, defaultMask, (m_2) nextComposer, (Integer) nextChanged);
        }
    }

    /**
     * heightFraction limits the height only when dismissOnClickOutside is true; otherwise
     * n1_2.v(modifier) is chained and the 0.9F goes unused. Returns w_2.a so it can be the result
     * of the e_2 lambda.
     */
    private static final w_2 BaseAppDialogBody(
            float widthFraction,
            boolean dismissOnClickOutside,
            float heightFraction,
            float cornerRadius,
            float elevation,
            float dialogPadding,
            String title,
            String subtitle,
            g_2 icon,
            a_2 onDismissRequest,
            float iconSize,
            float titleIconSpacing,
            float spacingXs,
            float touchTargetHeight,
            float sectionSpacing,
            e_2 confirmButton,
            e_2 dismissButton,
            float titleBodySpacing,
            float buttonSpacing,
            boolean dismissOnBackPress,
            f_2 content,
            m_2 composer, int changed
    ) {
        // Only the low two bits of changed are tested. With changed 2 the second argument is
        // false; with 0, 1 or 3 it is true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldCompose)) {
            o_2 modifier = o_2.a;
            // The width fraction is applied first, then the height choice is chained with e(...).
            // cornerRadius, elevation and colour p of the scheme read through d1_2.a also go to
            // ia_2.a, together with the column lambda and fixed flags 12582912 (0xC00000) and 104.
            ia_2.a(n1_2.f(modifier, widthFraction).e(dismissOnClickOutside ? n1_2.c(modifier, heightFraction) : n1_2.v(modifier)),
                    e2.e_2.a(cornerRadius),
                    ((c1_2) composerImpl.k(d1_2.a)).p,
                    0L,
                    elevation,
                    0.0F,
                    null,
                    h3.m_2.c(-836955245,
                    (e_2) (innerComposer, innerChanged) -> BaseAppDialogColumn(dialogPadding, title, subtitle, icon,
                    onDismissRequest, iconSize, titleIconSpacing, spacingXs, touchTargetHeight, sectionSpacing,
                    confirmButton, dismissButton, titleBodySpacing, buttonSpacing, dismissOnBackPress, content,
                    (m_2) innerComposer, (Integer) innerChanged), composerImpl),
                    composerImpl,
                    12582912,
                    104
            );
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Every layout node here follows one sequence: compute the policy, key hash, local map and
     * materialized modifier; call g0; either create via l(constructor) when S is set or call q0;
     * then set the policy, local map, key hash and modifier. The closing q(true) calls must match
     * these openings in reverse nesting order: inner column, content box, then outer column.
     */
    private static w_2 BaseAppDialogColumn(float dialogPadding, String title, String subtitle, g_2 icon,
                                           a_2 onDismissRequest, float iconSize, float titleIconSpacing,
                                           float spacingXs, float touchTargetHeight, float sectionSpacing,
                                           e_2 confirmButton, e_2 dismissButton, float titleBodySpacing,
                                           float buttonSpacing, boolean dismissOnBackPress, f_2 content,
                                           m_2 composer, int changed) {
        // Both content branches pass this same boxed 6 as content's changed value.
        Integer contentChanged = 6;
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldCompose)) {
            o_2 modifier = o_2.a;
            // The outer column is padded by dialogPadding; header, content and actions all sit
            // inside that padding.
            r_2 paddedModifier = x1.b_2.u(modifier, dialogPadding);
            c_2 verticalArrangement = h_2.c;
            n3.h_2 horizontalAlignment = n3.c_2.j0;
            t_2 columnPolicy = x1.s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
            // Long.hashCode folds the 64-bit composer value into an int as (value ^ value >>> 32),
            // giving the key hash for this node.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(paddedModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 constructor = n4.g_2.b;
            // The same constructor reference serves every node in this method, so the column, box
            // and inner column are all created the same way.
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            z2.s_2.F(setMeasurePolicy, columnPolicy, composerImpl);
            n4.e_2 setLocalMap = n4.g_2.e;
            z2.s_2.F(setLocalMap, localMap, composerImpl);
            Integer boxedKeyHash = compositeKeyHash;
            n4.e_2 setCompositeKeyHash = n4.g_2.g;
            z2.s_2.x(composerImpl, boxedKeyHash, setCompositeKeyHash);
            n4.d_2 applyUpdater = n4.g_2.h;
            z2.s_2.B(composerImpl, applyUpdater);
            n4.e_2 setModifier = n4.g_2.d;
            z2.s_2.F(setModifier, materialized, composerImpl);

            // Passing 0 as changed makes the header compute every one of its own bit pairs.
            DialogHeader_TFBPqXc(title, subtitle, icon, onDismissRequest, iconSize, titleIconSpacing, spacingXs,
                    touchTargetHeight, composerImpl, 0);

            // A node sized by n1_2.h with sectionSpacing separates the header from the content
            // box.
            x1.b_2.f(n1_2.h(modifier, sectionSpacing), composerImpl);
            v_2 columnScope = v_2.a;
            // columnScope.b(modifier, false) comes from the column scope and is then given
            // fraction 1.0F. The same scope object is handed to content.
            r_2 contentModifier = n1_2.f(columnScope.b(modifier, false), 1.0F);
            s0_2 boxPolicy = n_2.d(n3.c_2.X, false);
            int boxKeyHash = Long.hashCode(composerImpl.T);
            l1_2 boxLocalMap = composerImpl.m();
            r_2 boxMaterialized = n3.a_2.c(contentModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(setMeasurePolicy, boxPolicy, composerImpl);
            z2.s_2.F(setLocalMap, boxLocalMap, composerImpl);
            p2.n_2.k(boxKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyUpdater);
            z2.s_2.F(setModifier, boxMaterialized, composerImpl);
            // The two branches open groups with different keys (1031639180 and 1031934548), so
            // changing dismissOnBackPress swaps the whole inner column rather than patching it.
            // Only the first branch adds the scroll modifier built from r1.m_2.q.
            if (dismissOnBackPress) {
                composerImpl.c0(1031639180);
                // Scrollable content column.
                r_2 innerModifier = r1.m_2.r(n1_2.f(modifier, 1.0F), r1.m_2.q(composerImpl), true);
                t_2 innerPolicy = x1.s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
                int innerKeyHash = Long.hashCode(composerImpl.T);
                l1_2 innerLocalMap = composerImpl.m();
                r_2 innerMaterialized = n3.a_2.c(innerModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.q0();
                }
                z2.s_2.F(setMeasurePolicy, innerPolicy, composerImpl);
                z2.s_2.F(setLocalMap, innerLocalMap, composerImpl);
                p2.n_2.k(innerKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyUpdater);
                z2.s_2.F(setModifier, innerMaterialized, composerImpl);
                // Content runs inside the inner column. q(true) closes that column and q(false)
                // closes the branch group opened by c0.
                content.invoke(columnScope, composerImpl, contentChanged);
                composerImpl.q(true);
                composerImpl.q(false);
            } else {
                composerImpl.c0(1031934548);
                r_2 innerModifier = n1_2.f(modifier, 1.0F);
                t_2 innerPolicy = x1.s_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
                int innerKeyHash = Long.hashCode(composerImpl.T);
                l1_2 innerLocalMap = composerImpl.m();
                r_2 innerMaterialized = n3.a_2.c(innerModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.q0();
                }
                z2.s_2.F(setMeasurePolicy, innerPolicy, composerImpl);
                z2.s_2.F(setLocalMap, innerLocalMap, composerImpl);
                p2.n_2.k(innerKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyUpdater);
                z2.s_2.F(setModifier, innerMaterialized, composerImpl);
                content.invoke(columnScope, composerImpl, contentChanged);
                composerImpl.q(true);
                composerImpl.q(false);
            }
            // Closes the content box; it must come after both branches so each branch leaves the
            // nesting the same.
            composerImpl.q(true);

            // Actions appear only when at least one button is non-null. When both are null an
            // empty group is still opened and closed, keeping the group structure stable.
            if (confirmButton == null && dismissButton == null) {
                composerImpl.c0(-1022378695);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1022679488);
                // titleBodySpacing, not sectionSpacing, is the gap between the content box and the
                // actions row.
                x1.b_2.f(n1_2.h(modifier, titleBodySpacing), composerImpl);
                DialogActions_TDGSqEk(confirmButton, dismissButton, buttonSpacing, composerImpl, 0);
                composerImpl.q(false);
            }
            // Closes the outer padded column opened at the start of this method.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }

        return w_2.a;
    }

    /**
     * Restart helper: ignores force and replays with changed | 1 passed through z2.s_2.I, plus the
     * same defaultMask, so defaults resolve the same way.
     */
    private static final w_2 BaseAppDialog$lambda$1(a_2 onDismissRequest, String title, String subtitle,
            e_2 confirmButton, e_2 dismissButton, g_2 icon, boolean dismissOnBackPress,
            boolean dismissOnClickOutside, f_2 content, int changed, int defaultMask, m_2 composer, int force) {
        BaseAppDialog(onDismissRequest, title, subtitle, confirmButton, dismissButton, icon, dismissOnBackPress,
                dismissOnClickOutside, content, composer, z2.s_2.I(changed | 1), defaultMask);
        return w_2.a;
    }

    /**
     * Lays out a full-width row: dismiss button, then a gap of buttonSpacing, then confirm button.
     * With only confirm present there is no gap, and the row holds confirm alone.
     */
    private static final void DialogActions_TDGSqEk(e_2 confirmButton, e_2 dismissButton, float buttonSpacing,
            m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(961019640);
        int dirty;
        // Pairs here are confirm 6, dismiss 0x30 and buttonSpacing 0x180; the float is checked
        // through composerImpl.d.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(confirmButton) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(dismissButton) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.d(buttonSpacing) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the lower bits of the three pairs. If all three took their lower
        // value, dirty is 2|16|128 = 146, the masked value equals 146, and the second argument is
        // false.
        if (composerImpl.T(dirty & 1, (dirty & 0x93) != 146)) {
            o_2 modifier = o_2.a;
            r_2 rowModifier = n1_2.f(modifier, 1.0F);
            j1_2 rowPolicy = i1_2.a(h_2.b, n3.c_2.g0, composerImpl, 6);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(rowModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 constructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(n4.g_2.f, rowPolicy, composerImpl);
            z2.s_2.F(n4.g_2.e, localMap, composerImpl);
            z2.s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            z2.s_2.B(composerImpl, n4.g_2.h);
            z2.s_2.F(n4.g_2.d, materialized, composerImpl);
            if (dismissButton == null) {
                composerImpl.c0(-797591811);
                composerImpl.q(false);
            } else {
                composerImpl.c0(112818564);
                // dirty >> 3 & 0xe shifts dismiss's pair from bits 4–5 down to bits 1–2. For
                // example, 0x20 becomes 0x4, which is the slot the callee reads for its first
                // argument.
                p2.n_2.h(dirty >> 3 & 0xe, dismissButton, composerImpl, false);
            }
            // The gap is inserted only between two present buttons, so a lone button never gets a
            // leading or trailing gap.
            if (dismissButton != null && confirmButton != null) {
                composerImpl.c0(-797520386);
                x1.b_2.f(n1_2.t(modifier, buttonSpacing), composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-797451194);
                composerImpl.q(false);
            }
            if (confirmButton == null) {
                composerImpl.c0(-797426147);
                composerImpl.q(false);
            } else {
                composerImpl.c0(112823908);
                // confirm already sits in bits 1–2, so dirty & 0xe needs no shift.
                p2.n_2.h(dirty & 0xe, confirmButton, composerImpl, false);
            }
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // Same restart pattern as the dialog: replays with the original changed when the scope is
        // non-null.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            restartScope.d = (nextComposer, nextChanged) -> DialogActions_TDGSqEk$lambda$1(confirmButton,
                    dismissButton, buttonSpacing, changed, (m_2) nextComposer, (Integer) nextChanged);
        }
    }

    /**
     * Restart helper: ignores force and ORs bit 0 into the original changed before replaying.
     */
    private static final w_2 DialogActions_TDGSqEk$lambda$1(e_2 confirmButton, e_2 dismissButton, float buttonSpacing,
            int changed, m_2 composer, int force) {
        DialogActions_TDGSqEk(confirmButton, dismissButton, buttonSpacing, composer, z2.s_2.I(changed | 1));
        return w_2.a;
    }

    /**
     * Builds a full-width row. A weighted inner row holds the optional icon and a column with the
     * title and optional subtitle. After it comes a trailing control of size touchTargetHeight
     * that calls onDismissRequest, with content from the shared ComposableSingletons lambda.
     */
    private static final void DialogHeader_TFBPqXc(String title, String subtitle, g_2 icon, a_2 onDismissRequest,
            float iconSize, float titleIconSpacing, float spacingXs, float touchTargetHeight, m_2 composer,
            int changed) {
        int dirty = changed;
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-132847358);
        // Pairs are title 6, subtitle 0x30, icon 0x180, onDismissRequest 0xc00, iconSize 0x6000,
        // titleIconSpacing 0x30000, spacingXs 0x180000, and touchTargetHeight 0xc00000 (computed
        // on the following lines).
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(subtitle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(icon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.i(onDismissRequest) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.d(iconSize) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.d(titleIconSpacing) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.d(spacingXs) ? 1048576 : 524288;
        }
        int headerDirty = (0xc00000 & changed) == 0 ? dirty | (composerImpl.d(touchTargetHeight) ? 8388608 : 4194304) : dirty;
        // 0x492493 keeps bit 0 and the lower bit of all eight pairs; 4793490 is 0x492492. The
        // second argument is false only when every pair holds its lower value or both bits and bit
        // 0 is clear.
        if (composerImpl.T(headerDirty & 1, (headerDirty & 0x492493) != 4793490)) {
            o_2 modifier = o_2.a;
            r_2 rowModifier = n1_2.f(modifier, 1.0F);
            i_2 verticalAlignment = n3.c_2.g0;
            j1_2 rowPolicy = i1_2.a(h_2.g, verticalAlignment, composerImpl, 54);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(rowModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 constructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            z2.s_2.F(setMeasurePolicy, rowPolicy, composerImpl);
            n4.e_2 setLocalMap = n4.g_2.e;
            z2.s_2.F(setLocalMap, localMap, composerImpl);
            Integer boxedKeyHash = compositeKeyHash;
            n4.e_2 setCompositeKeyHash = n4.g_2.g;
            z2.s_2.x(composerImpl, boxedKeyHash, setCompositeKeyHash);
            n4.d_2 applyUpdater = n4.g_2.h;
            z2.s_2.B(composerImpl, applyUpdater);
            n4.e_2 setModifier = n4.g_2.d;
            z2.s_2.F(setModifier, materialized, composerImpl);
            if (!(1.0F > 0.0)) {
                y1.a_2.a("invalid weight; must be greater than zero");
            }
            // The inner row's modifier is built from the 1.0F checked above and true. It takes the
            // space the outer row leaves beside the trailing control, so long titles shrink
            // instead of pushing the control out.
            t0_2 weightModifier = new t0_2(1.0F, true);
            j1_2 titleRowPolicy = i1_2.a(h_2.a, verticalAlignment, composerImpl, 54);
            int titleRowKeyHash = Long.hashCode(composerImpl.T);
            l1_2 titleRowLocalMap = composerImpl.m();
            r_2 titleRowMaterialized = n3.a_2.c(weightModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(setMeasurePolicy, titleRowPolicy, composerImpl);
            z2.s_2.F(setLocalMap, titleRowLocalMap, composerImpl);
            p2.n_2.k(titleRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyUpdater);
            z2.s_2.F(setModifier, titleRowMaterialized, composerImpl);
            // Without an icon an empty group is opened and closed, so toggling the icon does not
            // shift the groups that follow. The icon is sized by iconSize, and only the third
            // spacing slot gets titleIconSpacing, separating it from the text.
            if (icon != null) {
                composerImpl.c0(-1545762936);
                long iconTint = ((c1_2) composerImpl.k(d1_2.a)).a;
                // headerDirty >> 6 & 0xe moves the icon pair from bits 7–8 to bits 1–2, and 0x30
                // is ORed in for the fixed null second argument.
                h5.a(icon, null, x1.b_2.y(n1_2.p(modifier, iconSize), 0.0F, 0.0F, titleIconSpacing, 0.0F, 11),
                        iconTint, composerImpl, headerDirty >> 6 & 0xe | 0x30, 0);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-1545456904);
                composerImpl.q(false);
            }
            t_2 textColumnPolicy = x1.s_2.a(h_2.c, n3.c_2.j0, composerImpl, 0);
            int textColumnKeyHash = Long.hashCode(composerImpl.T);
            l1_2 textColumnLocalMap = composerImpl.m();
            r_2 textColumnMaterialized = n3.a_2.c(modifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(setMeasurePolicy, textColumnPolicy, composerImpl);
            z2.s_2.F(setLocalMap, textColumnLocalMap, composerImpl);
            p2.n_2.k(textColumnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyUpdater);
            z2.s_2.F(setModifier, textColumnMaterialized, composerImpl);
            u2_2 typographyLocal = yb.a;
            n0_2 titleStyle = ((xb_2) composerImpl.k(typographyLocal)).f;
            u2_2 colorSchemeLocal = d1_2.a;
            // The title uses typography style f and colour q from the scheme. headerDirty & 0xe
            // forwards its pair unchanged.
            gb_2.b(title, null, ((c1_2) composerImpl.k(colorSchemeLocal)).q, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, titleStyle, composerImpl, headerDirty & 0xe, 0, 131066);
            // The subtitle is only drawn when non-null, offset by spacingXs in the second spacing
            // slot. headerDirty >> 3 & 0xe shifts its pair from bits 4–5 to bits 1–2.
            if (subtitle != null) {
                composerImpl.c0(555378597);
                n0_2 subtitleStyle = ((xb_2) composerImpl.k(typographyLocal)).k;
                long subtitleColor = ((c1_2) composerImpl.k(colorSchemeLocal)).s;
                gb_2.b(subtitle, x1.b_2.y(modifier, 0.0F, spacingXs, 0.0F, 0.0F, 13), subtitleColor, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, headerDirty >> 3 & 0xe,
                        0, 131064);
                composerImpl.q(false);
            } else {
                composerImpl.c0(555670338);
                composerImpl.q(false);
            }
            // Two closings in order: first the text column, then the weighted inner row.
            composerImpl.q(true);
            composerImpl.q(true);
            // headerDirty >> 9 & 0xe moves the onDismissRequest pair from bits 10–11 to bits 1–2.
            // 0x180000 is ORed in for the fixed trailing arguments.
            m7_2.k(onDismissRequest, n1_2.p(modifier, touchTargetHeight), false, null, null,
                    ComposableSingletons$BaseDialogComposeKt.INSTANCE.getLambda$_1773654268$app_release(),
                    composerImpl, headerDirty >> 9 & 0xe | 0x180000, 60);
            // Closes the outer header row, after the trailing control so it stays inside the row.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // Replays the header with the original changed when the scope is non-null.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            restartScope.d = (nextComposer, nextChanged) -> DialogHeader_TFBPqXc$lambda$1(title, subtitle, icon,
                    onDismissRequest, iconSize, titleIconSpacing, spacingXs, touchTargetHeight, changed,
                    (m_2) nextComposer, (Integer) nextChanged);
        }
    }

    /**
     * Restart helper: ignores force and replays with changed | 1 through z2.s_2.I.
     */
    private static final w_2 DialogHeader_TFBPqXc$lambda$1(String title, String subtitle, g_2 icon,
            a_2 onDismissRequest, float iconSize, float titleIconSpacing, float spacingXs, float touchTargetHeight,
            int changed, m_2 composer, int force) {
        DialogHeader_TFBPqXc(title, subtitle, icon, onDismissRequest, iconSize, titleIconSpacing, spacingXs,
                touchTargetHeight, composer, z2.s_2.I(changed | 1));
        return w_2.a;
    }
}
