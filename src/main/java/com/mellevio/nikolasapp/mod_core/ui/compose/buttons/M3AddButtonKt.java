/*
 * Draws a full-width outlined button with an icon, a small gap and a text label, all in the
 * theme's primary color. M3AddButton resolves the default modifier and enabled state, builds a
 * content lambda from i through h3.m_2.c, and passes it to OutlinedButton. outlinedButtonContent
 * exposes the row body, and recomposeM3AddButton the restart body.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.buttons;

import com.mellevio.nikolasapp.R$dimen;

import a4.ImageVector;

import fg.d_2;
import fg.y_2;

import h3.g_2;

import he.Function0;

import ie.Intrinsics;

import app.lambdas.ComposeSlotFactory;

import app.compose3.DialogComposeLambda;

import n3.Modifier;
import n3.o_2;

import ud.Unit;

import v2.ButtonKt;
import v2.ColorScheme;
import v2.ColorSchemeKt;
import v2.IconKt;
import v2.TextKt;
import v2.Typography;
import v2.TypographyKt;

import x1.RowScope;
import x1.SizeKt;
import x1.SpacerKt;

import y4.TextStyle;

import z2.Composer;
import z2.ComposerImpl;
import z2.RecomposeScopeImpl;
import z2.StaticProvidableCompositionLocal;
import z2.s_2;

public abstract class M3AddButtonKt {
    /**
     * Re-enters with bit 0 of i2 set through s_2.I; i4 is ignored.
     */
    private static final Unit M3AddButton$lambda$1(int i, Function0 function0, Modifier modifier, boolean z, int i2, int i3, Composer composer, int i4) {
        M3AddButton(i, function0, modifier, z, composer, s_2.I(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    public static Unit recomposeM3AddButton(int i, Function0 function0, Modifier modifier, boolean z, int i2, int i3, Composer composer, int i4) {
        return M3AddButton$lambda$1(i, function0, modifier, z, i2, i3, composer, i4);
    }

    /**
     * i2 keeps change state in three-bit slots: i in 0x6, onClick 0x30, modifier 0x180 and z
     * 0xc00. i3 marks defaults: 4 for modifier and 8 for z.
     */
    public static final void M3AddButton(int i, Function0 onClick, Modifier modifier, boolean z, Composer composer, int i2, int i3) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(6696377);
        int i4;
        if ((i2 & 6) == 0) {
            i4 = (composerImpl.changed(i) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        if ((i2 & 48) == 0) {
            // onClick is compared as an instance rather than by equals.
            i4 |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        int i5 = i3 & 4;
        Modifier modifier1;
        if (i5 != 0) {
            i4 |= 384;
            modifier1 = modifier;
        } else if ((i2 & 384) == 0) {
            modifier1 = modifier;
            i4 |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            modifier1 = modifier;
        }
        int i6 = i3 & 8;
        if (i6 != 0) {
            i4 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i4 |= composerImpl.changed(z) ? 2048 : 1024;
        }
        // The body is skipped only when bit 0 is clear and each slot's lower bit is set; for
        // example, 2 | 16 | 128 | 1024 = 1170 when nothing changed.
        if (composerImpl.T(i4 & 1, (i4 & 1171) != 1170)) {
            if (i5 != 0) {
                modifier1 = o_2.a;
            }
            if (i6 != 0) {
                // With no z given, the enabled argument of OutlinedButton is true.
                z = true;
            }
            Modifier d = SizeKt.fillMaxWidth(modifier1, 1.0f);
            g_2 content = h3.m_2.c(1941826347, new ComposeSlotFactory(i, 1), composerImpl);
            // Shifting right by three moves onClick's slot under mask 14 and z's slot under 896,
            // matching OutlinedButton's first and third parameters. The modifier's slot is not
            // forwarded.
            int i7 = i4 >> 3;
            ButtonKt.OutlinedButton(onClick, d, z, null, null, null, null, content, composerImpl, (i7 & 14) | 805306368 | (i7 & 896), 504);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl a = composerImpl.endRestartGroup();
        if (a != null) {
            // The restart scope receives the possibly defaulted modifier1 and z together with the
            // caller's original i2 and i3.
            a.d = new DialogComposeLambda(i, onClick, modifier1, z, i2, i3, 0);
        }
    }

    public static Unit outlinedButtonContent(int i, RowScope rowScope, Composer composer, int i2) {
        return M3AddButton$lambda$0(i, rowScope, composer, i2);
    }

    private static final Unit M3AddButton$lambda$0(int i, RowScope $this$OutlinedButton, Composer composer, int i2) {
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        // The row body runs only if T accepts bit 0 of i2 and z, which is false just when bits 0
        // and 4 of i2 read 16.
        boolean z = (i2 & 17) != 16;
        int i3 = i2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(i3, z)) {
            ImageVector v = d_2.v();
            float f = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_medium);
            o_2 companion = o_2.a;
            Modifier drawRequest = SizeKt.size(companion, f);
            StaticProvidableCompositionLocal localColorScheme = ColorSchemeKt.LocalColorScheme;
            // The icon gets null as its content description, and the label text follows it after a
            // spacer sized from R$dimen.m3_spacing_small.
            IconKt.Icon(v, null, drawRequest, ((ColorScheme) composerImpl.consume(localColorScheme)).primary, composerImpl, 48, 0);
            SpacerKt.Spacer(SizeKt.width(companion, fg.g_2.p(composerImpl, R$dimen.m3_spacing_small)), composerImpl);
            String text = y_2.Q(composerImpl, i);
            TextStyle textStyle = ((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyLarge;
            // The label's text comes from i and is drawn in the primary color with the bodyLarge
            // style.
            TextKt.Text(text, null, ((ColorScheme) composerImpl.consume(localColorScheme)).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    textStyle, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
