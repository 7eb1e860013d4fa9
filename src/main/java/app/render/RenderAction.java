/*
 * Defers one of three static RenderManager lookups on a captured manager until invoke: kind 0
 * calls settingsManagerFor, 1 calls pngServiceFor, and any other value calls jpgServiceFor.
 */
package app.render;

import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager;

import functions.Function0;

/**
 * Deferred lookup on a {@link RenderManager}; {@code kind} selects which one.
 */
public final class RenderAction implements Function0 {
	
	public final int kind;
	public final RenderManager manager;
	
	public RenderAction(final RenderManager manager, final int kind) {
		this.kind = kind;
		this.manager = manager;
	}
	
	@Override
	public Object invoke() {
		switch (kind) {
		case 0:
			return RenderManager.settingsManagerFor(manager);
		case 1:
			return RenderManager.pngServiceFor(manager);
		// Kind 2 and every other value besides 0 and 1.
		default:
			return RenderManager.jpgServiceFor(manager);
		}
	}
}
