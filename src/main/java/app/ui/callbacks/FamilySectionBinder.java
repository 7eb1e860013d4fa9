/*
 * Holds four captured values. When called with a Composer and an Integer, it forwards all six to
 * AppFamilySectionKt.familySectionContent and returns its result.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

public final class FamilySectionBinder implements he.Function2 {

	public final z2.x0_2 state;
	public final Context context;
	public final long seed;
	public final he.Function0 provider;

	/**
	 * state is taken last here but passed first to familySectionContent.
	 */
	public FamilySectionBinder(Context context, long seed, he.Function0 provider, z2.x0_2 state) {
		this.state = state;
		this.context = context;
		this.seed = seed;
		this.provider = provider;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
        z2.Composer composer = (z2.Composer) p0;
        int intValue = ((Integer) p1).intValue();
		return AppFamilySectionKt.familySectionContent(state, context, seed, provider, composer, intValue);
	}
}
