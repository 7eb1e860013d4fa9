/*
 * Bundles thirty deferred actions behind one zero-argument callback: kind picks a branch in
 * invoke, and payload is cast to the type that branch expects, so a kind paired with the wrong
 * payload only fails, with ClassCastException, when invoked. Most branches forward to a message or
 * logging helper. Others close a resource, fire a RemoteAction's intent, resolve a pending
 * request, fill a Bundle or dispatch listener callbacks. Because invoke declares no checked
 * exceptions, any throwable leaves it unchanged through rethrowUnchecked.
 */
package app.dispatch6;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage;
import com.mellevio.nikolasapp.mod_family_tree.data.demo.FamilyTreeDemoDataProvider;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportIdMapper;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.PairUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import gf.f_2;

import i2.c_2;
import i2.g_2;

import java.io.File;
import java.util.Arrays;

import jf.y_2;

import k2.p_2;

import k3.j;
import k3.k;

import app.json.v_2;

import l2.h_2;

import l3.t_2;
import l3.u_2;

import m1.h0_2;

import m2.d_2;

import n3.q_2;

import t3.e_2;

import ud.Unit;

import z2.g1_2;

public final class MultiActionInvoker implements he.Function0 {

	public final int kind;
	public final Object payload;
	
	public MultiActionInvoker(int kind, Object payload) {
        this.kind = kind;
		this.payload = payload;
    }

