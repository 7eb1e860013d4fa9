/*
 * Builds a shop emblem through the composer. The modifier is sized and passed through styling
 * calls, and a node is emitted that holds either a remotely loaded icon or the upper-cased first
 * character of the shop name; the icon URL comes from SpendingDataAdapter, built from id, token
 * and icon type. Parameter changes are folded into a bit mask that decides whether the body runs.
 * A restart lambda is registered that calls the function again with the same arguments.
 * shopIconType produces the icon type string that callers pass in.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter;

import e2.d_2;
import e2.e_2;

import java.util.Locale;

import l4.s0_2;

import n3.a_2;
import n3.c_2;
import n3.o_2;
import n3.r_2;

import n4.g_2;
import n4.h_2;

import r3.f_2;

import re.l_2;

import u3.z_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.n1_2;
import x1.n_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;

public abstract class ShopEmblemKt {
    /**
     * The shop's emblem: its icon image when an icon id and a token are given, otherwise the
     * upper-cased first letter of the shop name.
     */
    public static final void ShopEmblem_HYR8e34(int shopIconId, String authToken, String shopIconType, String shopName,
            r_2 modifier, float size, m_2 composer, int changed, int defaults) {
        int dirty = changed;
        ie.m_2.f(shopName, "name");
        // The composer must be a q_2 instance, since it is cast without a check.
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-819375436);
        // Each parameter owns a three-bit slot in changed and dirty: id 6, token 0x30, icon type
        // 0x180, name 0xc00, modifier 0x6000, size 0x30000. When the caller left a slot at zero,
        // the composer's comparison sets the slot's upper flag if it returns true and its lower
        // flag otherwise; for the id that gives 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(shopIconId) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(authToken) ? 32 : 16;
        }
        int iconTypeDefault = defaults & 4;
        String iconType;
        // A defaulted parameter fills its whole slot (here 0x180); its real default value replaces
        // the argument only inside the body below.
        if (iconTypeDefault != 0) {
            dirty |= 0x180;
            iconType = shopIconType;
        } else if ((changed & 0x180) == 0) {
            iconType = shopIconType;
            dirty |= composerImpl.g(shopIconType) ? 256 : 128;
        } else {
            iconType = shopIconType;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(shopName) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        r_2 emblemModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            emblemModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            emblemModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 16384 : 8192;
        } else {
            emblemModifier = modifier;
        }
        int sizeDefault = defaults & 0x20;
        if (sizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.d(size) ? 131072 : 65536;
        }
        // The second argument is false only when bit 0 of dirty is clear and every slot holds just
        // its lower flag, because 2+16+128+1024+8192+65536 = 74898; when T returns false, only W
        // runs.
        if (composerImpl.T(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Default bits are 4 for icon type (becomes null), 0x10 for the modifier (becomes
            // o_2.a) and 0x20 for size (becomes 52).
            if (iconTypeDefault != 0) {
                iconType = null;
            }
            if (modifierDefault != 0) {
                emblemModifier = o_2.a;
            }
            if (sizeDefault != 0) {
                size = 52;
            }
            r_2 sized = n1_2.p(emblemModifier, size);
            long borderColor = u3.r_2.d;
            d_2 shape = e_2.a;
            r_2 clipped = f_2.b(r1.m_2.i(sized, 2, borderColor, shape), shape);
            u2_2 localColors = d1_2.a;
            r_2 filled = r1.m_2.g(clipped, ((c1_2) composerImpl.k(localColors)).c, z_2.b);
            s0_2 measurePolicy = n_2.d(c_2.b0, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = a_2.c(filled, composerImpl);
            h_2.U.getClass();
            n4.f_2 nodeConstructor = g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(g_2.f, measurePolicy, composerImpl);
            s_2.F(g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, g_2.g);
            s_2.B(composerImpl, g_2.h);
            s_2.F(g_2.d, materialized, composerImpl);
            // The icon path needs both a non-null token and a positive id; with a token but a zero
            // or negative id, the initial is shown instead.
            if (authToken != null && shopIconId > 0) {
                composerImpl.c0(-759947656);
                cg.a_2.a(SpendingDataAdapter.Companion_2.imageUrl(shopIconId, authToken, iconType), null, n1_2.c,
                        composerImpl, 1573296);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-759527110);
                // Upper-casing uses Locale.ROOT, so the letter does not change with the device
                // language.
                String initial = l_2.R0(1, l_2.T0(shopName).toString()).toUpperCase(Locale.ROOT);
                ie.m_2.e(initial, "toUpperCase(...)");
                n0_2 textStyle = ((xb_2) composerImpl.k(yb.a)).h;
                gb_2.b(initial, null, ((c1_2) composerImpl.k(localColors)).d, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, textStyle, composerImpl, 0, 0, 131066);
                composerImpl.q(false);
            }
            // Each branch's c0 call, opened under its own key, is matched by a q(false) before
            // this q(true).
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // Final copies are needed because iconType, emblemModifier and size may be reassigned
        // above, and a Java lambda can only capture effectively final locals; the lambda keeps the
        // caller's original changed and defaults.
        p1_2 scope = composerImpl.u();
        if (scope != null) {
            String finalIconType = iconType;
            r_2 finalModifier = emblemModifier;
            float finalSize = size;
            scope.d = (nextComposer, force) -> lambda$made$0(shopIconId, authToken, finalIconType, shopName,
                    finalModifier, finalSize, changed, defaults, (m_2) nextComposer, (Integer) force);
        }
    }

    private static final w_2 ShopEmblem_HYR8e34$lambda$1(int shopIconId, String authToken, String shopIconType,
            String shopName, r_2 modifier, float size, int changed, int defaults, m_2 composer, int force) {
        // Bit 0 is set on changed before the value goes through s_2.I, while defaults is passed on
        // unchanged.
        ShopEmblem_HYR8e34(shopIconId, authToken, shopIconType, shopName, modifier, size, composer,
                s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    public static w_2 lambda$made$0(int shopIconId, String authToken, String shopIconType, String shopName,
            r_2 modifier, float size, int changed, int defaults, m_2 composer, int force) {
        return ShopEmblem_HYR8e34$lambda$1(shopIconId, authToken, shopIconType, shopName, modifier, size, changed,
                defaults, composer, force);
    }

    /**
     * The icon rendition type for a shop's icon, or null when the shop has no icon.
     */
    public static final String shopIconType(String icon) {
        // The result depends only on whether icon is non-null and rejected by w0, never on the
        // icon's actual content.
        if (icon != null && !l_2.w0(icon)) {
            return "map_icon";
        }
        return null;
    }
}
