/*
 * Bundles the arguments of one dialog call and replays them when invoked with a composer and an
 * integer. Three constructors fill the same untyped slots in different layouts: one fixes kind 0
 * for sheetDialog, one fixes kind 1 for showConfirmDialog, and one takes kind as its last argument
 * for the text, outlined and filled variants. invoke casts each slot back to the type its kind
 * expects.
 */
package app.dispatch82;

import app.core.DialogState;
import app.draw.DrawRequest;
import app.material.ButtonShape;
import app.material.ComposeHost;
import app.material.IndexedMessage;
import app.model.Label;
import app.units.UnitValue;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3DialogKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;

import h3.g_2;

import he.a_2;
import he.e_2;
import he.f_2;

import r1.u_2;

import v2.i0_2;
import v2.q8_2;
import v2.z_2;

import x1.c1_2;

import z2.m_2;
import z2.s_2;
import z2.x0_2;

// Composable dialog lambda; kind selects which dialog body is invoked
public final class DialogLambda implements e_2 {

    /**
     * Passed through to the target call; for kinds 2 and above its low bit is set first.
     */
    public final int flags;
    public final int changed;

    /**
     * Decides both how invoke casts the slots and which dialog it calls.
     */
    public final int kind;

    /**
     * Shared slots whose contents differ per kind, e.g. for kind 0 dialogState holds the
     * DrawRequest and icon holds the DialogState; for kind 1 dialogState holds the x0_2 state.
     */
    public final Object dialogState;
    public final Object label;
    public final Object trailing;
    public final Object icon;
    public final Object sheet;
    public final Object item;
    public final a_2 onConfirm;
    public final boolean enabled;

    /**
     * Layout for sheetDialog: str goes to label, sheetState to item, function2 to sheet and
     * function3 to trailing.
     */
    public DialogLambda(a_2 function0, DrawRequest modifier, String str, DialogState dialogState, boolean z,
                        q8_2 sheetState, e_2 function2, f_2 function3, int i, int i2) {
        this.kind = 0;
        this.onConfirm = function0;
        this.dialogState = modifier;
        this.label = str;
        this.icon = dialogState;
        this.enabled = z;
        this.item = sheetState;
        this.sheet = function2;
        this.trailing = function3;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Layout for showConfirmDialog: str and str2 go to label and icon, str3 and str4 to sheet and
     * trailing, function02 to item.
     */
    public DialogLambda(x0_2 mutableState, String str, String str2, a_2 function0, a_2 function02, String str3, String str4, boolean z, int i, int i2) {
        this.kind = 1;
        this.dialogState = mutableState;
        this.label = str;
        this.icon = str2;
        this.onConfirm = function0;
        this.item = function02;
        this.sheet = str3;
        this.trailing = str4;
        this.enabled = z;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Layout shared by kinds 2, 3 and the default branch; obj, obj2 and obj3 land in icon, item
     * and sheet and must match the types the chosen branch casts them to.
     */
    public DialogLambda(a_2 function0, DrawRequest modifier, boolean z,
                        Label label, Object obj, Object obj2, Object obj3,
                        f_2 function3, int i, int i2,
                        int i3) {
        this.kind = i3;
        this.onConfirm = function0;
        this.dialogState = modifier;
        this.enabled = z;
        this.label = label;
        this.icon = obj;
        this.item = obj2;
        this.sheet = obj3;
        this.trailing = function3;
        this.flags = i;
        this.changed = i2;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                DrawRequest modifier = (DrawRequest) this.dialogState;
                String title = (String) this.label;
                DialogState dialogConfig = (DialogState) this.icon;
                q8_2 sheetState = (q8_2) this.item;
                e_2 function2 = (e_2) this.sheet;
                f_2 function3 = (f_2) this.trailing;
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // flags and changed pass through untouched here, alongside the composer and the
                // unboxed integer.
                return M3DialogKt.sheetDialog(this.onConfirm, modifier, title, dialogConfig, this.enabled, sheetState, function2, function3, this.flags, this.changed, composer, intValue);
            case 1:
                return M3DialogComponentsKt.showConfirmDialog((x0_2) this.dialogState, (String) this.label, (String) this.icon, this.onConfirm, (a_2) this.item, (String) this.sheet, (String) this.trailing, this.enabled, this.flags, this.changed, (m_2) obj, ((Integer) obj2).intValue());
            case 2:
                DrawRequest modifier2 = (DrawRequest) this.dialogState;
                Label text = (Label) this.label;
                z_2 button = (z_2) this.icon;
                ButtonShape shape = (ButtonShape) this.item;
                c1_2 column = (c1_2) this.sheet;
                g_2 composableLambda = (g_2) this.trailing;
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).intValue();
                int i = this.flags;
                int i2 = this.changed;
                // Sets bit 0 before s_2.I, e.g. flags 6 becomes 7 and 7 stays 7; changed passes
                // through unchanged.
                i |= 1;
                ComposeHost.textDialog(this.onConfirm, modifier2, this.enabled, text, button, shape, column, composableLambda, composer2, s_2.I(i), i2);
                // textDialog's result is not returned; the caller always gets UnitValue.INSTANCE.
                return UnitValue.INSTANCE;
            case 3:
                DrawRequest modifier3 = (DrawRequest) this.dialogState;
                Label text2 = (Label) this.label;
                z_2 button2 = (z_2) this.icon;
                u_2 scope = (u_2) this.item;
                c1_2 column2 = (c1_2) this.sheet;
                f_2 function32 = (f_2) this.trailing;
                m_2 composer3 = (m_2) obj;
                ((Integer) obj2).intValue();
                int i5 = this.flags;
                int i6 = this.changed;
                i5 |= 1;
                ComposeHost.outlinedDialog(this.onConfirm, modifier3, this.enabled, text2, button2, scope, column2, function32, composer3, s_2.I(i5), i6);
                return UnitValue.INSTANCE;
            // Any kind other than 0 to 3, such as 4 or -1, ends here and builds the filled dialog.
            default:
                DrawRequest modifier4 = (DrawRequest) this.dialogState;
                Label text3 = (Label) this.label;
                IndexedMessage icon = (IndexedMessage) this.icon;
                i0_2 colors = (i0_2) this.item;
                u_2 scope2 = (u_2) this.sheet;
                g_2 composableLambda2 = (g_2) this.trailing;
                m_2 composer4 = (m_2) obj;
                ((Integer) obj2).intValue();
                int i7 = this.flags;
                int i8 = this.changed;
                i7 |= 1;
                ComposeHost.filledDialog(this.onConfirm, modifier4, this.enabled, text3, icon, colors, scope2, composableLambda2, composer4, s_2.I(i7), i8);
                return UnitValue.INSTANCE;
        }
    }
}
