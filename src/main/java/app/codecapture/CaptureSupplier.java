/*
 * Zero-argument callback that shows a code-capture error through CodeCaptureDialogKt with the
 * stored context and state holder. Kind 0 calls showDecodeError and any other kind calls
 * showInvalidCodeError. It returns whatever that call returns.
 */
package app.codecapture;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialogKt;

import he.a_2;

import z2.x0_2;

public final class CaptureSupplier implements a_2 {
    public final int kind;
    public final Context context;
    public final x0_2 state;

    public CaptureSupplier(Context context, x0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CodeCaptureDialogKt.showDecodeError(context, state);
            default:
                return CodeCaptureDialogKt.showInvalidCodeError(context, state);
        }
    }
}
