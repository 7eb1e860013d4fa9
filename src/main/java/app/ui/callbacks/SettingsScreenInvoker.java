/*
 * Defers a settings-screen click handler that receives a captured Context, CoreDataAdapter and
 * callback. mode picks support, info, privacy or storage handling. Two constructors fix the mode
 * and one takes it explicitly.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

import ue.u_2;

public final class SettingsScreenInvoker implements he.Function0 {

	// selects which settings callback runs
	public final int mode;
	public final Context context;
	public final CoreDataAdapter adapter;
	public final u_2 callback;

	@Override
	public final Object invoke() {
		// Modes 0 to 2 are matched explicitly; 3 and any other value reach onStorageActionClick.
		switch (mode) {
			case 0:
				return InfoSupportSettingsScreenKt.onSupportItemClick(context, adapter, callback);
			case 1:
				return InfoSupportSettingsScreenKt.onInfoItemClick(context, adapter, callback);
			case 2:
				return PrivacySettingsScreenKt.onPrivacyActionClick(context, adapter, callback);
			default:
				return SettingsStorageScreenKt.onStorageActionClick(context, adapter, callback);
		}
	}

	/**
	 * This overload fixes mode 3, the storage handler. The overloads differ only by parameter
	 * order, so reordering the arguments at a call site changes which handler runs.
	 */
	public SettingsScreenInvoker(Context context, CoreDataAdapter adapter, u_2 callback) {
        this.mode = 3;
		this.context = context;
		this.adapter = adapter;
		this.callback = callback;
    }

    /**
     * Fixes mode 2, the privacy handler.
     */
    public SettingsScreenInvoker(CoreDataAdapter adapter, u_2 callback, Context context) {
        this.mode = 2;
		this.adapter = adapter;
		this.callback = callback;
		this.context = context;
    }

    /**
     * The explicit mode is not range-checked; anything other than 0, 1 or 2 behaves like the
     * storage overload.
     */
    public SettingsScreenInvoker(u_2 callback, CoreDataAdapter adapter, Context context, int mode) {
        this.mode = mode;
		this.callback = callback;
		this.adapter = adapter;
		this.context = context;
    }
}
