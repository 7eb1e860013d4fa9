/*
 * Builds three dialog templates and one icon button on top of M3Dialog. ConfirmDialog, ErrorDialog
 * and InputDialog each pack their arguments into flag words, resolve the defaults chosen by
 * $default, and read the boolean in showing. Only when that boolean is true do they call M3Dialog,
 * passing a leading action plus slot lambdas for a main button, a second button and the body, all
 * built from the private bodies below. The confirm, retry and OK click bodies write false back
 * into showing after any callback, so the caller's showing value is what opens and closes the
 * dialog. Each entry ends by handing its resolved arguments to the object from composer.u(), and
 * the public bridges at the end forward one to one to the private bodies.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import app.dispatch9.DeferredAction;

import callbacks.IndexedCallback;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3DialogKt;

import app.ui.callbacks.DialogContentLambda2;

import app.compose.dialogs.DialogComponentsLambda;
import app.compose.dialogs.DialogComponentsPairLambda;
import dialoglambdas.MessageContentLambda;
import app.compose.dialogs.RelationshipDialogLambda;
import app.compose.dialogs.ReorderableListLambda;

import app.dispatch82.DialogLambda;

import app.dispatch4.StringComposableDispatch;

import fg.y_2;

import formatting.TemplateFormatter;

import h3.g_2;

import he.e_2;

import icons.IconContentLambda;

import l4.s0_2;

import n3.c_2;
import n3.o_2;
import n3.r_2;

import n4.f_2;

import app.compose2.ScreenContentLambda;

import app.compose.ComposeDialogLambda;
import app.compose.SettingsComposeLambda;

import app.lambdas.ComponentDialogLambda;
import app.lambdas.ScreenStateThunk;
import state.StateSetterLambda;

import ud.w_2;

import v2.a0_2;
import v2.c1_2;
import v2.cb_2;
import v2.d1_2;
import v2.gb_2;
import v2.ia_2;
import v2.m7_2;
import v2.p6_2;
import v2.x6_2;
import v2.xb_2;
import v2.yb;
import v2.z_2;

import x1.b_2;
import x1.c0_2;
import x1.e1_2;
import x1.k1_2;
import x1.n1_2;
import x1.n_2;
import x1.t_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;
import z2.x0_2;

/**
 * 标准对话框组件库
 * 提供常用的对话框模板
 */

/**
 * 1. 确认对话框
 * 适用于：确认操作、警告提示、危险操作确认
 */

/**
 * 2. 错误提示对话框
 * 适用于：错误提示，可选重试操作
 */

/**
 * 3. 输入对话框
 * 适用于：简单输入、编辑单个字段
 */

/**
 * 4.FilledTonalIconButton 快捷包装器
 */
public abstract class M3DialogComponentsKt {

