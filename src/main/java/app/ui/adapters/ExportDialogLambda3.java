/*
 * Holds five captured values and forwards them, together with the three invoke arguments, to one
 * of three export dialog builders chosen by kind. Kind 0 builds the dialog content, kind 1 the
 * confirm button, and any other kind the dismiss button. The invoke arguments are cast to a scope
 * type, m_2 and an Integer, with the scope type depending on the branch.
 */
package app.ui.adapters;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import he.f_2;

import v2.i4_2;

import z2.m_2;
import z2.x0_2;

public final class ExportDialogLambda3 implements f_2 {
    public final int kind;
    public final DebugLogger logger;
    public final x0_2 options;
    public final x0_2 selection;
    public final Context context;
    public final x0_2 settings;

    /**
     * This constructor always sets kind 0. Its parameter order puts settings last, after logger
     * and context.
     */
    public ExportDialogLambda3(x0_2 options, x0_2 selection, DebugLogger debugLogger, Context context, x0_2 settings) {
        this.kind = 0;
        this.options = options;
        this.selection = selection;
        this.logger = debugLogger;
        this.context = context;
        this.settings = settings;
    }

    /**
     * Takes kind explicitly and orders the parameters with settings third. Passing 0 here also
     * builds the dialog content.
     */
    public ExportDialogLambda3(x0_2 options, x0_2 selection, x0_2 settings, DebugLogger debugLogger, Context context, int i) {
        this.kind = i;
        this.options = options;
        this.selection = selection;
        this.settings = settings;
        this.logger = debugLogger;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes settings fifth, after context, and casts the first argument to
                // o1.a0_2. Kinds 1 and 2 pass settings third and cast it to i4_2. Options,
                // selection and settings share one type, so a swap between these argument lists
                // would still compile.
                return ExportDialogComposeKt.exportDialogContent(this.options, this.selection, this.logger, this.context, this.settings, (o1.a0_2) obj, (m_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return ExportDialogComposeKt.exportConfirmButton(this.options, this.selection, this.settings, this.logger, this.context, (i4_2) obj, (m_2) obj2, ((Integer) obj3).intValue());
            default:
                return ExportDialogComposeKt.exportDismissButton(this.options, this.selection, this.settings, this.logger, this.context, (i4_2) obj, (m_2) obj2, ((Integer) obj3).intValue());
        }
    }
}
