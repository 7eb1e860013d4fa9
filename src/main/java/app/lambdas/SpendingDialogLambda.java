/*
 * Gathers five captured values for one of six two-argument composable bodies, chosen by which
 * constructor built the instance. The five Object fields are reused by every constructor for
 * unrelated types, so outside selector 0 a field's name says nothing about its content. invoke
 * casts each field back to the type its own constructor stored. Selectors 0 to 2 and 5 forward to
 * named screen functions, selector 3 builds a layout node inline through the composer, and
 * selector 4 calls m7_2.f with a fixed flag value.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import java.util.List;
import java.util.Locale;

import m2.c_2;

import ud.w_2;

import ue.u_2;

import v2.m7_2;

import z2.l1_2;
import z2.s_2;

public final class SpendingDialogLambda implements he.Function2 {

	public final int selector;
	/**
	 * Holds a ShopDto only for selectors 0 and 2. Selector 1 stores a z2.x0_2 here, selectors 3
	 * and 4 a modifier, and selector 5 a List.
	 */
	public final Object shopDto;
	public final Object locale;
	public final Object activity;
	public final Object state;

	public final Object state2;

	public SpendingDialogLambda(ShopDto shopDto, Locale locale, SpendingActivity activity, z2.x0_2 state, z2.x0_2 state2) {
		selector = 0;
		this.shopDto = shopDto;
		this.locale = locale;
		this.activity = activity;
		this.state = state;
		this.state2 = state2;
	}

	public SpendingDialogLambda(SpendingActivity activity, z2.x0_2 state, z2.x0_2 state2, z2.x0_2 shopDto, z2.x0_2 locale) {
		selector = 1;
		this.activity = activity;
		this.state = state;
		this.state2 = state2;
		this.shopDto = shopDto;
		this.locale = locale;
	}

	public SpendingDialogLambda(u_2 locale, SpendingActivity activity, ShopDto shopDto, z2.x0_2 state, z2.x0_2 state2) {
		selector = 2;
		this.locale = locale;
		this.activity = activity;
		this.shopDto = shopDto;
		this.state = state;
		this.state2 = state2;
	}

	/**
	 * In this constructor the field names do not match their contents: the modifier goes into
	 * shopDto, content into locale and composableContent into activity.
	 */
	public SpendingDialogLambda(n3.r_2 modifier, z2.x0_2 mutableState, h3.g_2 content, c_2 composableContent, he.Function0 function0) {
		selector = 3;
		this.shopDto = modifier;
		this.state = mutableState;
		this.locale = content;
		this.activity = composableContent;
		this.state2 = function0;
	}

	public SpendingDialogLambda(n3.r_2 modifier, u3.o0_2 shape, v2.h0_2 colors, v2.i0_2 elevation, h3.g_2 content, int flags) {
		selector = 4;
		this.shopDto = modifier;
		this.locale = shape;
		this.activity = colors;
		this.state = elevation;
		this.state2 = content;
	}

	public SpendingDialogLambda(List list, z2.x0_2 mutableState, z2.x0_2 mutableState2, z2.x0_2 mutableState3, z2.x0_2 mutableState4) {
		selector = 5;
		this.shopDto = list;
		this.state = mutableState;
		this.state2 = mutableState2;
		this.locale = mutableState3;
		this.activity = mutableState4;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (selector) {
			case 0:
				return SpendingActivity.shopDialogContent((ShopDto) this.shopDto, (Locale) this.locale, (SpendingActivity) this.activity, (z2.x0_2) this.state,
						(z2.x0_2) this.state2, (z2.Composer) obj, (Integer) obj2);
			case 1:
				return SpendingActivity.activityDialogContent((SpendingActivity) this.activity, (z2.x0_2) this.state, (z2.x0_2) this.state2, (z2.x0_2) this.shopDto,
						(z2.x0_2) this.locale, (z2.Composer) obj, (Integer) obj2);
			case 2:
				return SpendingActivity.shopActionsContent((u_2) this.locale, (SpendingActivity) this.activity, (ShopDto) this.shopDto, (z2.x0_2) this.state,
						(z2.x0_2) this.state2, (z2.Composer) obj, (Integer) obj2);
			case 3:
				n3.r_2 modifier = (n3.r_2) this.shopDto;
				z2.x0_2 mutableState = (z2.x0_2) this.state;
				h3.g_2 content = (h3.g_2) this.locale;
				c_2 composableContent = (c_2) this.activity;
				he.Function0 function0 = (he.Function0) this.state2;
				z2.Composer composer = (z2.Composer) obj;
				int intValue = ((Integer) obj2).intValue();
				// changed is false only when the low two bits are exactly 2. For 6 (binary 110) it
				// is false; for 7 (binary 111) it is true and forced is 1. Both values go to
				// composerImpl.T, whose result decides whether the body is emitted or W is called.
				boolean changed = (intValue & 3) != 2;
				int forced = intValue & 1;
				z2.ComposerImpl composerImpl = (z2.ComposerImpl) composer;
				if (composerImpl.T(forced, changed)) {
					// The update lambda is created once. When Q returns z2.l_2.a, a new
					// StateUpdateLambda for mutableState is stored with n0, and later passes get
					// that same instance back from Q.
					Object remembered = composerImpl.Q();
					if (remembered == z2.l_2.a) {
						remembered = new StateUpdateLambda(2, mutableState);
						composerImpl.n0(remembered);
					}
					// Emits a layout node holding the captured content
					n3.r_2 stateModifier = l4.z_2.m(modifier, (he.Function1) remembered);
					l4.s0_2 measurePolicy = x1.n_2.d(n3.c_2.X, true);
					// Long.hashCode folds composerImpl.T into the int key passed to s_2.x below.
					int keyHash = Long.hashCode(composerImpl.T);
					l1_2 localMap = composerImpl.m();
					n3.r_2 materialized = n3.a_2.c(stateModifier, composerImpl);
					n4.h_2.U.getClass();
					n4.f_2 factory = n4.g_2.b;
					// Order of the node steps: g0 first, then either l(factory) when S is true or
					// q0 otherwise. Next the measure policy, local map, key and materialized
					// modifier are set, the children run, and q(true) closes the node.
					composerImpl.g0();
					if (composerImpl.S) {
						composerImpl.l(factory);
					} else {
						composerImpl.q0();
					}
					s_2.F(n4.g_2.f, measurePolicy, composerImpl);
					s_2.F(n4.g_2.e, localMap, composerImpl);
					s_2.x(composerImpl, keyHash, n4.g_2.g);
					s_2.B(composerImpl, n4.g_2.h);
					s_2.F(n4.g_2.d, materialized, composerImpl);
					// Children run in this order: the captured content with flags 0, then
					// composableContent.b with function0 and flags 6.
					content.invoke(composerImpl, 0);
					composableContent.b(function0, composerImpl, 6);
					composerImpl.q(true);
				} else {
					// Reached when T returns false, in which case nothing is emitted.
					composerImpl.W();
				}
				return w_2.a;
			case 4:
				n3.r_2 cardModifier = (n3.r_2) this.shopDto;
				u3.o0_2 shape = (u3.o0_2) this.locale;
				v2.h0_2 colors = (v2.h0_2) this.activity;
				v2.i0_2 elevation = (v2.i0_2) this.state;
				h3.g_2 cardContent = (h3.g_2) this.state2;
				z2.Composer composer2 = (z2.Composer) obj;
				((Integer) obj2).intValue();
				m7_2.f(cardModifier, shape, colors, elevation, cardContent, composer2, s_2.I(24577));
				return w_2.a;
			// Only selector 5 reaches this branch, because the constructors set values 0 to 5.
			default:
				return RelationshipEditDialogComposeKt.relationshipListContent((List) this.shopDto, (z2.x0_2) this.state, (z2.x0_2) this.state2, (z2.x0_2) this.locale,
						(z2.x0_2) this.activity, (z2.Composer) obj, (Integer) obj2);
		}
	}
}
