/*
 * Holds every argument of one of two dialog recomposition calls, so that a later two-argument call
 * can replay it with the stored values plus the two new arguments. The constructor used decides
 * the dialog: the String form targets the app icon dialog and the PortraitDimensions form targets
 * the portrait dialog. That choice also fixes id, so payload's runtime type always matches the
 * branch taken. All fields are final, so each replay sees the values captured at construction.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper;

import he.a_2;
import he.c_2;
import he.e_2;
import he.f_2;

import n3.r_2;

import z2.m_2;

/**
 * Two-argument callback that delegates to static recomposition methods
 * on {@link AppIconConfigDialogComposeKt} and {@link PortraitConfigDialogComposeKt}.
 */
public final class ConfigDialogInvoker implements e_2 {
    public final int id;
    public final int value;
    public final Bitmap bitmap;
    /** A {@link String} for the app icon dialog, {@link ScreenMetricsHelper.PortraitDimensions} for the portrait dialog. */
    public final Object payload;
    public final c_2 function1;
    public final f_2 function3;
    public final a_2 function0;
    public final r_2 drawRequest;
    public final int flags;
    public final int defaultFlags;

    /**
     * Sets id to 0. This constructor takes the String before the Bitmap, while the portrait
     * constructor takes the Bitmap first, so the choice of overload rests on the argument types.
     */
    public ConfigDialogInvoker(int i, String str, Bitmap bitmap, c_2 function1, f_2 function3, a_2 function0, r_2 drawRequest, int i2, int i3) {
        this.id = 0;
        this.value = i;
        this.payload = str;
        this.bitmap = bitmap;
        this.function1 = function1;
        this.function3 = function3;
        this.function0 = function0;
        this.drawRequest = drawRequest;
        this.flags = i2;
        this.defaultFlags = i3;
    }

    public ConfigDialogInvoker(int i, Bitmap bitmap, ScreenMetricsHelper.PortraitDimensions portraitDimensions, c_2 function1, f_2 function3, a_2 function0, r_2 drawRequest, int i2, int i3) {
        this.id = 1;
        this.value = i;
        this.bitmap = bitmap;
        this.payload = portraitDimensions;
        this.function1 = function1;
        this.function3 = function3;
        this.function0 = function0;
        this.drawRequest = drawRequest;
        this.flags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast of payload cannot fail for instances built through these constructors, since
        // each one pairs its id with its payload type.
        return switch (id) {
            case 0 -> AppIconConfigDialogComposeKt.recomposeAppIconConfigDialog(value, (String) payload, bitmap, function1, function3, function0, drawRequest, flags, defaultFlags, (m_2) obj, ((Integer) obj2).intValue());
            default -> PortraitConfigDialogComposeKt.recomposePortraitConfigDialog(value, bitmap, (ScreenMetricsHelper.PortraitDimensions) payload, function1, function3, function0, drawRequest, flags, defaultFlags, (m_2) obj, ((Integer) obj2).intValue());
        };
    }
}
