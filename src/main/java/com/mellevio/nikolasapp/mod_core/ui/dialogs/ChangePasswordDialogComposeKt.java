/*
 * Renders a three-field password change form inside StandardFormDialog and checks it before
 * handing the current and new password to the caller's onChange. ChangePasswordDialogCompose gets
 * x0_2 holders for each field's text, focus, visibility and error from the composer, then shares
 * them with dialogBody, the per-field change, focus and toggle lambdas, and the submit lambda.
 * Editing a field writes its text holder and clears that field's error. Pressing submit runs
 * validateAndSubmit, which rewrites all three errors and only then decides whether to call
 * onChange. dialogBody reads the same holders to choose placeholders, masking, error text and the
 * min-length hint. The lambda stored in scopeUpdate.d calls ChangePasswordDialogCompose again with
 * the same arguments.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;

import d5.f0_2;
import d5.g0_2;

import app.compose2.b1_2;

import fg.y_2;

import java.util.Objects;

import n3.o_2;
import n3.r_2;

import s3.a0_2;
import s3.z_2;

import v2.d1_2;
import v2.gb_2;
import v2.h5;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.n1_2;
import x1.u_2;

import y4.n0_2;

import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.x0_2;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class ChangePasswordDialogComposeKt {

    /**
     * Compose implementation of the change password dialog.
     *
     * Uses the StandardFormDialog template.
     */
    public static final void ChangePasswordDialogCompose(
            boolean isLoading,
            String errorMessage,
            he.e_2 onChange,
            he.a_2 onForgotPassword,
            he.a_2 onDismiss,
            r_2 modifier,
            m_2 composer,
            int $changed,
            int $default) {
        // Every later composer call goes through this q_2 cast, so a composer of any other type
        // fails here with ClassCastException.
        q_2 $composer2 = (q_2) composer;
        $composer2.e0(2117269513);

        // $dirty packs two bits per parameter: isLoading 0x6, errorMessage 0x30, onChange 0x180,
        // onForgotPassword 0xC00, onDismiss 0x6000, modifier 0x30000. If the caller's $changed
        // already has bits in a field, they are kept; otherwise the field gets the higher code
        // when the composer check returns true and the lower code when it returns false.
        int $dirty;
        if (($changed & 0x6) == 0) {
            // Worked case: with $changed = 0, h returning true gives $dirty = 0x4 and false gives
            // 0x2.
            $dirty = ($composer2.h(isLoading) ? 0x4 : 0x2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // errorMessage is checked with g, the three lambdas with i and isLoading with h; with
            // $changed = 0 and g false this adds 0x10.
            $dirty |= $composer2.g(errorMessage) ? 0x20 : 0x10;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.i(onChange) ? 0x100 : 0x80;
        }
        if (($changed & 0xC00) == 0) {
            $dirty |= $composer2.i(onForgotPassword) ? 0x800 : 0x400;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.i(onDismiss) ? 0x4000 : 0x2000;
        }
        // Bit 0x20 of $default marks modifier as omitted. Its field is then forced to 0x30000,
        // which includes the lower code 0x10000 that the test below compares against.
        int modifierDefault = $default & 0x20;
        r_2 modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            $dirty |= $composer2.g(modifier) ? 0x20000 : 0x10000;
        }

        // T's second argument is false only when $dirty masked with 0x12493 equals 0x12492. That
        // value is the lower code of all six fields (0x2|0x10|0x80|0x400|0x2000|0x10000) with bit
        // 0x1 clear. For example, isLoading coded 0x4 leaves bit 0x2 clear and makes the argument
        // true.
        if ($composer2.T($dirty & 0x1, ($dirty & 0x12493) != 0x12492)) {
            // An omitted modifier falls back to o_2.a; a supplied one is used as passed.
            modifier2 = modifierDefault != 0 ? o_2.a : modifier2;

            DebugLogger debug = ChangePasswordDialogLogger.INSTANCE.getDebug();
            // The supplier for the log message is built only when the composer returns the
            // sentinel z2.l_2.a; otherwise the stored object is reused.
            Object logMessage = $composer2.Q();
            z2.e_2 empty = z2.l_2.a;
            if (logMessage == empty) {
                logMessage = (he.a_2) () -> ChangePasswordDialogCompose$lambda$0$0();
                $composer2.n0(logMessage);
            }
            // Runs on every pass that enters this branch, with level 3 and the fixed message from
            // ChangePasswordDialogCompose$lambda$0$0.
            debug.log(3, (he.a_2) logMessage);

            // Context used by the submit validation
            final Context context = (Context) $composer2.k(AndroidCompositionLocals_androidKt.b);

            // M3 form field spacing
            final float smallSpacing = fg.g_2.p($composer2, R.dimen.m3_spacing_small);

            // State for text fields
            Object currentPassword$delegate = $composer2.Q();
            // Every holder below follows one pattern: the object from Q is kept unless it is the
            // sentinel, and then s_2.z builds a holder with the starting value and hands it to n0.
            // Text holders start at "".
            if (currentPassword$delegate == empty) {
                currentPassword$delegate = s_2.z("");
                $composer2.n0(currentPassword$delegate);
            }
            // The holders are read and written only through getValue and setValue, by the small
            // static helpers further down.
            final x0_2 currentPassword = (x0_2) currentPassword$delegate;
            Object newPassword$delegate = $composer2.Q();
            if (newPassword$delegate == empty) {
                newPassword$delegate = s_2.z("");
                $composer2.n0(newPassword$delegate);
            }
            final x0_2 newPassword = (x0_2) newPassword$delegate;
            Object confirmPassword$delegate = $composer2.Q();
            if (confirmPassword$delegate == empty) {
                confirmPassword$delegate = s_2.z("");
                $composer2.n0(confirmPassword$delegate);
            }
            final x0_2 confirmPassword = (x0_2) confirmPassword$delegate;

            // Focus state per field
            Object currentPasswordFocused$delegate = $composer2.Q();
            if (currentPasswordFocused$delegate == empty) {
                // Focus starts as false, so each tracked field begins with its placeholder shown.
                currentPasswordFocused$delegate = s_2.z(Boolean.FALSE);
                $composer2.n0(currentPasswordFocused$delegate);
            }
            final x0_2 currentPasswordFocused = (x0_2) currentPasswordFocused$delegate;
            Object newPasswordFocused$delegate = $composer2.Q();
            if (newPasswordFocused$delegate == empty) {
                newPasswordFocused$delegate = s_2.z(Boolean.FALSE);
                $composer2.n0(newPasswordFocused$delegate);
            }
            final x0_2 newPasswordFocused = (x0_2) newPasswordFocused$delegate;

            // Visibility state per field
            Object currentPasswordVisible$delegate = $composer2.Q();
            if (currentPasswordVisible$delegate == empty) {
                // Visibility starts as false, so each field begins masked by a d5.r_2
                // transformation.
                currentPasswordVisible$delegate = s_2.z(Boolean.FALSE);
                $composer2.n0(currentPasswordVisible$delegate);
            }
            final x0_2 currentPasswordVisible = (x0_2) currentPasswordVisible$delegate;
            Object newPasswordVisible$delegate = $composer2.Q();
            if (newPasswordVisible$delegate == empty) {
                newPasswordVisible$delegate = s_2.z(Boolean.FALSE);
                $composer2.n0(newPasswordVisible$delegate);
            }
            final x0_2 newPasswordVisible = (x0_2) newPasswordVisible$delegate;
            Object confirmPasswordVisible$delegate = $composer2.Q();
            if (confirmPasswordVisible$delegate == empty) {
                confirmPasswordVisible$delegate = s_2.z(Boolean.FALSE);
                $composer2.n0(confirmPasswordVisible$delegate);
            }
            final x0_2 confirmPasswordVisible = (x0_2) confirmPasswordVisible$delegate;

            // Validation error state per field
            Object currentPasswordError$delegate = $composer2.Q();
            if (currentPasswordError$delegate == empty) {
                // Errors start as null, and validateAndSubmit treats null as valid, so an
                // untouched form shows no error text.
                currentPasswordError$delegate = s_2.z(null);
                $composer2.n0(currentPasswordError$delegate);
            }
            final x0_2 currentPasswordError = (x0_2) currentPasswordError$delegate;
            Object newPasswordError$delegate = $composer2.Q();
            if (newPasswordError$delegate == empty) {
                newPasswordError$delegate = s_2.z(null);
                $composer2.n0(newPasswordError$delegate);
            }
            final x0_2 newPasswordError = (x0_2) newPasswordError$delegate;
            Object confirmPasswordError$delegate = $composer2.Q();
            if (confirmPasswordError$delegate == empty) {
                confirmPasswordError$delegate = s_2.z(null);
                $composer2.n0(confirmPasswordError$delegate);
            }
            final x0_2 confirmPasswordError = (x0_2) confirmPasswordError$delegate;

            // A new password of 7 characters gets error_password_too_short; 8 passes, because the
            // check is length < minLength.
            final int minLength = 8;

            // The title and the submit button text (205) both come from
            // R.string.btn_change_password.
            String titleText = y_2.Q($composer2, R.string.btn_change_password);

            // The submit lambda is rebuilt when i(context) is true or when onChange's field in
            // $dirty holds the higher code 0x100. Because | does not short-circuit, i(context) is
            // called on every pass.
            boolean submitChanged = $composer2.i(context) | ($dirty & 0x380) == 0x100;
            Object submitForm = $composer2.Q();
            if (submitChanged || submitForm == empty) {
                // The lambda captures the holders, not their values, so validation reads whatever
                // was typed at the moment submit is pressed, even if this lambda object is reused
                // across passes.
                submitForm = (he.a_2) () -> ChangePasswordDialogCompose$lambda$35$0(
                        context,
                        minLength,
                        onChange,
                        currentPassword,
                        currentPasswordError,
                        newPassword,
                        newPasswordError,
                        confirmPassword,
                        confirmPasswordError
                );
                $composer2.n0(submitForm);
            }

            String submitButtonText = y_2.Q($composer2, R.string.btn_change_password);

            // Passes submitForm as the submit action, onDismiss and the resolved modifier, then
            // isLoading followed by its negation. The body lambda, created through h3.m_2.c with a
            // fixed key, forwards all holders to dialogBody.
            StandardFormDialogKt.StandardFormDialog(
                    titleText,
                    (he.a_2) submitForm,
                    onDismiss,
                    modifier2,
                    null,
                    submitButtonText,
                    null,
                    isLoading,
                    !isLoading,
                    false,
                    false,
                    false,
                    0.0f,
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    h3.m_2.c(
                            -1461612637,
                            (he.f_2) (columnScope, bodyComposer, bodyChanged) -> dialogBody(
                                    isLoading,
                                    errorMessage,
                                    smallSpacing,
                                    onForgotPassword,
                                    currentPassword,
                                    currentPasswordFocused,
                                    currentPasswordError,
                                    currentPasswordVisible,
                                    newPassword,
                                    newPasswordFocused,
                                    newPasswordError,
                                    newPasswordVisible,
                                    confirmPassword,
                                    confirmPasswordError,
                                    confirmPasswordVisible,
                                    (u_2) columnScope,
                                    (m_2) bodyComposer,
                                    (Integer) bodyChanged),
                            $composer2),
                    $composer2,
                    ($dirty >> 6 & 0x1F80) | ($dirty << 21 & 0x1C00000),
                    805306368,
                    523856);
        } else {
            // When T returns false, no state is read or created and W is called instead.
            $composer2.W();
        }

        // modifier2 may already be o_2.a here, but $default is passed on unchanged, so the next
        // call repeats the same defaulting decision.
        final r_2 finalModifier = modifier2;
        // u() may return null, in which case no lambda is stored.
        p1_2 scopeUpdate = $composer2.u();
        if (scopeUpdate != null) {
            // Captures the original $changed rather than $dirty, so the next call recomputes every
            // field of $dirty from scratch.
            scopeUpdate.d = (he.e_2) (nextComposer, nextChanged) -> ChangePasswordDialogCompose$lambda$37(
                    isLoading,
                    errorMessage,
                    onChange,
                    onForgotPassword,
                    onDismiss,
                    finalModifier,
                    $changed,
                    $default,
                    (m_2) nextComposer,
                    (Integer) nextChanged
            );
        }
    }

    /**
     * Fixed text, built only when the log call evaluates the supplier.
     */
    private static final String ChangePasswordDialogCompose$lambda$0$0() {
        return "Starting ChangePasswordDialogCompose rendering";
    }

    /**
     * Casts and unboxes; the focus and visibility holders only ever receive Boolean values (the
     * initial FALSE and autoboxed setValue arguments), so unboxing never meets null.
     */
    private static final boolean ChangePasswordDialogCompose$lambda$11(x0_2 $currentPasswordFocused$delegate) {
        return ((Boolean) $currentPasswordFocused$delegate.getValue()).booleanValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$12(x0_2 $currentPasswordFocused$delegate, boolean value) {
        $currentPasswordFocused$delegate.setValue(value);
    }

    private static final boolean ChangePasswordDialogCompose$lambda$14(x0_2 $newPasswordFocused$delegate) {
        return ((Boolean) $newPasswordFocused$delegate.getValue()).booleanValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$15(x0_2 $newPasswordFocused$delegate, boolean value) {
        $newPasswordFocused$delegate.setValue(value);
    }

    private static final boolean ChangePasswordDialogCompose$lambda$17(x0_2 $currentPasswordVisible$delegate) {
        return ((Boolean) $currentPasswordVisible$delegate.getValue()).booleanValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$18(x0_2 $currentPasswordVisible$delegate, boolean value) {
        $currentPasswordVisible$delegate.setValue(value);
    }

    /**
     * The text holders start at "" and are set only from change callbacks and validation reads, so
     * callers use length() without a null check.
     */
    private static final String ChangePasswordDialogCompose$lambda$2(x0_2 $currentPassword$delegate) {
        return (String) $currentPassword$delegate.getValue();
    }

    private static final boolean ChangePasswordDialogCompose$lambda$20(x0_2 $newPasswordVisible$delegate) {
        return ((Boolean) $newPasswordVisible$delegate.getValue()).booleanValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$21(x0_2 $newPasswordVisible$delegate, boolean value) {
        $newPasswordVisible$delegate.setValue(value);
    }

    private static final boolean ChangePasswordDialogCompose$lambda$23(x0_2 $confirmPasswordVisible$delegate) {
        return ((Boolean) $confirmPasswordVisible$delegate.getValue()).booleanValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$24(x0_2 $confirmPasswordVisible$delegate, boolean value) {
        $confirmPasswordVisible$delegate.setValue(value);
    }

    /**
     * A null result means the current password field has no error; validateAndSubmit and
     * dialogBody both rely on that.
     */
    private static final String ChangePasswordDialogCompose$lambda$26(x0_2 $currentPasswordError$delegate) {
        return (String) $currentPasswordError$delegate.getValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$27(x0_2 $currentPasswordError$delegate, String value) {
        $currentPasswordError$delegate.setValue(value);
    }

    private static final String ChangePasswordDialogCompose$lambda$29(x0_2 $newPasswordError$delegate) {
        return (String) $newPasswordError$delegate.getValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$3(x0_2 $currentPassword$delegate, String value) {
        $currentPassword$delegate.setValue(value);
    }

    private static final void ChangePasswordDialogCompose$lambda$30(x0_2 $newPasswordError$delegate, String value) {
        $newPasswordError$delegate.setValue(value);
    }

    private static final String ChangePasswordDialogCompose$lambda$32(x0_2 $confirmPasswordError$delegate) {
        return (String) $confirmPasswordError$delegate.getValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$33(x0_2 $confirmPasswordError$delegate, String value) {
        $confirmPasswordError$delegate.setValue(value);
    }

    /**
     * Adapts validateAndSubmit to the he.a_2 shape used by the submit button, returning ud.w_2.a
     * once validation has run.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$35$0(
            Context $context,
            int $minLength,
            he.e_2 $onChange,
            x0_2 $currentPassword$delegate,
            x0_2 $currentPasswordError$delegate,
            x0_2 $newPassword$delegate,
            x0_2 $newPasswordError$delegate,
            x0_2 $confirmPassword$delegate,
            x0_2 $confirmPasswordError$delegate) {
        ChangePasswordDialogCompose$validateAndSubmit(
                $context,
                $minLength,
                $onChange,
                $currentPassword$delegate,
                $currentPasswordError$delegate,
                $newPassword$delegate,
                $newPasswordError$delegate,
                $confirmPassword$delegate,
                $confirmPasswordError$delegate
        );
        return ud.w_2.a;
    }

    /**
     * Copies the boolean from a() on the a0_2 focus value into the current-password focus holder,
     * which decides whether the placeholder is shown.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$0$0(x0_2 $currentPasswordFocused$delegate, z_2 focusState) {
        ChangePasswordDialogCompose$lambda$12($currentPasswordFocused$delegate, ((a0_2) focusState).a());
        return ud.w_2.a;
    }

    /**
     * The new text is stored first, and then any error is cleared. A field flagged on submit
     * therefore loses its message on the first edit, before it is checked again. The null test
     * avoids writing null over null.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$1$0(x0_2 $currentPassword$delegate, x0_2 $currentPasswordError$delegate, String it) {
        ChangePasswordDialogCompose$lambda$3($currentPassword$delegate, it);
        if (ChangePasswordDialogCompose$lambda$26($currentPasswordError$delegate) != null) {
            ChangePasswordDialogCompose$lambda$27($currentPasswordError$delegate, (String) null);
        }
        return ud.w_2.a;
    }

    /**
     * Trailing-icon slot for the current password field; it reads the visibility holder and passes
     * a toggle action to VisibilityToggleIcon.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$2(x0_2 $currentPasswordVisible$delegate, m_2 composer, int it) {
        // For example, it = 2 gives false (nothing new to draw unless forced), while it = 0 or 3
        // gives true.
        boolean shouldRender = (it & 0x3) != 0x2;
        int flags = it & 0x1;
        q_2 $composer = (q_2) composer;
        if ($composer.T(flags, shouldRender)) {
            boolean visible = ChangePasswordDialogCompose$lambda$17($currentPasswordVisible$delegate);
            // The toggle lambda is built once, when the sentinel comes back; since it captures the
            // holder, it always flips the current value.
            Object action = $composer.Q();
            if (action == z2.l_2.a) {
                action = (he.a_2) () -> ChangePasswordDialogCompose$lambda$36$2$0$0($currentPasswordVisible$delegate);
                $composer.n0(action);
            }
            // The value 48 (0x30) becomes onToggle's bits inside VisibilityToggleIcon, as traced
            // there.
            ChangePasswordDialogCompose$VisibilityToggleIcon(visible, (he.a_2) action, $composer, 48);
        } else {
            $composer.W();
        }
        return ud.w_2.a;
    }

    /**
     * Reads the current visibility and writes its negation, so each tap alternates masked and
     * plain text.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$2$0$0(x0_2 $currentPasswordVisible$delegate) {
        boolean newVisible = !ChangePasswordDialogCompose$lambda$17($currentPasswordVisible$delegate);
        ChangePasswordDialogCompose$lambda$18($currentPasswordVisible$delegate, newVisible);
        return ud.w_2.a;
    }

    /**
     * Same as the current-password focus handler, but for the new password field.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$3$0(x0_2 $newPasswordFocused$delegate, z_2 focusState) {
        ChangePasswordDialogCompose$lambda$15($newPasswordFocused$delegate, ((a0_2) focusState).a());
        return ud.w_2.a;
    }

    /**
     * Same edit rule as the current password: store the text, then clear a non-null error.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$4$0(x0_2 $newPassword$delegate, x0_2 $newPasswordError$delegate, String it) {
        ChangePasswordDialogCompose$lambda$6($newPassword$delegate, it);
        if (ChangePasswordDialogCompose$lambda$29($newPasswordError$delegate) != null) {
            ChangePasswordDialogCompose$lambda$30($newPasswordError$delegate, (String) null);
        }
        return ud.w_2.a;
    }

    /**
     * Same icon slot as for the current password, bound to the new password's visibility holder.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$5(x0_2 $newPasswordVisible$delegate, m_2 composer, int it) {
        boolean shouldRender = (it & 0x3) != 0x2;
        int flags = it & 0x1;
        q_2 $composer = (q_2) composer;
        if ($composer.T(flags, shouldRender)) {
            boolean visible = ChangePasswordDialogCompose$lambda$20($newPasswordVisible$delegate);
            Object action = $composer.Q();
            if (action == z2.l_2.a) {
                action = (he.a_2) () -> ChangePasswordDialogCompose$lambda$36$5$0$0($newPasswordVisible$delegate);
                $composer.n0(action);
            }
            ChangePasswordDialogCompose$VisibilityToggleIcon(visible, (he.a_2) action, $composer, 48);
        } else {
            $composer.W();
        }
        return ud.w_2.a;
    }

    /**
     * Flips the new password's visibility holder.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$5$0$0(x0_2 $newPasswordVisible$delegate) {
        boolean newVisible = !ChangePasswordDialogCompose$lambda$20($newPasswordVisible$delegate);
        ChangePasswordDialogCompose$lambda$21($newPasswordVisible$delegate, newVisible);
        return ud.w_2.a;
    }

    /**
     * Edit handler for the confirm field. Clearing only its own error means a mismatch message
     * stays until the confirm field itself is edited or the form is submitted again.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$6$0(x0_2 $confirmPassword$delegate, x0_2 $confirmPasswordError$delegate, String it) {
        ChangePasswordDialogCompose$lambda$9($confirmPassword$delegate, it);
        if (ChangePasswordDialogCompose$lambda$32($confirmPasswordError$delegate) != null) {
            ChangePasswordDialogCompose$lambda$33($confirmPasswordError$delegate, (String) null);
        }
        return ud.w_2.a;
    }

    /**
     * Icon slot for the confirm field, bound to its own visibility holder, so each field toggles
     * independently.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$7(x0_2 $confirmPasswordVisible$delegate, m_2 composer, int it) {
        boolean shouldRender = (it & 0x3) != 0x2;
        int flags = it & 0x1;
        q_2 $composer = (q_2) composer;
        if ($composer.T(flags, shouldRender)) {
            boolean visible = ChangePasswordDialogCompose$lambda$23($confirmPasswordVisible$delegate);
            Object action = $composer.Q();
            if (action == z2.l_2.a) {
                action = (he.a_2) () -> ChangePasswordDialogCompose$lambda$36$7$0$0($confirmPasswordVisible$delegate);
                $composer.n0(action);
            }
            ChangePasswordDialogCompose$VisibilityToggleIcon(visible, (he.a_2) action, $composer, 48);
        } else {
            $composer.W();
        }
        return ud.w_2.a;
    }

    /**
     * Flips the confirm field's visibility holder.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$36$7$0$0(x0_2 $confirmPasswordVisible$delegate) {
        boolean newVisible = !ChangePasswordDialogCompose$lambda$23($confirmPasswordVisible$delegate);
        ChangePasswordDialogCompose$lambda$24($confirmPasswordVisible$delegate, newVisible);
        return ud.w_2.a;
    }

    /**
     * Target of scopeUpdate.d. It re-enters ChangePasswordDialogCompose with the arguments
     * captured at the end of the previous call.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$lambda$37(
            boolean isLoading,
            String errorMessage,
            he.e_2 onChange,
            he.a_2 onForgotPassword,
            he.a_2 onDismiss,
            r_2 modifier,
            int changed,
            int $default,
            m_2 composer,
            int $changed) {
        // Bit 0x1 is set on the original $changed before s_2.I; $default is passed unchanged, so
        // an omitted modifier is defaulted again.
        ChangePasswordDialogCompose(
                isLoading,
                errorMessage,
                onChange,
                onForgotPassword,
                onDismiss,
                modifier,
                composer,
                s_2.I(changed | 0x1),
                $default
        );
        return ud.w_2.a;
    }

    private static final String ChangePasswordDialogCompose$lambda$5(x0_2 $newPassword$delegate) {
        return (String) $newPassword$delegate.getValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$6(x0_2 $newPassword$delegate, String value) {
        $newPassword$delegate.setValue(value);
    }

    private static final String ChangePasswordDialogCompose$lambda$8(x0_2 $confirmPassword$delegate) {
        return (String) $confirmPassword$delegate.getValue();
    }

    private static final void ChangePasswordDialogCompose$lambda$9(x0_2 $confirmPassword$delegate, String value) {
        $confirmPassword$delegate.setValue(value);
    }

    /**
     * Sets an error on every invalid field and calls onChange with the current and new
     * password only when all three fields are valid.
     */
    private static final void ChangePasswordDialogCompose$validateAndSubmit(
            Context context,
            int minLength,
            he.e_2 onChange,
            x0_2 $currentPassword$delegate,
            x0_2 $currentPasswordError$delegate,
            x0_2 $newPassword$delegate,
            x0_2 $newPasswordError$delegate,
            x0_2 $confirmPassword$delegate,
            x0_2 $confirmPasswordError$delegate) {
        // Only emptiness is checked here. A value of " " has length 1 and passes.
        ChangePasswordDialogCompose$lambda$27($currentPasswordError$delegate,
                ChangePasswordDialogCompose$lambda$2($currentPassword$delegate).length() == 0
                        ? context.getString(R.string.password_validation_required) : null);
        // Empty takes precedence over length: "" gets password_validation_required, "abc" gets
        // error_password_too_short, "password" (8 characters) gets null.
        ChangePasswordDialogCompose$lambda$30($newPasswordError$delegate,
                ChangePasswordDialogCompose$lambda$5($newPassword$delegate).length() == 0
                        ? context.getString(R.string.password_validation_required)
                        : ChangePasswordDialogCompose$lambda$5($newPassword$delegate).length() < minLength
                        ? context.getString(R.string.error_password_too_short) : null);
        // Only equality with the new password is checked. When both are "", this field gets no
        // error, but the new field's required error still blocks submit.
        ChangePasswordDialogCompose$lambda$33($confirmPasswordError$delegate,
                !Objects.equals(ChangePasswordDialogCompose$lambda$8($confirmPassword$delegate),
                        ChangePasswordDialogCompose$lambda$5($newPassword$delegate))
                        ? context.getString(R.string.password_validation_mismatch) : null);
        // The three errors are read back after all were written, so every field shows its current
        // result even when the first one fails. Example: current "old", new "password1", confirm
        // "password1" leaves all null.
        if (ChangePasswordDialogCompose$lambda$26($currentPasswordError$delegate) == null
                && ChangePasswordDialogCompose$lambda$29($newPasswordError$delegate) == null
                && ChangePasswordDialogCompose$lambda$32($confirmPasswordError$delegate) == null) {
            // Only the current and new passwords are passed; the confirm text is used solely for
            // the equality check.
            onChange.invoke(ChangePasswordDialogCompose$lambda$2($currentPassword$delegate),
                    ChangePasswordDialogCompose$lambda$5($newPassword$delegate));
        }
    }

    /**
     * Wraps m7_2.k around an icon lambda. The caller's $changed bits for onToggle are shifted into
     * the call's first argument field.
     */
    private static final void ChangePasswordDialogCompose$VisibilityToggleIcon(
            boolean isVisible,
            he.a_2 onToggle,
            m_2 composer,
            int $changed) {
        // With $changed = 48 (0x30), 48 >> 3 gives 6 and & 0xE keeps 6, so onToggle gets 0x6;
        // 0x180000 is OR-ed in as a constant.
        m7_2.k(
                onToggle,
                null,
                false,
                null,
                null,
                h3.m_2.c(
                        1979577958,
                        (he.e_2) (iconComposer, iconChanged) -> ChangePasswordDialogCompose$VisibilityToggleIcon$lambda$34(
                                isVisible, (m_2) iconComposer, (Integer) iconChanged),
                        composer),
                composer,
                $changed >> 3 & 0xE | 0x180000,
                62
        );
    }

    /**
     * Draws the eye icon whose drawable and description depend only on isVisible.
     */
    private static final ud.w_2 ChangePasswordDialogCompose$VisibilityToggleIcon$lambda$34(boolean isVisible, m_2 composer, int it) {
        // Same skip test as the other slot lambdas: 2 skips and anything else draws.
        boolean shouldRender = (it & 0x3) != 0x2;
        int flags = it & 0x1;
        q_2 $composer = (q_2) composer;
        if ($composer.T(flags, shouldRender)) {
            // Pairs ic_visibility_off with hide_password when the text is visible, and
            // ic_visibility with show_password when it is masked.
            z3.b_2 icon = fg.e_2.x(
                    isVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility,
                    $composer,
                    0
            );
            String description;
            if (isVisible) {
                // Each branch is bracketed by c0 with its own integer key and q(false), keeping
                // the two branches apart in the composer's calls.
                $composer.c0(-296086484);
                description = y_2.Q($composer, R.string.hide_password);
                $composer.q(false);
            } else {
                $composer.c0(-296083924);
                description = y_2.Q($composer, R.string.show_password);
                $composer.q(false);
            }
            // Tints the icon with the s color taken from the d1_2.a local.
            h5.b(
                    icon,
                    description,
                    null,
                    ((v2.c1_2) $composer.k(d1_2.a)).s,
                    $composer,
                    8,
                    4
            );
        } else {
            $composer.W();
        }
        return ud.w_2.a;
    }

    /**
     * Body of the dialog: three M3FormField calls, the optional caller error, and the
     * forgot-password button. All field state arrives as holders, so it stays in sync with the
     * submit lambda that shares them.
     */
    private static final ud.w_2 dialogBody(
            boolean isLoading,
            String errorMessage,
            float spacing,
            he.a_2 onForgotPassword,
            x0_2 currentPassword,
            x0_2 currentPasswordFocused,
            x0_2 currentPasswordError,
            x0_2 currentPasswordVisible,
            x0_2 newPassword,
            x0_2 newPasswordFocused,
            x0_2 newPasswordError,
            x0_2 newPasswordVisible,
            x0_2 confirmPassword,
            x0_2 confirmPasswordError,
            x0_2 confirmPasswordVisible,
            u_2 $this$StandardFormDialog,
            m_2 composer,
            int changed) {
        // Body is drawn unless changed masked with 0x11 equals 0x10; changed = 0x10 skips, and
        // 0x11 or 0 draws.
        boolean shouldRender = (changed & 0x11) != 0x10;
        int flags = changed & 0x1;
        q_2 $composer = (q_2) composer;
        if ($composer.T(flags, shouldRender)) {
            // Current password field
            String currentPasswordLabel = y_2.Q($composer, R.string.current_password_label);
            // The current field uses option o3.m_2.c, while the new and confirm fields both use
            // o3.m_2.f (705).
            o3.e_2 currentPasswordOption = o3.m_2.c;
            String currentPasswordValue = ChangePasswordDialogCompose$lambda$2(currentPassword);
            // The focus handler is cached in the same Q/sentinel/n0 way as the holders and is only
            // built on the first pass.
            Object currentFocusHandler = $composer.Q();
            z2.e_2 empty = z2.l_2.a;
            if (currentFocusHandler == empty) {
                currentFocusHandler = (he.c_2) focusState -> ChangePasswordDialogCompose$lambda$36$0$0(
                        currentPasswordFocused, (z_2) focusState);
                $composer.n0(currentFocusHandler);
            }
            o_2 baseModifier = o_2.a;
            // Attaches the focus handler to o_2.a through s3.d_2.s; baseModifier is reused
            // unchanged for the new field and the spacer.
            r_2 currentPasswordModifier = s3.d_2.s(baseModifier, (he.c_2) currentFocusHandler);
            // Stays null unless the hint branch for the new password runs.
            String newPasswordSupportingText = null;
            // The placeholder is shown only while the field is not focused
            String currentPasswordPlaceholder;
            // A focused field gets no placeholder; an unfocused one gets password_placeholder.
            // Each branch is wrapped in c0 with its own key.
            if (ChangePasswordDialogCompose$lambda$11(currentPasswordFocused)) {
                $composer.c0(-523177478);
                $composer.q(false);
                currentPasswordPlaceholder = null;
            } else {
                $composer.c0(-155423664);
                currentPasswordPlaceholder = y_2.Q($composer, R.string.password_placeholder);
                $composer.q(false);
            }
            // The error flag and the error text come from the same holder, so a field is marked in
            // error exactly when text is shown.
            boolean currentPasswordHasError = ChangePasswordDialogCompose$lambda$26(currentPasswordError) != null;
            String currentPasswordErrorText = ChangePasswordDialogCompose$lambda$26(currentPasswordError);
            // All three fields and the forgot-password button are disabled while isLoading is
            // true.
            boolean fieldsEnabled = !isLoading;
            g0_2 noTransformation = f0_2.X;
            // A visible field uses f0_2.X; a masked one gets a new d5.r_2 on each pass.
            g0_2 currentPasswordTransformation = ChangePasswordDialogCompose$lambda$17(currentPasswordVisible)
                    ? noTransformation : new d5.r_2();
            // All three fields receive the same b1_2(7, 121) keyboard options.
            b1_2 currentPasswordKeyboard = new b1_2(7, 121);
            // Cached once; it captures the holders and so writes to the same state the submit
            // lambda later reads.
            Object currentValueHandler = $composer.Q();
            if (currentValueHandler == empty) {
                currentValueHandler = (he.c_2) newValue -> ChangePasswordDialogCompose$lambda$36$1$0(
                        currentPassword, currentPasswordError, (String) newValue);
                $composer.n0(currentValueHandler);
            }
            // The current field has no supporting text (eighth argument null); its trailing icon
            // is the visibility toggle created through h3.m_2.c.
            M3FormComponentsKt.M3FormField(
                    currentPasswordLabel,
                    currentPasswordValue,
                    (he.c_2) currentValueHandler,
                    currentPasswordModifier,
                    currentPasswordPlaceholder,
                    currentPasswordHasError,
                    currentPasswordErrorText,
                    null,
                    currentPasswordKeyboard,
                    currentPasswordTransformation,
                    h3.m_2.c(
                            -1969045679,
                            (he.e_2) (iconComposer, iconChanged) -> ChangePasswordDialogCompose$lambda$36$2(
                                    currentPasswordVisible, (m_2) iconComposer, (Integer) iconChanged),
                            $composer),
                    null,
                    fieldsEnabled,
                    false,
                    false,
                    currentPasswordOption,
                    0,
                    false,
                    $composer,
                    384,
                    6,
                    223360
            );

            // New password field
            String newPasswordLabel = y_2.Q($composer, R.string.new_password_label);
            o3.e_2 passwordOption = o3.m_2.f;
            String newPasswordValue = ChangePasswordDialogCompose$lambda$5(newPassword);
            Object newFocusHandler = $composer.Q();
            if (newFocusHandler == empty) {
                newFocusHandler = (he.c_2) focusState -> ChangePasswordDialogCompose$lambda$36$3$0(
                        newPasswordFocused, (z_2) focusState);
                $composer.n0(newFocusHandler);
            }
            // Same focus wiring as the current field, writing the new field's focus holder.
            r_2 newPasswordModifier = s3.d_2.s(baseModifier, (he.c_2) newFocusHandler);
            String newPasswordPlaceholder;
            // Same placeholder rule as the current field, with its own c0 keys.
            if (ChangePasswordDialogCompose$lambda$14(newPasswordFocused)) {
                $composer.c0(-522247974);
                $composer.q(false);
                newPasswordPlaceholder = null;
            } else {
                $composer.c0(-155393680);
                newPasswordPlaceholder = y_2.Q($composer, R.string.password_placeholder);
                $composer.q(false);
            }
            boolean newPasswordHasError = ChangePasswordDialogCompose$lambda$29(newPasswordError) != null;
            String newPasswordErrorText = ChangePasswordDialogCompose$lambda$29(newPasswordError);
            // The minimum length hint is shown only while there is no error
            if (ChangePasswordDialogCompose$lambda$29(newPasswordError) == null) {
                $composer.c0(-155388076);
                newPasswordSupportingText = y_2.Q($composer, R.string.password_min_length_hint);
            } else {
                // Both branches open c0 with different keys and share the single q(false) that
                // follows.
                $composer.c0(-522009894);
            }
            $composer.q(false);
            g0_2 newPasswordTransformation = ChangePasswordDialogCompose$lambda$20(newPasswordVisible)
                    ? noTransformation : new d5.r_2();
            // A separate b1_2 with the same arguments as the other fields.
            b1_2 newPasswordKeyboard = new b1_2(7, 121);
            Object newValueHandler = $composer.Q();
            if (newValueHandler == empty) {
                newValueHandler = (he.c_2) newValue -> ChangePasswordDialogCompose$lambda$36$4$0(
                        newPassword, newPasswordError, (String) newValue);
                $composer.n0(newValueHandler);
            }
            M3FormComponentsKt.M3FormField(
                    newPasswordLabel,
                    newPasswordValue,
                    (he.c_2) newValueHandler,
                    newPasswordModifier,
                    newPasswordPlaceholder,
                    newPasswordHasError,
                    newPasswordErrorText,
                    newPasswordSupportingText,
                    newPasswordKeyboard,
                    newPasswordTransformation,
                    h3.m_2.c(
                            -541149304,
                            (he.e_2) (iconComposer, iconChanged) -> ChangePasswordDialogCompose$lambda$36$5(
                                    newPasswordVisible, (m_2) iconComposer, (Integer) iconChanged),
                            $composer),
                    null,
                    fieldsEnabled,
                    false,
                    false,
                    passwordOption,
                    0,
                    false,
                    $composer,
                    384,
                    6,
                    223232
            );

            // Confirm password field
            String confirmPasswordLabel = y_2.Q($composer, R.string.confirm_password_label);
            String confirmPasswordValue = ChangePasswordDialogCompose$lambda$8(confirmPassword);
            boolean confirmPasswordHasError = ChangePasswordDialogCompose$lambda$32(confirmPasswordError) != null;
            String confirmPasswordErrorText = ChangePasswordDialogCompose$lambda$32(confirmPasswordError);
            // Written with the condition inverted, but the result matches the other fields: masked
            // gives d5.r_2, visible gives f0_2.X.
            g0_2 confirmPasswordTransformation = !ChangePasswordDialogCompose$lambda$23(confirmPasswordVisible)
                    ? new d5.r_2() : noTransformation;
            b1_2 confirmPasswordKeyboard = new b1_2(7, 121);
            Object confirmValueHandler = $composer.Q();
            if (confirmValueHandler == empty) {
                confirmValueHandler = (he.c_2) newValue -> ChangePasswordDialogCompose$lambda$36$6$0(
                        confirmPassword, confirmPasswordError, (String) newValue);
                $composer.n0(confirmValueHandler);
            }
            // Modifier and placeholder are null, so this field has no focus tracking and never
            // shows a placeholder.
            M3FormComponentsKt.M3FormField(
                    confirmPasswordLabel,
                    confirmPasswordValue,
                    (he.c_2) confirmValueHandler,
                    null,
                    null,
                    confirmPasswordHasError,
                    confirmPasswordErrorText,
                    null,
                    confirmPasswordKeyboard,
                    confirmPasswordTransformation,
                    h3.m_2.c(
                            -1377944247,
                            (he.e_2) (iconComposer, iconChanged) -> ChangePasswordDialogCompose$lambda$36$7(
                                    confirmPasswordVisible, (m_2) iconComposer, (Integer) iconChanged),
                            $composer),
                    null,
                    fieldsEnabled,
                    false,
                    false,
                    passwordOption,
                    0,
                    false,
                    $composer,
                    384,
                    6,
                    223384
            );

            // The caller's errorMessage is shown only when non-null; an empty string still adds
            // the spacer and an empty text.
            if (errorMessage != null) {
                $composer.c0(-520629153);
                // Adds space of the small spacing dimension between the last field and the error
                // text.
                x1.b_2.f(n1_2.h(baseModifier, spacing), $composer);
                n0_2 bodySmall = ((xb_2) $composer.k(yb.a)).l;
                // Draws the message in the bodySmall style with color w from the d1_2.a local.
                gb_2.b(
                        errorMessage,
                        null,
                        ((v2.c1_2) $composer.k(d1_2.a)).w,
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
                        bodySmall,
                        $composer,
                        0,
                        0,
                        131066
                );
                $composer.q(false);
            } else {
                $composer.c0(-520383137);
                $composer.q(false);
            }

            // Forgot-password action with onForgotPassword as its click handler, enabled by
            // fieldsEnabled; its content is the fixed lambda from
            // ComposableSingletons$ChangePasswordDialogComposeKt.
            m7_2.y(
                    onForgotPassword,
                    null,
                    fieldsEnabled,
                    null,
                    null,
                    null,
                    ComposableSingletons$ChangePasswordDialogComposeKt.INSTANCE.getLambda$_1116962976$app_release(),
                    $composer,
                    805306368,
                    506
            );
        } else {
            // Skipped body: none of the fields, handlers or the button are drawn, and W is called.
            $composer.W();
        }
        return ud.w_2.a;
    }
}
