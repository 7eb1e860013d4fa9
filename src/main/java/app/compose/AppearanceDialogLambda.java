/*
 * Packs the captured arguments of one of two composable content calls into one object that can be
 * passed where an he.f_2 is expected. The constructor used sets caseIndex. invoke then forwards
 * the stored fields and its three runtime arguments to
 * TakeOverDialogComposeKt.renderTokenDialogContent or AppearanceSettingsScreenKt.scaffoldContent.
 * Several fields hold different types in each case, so the casts in invoke succeed only when
 * caseIndex matches the constructor that built the object.
 */
package app.compose;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;

import java.util.List;

import r1.n1_2;

import x1.c1_2;
import x1.u_2;

/**
 * Every field is final and set only in a constructor, so an instance never changes after it is
 * built.
 */
public final class AppearanceDialogLambda implements he.f_2 {
    /**
     * The first constructor sets 0 and the second sets 1; invoke treats any value other than 0 as
     * the scaffoldContent case.
     */
    public final int caseIndex;
    public final float scale;
    public final float horizontalPadding;
    public final z2.x0_2 onChange;
    public final z2.x0_2 stateA;
    public final z2.x0_2 stateB;
    /**
     * aux holds a List in case 0 and a ue.u_2 in case 1. settingsState holds a z2.x0_2 or an n1_2.
     * settingsManager and context hold the label and hint strings in case 0, and a
     * SettingsDataManager and a Context in case 1.
     */
    public final Object aux;
    public final float verticalPadding;
    public final Object settingsState;
    public final float itemSpacing;
    public final float itemGap;
    public final float iconSize;
    public final Object settingsManager;
    public final Object context;

    // 0
    public AppearanceDialogLambda(float scale, float horizontalPadding, z2.x0_2 onChange,
                 z2.x0_2 stateA, z2.x0_2 stateB,
                 List list, float verticalPadding,
                 z2.x0_2 settingsState, float itemSpacing,
                 float itemGap, float iconSize,
                 String label, String hint) {
        // Case 0 stores label in settingsManager and hint in context, and invoke casts both back
        // to String in that order.
        this.caseIndex = 0;
        this.scale = scale;
        this.horizontalPadding = horizontalPadding;
        this.onChange = onChange;
        this.stateA = stateA;
        this.stateB = stateB;
        this.aux = list;
        this.verticalPadding = verticalPadding;
        this.settingsState = settingsState;
        this.itemSpacing = itemSpacing;
        this.itemGap = itemGap;
        this.iconSize = iconSize;
        this.settingsManager = label;
        this.context = hint;
    }

    // 1
    public AppearanceDialogLambda(n1_2 settingsState, float scale,
                 z2.x0_2 onChange, z2.x0_2 stateA,
                 float horizontalPadding, float verticalPadding,
                 ue.u_2 aux, SettingsDataManager settingsManager,
                 Context context, float itemSpacing,
                 float itemGap, z2.x0_2 stateB,
                 float iconSize) {
        // Case 1 stores each argument in the field of the same name, and invoke casts each one
        // back to its parameter type.
        this.caseIndex = 1;
        this.settingsState = settingsState;
        this.scale = scale;
        this.onChange = onChange;
        this.stateA = stateA;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.aux = aux;
        this.settingsManager = settingsManager;
        this.context = context;
        this.itemSpacing = itemSpacing;
        this.itemGap = itemGap;
        this.stateB = stateB;
        this.iconSize = iconSize;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // The two branches expect different types for arg1: u_2 in case 0 and c1_2 in case 1. Both
        // cast arg2 to z2.m_2 and unbox arg3, so a non-Integer arg3 throws ClassCastException and
        // a null arg3 throws NullPointerException.
        switch (caseIndex) {
            case 0:
                return TakeOverDialogComposeKt.renderTokenDialogContent(
                        scale, horizontalPadding, onChange, stateA, stateB,
                        (List) aux, verticalPadding,
                        (z2.x0_2) settingsState,
                        itemSpacing, itemGap, iconSize,
                        (String) settingsManager, (String) context,
                        (u_2) arg1, (z2.m_2) arg2,
                        ((Integer) arg3).intValue());
            default:
                // Reached for caseIndex 1, the only other value a constructor sets.
                return AppearanceSettingsScreenKt.scaffoldContent(
                        (n1_2) settingsState,
                        scale, onChange, stateA,
                        horizontalPadding, verticalPadding,
                        (ue.u_2) aux,
                        (SettingsDataManager) settingsManager,
                        (Context) context,
                        itemSpacing, itemGap, stateB, iconSize,
                        (c1_2) arg1, (z2.m_2) arg2,
                        ((Integer) arg3).intValue());
        }
    }
}
