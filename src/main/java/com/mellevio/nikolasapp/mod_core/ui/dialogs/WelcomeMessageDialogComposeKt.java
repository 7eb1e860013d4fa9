/*
 * Draws a composable dialog in which the user edits a welcome message and then saves or dismisses
 * it. WelcomeMessageDialogCompose keeps a MutableState seeded from currentMessage and hands a save
 * action plus a form-content lambda to StandardFormDialog. It logs through
 * WelcomeMessageDialogLogger before and after that call. On save, validateAndSave reads the state
 * and calls onSave with the resulting text and a flag for an empty result. The public static
 * wrappers at the end give the callback classes access to the private lambdas.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import app.compose.WelcomeMessageDialogRestart;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;

import app.compose2.b1_2;

import app.ui.callbacks.FormContentLambda;

import fg.y_2;

import he.Function0;
import he.Function1;
import he.Function2;

import ie.Intrinsics;

import n3.Modifier;
import n3.o_2;

import app.ui.adapters.StringLogMessage;

import app.ui.callbacks2.FormSaveAction;
import app.ui.callbacks2.LogMessageSupplier;
import app.ui.callbacks2.TextChangeHandler;

import ud.Unit;

import x1.u_2;

import z2.Composer;
import z2.ComposerImpl;
import z2.MutableState;
import z2.RecomposeScopeImpl;
import z2.s_2;

/**
 * Compose dialog for editing the welcome message, built from M3 form components.
 */
public abstract class WelcomeMessageDialogComposeKt {

