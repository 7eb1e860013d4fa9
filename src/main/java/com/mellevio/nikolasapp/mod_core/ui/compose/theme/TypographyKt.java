/*
 * Builds one shared set of fifteen text styles when the class loads and hands it out through
 * getTypography. The static block makes each style as a TreeNodeKey from a weight, two sp values
 * and a spacing value. It then passes all fifteen to the Typography constructor in display,
 * headline, title, body, label order. UnifiedAppTheme reads the result and passes it to
 * MaterialThemeHost.apply alongside the chosen colour scheme.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.theme;

import font.FontWeight;

import units.EnumEntriesFactory;

import com.mellevio.nikolasapp.mod_core.ui.compose.theme.Typography;

import text.TreeNodeKey;

public abstract class TypographyKt {

    /**
     * Assigned once in the static block and never reassigned, so every caller of getTypography
     * receives this same instance.
     */
    private static final Typography Typography;

    static {
        // Normal weight is used by the display, headline and body styles and by titleLarge;
        // titleMedium, titleSmall and the three label styles use the Medium weight set further
        // down.
        FontWeight n = FontWeight.Normal;

        // displayLarge is the only style whose values are held in locals first. Its spacing,
        // em(-0.2), is the only negative one, where the other display and headline styles pass
        // sp(0).
        long sp = EnumEntriesFactory.sp(57);
        long sp2 = EnumEntriesFactory.sp(64);
        long em = EnumEntriesFactory.em(-0.2);

        // the last argument marks the style properties that keep their defaults
        TreeNodeKey displayLarge = new TreeNodeKey(
                0L,
                sp,
                n,
                em,
                0,
                sp2,
                16645977);

        // The display and headline styles and titleLarge give spacing as sp(0) rather than an em
        // value. In every style the second sp value is larger than the first, here 45 and 52.
        TreeNodeKey displayMedium = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(45),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(52),
                16645977);

        TreeNodeKey displaySmall = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(36),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(44),
                16645977);

        TreeNodeKey headlineLarge = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(32),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(40),
                16645977);

        TreeNodeKey headlineMedium = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(28),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(36),
                16645977);

        TreeNodeKey headlineSmall = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(24),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(32),
                16645977);

        TreeNodeKey titleLarge = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(22),
                n,
                EnumEntriesFactory.sp(0),
                0,
                EnumEntriesFactory.sp(28),
                16645977);

        // Medium weight applies to titleMedium, titleSmall and all three label styles.
        FontWeight fontWeight = FontWeight.Medium;

        TreeNodeKey titleMedium = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(16),
                fontWeight,
                EnumEntriesFactory.em(0.15),
                0,
                EnumEntriesFactory.sp(24),
                16645977);

        // titleSmall and labelLarge are built from identical arguments (14 sp, Medium, 0.1 em, 20
        // sp) but are separate objects, so changing one leaves the other as it was.
        TreeNodeKey titleSmall = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(14),
                fontWeight,
                EnumEntriesFactory.em(0.1),
                0,
                EnumEntriesFactory.sp(20),
                16645977);

        // The body styles share Normal weight and step down 16/24, 14/20 and 12/16 in their two sp
        // values, with spacing of 0.5, 0.25 and 0.4 em.
        TreeNodeKey bodyLarge = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(16),
                n,
                EnumEntriesFactory.em(0.5),
                0,
                EnumEntriesFactory.sp(24),
                16645977);

        TreeNodeKey bodyMedium = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(14),
                n,
                EnumEntriesFactory.em(0.25),
                0,
                EnumEntriesFactory.sp(20),
                16645977);

        TreeNodeKey bodySmall = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(12),
                n,
                EnumEntriesFactory.em(0.4),
                0,
                EnumEntriesFactory.sp(16),
                16645977);

        TreeNodeKey labelLarge = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(14),
                fontWeight,
                EnumEntriesFactory.em(0.1),
                0,
                EnumEntriesFactory.sp(20),
                16645977);

        TreeNodeKey labelMedium = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(12),
                fontWeight,
                EnumEntriesFactory.em(0.5),
                0,
                EnumEntriesFactory.sp(16),
                16645977);

        // labelSmall is the smallest style at 11 sp, yet it keeps the 16 sp second value shared
        // with bodySmall and labelMedium.
        TreeNodeKey labelSmall = new TreeNodeKey(0L,
                EnumEntriesFactory.sp(11),
                fontWeight,
                EnumEntriesFactory.em(0.5),
                0,
                EnumEntriesFactory.sp(16),
                16645977);

        // Argument position decides which slot each style fills, so reordering these fifteen
        // values would give styles to the wrong roles.
        Typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
    /**
     * Returns the instance built in the static block without making a copy, so every theme that
     * reads it shares the same styles.
     */
    public static final Typography getTypography() {
        return Typography;
    }
}
