/*
 * Three-argument composable callback that draws a button's content from two sizes and a label.
 * Kind 0 calls CodeCaptureSectionKt.cameraButtonContent and any other kind calls
 * galleryButtonContent. Both receive the scope as k1_2, the composer as m_2 and the unboxed flags.
 */
package app.codecapture;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;

import he.f_2;

import x1.k1_2;

import z2.m_2;

public final class CaptureSectionRenderer implements f_2 {
    public final int kind;
    public final float firstSize;
    public final float secondSize;
    public final String label;

    /**
     * The caller chooses kind, and any value other than 0 selects the gallery variant.
     */
    public CaptureSectionRenderer(float firstSize, float secondSize, String label, int kind) {
        this.kind = kind;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (kind) {
            case 0: {
                k1_2 galleryModifier = (k1_2) scope;
                m_2 content = (m_2) composer;
                // Unboxing the flags throws NullPointerException if they are null.
                int changed = (Integer) flags;
                return CodeCaptureSectionKt.cameraButtonContent(firstSize, secondSize, label, galleryModifier, content, changed);
            }
            default: {
                k1_2 cameraModifier = (k1_2) scope;
                m_2 content = (m_2) composer;
                int i = (Integer) flags;
                return CodeCaptureSectionKt.galleryButtonContent(firstSize, secondSize, label, cameraModifier, content, i);
            }
        }
    }
}
