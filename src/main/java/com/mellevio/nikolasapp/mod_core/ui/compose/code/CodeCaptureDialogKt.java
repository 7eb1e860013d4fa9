/*
 * Shows a form dialog where a code is captured through CodeCaptureSection, checked with ShareCode,
 * and confirmed. CodeCaptureDialog folds each argument into bit groups of changedBits and
 * changedBits1, fills defaulted arguments from string resources or fixed values, and holds two
 * slot values: codeState, seeded with the normalized code argument, and errorState, seeded with
 * null. It hands StandardFormDialog a confirm action built from onConfirm and codeState, plus a
 * body, lambda$8, that lays out the capture section and then the caller's content.
 * acceptCapturedCode writes codeState and clears errorState; showDecodeFailed and showInvalidCode
 * write a resource message into errorState; confirmCode sends onConfirm the normalized code.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.code;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode;

import app.familytree.bindings.LoadLogMessage;
import app.codecapture.CaptureSupplier;
import app.compose2.CaptureCallback;
import app.lambdas.NullaryCallback;

import fg.y_2;

import h3.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import n3.o_2;
import n3.r_2;

import x1.n1_2;
import x1.p_2;
import x1.t_2;
import x1.u_2;
import x1.v_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.x0_2;

public abstract class CodeCaptureDialogKt {
    /**
     * changed and changed1 hold one flag group per argument, groups three bits apart: changed runs
     * from title at bits 1-3 to code at bits 28-30, and changed1 from isBusy at bits 1-3 to
     * content at bits 13-15; bit 0 of changed is a separate flag. defaults has one bit per
     * argument that may fall back, from 0x10 for modifier to 0x4000 for content, so title, label,
     * onConfirm and onDismiss always come from the caller.
     */
    public static final void CodeCaptureDialog(String title, String label, Function1 onConfirm, Function0 onDismiss,
            r_2 modifier, String cameraLabel, String galleryLabel, String confirmLabel, String cancelLabel, String code,
            boolean isBusy, String errorText, Function1 onCodeScanned, Function2 extraContent, Function3 content,
            m_2 composer, int changed, int changed1, int defaults) {
        int changedBits = changed;
        int changedBits1 = changed1;
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-1947299249);
        // A group the caller already filled is kept as given; only a zero group is set here, to 4
        // or 2 depending on g(title).
        if ((changed & 6) == 0) {
            changedBits = (composerImpl.g(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            changedBits |= composerImpl.g(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            changedBits |= composerImpl.i(onConfirm) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            changedBits |= composerImpl.i(onDismiss) ? 2048 : 1024;
        }
        // A defaulted modifier gets both bits of its group, 0x6000, without calling g, because the
        // value passed in is replaced by o_2.a further down.
        boolean defaultModifier = (defaults & 0x10) != 0;
        if (defaultModifier) {
            changedBits |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            changedBits |= composerImpl.g(modifier) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            // With the camera label defaulted (defaults bit 0x20) the && short-circuits, so the
            // lower value 65536 is set and g never sees the argument that will be replaced; the
            // next three labels follow the same pattern.
            changedBits |= (defaults & 0x20) == 0 && composerImpl.g(cameraLabel) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            changedBits |= (defaults & 0x40) == 0 && composerImpl.g(galleryLabel) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            changedBits |= (defaults & 0x80) == 0 && composerImpl.g(confirmLabel) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            changedBits |= (defaults & 0x100) == 0 && composerImpl.g(cancelLabel) ? 67108864 : 33554432;
        }
        boolean defaultCode = (defaults & 0x200) != 0;
        if (defaultCode) {
            changedBits |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            changedBits |= composerImpl.g(code) ? 536870912 : 268435456;
        }
        boolean defaultBusy = (defaults & 0x400) != 0;
        if (defaultBusy) {
            changedBits1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            changedBits1 = changed1 | (composerImpl.h(isBusy) ? 4 : 2);
        }
        boolean defaultError = (defaults & 0x800) != 0;
        if (defaultError) {
            changedBits1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            changedBits1 |= composerImpl.g(errorText) ? 32 : 16;
        }
        boolean defaultOnScan = (defaults & 0x1000) != 0;
        if (defaultOnScan) {
            changedBits1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            changedBits1 |= composerImpl.i(onCodeScanned) ? 256 : 128;
        }
        boolean defaultExtra = (defaults & 0x2000) != 0;
        if (defaultExtra) {
            changedBits1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            changedBits1 |= composerImpl.i(extraContent) ? 2048 : 1024;
        }
        boolean defaultContent = (defaults & 0x4000) != 0;
        if (defaultContent) {
            changedBits1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            changedBits1 |= composerImpl.i(content) ? 16384 : 8192;
        }
        r_2 resolvedModifier = modifier;
        String resolvedCameraLabel = cameraLabel;
        String resolvedGalleryLabel = galleryLabel;
        String resolvedConfirmLabel = confirmLabel;
        String resolvedCancelLabel = cancelLabel;
        String resolvedCode = code;
        boolean resolvedBusy = isBusy;
        String resolvedError = errorText;
        Function1 resolvedOnScan = onCodeScanned;
        Function2 resolvedExtra = extraContent;
        Function3 resolvedContent = content;
        // 306783378 is 0x12492492 and 9362 is 0x2492, so the second argument is false only when
        // bit 0 of changedBits is clear and every masked group in both words shows just its lower
        // bit (for example 2 for title, 16 for label); when T returns false the else branch only
        // calls W.
        if (composerImpl.T(changedBits & 1,
                (changedBits & 0x12492493) != 306783378 || (changedBits1 & 0x2493) != 9362)) {
            composerImpl.Y();
            // empty is compared with every slot read below; a match means a new object is built
            // and stored with n0.
            z2.e_2 empty = l_2.a;
            if ((changed & 1) != 0 && !composerImpl.C()) {
                // Defaults were already resolved by the caller.
                composerImpl.W();
                // The label values passed in are kept, but their groups are zeroed exactly as in
                // the resolving branch, so both branches leave the same flag state for the four
                // labels.
                if ((defaults & 0x20) != 0) {
                    changedBits &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    changedBits &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    // 0xfe3fffff clears bits 22-24, the confirmLabel group, and 0xf1ffffff clears
                    // bits 25-27, the cancelLabel group; these are the groups later shifted into
                    // StandardFormDialog's flags.
                    changedBits &= 0xfe3fffff;
                }
                if ((defaults & 0x100) != 0) {
                    changedBits &= 0xf1ffffff;
                }
            } else {
                // A null errorText resolved here means the dialog falls back to its own errorState
                // message, see shownError in lambda$8.
                if (defaultModifier) {
                    resolvedModifier = o_2.a;
                }
                if ((defaults & 0x20) != 0) {
                    resolvedCameraLabel = y_2.Q(composerImpl, R.string.btn_scan_camera);
                    changedBits &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    resolvedGalleryLabel = y_2.Q(composerImpl, R.string.btn_scan_gallery);
                    changedBits &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    resolvedConfirmLabel = y_2.Q(composerImpl, R.string.btn_ok);
                    changedBits &= 0xfe3fffff;
                }
                if ((defaults & 0x100) != 0) {
                    resolvedCancelLabel = y_2.Q(composerImpl, R.string.btn_cancel);
                    changedBits &= 0xf1ffffff;
                }
                if (defaultCode) {
                    // The empty code is normalized into the first codeState value below, and
                    // confirm stays disabled unless isValidFormat accepts that normalized text.
                    resolvedCode = "";
                }
                if (defaultBusy) {
                    resolvedBusy = false;
                }
                if (defaultError) {
                    resolvedError = null;
                }
                if (defaultOnScan) {
                    // The default scan callback is built only when the slot read returns the
                    // marker, then stored with n0 for later reads.
                    Object scanCallback = composerImpl.Q();
                    if (scanCallback == empty) {
                        scanCallback = new LoadLogMessage(12);
                        composerImpl.n0(scanCallback);
                    }
                    resolvedOnScan = (Function1) scanCallback;
                }
                if (defaultExtra) {
                    resolvedExtra = null;
                }
                if (defaultContent) {
                    // Default content is the single Function3 held by
                    // ComposableSingletons$CodeCaptureDialogKt, the same object on every call.
                    resolvedContent = ComposableSingletons$CodeCaptureDialogKt.INSTANCE.getLambda$451077736$app_release();
                }
            }
            composerImpl.r();
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            // codeState is seeded from the code argument only when the slot holds the marker, so a
            // different code argument on a later pass does not rebuild it and the shown text keeps
            // whatever acceptCapturedCode stored.
            Object codeValue = composerImpl.Q();
            if (codeValue == empty) {
                codeValue = s_2.z(ShareCode.INSTANCE.normalize(resolvedCode));
                composerImpl.n0(codeValue);
            }
            x0_2 codeState = (x0_2) codeValue;
            // errorState starts as null, so no dialog-owned error shows until a failure callback
            // writes one.
            Object errorValue = composerImpl.Q();
            if (errorValue == empty) {
                errorValue = s_2.z(null);
                composerImpl.n0(errorValue);
            }
            x0_2 errorState = (x0_2) errorValue;
            ShareCode shareCode = ShareCode.INSTANCE;
            // The text is normalized again before the format check because acceptCapturedCode
            // stores captured text as received. Example: with isBusy true confirm is off whatever
            // the code; with isBusy false it follows isValidFormat alone.
            boolean confirmEnabled = shareCode.isValidFormat(shareCode.normalize(CodeCaptureDialog$lambda$2(codeState)))
                    && !resolvedBusy;
            // 256 is what the onConfirm group holds when i(onConfirm) returned true or the caller
            // passed 256; then, or when the slot holds the marker, the confirm action is rebuilt
            // around the current onConfirm.
            boolean onConfirmChanged = (changedBits & 0x380) == 256;
            Object confirmAction = composerImpl.Q();
            if (onConfirmChanged || confirmAction == empty) {
                confirmAction = new NullaryCallback(onConfirm, codeState, 3);
                composerImpl.n0(confirmAction);
            }
            // These copies exist because the resolved variables are reassigned above and so cannot
            // be captured by the lambda below, which Java allows only for effectively final
            // locals.
            boolean formBusy = resolvedBusy;
            String formError = resolvedError;
            Function1 formOnScan = resolvedOnScan;
            String formCode = resolvedCode;
            String formCameraLabel = resolvedCameraLabel;
            String formGalleryLabel = resolvedGalleryLabel;
            Function3 formContent = resolvedContent;
            // formBody forwards the scope, composer and flags it is invoked with, together with
            // the captured values, to lambda$8.
            Function3 formBody = (formScope, formComposer, formChanged) -> CodeCaptureDialog$lambda$8(formBusy,
                    formError, formOnScan, formCode, label, formCameraLabel, formGalleryLabel, context, formContent,
                    errorState, codeState, (u_2) formScope, (m_2) formComposer, (Integer) formChanged);
            g_2 formLambda = h3.m_2.c(387588457, formBody, composerImpl);
            int shifted3 = changedBits >> 3;
            int shifted6 = changedBits >> 6;
            // The first flags word moves groups: title bits 1-3 stay, onDismiss 10-12 and modifier
            // 13-15 move down by 3 to 7-9 and 10-12, confirmLabel 22-24 and cancelLabel 25-27 move
            // down by 6 to 16-18 and 19-21, and isBusy from changedBits1 bits 1-3 moves up to
            // 22-24; the second word takes extraContent from changedBits1 bits 10-12 to 19-21. The
            // onConfirm group is not copied because confirmAction is passed in its place.
            StandardFormDialogKt.StandardFormDialog(title, (Function0) confirmAction, onDismiss, resolvedModifier, null,
                    resolvedConfirmLabel, resolvedCancelLabel, resolvedBusy, confirmEnabled, false, false, false, 0.0F,
                    true, false, false, resolvedExtra, null, false, formLambda, composerImpl,
                    changedBits & 0xe | shifted3 & 0x380 | shifted3 & 0x1c00 | 0x70000 & shifted6
                            | shifted6 & 0x380000 | changedBits1 << 21 & 0x1c00000,
                    changedBits1 << 9 & 0x380000 | 0x30000c00, 450064);
        } else {
            composerImpl.W();
        }
        // u() may return null, and then nothing is registered. The captured values are the
        // resolved ones, so a re-run receives the defaults already chosen, while the defaults word
        // itself is passed back unchanged.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            r_2 finalModifier = resolvedModifier;
            String finalCameraLabel = resolvedCameraLabel;
            String finalGalleryLabel = resolvedGalleryLabel;
            String finalConfirmLabel = resolvedConfirmLabel;
            String finalCancelLabel = resolvedCancelLabel;
            String finalCode = resolvedCode;
            boolean finalBusy = resolvedBusy;
            String finalError = resolvedError;
            Function1 finalOnScan = resolvedOnScan;
            Function2 finalExtra = resolvedExtra;
            Function3 finalContent = resolvedContent;
            // Recompose the dialog with the same arguments.
            restartScope.d = (scopeComposer, scopeChanged) -> CodeCaptureDialog$lambda$9(title, label, onConfirm,
                    onDismiss, finalModifier, finalCameraLabel, finalGalleryLabel, finalConfirmLabel, finalCancelLabel,
                    finalCode, finalBusy, finalError, finalOnScan, finalExtra, finalContent, changed, changed1,
                    defaults, (m_2) scopeComposer, (Integer) scopeChanged);
        }
    }

    // Default scan callback: ignores the scanned code.
    private static final Unit CodeCaptureDialog$lambda$0$0(String it) {
        return Unit.INSTANCE;
    }

    /**
     * Reads the current code text held by codeState.
     */
    private static final String CodeCaptureDialog$lambda$2(x0_2 codeState$delegate) {
        return (String) codeState$delegate.getValue();
    }

    /**
     * Normalizes at confirm time, so onConfirm gets normalized text even when codeState holds text
     * stored exactly as captured.
     */
    private static final Unit CodeCaptureDialog$lambda$7$0(Function1 onConfirm, x0_2 codeState) {
        onConfirm.invoke(ShareCode.INSTANCE.normalize(CodeCaptureDialog$lambda$2(codeState)));
        return Unit.INSTANCE;
    }

    /**
     * Form body: builds a column arranged with the m3_form_section_spacing dimension, shows
     * CodeCaptureSection bound to codeState and errorState, then runs the caller's content inside
     * the same column; when T returns false it only calls W.
     */
    private static final Unit CodeCaptureDialog$lambda$8(boolean isBusy, String errorText, Function1 onCodeScanned,
            String code, String label, String cameraLabel, String galleryLabel, Context context, Function3 content,
            x0_2 errorState, x0_2 codeState, u_2 $this$StandardFormDialog, m_2 composer, int changed) {
        // The check is false only with bit 4 set and bit 0 clear: changed 16 gives false, while 0
        // or 17 give true.
        boolean shouldExecute = (changed & 0x11) != 16;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changed & 1, shouldExecute)) {
            r_2 columnModifier = n1_2.f(o_2.a, 1.0F);
            p_2 topArrangement = x1.h_2.a;
            t_2 columnPolicy = x1.s_2.a(
                    x1.h_2.i(fg.g_2.p(composerImpl, R.dimen.m3_form_section_spacing)), n3.c_2.j0, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(columnModifier, composerImpl);
            n4.f_2 nodeFactory = n4.g_2.b;
            // Between g0 and the closing q(true) the node is created from nodeFactory when S is
            // true, otherwise q0 is called, and then it receives columnPolicy, localMap, keyHash
            // and materializedModifier.
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, columnPolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, keyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            boolean enabled = !isBusy;
            // A caller errorText overrides the dialog's own message: with errorText null after
            // showDecodeFailed ran, the decode-failed string shows; with errorText set, writes to
            // errorState are not shown.
            String shownError = errorText == null ? CodeCaptureDialog$lambda$5(errorState) : errorText;
            boolean onScanChanged = composerImpl.g(onCodeScanned);
            Object captureCallback = composerImpl.Q();
            z2.e_2 empty = l_2.a;
            // Rebuilt when g(onCodeScanned) is true or the slot holds the marker, so the stored
            // callback follows a changed onCodeScanned.
            if (onScanChanged || captureCallback == empty) {
                captureCallback = new CaptureCallback(1, onCodeScanned, codeState, errorState);
                composerImpl.n0(captureCallback);
            }
            Function1 onCaptured = (Function1) captureCallback;
            boolean contextChanged = composerImpl.i(context);
            Object decodeFailedCallback = composerImpl.Q();
            // Both failure callbacks capture context, so each is rebuilt when i(context) is true;
            // the final argument, 0 or 1, is the only difference between them.
            if (contextChanged || decodeFailedCallback == empty) {
                decodeFailedCallback = new CaptureSupplier(context, errorState, 0);
                composerImpl.n0(decodeFailedCallback);
            }
            Function0 onDecodeFailed = (Function0) decodeFailedCallback;
            boolean contextChanged2 = composerImpl.i(context);
            Object invalidCodeCallback = composerImpl.Q();
            if (contextChanged2 || invalidCodeCallback == empty) {
                invalidCodeCallback = new CaptureSupplier(context, errorState, 1);
                composerImpl.n0(invalidCodeCallback);
            }
            // The section shows codeState's text rather than the code argument and is disabled
            // while isBusy is true.
            CodeCaptureSectionKt.CodeCaptureSection(onCaptured, null, CodeCaptureDialog$lambda$2(codeState), enabled,
                    label, shownError, false,
                    cameraLabel, galleryLabel, onDecodeFailed, (Function0) invalidCodeCallback, composerImpl, 0, 0, 66);
            // content receives v_2.a as its scope and flags 6, and is drawn after the section.
            Integer contentChanged = 6;
            content.invoke(v_2.a, composerImpl, contentChanged);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit CodeCaptureDialog$lambda$8$0$0$0(Function1 onCodeScanned, x0_2 codeState,
            x0_2 errorState, String it) {
        // Stores the text as received, clears any earlier error, and only then forwards it, so
        // onCodeScanned runs after both states are updated.
        CodeCaptureDialog$lambda$3(codeState, it);
        CodeCaptureDialog$lambda$6(errorState, null);
        onCodeScanned.invoke(it);
        return Unit.INSTANCE;
    }

    /**
     * Reads the dialog's own error message; null means none.
     */
    private static final String CodeCaptureDialog$lambda$5(x0_2 errorState$delegate) {
        return (String) errorState$delegate.getValue();
    }

    /**
     * Writes the error_qr_decode_failed string into errorState; it shows only while the caller's
     * errorText is null.
     */
    private static final Unit CodeCaptureDialog$lambda$8$0$1$0(Context context, x0_2 errorState) {
        CodeCaptureDialog$lambda$6(errorState, context.getString(R.string.error_qr_decode_failed));
        return Unit.INSTANCE;
    }

    private static final void CodeCaptureDialog$lambda$6(x0_2 errorState$delegate, String value) {
        errorState$delegate.setValue(value);
    }

    /**
     * Same pattern as the decode-failed case, with the msg_transfer_code_invalid string.
     */
    private static final Unit CodeCaptureDialog$lambda$8$0$2$0(Context context, x0_2 errorState) {
        CodeCaptureDialog$lambda$6(errorState, context.getString(R.string.msg_transfer_code_invalid));
        return Unit.INSTANCE;
    }

    private static final void CodeCaptureDialog$lambda$3(x0_2 codeState$delegate, String value) {
        codeState$delegate.setValue(value);
    }

    /**
     * Re-runs CodeCaptureDialog with the saved arguments, ORing 1 into $changed before it goes
     * through s_2.I; $changed1 goes through s_2.I as given and $default is passed unchanged.
     */
    private static final Unit CodeCaptureDialog$lambda$9(String title, String label, Function1 onConfirm,
            Function0 onDismiss, r_2 modifier, String cameraLabel, String galleryLabel, String confirmLabel,
            String cancelLabel, String code, boolean isBusy, String errorText, Function1 onCodeScanned,
            Function2 extraContent, Function3 content, int $changed, int $changed1, int $default, m_2 $composer,
            int tag) {
        CodeCaptureDialog(title, label, onConfirm, onDismiss, modifier, cameraLabel, galleryLabel, confirmLabel,
                cancelLabel, code, isBusy, errorText, onCodeScanned, extraContent, content, $composer,
                s_2.I($changed | 1), s_2.I($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Public entry points forwarding to the private lambdas, so code outside this class can reach
     * the confirm, capture, scan-ignore and error behaviors.
     */
    public static Unit confirmCode(Function1 onConfirm, x0_2 codeState) {
        return CodeCaptureDialog$lambda$7$0(onConfirm, codeState);
    }

    public static Unit showInvalidCode(Context context, x0_2 errorState) {
        return CodeCaptureDialog$lambda$8$0$2$0(context, errorState);
    }

    public static Unit acceptCapturedCode(Function1 onCodeScanned, x0_2 codeState, x0_2 errorState, String code) {
        return CodeCaptureDialog$lambda$8$0$0$0(onCodeScanned, codeState, errorState, code);
    }

    public static Unit ignoreScannedCode(String code) {
        return CodeCaptureDialog$lambda$0$0(code);
    }

    public static Unit showDecodeFailed(Context context, x0_2 errorState) {
        return CodeCaptureDialog$lambda$8$0$1$0(context, errorState);
    }
}