    /**
     * Works out which arguments changed, then either renders the dialog or takes the skip branch.
     * It always finishes by registering a restart object. id is not read in the body; it is only
     * handed to that restart object.
     */
    public static final void WelcomeMessageDialogCompose(int id, String currentMessage, Function2 onSave, Function0 onDismiss, Modifier modifier, Composer composer, int $changed, int $default) {
        Modifier modifier2;
        Intrinsics.f(currentMessage, "currentMessage");
        Intrinsics.f(onSave, "onSave");
        Intrinsics.f(onDismiss, "onDismiss");
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.e0(-1041754230);
        int $dirty;
        // Unless the caller already set these bits in $changed, each parameter adds one of two
        // flags to $dirty depending on the composer check: currentMessage 32 or 16, onSave 256 or
        // 128, onDismiss 2048 or 1024.
        if (($changed & 48) == 0) {
            $dirty = (composer2.g(currentMessage) ? 32 : 16) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 384) == 0) {
            $dirty |= composer2.i(onSave) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= composer2.i(onDismiss) ? 2048 : 1024;
        }
        // Bit 16 of $default means modifier was left at its default. Its slot is then forced to
        // 24576, and inside the render branch modifier2 is replaced by o_2.a.
        int modifierDefault = $default & 16;
        if (modifierDefault != 0) {
            $dirty |= 24576;
            modifier2 = modifier;
        } else if (($changed & 24576) == 0) {
            modifier2 = modifier;
            $dirty |= composer2.g(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // 9361 is 1+16+128+1024+8192, so the second argument is false only when bit 1 is clear and
        // each parameter slot holds its lower flag. For example, $dirty = 16|128|1024|8192 gives
        // 9360, so the flag is false.
        if (composer2.T($dirty & 1, ($dirty & 9361) != 9360)) {
            if (modifierDefault != 0) {
                modifier2 = o_2.a;
            }
            WelcomeMessageDialogLogger logger = WelcomeMessageDialogLogger.INSTANCE;
            DebugLogger debug = logger.getDebug();
            Object object = composer2.Q();
            z2.e_2 empty = z2.l_2.a;
            // A new LogMessageSupplier is built only when the slot value equals the empty marker;
            // otherwise the existing object is passed to the logger.
            if (object == empty) {
                object = new LogMessageSupplier(22);
                composer2.n0(object);
            }
            debug.log(3, (Function0) object);
            Object object2 = composer2.Q();
            // messageState is built from currentMessage only on the empty-slot path. The check
            // ignores currentMessage's changed bits, so a new currentMessage by itself does not
            // rebuild the state.
            if (object2 == empty) {
                object2 = s_2.z(currentMessage);
                composer2.n0(object2);
            }
            MutableState messageState = (MutableState) object2;
            String headerTitle = y_2.Q(composer2, R.string.configure_welcome);
            // The onSave slot equals 256 when onSave was flagged as changed. In that case the save
            // action is rebuilt to capture the new onSave; otherwise it is built only on the
            // empty-slot path.
            boolean onSaveChanged = ($dirty & 896) == 256;
            Object object3 = composer2.Q();
            if (onSaveChanged || object3 == empty) {
                object3 = new FormSaveAction(0, onSave, messageState);
                composer2.n0(object3);
            }
            // ($dirty >> 3) & 8064 moves the onDismiss and modifier flags down three bits into the
            // slots of StandardFormDialog's third and fourth parameters. For example, onDismiss's
            // 2048 becomes 256 and modifier's 16384 becomes 2048.
            StandardFormDialogKt.StandardFormDialog(headerTitle, (Function0) object3, onDismiss, modifier2, null, y_2.Q(composer2, R.string.btn_save), y_2.Q(composer2, R.string.btn_cancel), false, false, false, false, false, 0.0f, true, false, false, ComposableSingletons$WelcomeMessageDialogComposeKt.INSTANCE.getLambda$_1398347017$app_release(), null, false, h3.m_2.c(-87513948, new FormContentLambda(9, messageState), composer2), composer2, ($dirty >> 3) & 8064, 806906880, 434064);
            DebugLogger debug1 = logger.getDebug();
            Object object4 = composer2.Q();
            if (object4 == empty) {
                object4 = new LogMessageSupplier(23);
                composer2.n0(object4);
            }
            debug1.log(3, (Function0) object4);
        } else {
            composer2.W();
        }
        // When the composer yields a scope, a WelcomeMessageDialogRestart holding the original
        // arguments is attached to it. modifier2 is what gets stored, so a defaulted modifier is
        // kept as o_2.a while $default still carries bit 16.
        RecomposeScopeImpl updateScope = composer2.u();
        if (updateScope != null) {
            updateScope.d = new WelcomeMessageDialogRestart(id, currentMessage, onSave, onDismiss, modifier2, $changed, $default);
        }
    }

    private static final String WelcomeMessageDialogCompose$lambda$0$0() {
        return "Starting WelcomeMessageDialogCompose rendering";
    }

    private static final String readMessage(MutableState $this$readMessage) {
        return (String) $this$readMessage.getValue();
    }

    private static final void updateMessage(MutableState $this$updateMessage, String v) {
        $this$updateMessage.setValue(v);
    }

    private static final Unit WelcomeMessageDialogCompose$lambda$5$0(Function2 onSave, MutableState messageState) {
        validateAndSave(onSave, messageState);
        return Unit.a;
    }

    private static final Unit WelcomeMessageDialogCompose$lambda$6(MutableState messageState, u_2 $this$StandardFormDialog, Composer $composer, int $changed) {
        Intrinsics.f($this$StandardFormDialog, "$this$StandardFormDialog");
        // The form field is emitted unless bit 16 of $changed is set and bit 1 is clear, as with
        // $changed = 16.
        boolean shouldRender = ($changed & 17) != 16;
        ComposerImpl composer2 = (ComposerImpl) $composer;
        if (composer2.T($changed & 1, shouldRender)) {
            String label = y_2.Q(composer2, R.string.premium_welcome_message_label);
            String readMessage = readMessage(messageState);
            // The change handler is created once, on the empty-slot path, and captures
            // messageState; the field's displayed text is read from that same state on each pass.
            Object object = composer2.Q();
            if (object == z2.l_2.a) {
                object = new TextChangeHandler(0, messageState);
                composer2.n0(object);
            }
            M3FormComponentsKt.M3FormField(label, readMessage, (Function1) object, null, y_2.Q(composer2, R.string.premium_welcome_message_placeholder), false, null, null, new b1_2(3, 1, 0, 122), null, null, null, false, false, false, null, 3, false, composer2, 100663680, 1597440, 179944);
        } else {
            composer2.W();
        }
        return Unit.a;
    }

    private static final Unit WelcomeMessageDialogCompose$lambda$6$0$0(MutableState messageState, String it) {
        Intrinsics.f(it, "it");
        updateMessage(messageState, it);
        return Unit.a;
    }

    private static final String WelcomeMessageDialogCompose$lambda$7$0() {
        return "WelcomeMessageDialogCompose rendering completed successfully";
    }

    /**
     * Re-enters WelcomeMessageDialogCompose with the stored arguments, setting bit 1 of $changed
     * before passing it through s_2.I.
     */
    private static final Unit WelcomeMessageDialogCompose$lambda$8(int id, String currentMessage, Function2 onSave, Function0 onDismiss, Modifier modifier, int $changed, int $default, Composer composer, int force) {
        WelcomeMessageDialogCompose(id, currentMessage, onSave, onDismiss, modifier, composer, s_2.I($changed | 1), $default);
        return Unit.a;
    }

    /**
     * Reads the state, converts the result of re.l_2.T0 to a String, and logs it at level 2. It
     * then calls onSave with that string and a Boolean that is true exactly when its length is 0,
     * which the log text labels as removal.
     */
    private static final void validateAndSave(Function2 onSave, MutableState messageState) {
        String trimmedMessage = re.l_2.T0(readMessage(messageState)).toString();
        WelcomeMessageDialogLogger.INSTANCE.getDebug().log(2, new StringLogMessage(trimmedMessage, 4));
        onSave.invoke(trimmedMessage, Boolean.valueOf(trimmedMessage.length() == 0));
    }

    private static final String SaveClickedLogMessage(String $message) {
        return "Save button clicked with message: '" + $message + "' (empty = remove)";
    }

    /**
     * Public forwarders that let the callback and restart classes reach the private lambdas above.
     * Each one only reorders or passes through its arguments.
     */
    public static Unit onMessageChanged(String message, MutableState messageState) {
        return WelcomeMessageDialogCompose$lambda$6$0$0(messageState, message);
    }

    public static Unit onSaveClicked(Function2 onSave, MutableState messageState) {
        return WelcomeMessageDialogCompose$lambda$5$0(onSave, messageState);
    }

    public static Unit restart(int id, String currentMessage, Function2 onSave, Function0 onDismiss, Modifier modifier, int $changed, int $default, Composer composer, int force) {
        return WelcomeMessageDialogCompose$lambda$8(id, currentMessage, onSave, onDismiss, modifier, $changed, $default, composer, force);
    }

    public static String renderCompletedMessage() {
        return WelcomeMessageDialogCompose$lambda$7$0();
    }

    public static String saveClickedMessage(String message) {
        return SaveClickedLogMessage(message);
    }

    public static Unit formContent(MutableState messageState, u_2 scope, Composer composer, int $changed) {
        return WelcomeMessageDialogCompose$lambda$6(messageState, scope, composer, $changed);
    }

    public static String renderStartedMessage() {
        return WelcomeMessageDialogCompose$lambda$0$0();
    }
}
