/*
 * Holds the settings of one dialog and, when invoked with three arguments, hands every stored
 * value plus those arguments to either columnDialog or rowDialog, returning that call's result.
 * kind fixes the choice at construction, and all fields are final, so one instance always builds
 * the same variant.
 */
package app.dispatch82;

import app.core.DialogState;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3DialogKt;

import he.e_2;
import he.f_2;

import x1.q_2;
import x1.u_2;

import z2.m_2;

// Dialog content lambda; kind selects the column or the row variant
public final class DialogContentLambda implements f_2 {

    /**
     * 0 selects columnDialog; any other value, including 1 or -1, selects rowDialog.
     */
    public final int kind;
    public final DialogState dialogConfig;
    public final String title;
    public final e_2 onDismiss;
    public final float width;
    public final float height;
    public final f_2 body;
    public final float spacing;
    public final float padding;

    /**
     * kind arrives last but nothing checks it; the remaining values are stored unchanged for
     * invoke.
     */
    public DialogContentLambda(DialogState dialogState, String str,
                               e_2 function2, float f, float f2, f_2 function3, float f3, float f4, int i) {
        this.kind = i;
        this.dialogConfig = dialogState;
        this.title = str;
        this.onDismiss = function2;
        this.width = f;
        this.height = f2;
        this.body = function3;
        this.spacing = f3;
        this.padding = f4;
    }

    @Override public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                u_2 Column = (u_2) obj;
                m_2 composer = (m_2) obj2;
                // The third argument must be a non-null Integer, or the unboxing throws before the
                // dialog is built.
                int intValue = ((Integer) obj3).intValue();
                return M3DialogKt.columnDialog(this.dialogConfig, this.title, this.onDismiss, this.width, this.height, this.body, this.spacing, this.padding, Column, composer, intValue);
            default:
                q_2 Row = (q_2) obj;
                m_2 composer2 = (m_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();

                return M3DialogKt.rowDialog(this.dialogConfig, this.title, this.onDismiss, this.width, this.height, this.body, this.spacing, this.padding, Row, composer2, intValue2);
        }
    }
}
