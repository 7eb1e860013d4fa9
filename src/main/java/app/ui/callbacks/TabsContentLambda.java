/*
 * Serves two unrelated roles chosen by kind. With kind 0 it forwards a label, a float, two
 * Function1 values, an oe.b_2 value and an int to FamTreeSettingsScreenKt.sliderSettingItem. With
 * kind 1 it is a measure step: it measures every tab measurable returned by measureScope.F at one
 * shared height, records a width per tab, sums the widths with padding on both sides, and hands
 * all results to an xa_2 placement that measureScope.i receives.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v2.bb_2;
import v2.pa_2;
import v2.sa_2;
import v2.w7_2;
import v2.xa_2;

public final class TabsContentLambda implements Function2 {
    public final int kind;

    public final float spacing;
    /**
     * Holds the slider label String for kind 0 and the tab content h3.g_2 for kind 1; onSelect,
     * content and modifier change type with kind the same way.
     */
    public final Object title;
    public final Function onSelect;
    public final Object content;
    public final int padding;
    public final Object modifier;

    /**
     * Sets kind 1 for tab measurement.
     */
    public TabsContentLambda(float spacing, h3.g_2 title, Function2 onSelect, w7_2 content, int padding,
            h3.g_2 modifier) {
        this.kind = 1;
        this.spacing = spacing;
        this.title = title;
        this.onSelect = onSelect;
        this.content = content;
        this.padding = padding;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    z2.m_2 composer = (z2.m_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    String label = (String) this.title;
                    Function1 onValueChange = (Function1) this.onSelect;
                    // The modifier field carries the oe.b_2 range and the content field carries
                    // the second Function1.
                    oe.b_2 range = (oe.b_2) this.modifier;
                    Function1 onContentChange = (Function1) this.content;
                    return FamTreeSettingsScreenKt.sliderSettingItem(label, this.spacing, onValueChange, range,
                            onContentChange, this.padding, composer, changed);
                }
            default:
                {
                    h3.g_2 tabsContent = (h3.g_2) this.title;
                    Function2 divider = (Function2) this.onSelect;
                    w7_2 tabState = (w7_2) this.content;
                    h3.g_2 indicator = (h3.g_2) this.modifier;
                    l4.q1_2 measureScope = (l4.q1_2) obj;
                    k5.a_2 constraints = (k5.a_2) obj2;
                    // Both spacing values are converted to ints by measureScope.N; edgePadding is
                    // later counted twice, once per side.
                    int minTabWidth = measureScope.N(sa_2.b);
                    int edgePadding = measureScope.N(this.spacing);
                    List measurables = measureScope.F(tabsContent, bb_2.Tabs);
                    // All tabs share the tallest tab's height.
                    Number maxHeight = 0;
                    int count = measurables.size();
                    for (int i = 0; i < count; i++) {
                        l4.r0_2 measurable = (l4.r0_2) measurables.get(i);
                        maxHeight = Integer.valueOf(Math.max(maxHeight.intValue(), measurable.f(Integer.MAX_VALUE)));
                    }
                    // With no measurables the loop never runs and tabHeight stays 0.
                    int tabHeight = maxHeight.intValue();
                    // Builds one constraints value from the incoming constraints, minTabWidth and
                    // tabHeight (passed twice), shared by every tab.
                    long tabConstraints = k5.a_2.a(constraints.a, minTabWidth, 0, tabHeight, tabHeight, 2);
                    ArrayList placeables = new ArrayList<>();
                    ArrayList tabWidths = new ArrayList<>();
                    int measurableCount = measurables.size();
                    for (int i = 0; i < measurableCount; i++) {
                        l4.r0_2 measurable = (l4.r0_2) measurables.get(i);
                        l4.g1_2 placeable = measurable.c(tabConstraints);
                        // The recorded width is the smaller of c0 applied to placeable.Y and
                        // placeable.X, turned to a float by u0, minus twice pa_2.b; tabWidths
                        // stays index-aligned with placeables.
                        float tabWidth = measureScope.u0(Math.min(measurable.c0(placeable.Y), placeable.X))
                                - pa_2.b * 2;
                        placeables.add(placeable);
                        tabWidths.add(new k5.f_2(tabWidth));
                    }
                    // Starts at both edge paddings and adds each placeable's X: with edgePadding
                    // 16 and tabs of 90, 100 and 110 the layout is 32 + 300 = 332 wide, and an
                    // empty tab list gives just 32.
                    Number totalWidth = Integer.valueOf(edgePadding * 2);
                    int placeableCount = placeables.size();
                    for (int i = 0; i < placeableCount; i++) {
                        l4.g1_2 placeable = (l4.g1_2) placeables.get(i);
                        totalWidth = Integer.valueOf(totalWidth.intValue() + placeable.X);
                    }
                    int layoutWidth = totalWidth.intValue();
                    xa_2 placement = new xa_2(edgePadding, placeables, measureScope, divider, tabState, this.padding,
                            tabWidths, constraints, layoutWidth, tabHeight, indicator);
                    // The layout reports layoutWidth by tabHeight, and the xa_2 placement carries
                    // the lists and sizes computed above.
                    return measureScope.i(layoutWidth, tabHeight, vd.s_2.X, placement);
                }
        }
    }

    /**
     * Sets kind 0 for the slider item; padding is the int passed to sliderSettingItem just before
     * the composer.
     */
    public TabsContentLambda(String title, float spacing, Function1 onSelect, oe.b_2 modifier, Function1 content,
            int padding) {
        this.kind = 0;
        this.title = title;
        this.spacing = spacing;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.content = content;
        this.padding = padding;
    }
}
