/*
 * Two-argument composable callback. Kind 0 passes the size and two state holders, with the
 * composer and change flags, to CodeCaptureSectionKt.codePlaceholder and returns its result. Kind
 * 1 draws through e8_2.c with the request, size and g_2, and always returns w_2.a.
 */
package app.codecapture;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;

import h3.g_2;

import he.e_2;

import n3.r_2;

import ud.w_2;

import v2.e8_2;

import z2.m_2;
import z2.s_2;
import z2.x0_2;

public final class CaptureRenderer implements e_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final float size;

    public CaptureRenderer(float size, x0_2 primary, x0_2 secondary) {
        this.kind = 0;
        this.size = size;
        this.primary = primary;
        this.secondary = secondary;
    }

    public CaptureRenderer(r_2 primary, float size, g_2 secondary, int changed) {
        this.kind = 1;
        this.primary = primary;
        this.size = size;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                x0_2 cameraModifier = (x0_2) primary;
                x0_2 cropErrorStatus = (x0_2) secondary;
                m_2 content = (m_2) composer;
                int changed = (Integer) flags;
                return CodeCaptureSectionKt.codePlaceholder(size, cameraModifier, cropErrorStatus, content, changed);
            }
            default: {
                r_2 request = (r_2) primary;
                g_2 onCropErrorListener = (g_2) secondary;
                m_2 content = (m_2) composer;
                ((Integer) flags).getClass();
                // The incoming flags are only cast and null-checked on the line above. Whatever
                // the caller sent, the flags passed on are always s_2.I(385).
                final int updatedFlags = s_2.I(385);
                e8_2.c(request, size, onCropErrorListener, content, updatedFlags);
                return w_2.a;
            }
        }

    }
}
