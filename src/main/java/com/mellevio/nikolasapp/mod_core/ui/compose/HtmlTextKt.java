/*
 * Renders an HTML string in a Compose layout by embedding an Android TextView through AndroidView.
 * HtmlText_3_4ZzWo fills theme defaults for colors, font size, line spacing and parsing mode, and
 * turns the Compose font size into a float. It then remembers two lambdas: a factory that builds
 * the TextView with tappable links and line spacing, and an update block that applies colors, size
 * and the parsed HTML. The public wrappers expose those lambda bodies and the restart body, which
 * re-runs the function with the caller's arguments.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import he.Function1;

import ie.Intrinsics;

import k5.Density;
import k5.TextUnit;
import k5.TextUnitType;

import n3.Modifier;
import n3.o_2;

import n5.AndroidView_androidKt;

import o4.CompositionLocalsKt;

import u3.ColorKt;

import ud.Unit;

import v2.ColorScheme;
import v2.ColorSchemeKt;
import v2.Typography;
import v2.TypographyKt;

import z2.Composer;
import z2.ComposerImpl;
import z2.RecomposeScopeImpl;
import z2.e_2;
import z2.l_2;
import z2.s_2;

public abstract class HtmlTextKt {
    /**
     * i keeps change state in three-bit slots: html 0x6, modifier 0x30, textColor 0x180, linkColor
     * 0xc00, fontSize 0x6000, f 0x30000 and z 0x180000. i2 marks parameters to default: 2
     * modifier, 4 textColor, 8 linkColor, 0x10 fontSize, 0x20 f and 0x40 z.
     */
    public static final void HtmlText_3_4ZzWo(String html, Modifier modifier, long textColor, long linkColor, long fontSize,
            float f, boolean z, Composer composer, int i, int i2) {
        int i3 = i;
        Intrinsics.checkNotNullParameter(html, "html");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1366773121);
        if ((i & 6) == 0) {
            i3 = (composerImpl.changed(html) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        Modifier modifier1;
        if (i4 != 0) {
            i3 |= 0x30;
            modifier1 = modifier;
        } else if ((i & 0x30) == 0) {
            modifier1 = modifier;
            i3 |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            modifier1 = modifier;
        }
        if ((i & 0x180) == 0) {
            int i5;
            if ((i2 & 4) == 0 && composerImpl.changed(textColor)) {
                i5 = 256;
            } else {
                i5 = 128;
            }
            i3 |= i5;
        }
        if ((i & 0xc00) == 0) {
            int i5;
            if ((i2 & 8) == 0 && composerImpl.changed(linkColor)) {
                i5 = 2048;
            } else {
                i5 = 1024;
            }
            i3 |= i5;
        }
        if ((i & 0x6000) == 0) {
            i3 |= (i2 & 0x10) == 0 && composerImpl.changed(fontSize) ? 16384 : 8192;
        }
        int i5 = i2 & 0x20;
        if (i5 != 0) {
            i3 |= 0x30000;
        } else if ((0x30000 & i) == 0) {
            i3 |= composerImpl.changed(f) ? 131072 : 65536;
        }
        int i6 = i2 & 0x40;
        if (i6 != 0) {
            i3 |= 0x180000;
        } else if ((i & 0x180000) == 0) {
            i3 |= composerImpl.changed(z) ? 1048576 : 524288;
        }
        boolean z1 = true;
        // The body is skipped only when bit 0 of i3 is clear and every masked slot has its lower
        // bit set, as with the values 2, 16 and so on chosen when changed returns false. If html
        // changed, its slot is 4, bit 1 clears and the body runs.
        if (composerImpl.T(i3 & 1, (i3 & 0x92493) != 599186)) {
            composerImpl.startDefaults();
            // On a restart with valid defaults, the default group is skipped and the captured
            // arguments already hold the values resolved before. The defaulted slots are zeroed.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= ~0x380;
                }
                if ((i2 & 8) != 0) {
                    i3 &= ~0x1c00;
                }
                if ((i2 & 0x10) != 0) {
                    i3 &= ~0xe000;
                }
            } else {
                // Each parameter flagged in i2 takes its theme value, read from LocalColorScheme
                // or LocalTypography. f falls back to a 1.3 multiplier and z to false, which
                // selects the compact mode.
                if (i4 != 0) {
                    modifier1 = o_2.a;
                }
                if ((i2 & 4) != 0) {
                    textColor = ((ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme)).onSurface;
                    i3 &= ~0x380;
                }
                if ((i2 & 8) != 0) {
                    linkColor = ((ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme)).primary;
                    i3 &= ~0x1c00;
                }
                if ((i2 & 0x10) != 0) {
                    fontSize = ((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyMedium.spanStyle.fontSize;
                    i3 &= ~0xe000;
                }
                if (i5 != 0) {
                    f = 1.3F;
                }
                if (i6 != 0) {
                    z = false;
                }
            }
            composerImpl.endDefaults();
            // Html.FROM_HTML_MODE_LEGACY when z is set, otherwise Html.FROM_HTML_MODE_COMPACT
            int htmlFlags;
            if (z) {
                htmlFlags = 0;
            } else {
                htmlFlags = 63;
            }
            int textArgb = ColorKt.A(textColor);
            int linkArgb = ColorKt.A(linkColor);
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.LocalDensity);
            long type = TextUnit.b(fontSize);
            Float textSize;
            // For an em size, if TextUnit.c gives 1.2 for fontSize and 14 for bodyMedium, the view
            // gets 16.8, which TextView.setTextSize(float) treats as sp.
            if (TextUnitType.a(type, 4294967296L)) {
                // sp
                textSize = TextUnit.c(fontSize);
            } else if (TextUnitType.a(type, 8589934592L)) {
                // em, relative to the theme's body text size
                textSize = TextUnit.c(fontSize)
                        * TextUnit.c(((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyMedium.spanStyle.fontSize);
            } else {
                // For any other unit, updateTextView never calls setTextSize, so the TextView
                // keeps its own size.
                textSize = null;
            }
            // This is true only when the f slot holds 131072, the value set when changed(f)
            // returned true. So the factory is rebuilt just for a new spacing.
            int spacingChanged = (i3 & 0x70000) == 131072 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            e_2 empty = l_2.a;
            if (spacingChanged != 0 || remembered == empty) {
                float lineSpacing = f;
                remembered = (Function1) context -> createTextView(lineSpacing, (Context) context);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 factory = (Function1) remembered;
            // The update lambda is rebuilt when any value it captures changes; html counts only
            // when its slot is exactly 4.
            boolean invalid = composerImpl.changed(textArgb) | composerImpl.changed(linkArgb) | composerImpl.changed(textSize)
                    | ((i3 & 0xe) != 4 ? false : z1) | composerImpl.changed(htmlFlags);
            Object remembered2 = composerImpl.rememberedValue();
            if (invalid || remembered2 == empty) {
                Float size = textSize;
                int flags = htmlFlags;
                remembered2 = (Function1) view -> updateTextView(textArgb, linkArgb, size, html, flags, (TextView) view);
                composerImpl.updateRememberedValue(remembered2);
            }
            // Only the modifier's slot bits (i3 & 0x70) are forwarded to AndroidView.
            AndroidView_androidKt.AndroidView(factory, modifier1, (Function1) remembered2, composerImpl, i3 & 0x70, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // These copies exist because Java lambdas capture only effectively final variables, and
        // these values may have been reassigned above.
        Modifier modifier2 = modifier1;
        long link = linkColor;
        long size = fontSize;
        float spacing = f;
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            long text = textColor;
            boolean legacy = z;
            // The restart lambda pairs the resolved values with the caller's original i and i2.
            scope.d = (composer2, changed) -> recomposeHtmlText(html, modifier2, text, link, size, spacing, legacy, i, i2,
                    (Composer) composer2, (Integer) changed);
        }
    }

    private static final TextView HtmlText_3_4ZzWo$lambda$1$0(float f, Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        TextView view = new TextView(ctx);
        // LinkMovementMethod lets anchors in the Html.fromHtml text respond to taps.
        // setLineSpacing(0, f) adds no extra space and scales line height by f.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setLineSpacing(0.0F, f);
        return view;
    }

    private static final Unit HtmlText_3_4ZzWo$lambda$2$0(int textArgb, int linkArgb, Float textSize, String html, int flags,
            TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setTextColor(textArgb);
        textView.setLinkTextColor(linkArgb);
        if (textSize != null) {
            textView.setTextSize(textSize.floatValue());
        }
        textView.setText(Html.fromHtml(html, flags));
        return Unit.INSTANCE;
    }

    private static final Unit HtmlText_3_4ZzWo$lambda$3(String html, Modifier modifier, long textColor, long linkColor,
            long fontSize, float f, boolean z, int i, int i2, Composer composer, int i3) {
        // Re-enters with bit 0 of i set through s_2.I; i3 is ignored.
        HtmlText_3_4ZzWo(html, modifier, textColor, linkColor, fontSize, f, z, composer, s_2.I(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static Unit recomposeHtmlText(String html, Modifier modifier, long textColor, long linkColor, long fontSize,
            float f, boolean z, int i, int i2, Composer composer, int i3) {
        return HtmlText_3_4ZzWo$lambda$3(html, modifier, textColor, linkColor, fontSize, f, z, i, i2, composer, i3);
    }

    public static TextView createTextView(float f, Context context) {
        return HtmlText_3_4ZzWo$lambda$1$0(f, context);
    }

    public static Unit updateTextView(int textArgb, int linkArgb, Float textSize, String html, int flags, TextView view) {
        return HtmlText_3_4ZzWo$lambda$2$0(textArgb, linkArgb, textSize, html, flags, view);
    }
}