	@Override
	public final Object invoke() {
		// The try spans the whole switch so that checked exceptions, such as the one
		// PendingIntent.send can raise in case 21, can leave invoke without a throws clause.
		try {
		switch (kind) {
			case 0:
				return FamilyTreeDemoDataProvider.Companion.demoLoadMessage((AppLanguage) payload);
			case 1:
				return ExportIdMapper.describeClearing((ExportIdMapper) payload);
			case 2:
				return GedcomExportHandler.headerInfoMessage((ExportData.TreeInfo) payload);
				case 3:
				return GedcomExportHandler.headerGeminiMessage((GedcomExportHandler) payload);
			case 4:
				return ImageExportHelper.avatarCountLog((ImageExportHelper.AvatarCollection) payload);
			case 5:
				return ImageExportHelper.avatarWritingEntryLog((ImageExportHelper.AvatarCollection.AvatarFile) payload);
			case 6:
				return SiblingOrderAlgorithm.missingChildMessage((SiblingOrderAlgorithm.WorkingChild) payload);
			case 7:
				{
				f_2 descriptorImpl = (f_2) payload;
				return y_2.d(descriptorImpl, descriptorImpl.g);
			}
			case 8:
				return FamilyTreeView.layoutSettingsMessage((FamTreeSettingsData) payload);
			case 9:
				return FamilyTreeView.backgroundLogMessage((Paint) payload);
			case 10:
				return FamilyTreeView.treeBoundsLogMessage((RectF) payload);
			case 11:
				return TreeGroupRingView.getSubgroupTapMessage((TreeGroup) payload);
			case 12:
				{
				i5.b_2 lookup = (i5.b_2) payload;
				// state.getValue() is read up to three times. The result is null when the packed
				// value matches the constant or e_2.e accepts it; otherwise it is resolved through
				// lookup.X.
				g1_2 state = lookup.Z;
				// no result for the unspecified packed value
				return ((e_2) state.getValue()).a == 9205357640488583168L || e_2.e(((e_2) state.getValue()).a) ? null : lookup.X.b(((e_2) state.getValue()).a);
			}
			case 13:
				return ImageImportHelper.fileSizeMessage((byte[]) payload);
			case 14:
				return ImageImportHelper.avatarFilesFoundMessage((File[]) payload);
			case 15:
				return JsonImportParser.describeValidationFailure((Throwable) payload);
			case 16:
				return JsonImportParser.describeInvalidJsonFormat((v_2) payload);
			case 17:
				return TallNodeShapeRenderer.describeSettings((TallNodeShapeRenderer) payload);
			case 18:
				return WideNodeShapeRenderer.describeSettingsDimensions((WideNodeShapeRenderer) payload);
			case 19:
				return ((d_2) payload).w0();
			case 20:
				((g_2) payload).close();
				return Unit.INSTANCE;
			case 21:
				{
				PendingIntent actionIntent = ((RemoteAction) payload).getActionIntent();
				// From API 34 the intent is sent through p_2.a. Older releases call
				// PendingIntent.send directly, which can throw the checked CanceledException that
				// the outer catch rethrows.
				if (Build.VERSION.SDK_INT >= 34) {
					p_2.a(actionIntent);
				} else {
					actionIntent.send();
				}
				return Unit.INSTANCE;
			}
			case 22:
				{
				k3.b_2 asyncRequest = (k3.b_2) payload;
				k requestResult = asyncRequest.X;
				Object obj = asyncRequest.a0;
				// a0 must be set before this runs. A null a0 raises IllegalArgumentException,
				// which the outer catch rethrows unchanged.
				if (obj != null) {
					return requestResult.i(asyncRequest, obj);
				}
				throw new IllegalArgumentException("Value should be initialized");
			}
			case 23:
				{
				v7.e_2 bundleCallback = ((j) payload).Z;
				if (bundleCallback != null) {
					// Starts from an empty Bundle that the callback fills. A null callback and a
					// Bundle left empty both yield null rather than an empty Bundle.
					Bundle bundleOf = a.a_2.m(Arrays.copyOf(new ud.g_2[0], 0));
					bundleCallback.c(bundleOf);
					if (!bundleOf.isEmpty()) {
						return bundleOf;
					}
				}
				return null;
			}
			case 24:
				return FamilyTreeLayout.describeLevelBounds((FamilyTreeLayout) payload);
			case 25:
				return FamilyUnitsLayout.describeLayoutInit((FamilyUnitsLayout) payload);
			case 26:
				return FamilyUnitsLayout.describeDisconnectedUnit((FamilyUnit) payload);
			case 27:
				{
				q_2 node = (l2.j) payload;
				// Returns h_2.b(node) only when node.k0_3 is set, otherwise the shared c_2.b
				// value.
				return node.k0_3 ? h_2.b(node) : c_2.b;
			}
			case 28:
				{
				u_2 listenerSet = (u_2) payload;
				do {
					// The flag c is set and cleared under the lock on g, so a nested call skips
					// dispatch while a pass is running. The finally clears it even if a listener
					// throws, and the outer loop repeats the pass for as long as listenerSet.c()
					// returns true.
					synchronized (listenerSet.g) {
						if (!listenerSet.c) {
							listenerSet.c = true;
							try {
								b3.e_2 listenerArray = listenerSet.f;
								Object[] entries = listenerArray.X;
								int count = listenerArray.Z;
								// Z, not entries.length, bounds the loop, so only the first Z
								// entries of the backing array are dispatched.
								for (int i = 0; i < count; i++) {
									t_2 listenerEntry = (t_2) entries[i];
									h0_2 observerList = listenerEntry.g;
									he.Function1 function1 = listenerEntry.a;
									Object[] elements = observerList.b;
									long[] metadata = observerList.a;
									// length is the index of the last metadata word walked. With
									// fewer than two words it is negative and the walk is skipped.
									int length = metadata.length - 2;
									if (length >= 0) {
										int i2 = 0;
										// walk the metadata words, eight slots each, and visit the occupied ones
										while (true) {
											long j = metadata[i2];
											if (((~j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
												// i3 is 8 for every word before the last and 7 for
												// the last, because at i2 == length the shifted term
												// is 1. For example, length 3 gives 8, 8, 8 and 7
												// slots.
												int i3 = 8 - ((~(i2 - length)) >>> 31);
												for (int i4 = 0; i4 < i3; i4++) {
													// A slot counts when its low byte is below 128, and
													// shifting j by 8 moves to the next slot. Slot i4 of
													// word i2 maps to element i2*8+i4, so word 2 slot 3
													// is element 19.
													if ((255 & j) < 128) {
														function1.invoke(elements[(i2 << 3) + i4]);
													}
													j >>= 8;
												}
												// Only the last word has fewer than eight slots, so
												// the walk ends here.
												if (i3 != 8) {
													break;
												}
											}
											if (i2 == length) {
												break;
											}
											i2++;
										}
									}
									observerList.b();
								}
							} finally {
								listenerSet.c = false;
							}
						}
					}
				} while (listenerSet.c());
				return Unit.INSTANCE;
			}
			default:
				// Any kind outside 0 to 28 ends here, so the payload must be a PairUnit.
				return FamilyBlockBuilder.describePair((PairUnit) payload);
			}
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
	}

	// rethrows checked exceptions without wrapping them
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased, so the original throwable is thrown as is and the method never
		// returns normally. The RuntimeException return type only lets the caller write throw.
		throw (T) thrown;
	}
}
