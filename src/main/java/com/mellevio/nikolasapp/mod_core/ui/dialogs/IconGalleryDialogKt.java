/*
 * Shows a dialog for choosing the app's launcher icon through LauncherIconManager.
 * IconGalleryDialog computes the active icon, the selectable icons and the number of non-ORIGINAL
 * icons missing from the available set, each only once, when its stored slot equals empty. It also
 * creates one x0_2 seeded with the active icon, which holds the current pick. That x0_2 is
 * captured by both the tile grid built in IconGalleryDialog$lambda$7, whose tiles write it, and
 * the confirm button built in IconGalleryDialog$lambda$6, which reads it, passes it to setActive
 * and then calls onDismiss. Picking a tile only changes the selection; nothing reaches the
 * launcher until the confirm click.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.flow.n0_2;

import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.util.LauncherIconManager;

import app.compose2.p_2;

import fg.y_2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import l4.s0_2;

import n3.j;
import n3.o_2;
import n3.r_2;

import p2.n_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.t_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;
import z2.x0_2;

/**
 * Holds only static members: the dialog entry point, the private lambdas that build its parts, and
 * public wrappers around those lambdas.
 */
public abstract class IconGalleryDialogKt {
    /**
     * The caller's onDismiss goes to m7_2.a as the dialog's own dismiss callback and is also
     * captured by the confirm button, so both closing paths end in the same callback.
     */
    public static final void IconGalleryDialog(he.a_2 onDismiss, m_2 $composer, int $changed) {
        q_2 composer = (q_2) $composer;
        composer.e0(-359514027);
        int $dirty;
        // When the bits masked by 6 are clear, bit 4 or 2 is added depending on
        // composer.i(onDismiss). For example, $changed = 0 with i returning false gives $dirty =
        // 2, so T is asked with false; when T returns false the body is skipped and W runs.
        if (($changed & 6) == 0) {
            $dirty = $changed | (composer.i(onDismiss) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (composer.T($dirty & 1, ($dirty & 3) != 2)) {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object active = composer.Q();
            z2.e_2 empty = z2.l_2.a;
            // Reading active, selectable and free slots only when the stored object is empty means
            // each LauncherIconManager query runs once per slot, not on every pass.
            if (active == empty) {
                active = LauncherIconManager.INSTANCE.getActive(context);
                composer.n0(active);
            }
            LauncherIconManager.AppIcon activeIcon = (LauncherIconManager.AppIcon) active;
            Object selectable = composer.Q();
            if (selectable == empty) {
                selectable = LauncherIconManager.INSTANCE.selectable(context);
                composer.n0(selectable);
            }
            List selectableIcons = (List) selectable;
            // Example: with ORIGINAL plus four other icons, two of which are available, count is
            // 2. ORIGINAL is never counted, whether it is available or not.
            Object freeSlots = composer.Q();
            if (freeSlots == empty) {
                // Count the icons other than the original that are not available yet.
                Set available = vd.k.b1(LauncherIconManager.INSTANCE.available(context));
                LauncherIconManager.AppIcon[] appIcons = LauncherIconManager.AppIcon.values();
                int length = appIcons.length;
                int index = 0;
                int count = 0;
                while (index < length) {
                    LauncherIconManager.AppIcon appIcon = appIcons[index];
                    index++;
                    if (appIcon != LauncherIconManager.AppIcon.ORIGINAL && !available.contains(appIcon)) {
                        count++;
                    }
                }
                freeSlots = Integer.valueOf(count);
                composer.n0(freeSlots);
            }
            int freeSlotCount = ((Number) freeSlots).intValue();
            Object state = composer.Q();
            if (state == empty) {
                // Because the holder is only built when its slot is empty, it is seeded with the
                // active icon once; later passes keep whatever the user last picked.
                state = s_2.z(activeIcon);
                composer.n0(state);
            }
            x0_2 selectedIcon = (x0_2) state;
            // The two h3.m_2.c wrappers capture the same context and selectedIcon, so the tile
            // grid and the confirm button work on one shared selection.
            m7_2.a(onDismiss, h3.m_2.c(-872383331, new p_2(context, onDismiss, selectedIcon, 9), composer), null, null,
                    ComposableSingletons$IconGalleryDialogKt.INSTANCE.getLambda$_1962128479$app_release(),
                    h3.m_2.c(2060402530, new n0_2(freeSlotCount, selectableIcons, context, selectedIcon, 17), composer),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, $dirty & 0xe | 0x1b0030, 16284);
        } else {
            composer.W();
        }
        // When composer.u returns a scope, its d is set to re-run IconGalleryDialog with the same
        // onDismiss and $changed.
        p1_2 scope = composer.u();
        if (scope != null) {
            scope.d = (scopeComposer, force) -> IconGalleryDialog$lambda$8(onDismiss, $changed, (m_2) scopeComposer,
                    (Integer) force);
        }
    }

    /**
     * Reads the current pick; the confirm click and every tile call it to compare against their
     * icon.
     */
    private static final LauncherIconManager.AppIcon IconGalleryDialog$lambda$4(x0_2 selectedIcon) {
        return (LauncherIconManager.AppIcon) selectedIcon.getValue();
    }

    private static final void IconGalleryDialog$lambda$5(x0_2 selectedIcon, LauncherIconManager.AppIcon icon) {
        selectedIcon.setValue(icon);
    }

    /**
     * Builds the confirm button. Its click lambda is rebuilt only when context or onDismiss report
     * a change. selectedIcon is left out of that check because the lambda reads the holder's value
     * at click time, not at build time.
     */
    private static final w_2 IconGalleryDialog$lambda$6(Context context, he.a_2 onDismiss, x0_2 selectedIcon,
            m_2 $composer, int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        int force = $changed & 1;
        q_2 composer = (q_2) $composer;
        if (composer.T(force, shouldCompose)) {
            boolean changed = composer.i(context) | composer.g(onDismiss);
            Object onClick = composer.Q();
            if (changed || onClick == z2.l_2.a) {
                onClick = (he.a_2) () -> IconGalleryDialog$lambda$6$0$0(context, onDismiss, selectedIcon);
                composer.n0(onClick);
            }
            m7_2.y((he.a_2) onClick, null, false, null, null, null,
                    ComposableSingletons$IconGalleryDialogKt.INSTANCE.getLambda$_1731111718$app_release(), composer,
                    805306368, 510);
        } else {
            composer.W();
        }
        return w_2.a;
    }

    /**
     * The chosen icon is applied before onDismiss runs, so the dialog closes only after setActive
     * has been called.
     */
    private static final w_2 IconGalleryDialog$lambda$6$0$0(Context context, he.a_2 onDismiss, x0_2 selectedIcon) {
        LauncherIconManager.INSTANCE.setActive(context, IconGalleryDialog$lambda$4(selectedIcon));
        onDismiss.invoke();
        return w_2.a;
    }

    /**
     * Lays out, top to bottom, the hint text, a 16 spacer, a row of icon tiles followed by "+"
     * tiles, and, only when freeSlots is above 0, an 8 spacer and a note.
     */
    private static final w_2 IconGalleryDialog$lambda$7(int freeSlots, List icons, Context context,
            x0_2 selectedIcon, m_2 $composer, int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        int force = $changed & 1;
        q_2 composer = (q_2) $composer;
        if (composer.T(force, shouldCompose)) {
            // Each node here (column, row, each icon cell, each slot box) follows the same steps.
            // g0 comes first, then l(constructor) when composer.S is true or q0 otherwise, then
            // the policy, locals, key, children and modifier are set. Every node is closed by a
            // later q(true): the cells at the end of each loop pass, the row after the slot loop,
            // and the column last.
            t_2 columnPolicy = x1.s_2.a(x1.h_2.c, n3.c_2.j0, composer, 0);
            int columnKey = Long.hashCode(composer.T);
            l1_2 columnLocals = composer.m();
            o_2 modifier = o_2.a;
            r_2 columnModifier = n3.a_2.c(modifier, composer);
            n4.h_2.U.getClass();
            n4.f_2 constructor = n4.g_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            n4.e_2 setMeasurePolicy = n4.g_2.f;
            s_2.F(setMeasurePolicy, columnPolicy, composer);
            n4.e_2 setLocals = n4.g_2.e;
            s_2.F(setLocals, columnLocals, composer);
            Integer columnKeyValue = columnKey;
            n4.e_2 setCompositeKey = n4.g_2.g;
            s_2.x(composer, columnKeyValue, setCompositeKey);
            n4.d_2 applyChildren = n4.g_2.h;
            s_2.B(composer, applyChildren);
            n4.e_2 setModifier = n4.g_2.d;
            s_2.F(setModifier, columnModifier, composer);
            String hint = y_2.Q(composer, R$string.icon_gallery_hint);
            y4.n0_2 hintStyle = ((xb_2) composer.k(yb.a)).l;
            gb_2.b(hint, null, ((c1_2) composer.k(d1_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, hintStyle, composer, 0, 0, 131066);
            x1.b_2.f(n1_2.h(modifier, 16), composer);
            // The same 12 is passed to x1.h_2.i for the row and to e2.e_2.a for every tile's clip
            // and border.
            float spacing = 12;
            j1_2 rowPolicy = i1_2.a(x1.h_2.i(spacing), n3.c_2.g0, composer, 6);
            int rowKey = Long.hashCode(composer.T);
            l1_2 rowLocals = composer.m();
            r_2 rowModifier = n3.a_2.c(modifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            s_2.F(setMeasurePolicy, rowPolicy, composer);
            s_2.F(setLocals, rowLocals, composer);
            n_2.k(rowKey, composer, setCompositeKey, composer, applyChildren);
            s_2.F(setModifier, rowModifier, composer);
            // Both loops sit inside their own c0 group, each closed by q(false), so a changing
            // number of tiles stays contained within its group.
            composer.c0(1135822269);
            Iterator iterator = icons.iterator();
            int position = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int number = position + 1;
                // position turns negative only after wrapping past Integer.MAX_VALUE items. In
                // that case b0.d_2.g0 is called and then null is thrown, which raises a
                // NullPointerException.
                if (position < 0) {
                    b0.d_2.g0();
                    throw null;
                }
                LauncherIconManager.AppIcon icon = (LauncherIconManager.AppIcon) next;
                // The rendered image is cached per tile and re-rendered only when composer.e
                // reports a new ordinal for that position or the slot is still empty.
                boolean iconChanged = composer.e(icon.ordinal());
                Object image = composer.Q();
                z2.e_2 empty = z2.l_2.a;
                if (iconChanged || image == empty) {
                    // Render the launcher icon into a 144x144 bitmap.
                    Drawable drawable = context.getDrawable(icon.getIconRes());
                    if (drawable != null) {
                        Bitmap bitmap;
                        // A BitmapDrawable whose bitmap is already 144x144 is used as is. Any
                        // other size is scaled with filtering, so a 192x192 source becomes a new
                        // 144x144 bitmap.
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            if (bitmapDrawable.getBitmap() == null) {
                                throw new IllegalArgumentException("bitmap is null");
                            }
                            if (144 == bitmapDrawable.getBitmap().getWidth()
                                    && 144 == bitmapDrawable.getBitmap().getHeight()) {
                                bitmap = bitmapDrawable.getBitmap();
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 144, 144, true);
                            }
                        } else {
                            // Other drawables are drawn onto a fresh 144x144 ARGB_8888 bitmap.
                            // Their original bounds are saved first and restored afterwards, so
                            // the drawable keeps the bounds it had before.
                            Rect bounds = drawable.getBounds();
                            int left = bounds.left;
                            int top = bounds.top;
                            int right = bounds.right;
                            int bottom = bounds.bottom;
                            bitmap = Bitmap.createBitmap(144, 144, Bitmap.Config.ARGB_8888);
                            drawable.setBounds(0, 0, 144, 144);
                            drawable.draw(new Canvas(bitmap));
                            drawable.setBounds(left, top, right, bottom);
                        }
                        if (bitmap != null) {
                            image = new u3.f_2(bitmap);
                        } else {
                            image = null;
                        }
                    } else {
                        // A missing drawable leaves image null. The cell is still emitted with its
                        // border and click handling but shows no picture.
                        image = null;
                    }
                    composer.n0(image);
                }
                u3.f_2 iconImage = (u3.f_2) image;
                int selected;
                if (icon == IconGalleryDialog$lambda$4(selectedIcon)) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                long borderColor;
                // The selected tile uses colour field a and a border width of 3; every other tile
                // uses field B and a width of 1.
                if (selected != 0) {
                    composer.c0(-1225564352);
                    borderColor = ((c1_2) composer.k(d1_2.a)).a;
                    composer.q(false);
                } else {
                    composer.c0(-1225469895);
                    borderColor = ((c1_2) composer.k(d1_2.a)).B;
                    composer.q(false);
                }
                n3.h_2 centerAlignment = n3.c_2.k0;
                r_2 borderModifier = r1.m_2.i(r3.f_2.b(modifier, e2.e_2.a(spacing)), selected != 0 ? (float) 3 : 1,
                        borderColor, e2.e_2.a(spacing));
                // The click lambda is cached per ordinal like the image. It only sets the
                // selection, so tapping a tile never changes the launcher icon.
                boolean clickChanged = composer.e(icon.ordinal());
                Object onClick = composer.Q();
                if (clickChanged || onClick == empty) {
                    onClick = (he.a_2) () -> IconGalleryDialog$lambda$7$0$0$0$1$0(icon, selectedIcon);
                    composer.n0(onClick);
                }
                r_2 cellModifier = x1.b_2.u(r1.m_2.m(borderModifier, false, null, (he.a_2) onClick, 15), 6);
                t_2 cellPolicy = x1.s_2.a(x1.h_2.c, centerAlignment, composer, 48);
                int cellKey = Long.hashCode(composer.T);
                l1_2 cellLocals = composer.m();
                r_2 cellMaterialized = n3.a_2.c(cellModifier, composer);
                n4.h_2.U.getClass();
                n4.f_2 cellConstructor = n4.g_2.b;
                composer.g0();
                if (composer.S) {
                    composer.l(cellConstructor);
                } else {
                    composer.q0();
                }
                s_2.F(n4.g_2.f, cellPolicy, composer);
                s_2.F(n4.g_2.e, cellLocals, composer);
                s_2.x(composer, cellKey, n4.g_2.g);
                s_2.B(composer, n4.g_2.h);
                s_2.F(n4.g_2.d, cellMaterialized, composer);
                if (iconImage != null) {
                    composer.c0(10141312);
                    // number is one-based, so the tile at position 0 gets the description "Icon
                    // 1".
                    r1.m_2.d(iconImage, "Icon " + number, n1_2.p(modifier, 48), null, composer, 384, 248);
                    composer.q(false);
                } else {
                    composer.c0(10432495);
                    composer.q(false);
                }
                composer.q(true);
                position = number;
            }
            composer.q(false);
            composer.c0(1135879458);
            // Placeholder tiles for icons that are not available yet.
            for (int slot = 0; slot < freeSlots; slot++) {
                j centered = n3.c_2.b0;
                r_2 clipped = r3.f_2.b(modifier, e2.e_2.a(spacing));
                u2_2 localColors = d1_2.a;
                r_2 slotModifier = n1_2.p(x1.b_2.u(r1.m_2.i(clipped, 1, ((c1_2) composer.k(localColors)).B,
                        e2.e_2.a(spacing)), 6), 48);
                s0_2 boxPolicy = x1.n_2.d(centered, false);
                int slotKey = Long.hashCode(composer.T);
                l1_2 slotLocals = composer.m();
                r_2 slotMaterialized = n3.a_2.c(slotModifier, composer);
                n4.h_2.U.getClass();
                n4.f_2 slotConstructor = n4.g_2.b;
                composer.g0();
                if (composer.S) {
                    composer.l(slotConstructor);
                } else {
                    composer.q0();
                }
                s_2.F(n4.g_2.f, boxPolicy, composer);
                s_2.F(n4.g_2.e, slotLocals, composer);
                s_2.x(composer, slotKey, n4.g_2.g);
                s_2.B(composer, n4.g_2.h);
                s_2.F(n4.g_2.d, slotMaterialized, composer);
                y4.n0_2 plusStyle = ((xb_2) composer.k(yb.a)).g;
                gb_2.b("+", null, ((c1_2) composer.k(localColors)).A, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, plusStyle, composer, 6, 0, 131066);
                composer.q(true);
            }
            composer.q(false);
            composer.q(true);
            // Both branches open and close a group with their own key, so showing or hiding the
            // note keeps the same group structure.
            if (freeSlots > 0) {
                composer.c0(-243310453);
                x1.b_2.f(n1_2.h(modifier, 8), composer);
                String slotFree = y_2.Q(composer, R$string.icon_gallery_slot_free);
                y4.n0_2 slotFreeStyle = ((xb_2) composer.k(yb.a)).l;
                gb_2.b(slotFree, null, ((c1_2) composer.k(d1_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, slotFreeStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.c0(-242973142);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        return w_2.a;
    }

    /**
     * Only writes the pick into selectedIcon; applying it is left to the confirm click.
     */
    private static final w_2 IconGalleryDialog$lambda$7$0$0$0$1$0(LauncherIconManager.AppIcon icon,
            x0_2 selectedIcon) {
        IconGalleryDialog$lambda$5(selectedIcon, icon);
        return w_2.a;
    }

    /**
     * Re-calls IconGalleryDialog with $changed | 1 passed through s_2.I.
     */
    private static final w_2 IconGalleryDialog$lambda$8(he.a_2 onDismiss, int $changed, m_2 $composer, int $force) {
        IconGalleryDialog(onDismiss, $composer, s_2.I($changed | 1));
        return w_2.a;
    }

    /**
     * Public wrappers over the private lambdas above. Of these, only applyIconAndDismiss applies
     * an icon, and it calls onDismiss afterwards.
     */
    public static w_2 selectIcon(LauncherIconManager.AppIcon icon, x0_2 selectedIcon) {
        return IconGalleryDialog$lambda$7$0$0$0$1$0(icon, selectedIcon);
    }

    public static w_2 IconGalleryContent(int freeSlots, List icons, Context context, x0_2 selectedIcon,
            m_2 $composer, int $changed) {
        return IconGalleryDialog$lambda$7(freeSlots, icons, context, selectedIcon, $composer, $changed);
    }

    public static w_2 IconGalleryDialogRecompose(he.a_2 onDismiss, int $changed, m_2 $composer, int $force) {
        return IconGalleryDialog$lambda$8(onDismiss, $changed, $composer, $force);
    }

    public static w_2 IconConfirmDialog(Context context, he.a_2 onDismiss, x0_2 selectedIcon, m_2 $composer,
            int $changed) {
        return IconGalleryDialog$lambda$6(context, onDismiss, selectedIcon, $composer, $changed);
    }

    public static w_2 applyIconAndDismiss(Context context, he.a_2 onDismiss, x0_2 selectedIcon) {
        return IconGalleryDialog$lambda$6$0$0(context, onDismiss, selectedIcon);
    }
}
