/*
 * Keeps eleven captured values and, on a one-argument invoke, forwards all of them plus the
 * argument to one of three SpendingActivity methods. The Object-typed fields hold different types
 * depending on the constructor, and invoke casts them back per case, so the constructor and
 * caseIndex must agree.
 */
package app.lambdas;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.c_2;

import java.util.Locale;
import java.util.Map;

import ue.u_2;

import z1.p_2;

import z2.x0_2;
import z2.w0_2;

public final class SpendingResultLambda implements c_2 {
    public final int caseIndex;
    public final Object name;
    public final Object locale;
    public final Object onConfirm;
    public final Object onCancel;
    public final x0_2 state;
    public final u_2 host;
    public final SpendingActivity activity;
    public final x0_2 params;
    public final w0_2 config;
    public final x0_2 onLoaded;
    public final x0_2 onSave;

    /**
     * Fixed at case 2: name, locale, onConfirm and onCancel hold a String, a Locale and two c_2
     * callbacks, which the default branch casts back.
     */
    public SpendingResultLambda(String name, Locale locale, c_2 onConfirm, c_2 onCancel,
                                x0_2 state, u_2 host, SpendingActivity activity,
                                x0_2 params, w0_2 config, x0_2 onLoaded, x0_2 onSave) {
        this.caseIndex = 2;
        this.name = name;
        this.locale = locale;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.state = state;
        this.host = host;
        this.activity = activity;
        this.params = params;
        this.config = config;
        this.onLoaded = onLoaded;
        this.onSave = onSave;
    }

    /**
     * Used for cases 0 and 1, where every Object field holds an x0_2. Passing 2 here would send
     * those values into the String and Locale casts of the default branch.
     */
    public SpendingResultLambda(u_2 host, x0_2 state, SpendingActivity activity,
                                x0_2 params, x0_2 onLoaded, x0_2 onSave,
                                x0_2 name, x0_2 locale, x0_2 onConfirm, 
                                w0_2 config, x0_2 onCancel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
        this.state = state;
        this.activity = activity;
        this.params = params;
        this.onLoaded = onLoaded;
        this.onSave = onSave;
        this.name = name;
        this.locale = locale;
        this.onConfirm = onConfirm;
        this.config = config;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseIndex) {
            case 0:
				// Case 0 expects a Bitmap as p1 and case 1 a Map. Both pass the captured values in
				// the same order, starting with host and state.
				return SpendingActivity.onImageCaptured(this.host, this.state, this.activity, this.params, this.onLoaded, this.onSave, (x0_2) this.name, (x0_2) this.locale, (x0_2) this.onConfirm, this.config, (x0_2) this.onCancel, (Bitmap) p1);
			case 1:
				return SpendingActivity.summaryTable(this.host, this.state, this.activity, this.params, this.onLoaded, this.onSave, (x0_2) this.name, (x0_2) this.locale, (x0_2) this.onConfirm, this.config, (x0_2) this.onCancel, (Map) p1);
			default:
				// The default branch uses a different order, leading with name and locale, and
				// casts p1 to p_2.
				return SpendingActivity.onAmountEntered((String) this.name, (Locale) this.locale, (c_2) this.onConfirm, (c_2) this.onCancel, this.state, this.host, this.activity, this.params, this.config, this.onLoaded, this.onSave, (p_2) p1);
        }
    }
}