    /**
     * Shows a two-button confirmation while showing holds true. Bit i of $default stands for
     * parameter i, counting showing as 0. So 0x10 defaults onCancel to a ScreenStateThunk built on
     * showing alone, 0x20 and 0x40 default the labels to the btn_confirm and btn_cancel strings,
     * and 0x80 defaults isDangerous to false. showing, title, message and onConfirm have no
     * default bit and are always taken from the caller.
     */
    public static final void ConfirmDialog(
            final x0_2 showing,
            final String title,
            final String message,
            final he.a_2 onConfirm,
            final he.a_2 onCancel,
            final String confirmText,
            final String cancelText,
            boolean isDangerous,
            m_2 $composer,
            final int $changed,
            final int $default
    ) {
        ie.m_2.f(showing, "showing");
        ie.m_2.f(title, "title");
        ie.m_2.f(message, "message");
        ie.m_2.f(onConfirm, "onConfirm");

        q_2 composer = (q_2) $composer;
        composer.e0(1108328996);

        // $dirty1 collects which parameters changed since the last composition
        int $dirty1;
        // Parameter i owns bits 3i+1 to 3i+3 of $dirty1: showing 0xe, title 0x70, message 0x380,
        // and so on up to isDangerous at 0xe00000. A slot the caller already filled in $changed is
        // kept. An empty one gets 4 when composer.g, i or h returns true for the argument and 2
        // otherwise, shifted into place, so title gets 32 or 16. Bit 0 sits below all slots and
        // stays free for the flag tested further down.
        if (($changed & 6) == 0) {
            $dirty1 = (composer.g(showing) ? 4 : 2) | $changed;
        } else {
            $dirty1 = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty1 |= composer.g(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty1 |= composer.g(message) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty1 |= composer.i(onConfirm) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            // A defaulted onCancel is not passed to composer.i at all, and its slot takes 8192,
            // the same value as an argument for which composer.i returns false. confirmText and
            // cancelText below use the same rule with their own default bits.
            $dirty1 |= ($default & 0x10) == 0 && composer.i(onCancel) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty1 |=
                    ($default & 0x20) == 0 && composer.g(confirmText) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty1 |=
                    ($default & 0x40) == 0 && composer.g(cancelText) ? 1048576 : 524288;
        }
        // A defaulted isDangerous writes 0xc00000, which is 0x400000 | 0x800000, without calling
        // composer.h. The test below reads only 0x400000 of this slot, so a defaulted flag counts
        // there the same as a slot holding 2.
        if (($default & 0x80) != 0) {
            $dirty1 |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty1 |= composer.h(isDangerous) ? 8388608 : 4194304;
        }

        // onCancelFinal, s6 and s7 start from the arguments and are replaced only where a default
        // applies. Whatever they hold at the end is what M3Dialog and the restart object receive.
        he.a_2 onCancelFinal;
        String s6 = confirmText;
        String s7 = cancelText;

        // composer.T gets bit 0 of $dirty1 and a flag that is false only when ($dirty1 & 0x492493)
        // equals 0x492492 (4793490). The mask keeps bit 0 plus the lower bit of each of the eight
        // slots (bits 1, 4, 7, … 22), so a match needs bit 0 clear and every one of those bits
        // set. Example: if title's slot holds 4 (32), bit 4 is clear, the values differ and the
        // flag is true. When T returns false, only the final else runs.
        if (composer.T($dirty1 & 1, ($dirty1 & 0x492493) != 4793490)) {

            // composer.Y here and composer.r after the default block bracket default resolution,
            // and both run whichever branch is taken in between.
            composer.Y();

            // This path is taken when bit 0 of $changed is set and composer.C() returns false.
            // Here the caller's values are used as given, even for parameters whose default bit is
            // set, and the default bits only clear their slots. ConfirmDialog$lambda$4 calls back
            // in with s_2.I($changed | 1), after bit 0 has been ORed in.
            if (($changed & 1) != 0 && !composer.C()) {
                composer.W();
                // Clearing onCancel's slot (~0xe000) matters downstream. $dirty1 >> 12 & 0xe later
                // moves exactly this slot into slot 0 of M3Dialog's flags, so a defaulted onCancel
                // reaches it as 0. The ~0x70000 and ~0x380000 masks clear confirmText's and
                // cancelText's slots in the same way.
                if (($default & 0x10) != 0) {
                    $dirty1 &= ~0xe000;
                }
                if (($default & 0x20) != 0) {
                    $dirty1 &= ~0x70000;
                }
                if (($default & 0x40) != 0) {
                    $dirty1 &= ~0x380000;
                }
                onCancelFinal = onCancel;
            } else {

                // The default cancel action is created once as ScreenStateThunk(10, showing) and
                // stored with composer.n0. It is rebuilt only when showing's slot holds 4, meaning
                // ($dirty1 & 0xe) == 4, or when composer.Q() returns the l_2.a sentinel. Otherwise
                // the object Q() returned is reused. Example: showing's slot holds 2 and an object
                // from an earlier pass comes back, so that same object is used.
                if (($default & 0x10) != 0) {
                    boolean invalid$iv = ($dirty1 & 0xe) == 4;
                    Object it$iv = composer.Q();
                    if (invalid$iv || it$iv == l_2.a) {
                        it$iv = new ScreenStateThunk(10, showing);
                        composer.n0(it$iv);
                    }

                    onCancelFinal = (he.a_2) it$iv;
                    $dirty1 &= ~0xe000;
                } else {
                    onCancelFinal = onCancel;
                }
                if (($default & 0x20) != 0) {
                    // Default labels come from R.string.btn_confirm and R.string.btn_cancel
                    // through y_2.Q, and they are looked up again on every pass that reaches this
                    // branch. They are not stored with composer.n0.
                    s6 = y_2.Q(composer, R.string.btn_confirm);
                    $dirty1 &= ~0x70000;
                }
                if (($default & 0x40) != 0) {
                    s7 = y_2.Q(composer, R.string.btn_cancel);
                    $dirty1 &= ~0x380000;
                }
                // No slot is cleared for isDangerous, because its slot was already filled with
                // 0xc00000 before the skip test.
                if (($default & 0x80) != 0) {
                    isDangerous = false;
                }
            }

            composer.r();

            // Only the boolean in showing decides whether M3Dialog is called. Both branches open
            // with their own c0 key and close with q(false), so the pair stays balanced whichever
            // way the value flips.
            if ((Boolean) showing.getValue()) {
                composer.c0(-1479033372);

                // Flag word: $dirty1 << 6 & 0x1c00 moves title's slot from 0x70 to 0x1c00, and
                // $dirty1 >> 12 & 0xe moves onCancel's slot from 0xe000 to 0xe. Both are ORed with
                // the fixed bits 0xc30030. The last argument, 84 = 4 + 16 + 64, has bits 2, 4 and
                // 6 set, which are the three positions passed as null. The message body uses
                // MessageContentLambda, and the second button uses DialogComponentsPairLambda with
                // the same onCancelFinal that is passed first.
                M3DialogKt.M3Dialog(
                        onCancelFinal,
                        h3.m_2.c(-1129894565, new RelationshipDialogLambda(onConfirm, showing, isDangerous, s6), composer),
                        null,
                        title,
                        null,
                        h3.m_2.c(-638278817, new DialogComponentsPairLambda(onCancelFinal, s7, 1), composer),
                        null,
                        h3.m_2.c(2014762481, new MessageContentLambda(0, message, isDangerous), composer),
                        composer,
                        $dirty1 << 6 & 0x1c00 | ($dirty1 >> 12 & 0xe | 0xc30030),
                        84
                );

                composer.q(false);
            } else {
                composer.c0(-1477655298);
                composer.q(false);
            }
        } else {
            // On a skipped pass nothing is drawn and no default is resolved. The restart object
            // therefore gets the caller's onCancel and labels exactly as passed.
            composer.W();
            onCancelFinal = onCancel;
        }

        // When composer.u() returns an object, its field d is set to a DialogLambda. That lambda
        // holds the resolved onCancel, labels and isDangerous together with the original $changed
        // and $default, in the order ConfirmDialog$lambda$4 takes them.
        p1_2 kafc$composable = composer.u();
        if (kafc$composable != null) {
            kafc$composable.d = new DialogLambda(
                    showing,
                    title,
                    message,
                    onConfirm,
                    onCancelFinal,
                    s6,
                    s7,
                    isDangerous,
                    $changed,
                    $default
            );
        }
    }

    /**
     * Only writes false into showing and calls no callback. confirmDialogDismiss forwards here.
     */
    private static final w_2 ConfirmDialog$lambda$0$0(x0_2 showing) {

        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Main button of ConfirmDialog. Its click object, ComponentDialogLambda(onConfirm, showing,
     * 2), is rebuilt when composer.g returns true for either captured value or when Q() gives
     * l_2.a. Button colors come from a0_2.a applied to field w of the c1_2 read through d1_2.a
     * when isDangerous is true, and from a0_2.c otherwise. Each branch has its own c0 key.
     */
    private static final w_2 ConfirmDialog$lambda$1(he.a_2 onConfirm, x0_2 showing, boolean isDangerous, String confirmText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        // ($changed & 3) != 2 is false only when the low two bits are binary 10, and then T's
        // false result sends control to W. Every slot body in this class that takes just a
        // composer and a flag uses this same test.
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            // The bitwise | makes both composer.g calls run on every pass, where || would skip the
            // second call once the first returned true.
            boolean invalid$iv = composer.g(onConfirm) | composer.g(showing);
            Object it$iv = composer.Q();
            if (invalid$iv || it$iv == l_2.a) {
                it$iv = new ComponentDialogLambda(onConfirm, showing, 2);
                composer.n0(it$iv);

            }
            he.a_2 onClick = (he.a_2) it$iv;
            z_2 dangerColors;
            if (isDangerous) {
                composer.c0(-1030072300);
                e1_2 contentPadding = a0_2.a;
                dangerColors = a0_2.a(((c1_2) composer.k(d1_2.a)).w, 0L, composer, 14);
                composer.q(false);
            } else {
                composer.c0(-1029891942);
                e1_2 contentPadding = a0_2.a;
                dangerColors = a0_2.c((c1_2) composer.k(d1_2.a));
                composer.q(false);
            }
            // 494 (0x1EE) here and 506 in InputDialog$lambda$4 differ only in bits 2 and 4. Those
            // are the two positions where one call passes a real value and the other a fixed false
            // or null: here dangerColors sits at position 4, and in InputDialog enabled sits at
            // position 2.
            m7_2.b(
                    onClick,
                    null,
                    false,
                    null,
                    dangerColors,
                    null,
                    null,
                    null,
                    h3.m_2.c(1142235467, new StringComposableDispatch(confirmText, 12), composer),
                    composer,
                    805306368,
                    494
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * onConfirm runs while showing is still true, and the dialog is hidden only after it returns.
     * If onConfirm throws, setValue(false) is not reached and showing stays true.
     */
    private static final w_2 ConfirmDialog$lambda$1$0$0(he.a_2 onConfirm, x0_2 showing) {

        onConfirm.invoke();
        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Label inside the confirm Button, drawn in style field m of the xb_2 read through yb.a. This
     * scoped form tests bits 0 and 4 (mask 0x11) and skips only when they equal 16.
     */
    private static final w_2 ConfirmDialog$lambda$1$1(String confirmText, k1_2 $this$Button, m_2 $composer, int $changed) {

        ie.m_2.f($this$Button, "$this$Button");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    confirmText, null, 0L, 0L, null, null, null, 0L, null, null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,
                    composer, 0,
                    0, 131070);

        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Second button of ConfirmDialog. onClick is onCancelFinal passed through unwrapped, so no
     * code here sets showing to false. When the caller supplies onCancel, closing on this button
     * depends entirely on that callback.
     */
    private static final w_2 ConfirmDialog$lambda$2(he.a_2 onClick, String cancelText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {

            // 510 (0x1FE) sets bits 1 to 8, and only bit 0, the onClick position, is left clear.
            m7_2.y(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    h3.m_2.c(-83730852, new StringComposableDispatch(cancelText, 11), composer),
                    composer,
                    805306368,
                    510
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Cancel label in the same style field m as the confirm label, so both buttons share one text
     * style.
     */
    private static final w_2 ConfirmDialog$lambda$2$0(String cancelText, k1_2 $this$TextButton, m_2 $composer, int $changed) {

        ie.m_2.f($this$TextButton, "$this$TextButton");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    cancelText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,
                    composer,
                    0,
                    0,
                    131070
            );

        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Message body. Text uses style field j of the xb_2 from yb.a. Color is field w of the c1_2
     * when isDangerous is true and field q otherwise, so a dangerous dialog shares one color field
     * between its message and its confirm button. 131066 differs from 131070 only in bit 2 (0x4),
     * the third position, where this call passes color instead of 0L.
     */
    private static final w_2 ConfirmDialog$lambda$3(boolean isDangerous, String message, u_2 $this$M3Dialog, m_2 $composer, int $changed) {

        ie.m_2.f($this$M3Dialog, "$this$M3Dialog");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            n0_2 bodyLarge = ((xb_2) composer.k(yb.a)).j;
            long color;
            if (isDangerous) {
                composer.c0(-378734166);
                color = ((c1_2) composer.k(d1_2.a)).w;
                composer.q(false);
            } else {
                composer.c0(-378657658);
                color = ((c1_2) composer.k(d1_2.a)).q;
                composer.q(false);
            }

            gb_2.b(
                    message,
                    null,
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bodyLarge,
                    composer,
                    0,
                    0,
                    131066
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Calls ConfirmDialog again with the stored arguments and an unchanged $default. Only $changed
     * is altered, with bit 0 ORed in before s_2.I.
     */
    private static final w_2 ConfirmDialog$lambda$4(
            x0_2 showing,
            String title,
            String message,
            he.a_2 onConfirm,
            he.a_2 onCancel,
            String confirmText,
            String cancelText,
            boolean isDangerous,
            int $changed,
            int $default,
            m_2 composer,
            int kafc$xorInt$force) {

        ConfirmDialog(
                showing,
                title,
                message,
                onConfirm,
                onCancel,
                confirmText,
                cancelText,
                isDangerous,
                composer,
                s_2.I($changed | 1),
                $default
        );
        return w_2.a;
    }

    /**
     * Error notice whose main button and leading M3Dialog action only target showing. The caller's
     * onAction is wired solely to an optional retry button. Default bits: 8 (onAction) gives null,
     * 0x10 (actionText) gives R.string.btn_ok, and 0x20 (retryText) gives
     * R.string.dialog_action_retry.
     */
    public static final void ErrorDialog(
            final x0_2 showing,
            final String title,
            final String message,
            final he.a_2 onAction,
            final String actionText,
            final String retryText,
            m_2 $composer,
            final int $changed,
            final int $default
    ) {
        ie.m_2.f(showing, "showing");
        ie.m_2.f(title, "title");
        ie.m_2.f(message, "message");

        q_2 composer = (q_2) $composer;
        composer.e0(-466707052);

        int $dirty1;
        if (($changed & 6) == 0) {
            $dirty1 = (composer.g(showing) ? 4 : 2) | $changed;
        } else {
            $dirty1 = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty1 |= composer.g(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty1 |= composer.g(message) ? 256 : 128;
        }
        // A defaulted onAction fills its slot with 0xc00 without calling composer.i on it, the
        // same rule as isDangerous in ConfirmDialog.
        if (($default & 8) != 0) {
            $dirty1 |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty1 |= composer.i(onAction) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty1 |=
                    ($default & 0x10) == 0 && composer.g(actionText) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty1 |=
                    ($default & 0x20) == 0 && composer.g(retryText) ? 131072 : 65536;
        }

        he.a_2 onActionFinal = onAction;
        String s6 = actionText;
        String s7 = retryText;

        // Same skip test over six slots: 0x12493 keeps bit 0 and bits 1, 4, 7, 10, 13 and 16.
        // 74898 is 0x12492, so T receives a false flag only when all six lower bits are set and
        // bit 0 is clear.
        if (composer.T($dirty1 & 1, ($dirty1 & 0x12493) != 74898)) {

            composer.Y();
            // retryButton stays null unless onActionFinal is non-null. In that case M3Dialog
            // receives null in its sixth position.
            g_2 retryButton = null;

            // On this path a set 8 bit does not null onAction, because only the other branch
            // applies that default. onActionFinal therefore keeps the passed value.
            if (($changed & 1) != 0 && !composer.C()) {
                composer.W();

                if (($default & 0x10) != 0) {
                    $dirty1 &= ~0xe000;
                }
                if (($default & 0x20) != 0) {
                    $dirty1 &= ~0x70000;
                }
            } else {

                if (($default & 8) != 0) {
                    onActionFinal = null;
                }

                if (($default & 0x10) != 0) {
                    s6 = y_2.Q(composer, R.string.btn_ok);
                    $dirty1 &= ~0xe000;
                }

                if (($default & 0x20) != 0) {
                    s7 = y_2.Q(composer, R.string.dialog_action_retry);
                    $dirty1 &= ~0x70000;
                }
            }

            composer.r();

            if ((Boolean) showing.getValue()) {
                composer.c0(-860311295);
                // the retry button is only shown when an action was supplied
                if (onActionFinal != null) {
                    composer.c0(-859720125);
                    retryButton = h3.m_2.c(-706119548, new ScreenContentLambda(onActionFinal, showing, s7, 6), composer);
                    composer.q(false);
                } else {
                    composer.c0(-859272951);
                    composer.q(false);
                }
                // The leading M3Dialog action is ScreenStateThunk(8, showing) and takes no part of
                // onAction. It is rebuilt only when showing's slot holds 4 or Q() returns l_2.a.
                boolean invalid$iv = ($dirty1 & 0xe) == 4;
                Object it$iv = composer.Q();
                if (invalid$iv || it$iv == l_2.a) {
                    it$iv = new ScreenStateThunk(8, showing);
                    composer.n0(it$iv);

                }

                // The main button slot, IndexedCallback(14, showing, s6), captures only showing
                // and the resolved label, not onAction. The body,
                // StringComposableDispatch(message, 7), captures only message.
                g_2 composableLambda = h3.m_2.c(1402767947, new IndexedCallback(14, showing, s6), composer);
                g_2 composableLambda2 = h3.m_2.c(1110039009, new StringComposableDispatch(message, 7), composer);
                // 0xc00030 | $dirty1 << 6 & 0x1c00 carries title's slot from 0x70 to 0x1c00. Slot
                // 0 gets no bits from $dirty1 because the leading action is built here rather than
                // taken from an argument. 84 again marks the three null positions, 2, 4 and 6.
                M3DialogKt.M3Dialog(
                        (he.a_2) it$iv,
                        composableLambda,
                        null,
                        title,
                        null,
                        retryButton,
                        null,
                        composableLambda2,
                        composer,
                        0xc00030 | $dirty1 << 6 & 0x1c00,
                        84
                );


                composer.q(false);
            } else {
                composer.c0(-859062770);
                composer.q(false);
            }
        } else {
            // On a skipped pass onActionFinal, s6 and s7 keep the caller's values, and those are
            // what the restart object stores.
            composer.W();
        }

        // The restart object stores onActionFinal, which is already null when onAction was
        // defaulted on the resolving path.
        p1_2 kafc$composable = composer.u();
        if (kafc$composable != null) {
            kafc$composable.d = new ReorderableListLambda(
                    showing,
                    title,
                    message,
                    onActionFinal,
                    s6,
                    s7,
                    $changed,
                    $default
            );
        }
    }

    /**
     * Retry TextButton, built only when an action exists. Its click object
     * ComponentDialogLambda(onAction, showing, 1) is rebuilt when composer.g returns true for
     * either value or when Q() gives l_2.a. 510 leaves only the onClick bit clear.
     */
    private static final w_2 ErrorDialog$lambda$0(he.a_2 onAction, x0_2 showing, String retryText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            boolean invalid$iv = composer.g(onAction) | composer.g(showing);
            Object it$iv = composer.Q();
            if (invalid$iv || it$iv == l_2.a) {
                it$iv = new ComponentDialogLambda(onAction, showing, 1);
                composer.n0(it$iv);

            }
            he.a_2 onClick = (he.a_2) it$iv;
            m7_2.y(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    h3.m_2.c(-1259900889, new StringComposableDispatch(retryText, 10), composer),
                    composer,
                    805306368,
                    510
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Runs onAction first and hides the dialog afterwards. If onAction throws, showing stays true.
     * errorDialogRetryClick forwards here.
     */
    private static final w_2 ErrorDialog$lambda$0$0$0(he.a_2 onAction, x0_2 showing) {

        onAction.invoke();
        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Retry label in style field m, the same style as every button label in this class.
     */
    private static final w_2 ErrorDialog$lambda$0$1(String retryText, k1_2 $this$TextButton, m_2 $composer, int $changed) {

        ie.m_2.f($this$TextButton, "$this$TextButton");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    retryText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,  composer, 0,
                      0, 131070
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Hides the dialog without any callback. errorDialogDismiss forwards here.
     */
    private static final w_2 ErrorDialog$lambda$1$0(x0_2 showing) {

        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Main button of ErrorDialog. Its click object ScreenStateThunk(9, showing) is rebuilt when
     * composer.g(showing) returns true or Q() gives l_2.a. Colors always come from a0_2.a with
     * field w, the same call ConfirmDialog makes for a dangerous confirm.
     */
    private static final w_2 ErrorDialog$lambda$2(x0_2 showing, String actionText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            boolean invalid$iv = composer.g(showing);
            Object it$iv = composer.Q();
            if (invalid$iv || it$iv == l_2.a) {
                it$iv = new ScreenStateThunk(9, showing);
                composer.n0(it$iv);

            }
            he.a_2 onClick = (he.a_2) it$iv;
            e1_2 contentPadding = a0_2.a;

            m7_2.b(
                    onClick,
                    null,
                    false,
                    null,
                    a0_2.a(((c1_2) composer.k(d1_2.a)).w, 0L, composer, 14),
                    null,
                    null,
                    null,
                    h3.m_2.c(389535291, new StringComposableDispatch(actionText, 9), composer),
                    composer,
                    805306368,
                    494
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Hides only and runs no callback. errorDialogConfirmClick forwards here.
     */
    private static final w_2 ErrorDialog$lambda$2$0$0(x0_2 showing) {

        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Label for the main ErrorDialog button, shown with the resolved actionText, which is the
     * btn_ok string by default.
     */
    private static final w_2 ErrorDialog$lambda$2$1(String actionText, k1_2 $this$Button, m_2 $composer, int $changed) {

        ie.m_2.f($this$Button, "$this$Button");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    actionText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,
                    composer,
                    0,
                    0,
                    131070
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Error message in style field j and color field w, the color a dangerous ConfirmDialog
     * message uses. 131066 clears only bit 2 of 131070, matching the one position where color is
     * passed.
     */
    private static final w_2 ErrorDialog$lambda$3(String message, u_2 $this$M3Dialog, m_2 $composer, int $changed) {

        ie.m_2.f($this$M3Dialog, "$this$M3Dialog");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            n0_2 bodyLarge = ((xb_2) composer.k(yb.a)).j;

            gb_2.b(
                    message,
                    null,
                    ((c1_2) composer.k(d1_2.a)).w,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0, 0, bodyLarge,
                    composer,
                    0, 0, 131066
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Calls ErrorDialog again with the stored arguments, with bit 0 ORed into $changed before
     * s_2.I and $default unchanged.
     */
    private static final w_2 ErrorDialog$lambda$4(
            x0_2 showing,
            String title,
            String message,
            he.a_2 onAction,
            String actionText,
            String retryText,
            int $changed,
            int $default,
            m_2 composer,
            int kafc$xorInt$force) {

        ErrorDialog(
                showing,
                title,
                message,
                onAction,
                actionText,
                retryText,
                composer,
                s_2.I($changed | 1),
                $default
        );
        return w_2.a;
    }

    /**
     * Icon button whose colors follow enabled. Default bit 2 (modifier, position 1) gives o_2.a,
     * and bit 4 (enabled, position 2) gives true. These defaults are applied only inside the T
     * branch, so on a skipped pass modifier2 and enabled2 keep the passed values, and the restart
     * object captures those.
     */
    public static final void FilledTonalIconButton(
            final he.a_2 onClick,
            r_2 modifier,
            boolean enabled,
            final e_2 content,
            m_2 $composer,
            final int $changed,
            final int $default
    ) {
        ie.m_2.f(onClick, "onClick");
        ie.m_2.f(content, "content");

        q_2 composer = (q_2) $composer;
        composer.e0(226249372);

        int kafc$dirty;
        if (($changed & 6) == 0) {
            kafc$dirty = (composer.i(onClick) ? 4 : 2) | $changed;
        } else {
            kafc$dirty = $changed;
        }
        r_2 modifier2 = modifier;
        boolean enabled2 = enabled;

        // A defaulted modifier or enabled fills its slot (0x30 or 0x180) without consulting
        // composer.g or h.
        if (($default & 2) != 0) {
            kafc$dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            kafc$dirty |= composer.g(modifier2) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            kafc$dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            kafc$dirty |= composer.h(enabled2) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            kafc$dirty |= composer.i(content) ? 2048 : 1024;
        }

        // Four slots are tested: 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 is 0x492. The flag
        // is false only when all four slot bits are set and bit 0 is clear.
        if (composer.T(kafc$dirty & 1, (kafc$dirty & 0x493) != 1170)) {

            if (($default & 2) != 0) {
                modifier2 = o_2.a;
            }

            if (($default & 4) != 0) {
                enabled2 = true;
            }


            final e2.d_2 shape = e2.e_2.a;

            // disabled colors are drawn at 30% alpha
            long containerColor;
            // Enabled uses fields h and i of the c1_2 read through d1_2.a. Disabled uses fields r
            // and s, each passed through u3.r_2.c with 0.3F. Each of the four cases opens its own
            // c0 key.
            if (enabled2) {
                composer.c0(1391663458);
                containerColor = ((c1_2) composer.k(d1_2.a)).h;
                composer.q(false);
            } else {
                composer.c0(1391737331);
                containerColor = u3.r_2.c(0.3F, ((c1_2) composer.k(d1_2.a)).r);
                composer.q(false);
            }

            long contentColor;
            if (enabled2) {
                composer.c0(1391856960);
                contentColor = ((c1_2) composer.k(d1_2.a)).i;
                composer.q(false);
            } else {
                composer.c0(1391932817);
                contentColor = u3.r_2.c(0.3F, ((c1_2) composer.k(d1_2.a)).s);
                composer.q(false);
            }

            // kafc$dirty & 0x3fe forwards bits 1 to 9, which are the slots of onClick, modifier
            // and enabled, and drops bit 0 and content's slot. 960 (0x3C0) sets bits 6 to 9, the
            // positions where 0.0f, 0.0f, null and null are passed.
            ia_2.c(
                    onClick,
                    modifier2,
                    enabled2,
                    shape,
                    containerColor,
                    contentColor,
                    0.0f,
                    0.0f,
                    null,
                    null,
                    h3.m_2.c(1037610471, new IconContentLambda(content, 2, (byte) 0), composer),
                    composer,
                    kafc$dirty & 0x3fe,
                     960
            );
        } else {
            composer.W();
        }

        // The restart object receives modifier2 and enabled2. After a resolving pass these hold
        // o_2.a and true when defaulted.
        p1_2 kafc$composable = composer.u();
        if (kafc$composable != null) {
            kafc$composable.d = new DialogContentLambda2(onClick, modifier2, enabled2, content, $changed, $default, 1);

        }

    }

    /**
     * Hosts content in one layout node built from n_2.d(c_2.b0, false) and n1_2.c. The order is
     * fixed: the hash and localMap are read first, then g0 runs, then either l(factory$iv) when
     * composer.S is true or q0 otherwise. After that the policy, local map, hash and modifier are
     * written through s_2, and TemplateFormatter.format finally runs content.
     */
    private static final w_2 FilledTonalIconButton$lambda$0(e_2 content, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {

            c0_2 sizeModifier = n1_2.c;
            s0_2 measurePolicy = n_2.d(c_2.b0, false);

            // Long.hashCode folds the 64-bit value as (int)(x ^ (x >>> 32)). For example,
            // 0x0000000100000002 gives 3.
            int hashCodeCompoundKeyHash = Long.hashCode(composer.T);

            l1_2 localMap = composer.m();

            r_2 materializedModifier = n3.a_2.c(sizeModifier, composer);

            n4.h_2.U.getClass();
            f_2 factory$iv = n4.g_2.b;

            composer.g0();
            if (composer.S) {
                composer.l(factory$iv);
            } else {
                composer.q0();
            }

            s_2.F(n4.g_2.f, measurePolicy, composer);
            s_2.F(n4.g_2.e, localMap, composer);
            s_2.x(composer, hashCodeCompoundKeyHash, n4.g_2.g);

            s_2.B(composer, n4.g_2.h);

            s_2.F(n4.g_2.d, materializedModifier, composer);

            TemplateFormatter.format(0, content, composer, true);
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Calls FilledTonalIconButton again with bit 0 ORed into $changed before s_2.I.
     */
    private static final w_2 FilledTonalIconButton$lambda$1(
            he.a_2 onClick,
            r_2 modifier,
            boolean enabled,
            e_2 content,
            int $changed,
            int $default,
            m_2 composer,
            int kafc$xorInt$force) {

        FilledTonalIconButton(
                onClick,
                modifier,
                enabled,
                content,
                composer,
                s_2.I($changed | 1),
                $default
        );
        return w_2.a;
    }

    /**
     * Single-field input dialog. Eleven parameters need more flags than one int holds. Slots 0 to
     * 9 live in realDirty1, the last at 0x30000000, because slot 10 would start at bit 31.
     * cancelText's slot therefore lives in slot 0 of $dirty, taken from $changed1. Default bits: 8
     * gives "" for initialValue, 0x10 null placeholder, 0x20 false isError, 0x40 null
     * supportingText, 0x100 a showing-only ScreenStateThunk, 0x200 btn_ok and 0x400 btn_cancel.
     */
    public static final void InputDialog(
            final x0_2 showing,
            final String title,
            final String label,
            final String initialValue,
            final String placeholder,
            boolean isError,
            final String supportingText,
            final he.c_2 onConfirm,
            final he.a_2 onCancel,
            final String confirmText,
            final String cancelText,
            m_2 $composer,
            final int $changed,
            final int $changed1,
            final int $default
    ) {
        // realDirty1 starts as $changed, so every slot the caller already filled is kept without
        // an else branch.
        int realDirty1 = $changed;
        ie.m_2.f(showing, "showing");
        ie.m_2.f(title, "title");
        ie.m_2.f(label, "label");
        ie.m_2.f(onConfirm, "onConfirm");

        q_2 composer = (q_2) $composer;
        composer.e0(792420006);

        if (($changed & 6) == 0) {
            realDirty1 = (composer.g(showing) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            realDirty1 |= composer.g(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            realDirty1 |= composer.g(label) ? 256 : 128;
        }
        String initialValueFinal = initialValue;
        if (($default & 8) != 0) {
            realDirty1 |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            realDirty1 |= composer.g(initialValue) ? 2048 : 1024;
        }
        String placeholderFinal = placeholder;
        if (($default & 0x10) != 0) {
            realDirty1 |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            realDirty1 |= composer.g(placeholder) ? 16384 : 8192;
        }
        if (($default & 0x20) != 0) {
            realDirty1 |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            realDirty1 |= composer.h(isError) ? 131072 : 65536;
        }
        if (($default & 0x40) != 0) {
            realDirty1 |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            realDirty1 |= composer.g(supportingText) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            realDirty1 |= composer.i(onConfirm) ? 8388608 : 4194304;
        }

        he.a_2 onCancelFinal = onCancel;

        // onCancel's slot is bits 25 to 27, and 0x6000000 reads its two value bits. confirmText
        // follows at bits 28 to 30 (0x30000000), the last slot that fits in this int.
        if (($changed & 0x6000000) == 0) {
            realDirty1 |= ($default & 0x100) == 0 && composer.i(onCancel)
                    ? 67108864
                    : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            realDirty1 |= ($default & 0x200) == 0 && composer.g(confirmText)
                    ? 536870912
                    : 268435456;
        }

        // cancelText's slot in $dirty gets 4 or 2 by the same rule. A defaulted cancelText gets 2
        // without calling composer.g.
        int $dirty = ($changed1 & 6) == 0
                ? $changed1 | (($default & 0x400) == 0 && composer.g(cancelText)
                ? 4
                : 2) : $changed1;

        boolean isErrorFinal;
        String supportingTextFinal;
        String actionText;
        String cancelButtonText;

        // 0x12492493 keeps bit 0 and the lower bit of all ten slots, and 306783378 is 0x12492492.
        // T's flag is true when that word differs or when cancelText's slot in $dirty is not
        // exactly 2, so the second word can force a pass on its own.
        if (composer.T(realDirty1 & 1, (realDirty1 & 0x12492493) != 306783378 || ($dirty & 3) != 2)) {

            composer.Y();
            z2.e_2 empty = l_2.a;
            String confirmTextResolved;

            // On the bit-0 path initialValue, placeholder, isError and supportingText stay as
            // passed, even where their default bits are set. Only onCancel's and confirmText's
            // slots are cleared.
            if (($changed & 1) != 0 && !composer.C()) {
                composer.W();

                if (($default & 0x100) != 0) {
                    realDirty1 &= 0xf1ffffff;
                }
                if (($default & 0x200) != 0) {
                    realDirty1 &= 0x8fffffff;
                }
                confirmTextResolved = confirmText;
                cancelButtonText = cancelText;
                supportingTextFinal = supportingText;
            } else {

                if (($default & 8) != 0) {
                    initialValueFinal = "";
                }

                // supportingTextFinal starts null and takes the argument only when bit 0x40 is
                // clear, so a defaulted supportingText is null.
                supportingTextFinal = null;

                if (($default & 0x10) != 0) {
                    placeholderFinal = null;
                }

                if (($default & 0x20) != 0) {
                    isError = false;
                }

                if (($default & 0x40) == 0) {
                    supportingTextFinal = supportingText;
                }

                // The default cancel action is ScreenStateThunk(7, showing). It is rebuilt when
                // showing's slot holds 4 or Q() returns the sentinel, and its slot is then cleared
                // with 0xf1ffffff.
                if (($default & 0x100) != 0) {
                    boolean invalid$iv$iv = (realDirty1 & 0xe) == 4;
                    Object it$iv$iv = composer.Q();
                    if (invalid$iv$iv || it$iv$iv == empty) {
                        it$iv$iv = new ScreenStateThunk(7, showing);
                        composer.n0(it$iv$iv);

                    }
                    onCancelFinal = (he.a_2) it$iv$iv;
                    realDirty1 &= 0xf1ffffff;
                }
                if (($default & 0x200) != 0) {
                    confirmTextResolved = y_2.Q(composer, R.string.btn_ok);
                    realDirty1 &= 0x8fffffff;
                } else {
                    confirmTextResolved = confirmText;
                }

                // No bit is cleared for a defaulted cancelText, because $dirty, which holds its
                // slot, is read only by the T test above.
                if (($default & 0x400) != 0) {
                    cancelButtonText = y_2.Q(composer, R.string.btn_cancel);
                } else {
                    cancelButtonText = cancelText;
                }
            }

            composer.r();

            if ((Boolean) showing.getValue()) {
                composer.c0(1844689252);
                // The text holder is created from initialValueFinal through s_2.z only when Q()
                // returns l_2.a. No argument is compared here, so initialValue is read only on
                // that first creation, and on other passes the object Q() returns is used as is.
                Object it$iv$debug$iv = composer.Q();
                if (it$iv$debug$iv == empty) {
                    it$iv$debug$iv = s_2.z(initialValueFinal);
                    composer.n0(it$iv$debug$iv);
                }
                x0_2 inputValue2 = (x0_2) it$iv$debug$iv;
                // The three sizes are read from dimension resources through fg.g_2.p on every
                // shown pass and handed to the body lambda as plain floats.
                float fieldHeight = fg.g_2.p(composer, R.dimen.m3_form_field_height);
                float fieldRadius = fg.g_2.p(composer, R.dimen.m3_form_field_corner_radius);
                float spacing = fg.g_2.p(composer, R.dimen.m3_spacing_small);

                // actionText and isErrorFinal are assigned on both branches and on the skipped
                // path, so the restart lambda below can read them as definitely assigned.
                actionText = confirmTextResolved;
                isErrorFinal = isError;

                // Flags: realDirty1 >> 24 & 0xe moves onCancel's slot (0x0e000000) into slot 0,
                // and << 6 & 0x1c00 moves title's slot. 0xc30030 and 84 are the same constants
                // ConfirmDialog passes. DialogComponentsPairLambda takes variant 0 here and 1 in
                // ConfirmDialog.
                M3DialogKt.M3Dialog(
                        onCancelFinal,
                        h3.m_2.c(1336091151, new DialogComponentsLambda(
                                onConfirm,
                                actionText,
                                showing,
                                inputValue2,
                                isErrorFinal
                        ), composer),
                        null,
                        title,
                        null,
                        h3.m_2.c(-997374581, new DialogComponentsPairLambda(onCancelFinal, cancelButtonText, 0), composer),
                        null,
                        h3.m_2.c(-1789520455, new ComposeDialogLambda(placeholderFinal, fieldHeight, fieldRadius, isErrorFinal, supportingTextFinal, spacing, inputValue2, label), composer),
                        composer,
                        realDirty1 >> 24 & 0xe | 0xc30030 | realDirty1 << 6 & 0x1c00,
                        84
                );


                composer.q(false);
            } else {
                actionText = confirmTextResolved;
                isErrorFinal = isError;
                composer.c0(1847387740);
                composer.q(false);
            }
        } else {
            // On a skipped pass the restart lambda receives the caller's values unchanged,
            // including an unresolved initialValue and placeholder.
            composer.W();
            supportingTextFinal = supportingText;
            actionText = confirmText;
            cancelButtonText = cancelText;
            isErrorFinal = isError;
        }

        // Java lambdas may capture only effectively final locals, and the …Final variables are
        // reassigned above, so each is copied into a fresh local first. The lambda casts its two
        // arguments to m_2 and Integer and goes through inputDialogEntry to InputDialog$lambda$7.
        String placeholderCaptured = placeholderFinal;
        p1_2 kafc$composable = composer.u();
        if (kafc$composable != null) {
            String initialValueCaptured = initialValueFinal;
            boolean isErrorCaptured = isErrorFinal;
            String supportingTextCaptured = supportingTextFinal;
            he.a_2 onCancelCaptured = onCancelFinal;
            String actionTextCaptured = actionText;
            String cancelTextCaptured = cancelButtonText;

            kafc$composable.d = (given0, given1) -> inputDialogEntry(showing, title, label, initialValueCaptured, placeholderCaptured, isErrorCaptured, supportingTextCaptured, onConfirm, onCancelCaptured, actionTextCaptured, cancelTextCaptured, $changed, $changed1, $default, (m_2) given0, (Integer) given1);
        }
    }

    private static final w_2 InputDialog$lambda$0$0(x0_2 showing) {

        showing.setValue(false);
        return w_2.a;
    }

    /**
     * Reads the current text from the holder, casting its value to String.
     */
    private static final String InputDialog$lambda$2(x0_2 $inputValue$delegate) {
        return (String) $inputValue$delegate.getValue();
    }

    /**
     * Writes new text into the holder. Only InputDialog$lambda$6$0$1$0 calls it.
     */
    private static final void InputDialog$lambda$3(x0_2 $inputValue$delegate, String it) {
        $inputValue$delegate.setValue(it);
    }

    /**
     * Confirm Button. Its click object DeferredAction(onConfirm, showing, inputValue, 2) is
     * rebuilt only when composer.g returns true for onConfirm or showing, or on the sentinel.
     * enabled is recomputed on every pass from the current text and isError, and is the third
     * argument, which bit 2 of 506 leaves clear.
     */
    private static final w_2 InputDialog$lambda$4(he.c_2 onConfirm, x0_2 showing, boolean isError, x0_2 inputValue, String confirmText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            boolean invalid$iv = composer.g(onConfirm) | composer.g(showing);
            Object it$iv = composer.Q();
            if (invalid$iv || it$iv == l_2.a) {
                it$iv = new DeferredAction(onConfirm, showing, inputValue, 2);
                composer.n0(it$iv);

            }

            // confirm only when the input is not blank and there is no error
            boolean enabled = !re.l_2.w0(InputDialog$lambda$2(inputValue)) && !isError;
            m7_2.b(
                    (he.a_2) it$iv,
                    null,
                    enabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    h3.m_2.c(1967867935, new StringComposableDispatch(confirmText, 8), composer),
                    composer,
                    805306368,
                    506
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Reads the text at click time, so onConfirm receives what the field holds at that moment.
     * Hiding follows the callback, and if onConfirm throws, showing stays true.
     */
    private static final w_2 InputDialog$lambda$4$0$0(he.c_2 onConfirm, x0_2 showing, x0_2 $inputValue$delegate) {

        onConfirm.invoke(InputDialog$lambda$2($inputValue$delegate));

        showing.setValue(false);
        return w_2.a;
    }

    private static final w_2 InputDialog$lambda$4$1(String confirmText, k1_2 $this$Button, m_2 $composer, int $changed) {

        ie.m_2.f($this$Button, "$this$Button");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    confirmText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,
                    composer,
                    0,
                    0,
                    131070
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Cancel TextButton, which gets onCancelFinal unwrapped. Like ConfirmDialog's cancel, it
     * leaves showing alone unless that action changes it.
     */
    private static final w_2 InputDialog$lambda$5(he.a_2 onClick, String cancelText, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {

            m7_2.y(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    h3.m_2.c(1729242990, new StringComposableDispatch(cancelText, 6), composer),
                    composer,
                    805306368,
                    510
            );
        } else {
            composer.W();
        }

        return w_2.a;
    }

    private static final w_2 InputDialog$lambda$5$0(String cancelText, k1_2 $this$TextButton, m_2 $composer, int $changed) {

        ie.m_2.f($this$TextButton, "$this$TextButton");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {
            gb_2.b(
                    cancelText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).m,
                    composer,
                     0,
                    0,
                    131070
            );

        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Dialog body: one column holding the text field and the error hint. g0 at the start is
     * matched by composer.q(true) after the last child. Field sizing uses fieldHeight and a
     * rounded shape from fieldRadius, and the hint is indented by spacing through b_2.y.
     */
    private static final w_2 InputDialog$lambda$6(String placeholder, float fieldHeight, float fieldRadius, boolean isError, String supportingText, float spacing, x0_2 inputValue, String label, u_2 $this$M3Dialog, m_2 $composer, int $changed) {

        ie.m_2.f($this$M3Dialog, "$this$M3Dialog");
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 0x11) != 16)) {

            t_2 columnMeasurePolicy = x1.s_2.a(x1.h_2.c, c_2.j0, composer, 0);

            int hashCodeCompoundKeyHash = Long.hashCode(composer.T);

            l1_2 localMap = composer.m();

            o_2 a = o_2.a;
            r_2 materializedModifier = n3.a_2.c(a, composer);

            n4.h_2.U.getClass();
            f_2 factory$iv = n4.g_2.b;

            composer.g0();
            if (composer.S) {
                composer.l(factory$iv);
            } else {
                composer.q0();
            }

            s_2.F(n4.g_2.f, columnMeasurePolicy, composer);
            s_2.F(n4.g_2.e, localMap, composer);
            s_2.x(composer, hashCodeCompoundKeyHash, n4.g_2.g);

            s_2.B(composer, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composer);

            // The field shows whatever the holder contains on this pass, so each edit written by
            // the change lambda appears on the next pass.
            String inputText = InputDialog$lambda$2(inputValue);

            g_2 placeholderContent;
            // A null placeholder passes null to x6_2.b instead of an empty lambda. Each branch
            // keeps its own c0 key, 1943880121 or 1943880122.
            if (placeholder == null) {
                composer.c0(1943880121);
                composer.q(false);
                placeholderContent = null;
            } else {
                composer.c0(1943880122);
                placeholderContent = h3.m_2.c(-2014475729, new SettingsComposeLambda(placeholder, 6), composer);
                composer.q(false);
            }

            r_2 modifier = n1_2.h(n1_2.f(a, 1.0f), fieldHeight);
            e2.d_2 shape = e2.e_2.a(fieldRadius);
            p6_2 textFieldDefaults = p6_2.a;
            final cb_2 outlinedTextFieldColors = p6_2.c(composer, 6);

            u2_2 a3 = yb.a;
            n0_2 bodyLarge = ((xb_2) composer.k(a3)).j;
            // The change lambda StateSetterLambda(5, inputValue) is built only when Q() returns
            // the sentinel, with no argument comparison, and is stored with n0 for later passes.
            Object it$iv = composer.Q();
            if (it$iv == l_2.a) {
                it$iv = new StateSetterLambda(5, inputValue);
                composer.n0(it$iv);
            }
            x6_2.b(
                    inputText,
                    (he.c_2) it$iv,
                    modifier,
                    false,
                    false,
                    bodyLarge,
                    h3.m_2.c(1969866025, new SettingsComposeLambda(label, 7), composer),
                    placeholderContent,
                    null,
                    null,
                    null,
                    isError,
                    null,
                    null,
                    null,
                     true,
                    0,
                    0,
                    shape,
                    outlinedTextFieldColors,
                    composer,
                    1572912,
                    12582912,
                    1957656
            );

            // the supporting text is only shown as an error hint
            if (isError && supportingText != null) {
                composer.c0(1944633515);
                long errorColor = ((c1_2) composer.k(d1_2.a)).w;
                n0_2 l = ((xb_2) composer.k(a3)).l;

                // 131064 clears bits 1 and 2 of 131070, the two positions where this call passes a
                // modifier and a color. The hint uses style field l and color field w.
                gb_2.b(
                        supportingText,
                        b_2.y(a, spacing, fg.g_2.p(composer, R.dimen.m3_spacing_xs), 0.0f, 0.0f, 12),
                        errorColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        l,
                         composer,
                        0,
                        0,
                        131064
                );
                composer.q(false);
            } else {
                composer.c0(1945039615);
                composer.q(false);
            }

            composer.q(true);
        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Placeholder text in style field j. It is reached only when placeholder is non-null, since a
     * null placeholder creates no lambda.
     */
    private static final w_2 InputDialog$lambda$6$0$0$0(String placeholder, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            gb_2.b(
                    placeholder,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).j,
                    composer,
                    0,
                    0,
                    131070
            );

        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Receives the new text from the field and stores it through InputDialog$lambda$3.
     * inputDialogValueChange forwards here with its two arguments swapped.
     */
    private static final w_2 InputDialog$lambda$6$0$1$0(x0_2 $inputValue$delegate, String it) {

        ie.m_2.f(it, "it");
        InputDialog$lambda$3($inputValue$delegate, it);
        return w_2.a;
    }

    /**
     * Field label in style field k, which differs from the label style m that the buttons use.
     */
    private static final w_2 InputDialog$lambda$6$0$2(String label, m_2 $composer, int $changed) {

        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, ($changed & 3) != 2)) {
            gb_2.b(
                    label,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                   null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((xb_2) composer.k(yb.a)).k,
                    composer,
                    0,
                    0,
                    131070
            );

        } else {
            composer.W();
        }

        return w_2.a;
    }

    /**
     * Calls InputDialog again with bit 0 ORed into $changed only. $changed1 goes through s_2.I
     * unchanged, and $default is passed as stored.
     */
    private static final w_2 InputDialog$lambda$7(
            x0_2 showing,
            String title,
            String label,
            String initialValue,
            String placeholder,
            boolean isError,
            String supportingText,
            he.c_2 onConfirm,
            he.a_2 onCancel,
            String confirmText,
            String cancelText,
            int $changed,
            int $changed1,
            int $default,
            m_2 composer,
            int kafc$xorInt$force) {

        InputDialog(
                showing,
                title,
                label,
                initialValue,
                placeholder,
                isError,
                supportingText,
                onConfirm,
                onCancel,
                confirmText,
                cancelText,
                composer,
                s_2.I($changed | 1),
                s_2.I($changed1),
                $default
        );
        return w_2.a;
    }

    // Static bridges through which the lambda classes reach the private lambda bodies above

    public static w_2 inputDialogLabel(String label, m_2 $composer, int $changed) {
        // Draws the field label. Like the other bridges, it returns the value of the body it
        // forwards to.
        return InputDialog$lambda$6$0$2(label, $composer, $changed);
    }

    public static w_2 confirmDialogRestart(x0_2 showing, String title, String message, he.a_2 onConfirm,
            he.a_2 onCancel, String confirmText, String cancelText, boolean isDangerous, int $changed, int $default,
            m_2 composer, int force) {
        // The forwarding order is the parameter order ConfirmDialog$lambda$4 expects, with
        // composer and force last.
        return ConfirmDialog$lambda$4(showing, title, message, onConfirm, onCancel, confirmText, cancelText,
                isDangerous, $changed, $default, composer, force);
    }

    public static w_2 inputDialogDismiss(x0_2 showing) {
        // Hides the dialog, with the same effect as confirmDialogDismiss and errorDialogDismiss.
        return InputDialog$lambda$0$0(showing);
    }

    public static w_2 inputDialogCancelText(String cancelText, k1_2 scope, m_2 $composer, int $changed) {
        return InputDialog$lambda$5$0(cancelText, scope, $composer, $changed);
    }

    public static w_2 filledTonalIconButtonRestart(he.a_2 onClick, r_2 modifier, boolean enabled, e_2 content,
            int $changed, int $default, m_2 composer, int force) {
        // Forwards to the restart body that calls FilledTonalIconButton again.
        return FilledTonalIconButton$lambda$1(onClick, modifier, enabled, content, $changed, $default, composer, force);
    }

    public static w_2 confirmDialogConfirmButton(he.a_2 onConfirm, x0_2 showing, boolean isDangerous,
            String confirmText, m_2 $composer, int $changed) {
        // Renders ConfirmDialog's main button, including the color choice driven by isDangerous.
        return ConfirmDialog$lambda$1(onConfirm, showing, isDangerous, confirmText, $composer, $changed);
    }

    public static w_2 errorDialogConfirmText(String actionText, k1_2 scope, m_2 $composer, int $changed) {
        // Draws the label of ErrorDialog's main button.
        return ErrorDialog$lambda$2$1(actionText, scope, $composer, $changed);
    }

    public static w_2 confirmDialogConfirmText(String confirmText, k1_2 scope, m_2 $composer, int $changed) {
        return ConfirmDialog$lambda$1$1(confirmText, scope, $composer, $changed);
    }

    public static w_2 filledTonalIconButtonContent(e_2 content, m_2 $composer, int $changed) {
        // Draws the caller's icon content inside the layout node.
        return FilledTonalIconButton$lambda$0(content, $composer, $changed);
    }

    public static w_2 inputDialogConfirmButton(he.c_2 onConfirm, x0_2 showing, boolean isError, x0_2 inputValue,
            String confirmText, m_2 $composer, int $changed) {
        // Renders InputDialog's confirm button, which is enabled from the current text and
        // isError.
        return InputDialog$lambda$4(onConfirm, showing, isError, inputValue, confirmText, $composer, $changed);
    }

    public static w_2 inputDialogConfirmText(String confirmText, k1_2 scope, m_2 $composer, int $changed) {
        return InputDialog$lambda$4$1(confirmText, scope, $composer, $changed);
    }

    public static w_2 confirmDialogCancelText(String cancelText, k1_2 scope, m_2 $composer, int $changed) {
        return ConfirmDialog$lambda$2$0(cancelText, scope, $composer, $changed);
    }

    public static w_2 errorDialogConfirmClick(x0_2 showing) {
        // Only hides. Retry handling, which also runs onAction, goes through errorDialogRetryClick
        // instead.
        return ErrorDialog$lambda$2$0$0(showing);
    }

    public static w_2 errorDialogMessage(String message, u_2 scope, m_2 $composer, int $changed) {
        // Draws the error message in color field w.
        return ErrorDialog$lambda$3(message, scope, $composer, $changed);
    }

    public static w_2 confirmDialogDismiss(x0_2 showing) {
        return ConfirmDialog$lambda$0$0(showing);
    }

    public static w_2 errorDialogDismiss(x0_2 showing) {
        return ErrorDialog$lambda$1$0(showing);
    }

    public static w_2 errorDialogRetryClick(he.a_2 onAction, x0_2 showing) {
        // Runs onAction and then hides the dialog.
        return ErrorDialog$lambda$0$0$0(onAction, showing);
    }

    public static w_2 confirmDialogCancelButton(he.a_2 onClick, String cancelText, m_2 $composer, int $changed) {
        // Renders the second ConfirmDialog button around the given onClick, adding no hiding step.
        return ConfirmDialog$lambda$2(onClick, cancelText, $composer, $changed);
    }

    public static w_2 errorDialogRetryButton(he.a_2 onAction, x0_2 showing, String retryText, m_2 $composer,
            int $changed) {
        // Renders the retry button, which ErrorDialog builds only when an action exists.
        return ErrorDialog$lambda$0(onAction, showing, retryText, $composer, $changed);
    }

    public static w_2 inputDialogConfirmClick(he.c_2 onConfirm, x0_2 showing, x0_2 inputValue) {
        // Passes the current text to onConfirm, then hides the dialog.
        return InputDialog$lambda$4$0$0(onConfirm, showing, inputValue);
    }

    public static w_2 confirmDialogConfirmClick(he.a_2 onConfirm, x0_2 showing) {
        // Runs onConfirm, then hides the dialog.
        return ConfirmDialog$lambda$1$0$0(onConfirm, showing);
    }

    public static w_2 inputDialogCancelButton(he.a_2 onClick, String cancelText, m_2 $composer, int $changed) {
        return InputDialog$lambda$5(onClick, cancelText, $composer, $changed);
    }

    public static w_2 inputDialogContent(String placeholder, float fieldHeight, float fieldRadius, boolean isError,
            String supportingText, float spacing, x0_2 inputValue, String label, u_2 scope, m_2 $composer,
            int $changed) {
        // Renders the input body with the field, optional placeholder and error hint.
        return InputDialog$lambda$6(placeholder, fieldHeight, fieldRadius, isError, supportingText, spacing,
                inputValue, label, scope, $composer, $changed);
    }

    public static w_2 errorDialogRetryText(String retryText, k1_2 scope, m_2 $composer, int $changed) {
        return ErrorDialog$lambda$0$1(retryText, scope, $composer, $changed);
    }

    public static w_2 errorDialogRestart(x0_2 showing, String title, String message, he.a_2 onAction,
            String actionText, String retryText, int $changed, int $default, m_2 composer, int force) {
        // Forwards to the restart body that calls ErrorDialog again.
        return ErrorDialog$lambda$4(showing, title, message, onAction, actionText, retryText, $changed, $default,
                composer, force);
    }

    public static w_2 confirmDialogMessage(boolean isDangerous, String message, u_2 scope, m_2 $composer,
            int $changed) {
        // Draws the ConfirmDialog message, whose color depends on isDangerous.
        return ConfirmDialog$lambda$3(isDangerous, message, scope, $composer, $changed);
    }

    public static w_2 errorDialogConfirmButton(x0_2 showing, String actionText, m_2 $composer, int $changed) {
        // Renders ErrorDialog's main button, which only hides the dialog.
        return ErrorDialog$lambda$2(showing, actionText, $composer, $changed);
    }

    public static w_2 inputDialogEntry(x0_2 showing, String title, String label, String initialValue,
            String placeholder, boolean isError, String supportingText, he.c_2 onConfirm, he.a_2 onCancel,
            String confirmText, String cancelText, int $changed, int $changed1, int $default, m_2 composer,
            int force) {
        // InputDialog's restart lambda calls this entry with the captured values, an Integer
        // unboxed into force, and the original flag words.
        return InputDialog$lambda$7(showing, title, label, initialValue, placeholder, isError, supportingText,
                onConfirm, onCancel, confirmText, cancelText, $changed, $changed1, $default, composer, force);
    }

    public static w_2 inputDialogValueChange(String it, x0_2 inputValue) {
        // The public order is (it, inputValue), while the private body takes (inputValue, it), so
        // the two are swapped here.
        return InputDialog$lambda$6$0$1$0(inputValue, it);
    }

    public static w_2 inputDialogPlaceholder(String placeholder, m_2 $composer, int $changed) {
        // Draws the placeholder text in style field j.
        return InputDialog$lambda$6$0$0$0(placeholder, $composer, $changed);
    }
}
