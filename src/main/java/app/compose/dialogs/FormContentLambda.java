/*
 * Stores values for one of three composable calls, chosen by which constructor ran, and replays
 * them in invoke together with the three invoke arguments. The Object fields change meaning per
 * mode: in mode 0 they hold Strings and an he.c_2; in mode 1 a String, a DebugLogger and an
 * he.a_2; in mode 2 four z2.x0_2 states.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

public final class FormContentLambda implements he.f_2 {
	public final float dimension;
	public final Object value;
	public final Object extra;
	public final Object callback;
	public final boolean flag;
	public final Object text;
	public final int mode;
	public FormContentLambda(float f, String value1, he.c_2 onSelect, boolean enabled, String expanded, String style) {
		mode = 0;
		this.dimension = f;
		this.value = value1;
		this.callback = onSelect;
		this.flag = enabled;
		this.text = expanded;
		this.extra = style;
	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object scope, Object composer, Object intModifiers) {
		// Each branch casts the first invoke argument to a different type (o1.a0_2, x1.u_2 or
		// v2.i4_2), so the caller must pass the type its mode expects or the cast throws.
		switch (this.mode) {
			case 0  : // animatedDetailField
				return M3NationalitySelectorKt.animatedDetailField(
						dimension, (String)value, ((he.c_2) callback), flag, (String)text, (String)extra,
						((o1.a0_2) scope), ((z2.m_2) composer),
						(int) intModifiers);
			// In mode 1 the DebugLogger stored in extra goes before the callback, whereas in mode
			// 0 the callback comes third and extra comes last.
			case 1  :
				return ImportDialogComposeKt.fileSelectionContent(
						dimension, (String)value, (DebugLogger) extra, (he.a_2) callback,
						flag, (String)text, ((x1.u_2) scope), ((z2.m_2) composer),
						(int) intModifiers);

			 //renderEventCard
			default   : {
				// Mode 2 passes flag first, then the four states in the order value, text, extra,
				// callback. This matches the constructor's expanded, signature, loading and
				// selection-mode arguments.
				return RelationshipEditFormKt.renderEventCard(
						this.flag, dimension, (z2.x0_2) value, (z2.x0_2) text,
						(z2.x0_2) extra, (z2.x0_2) callback,
						 ((v2.i4_2) scope), ((z2.m_2) composer), (int) intModifiers);
			}
		}
	}

	public FormContentLambda(float f, String lruDiskCacheDir, DebugLogger foname,
							 he.a_2 onBackPressed, boolean flag, String text) {
		mode = 1;
		this.dimension = f;
		this.value = lruDiskCacheDir;
		this.extra = foname;
		this.callback = onBackPressed;
		this.flag = flag;
		this.text = text;
	}

	public FormContentLambda(boolean enabled, float f, z2.x0_2 expanded, z2.x0_2 z2MutableStateClearSignature,
							 z2.x0_2 isLoading, z2.x0_2 isSelectionMode) {
		mode = 2;
		this.flag = enabled;
		this.dimension = f;
		this.value = expanded;
		this.text = z2MutableStateClearSignature;
		this.extra = isLoading;
		this.callback = isSelectionMode;
	}
}
