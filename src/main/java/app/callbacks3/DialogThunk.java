/*
 * Holds six no-argument callbacks over seven captured values, built through four constructors that
 * each map parameters to the seven generic fields differently. Field names do not match argument
 * positions. Instead, each constructor stores its parameters so that the branch meant for it
 * passes them back in the constructor's own parameter order. invoke casts every field to the type
 * its helper expects, so a value stored for the wrong kind fails with ClassCastException only when
 * invoke runs.
 */
package app.callbacks3;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.a_2;
import he.c_2;

import ie.v_2;
import ie.w_2;

import java.util.List;
import java.util.Set;

import ue.u_2;

import z2.w0_2;
import z2.x0_2;

/**
 * No-argument callbacks over seven captured values; {@link #kind} selects the body.
 */
public final class DialogThunk implements a_2 {
    /** Selects which body {@link #invoke()} runs. */
    public final int kind;
    /**
     * The seven fields are untyped slots whose meaning depends on which constructor filled them
     * and on kind.
     */
    public final Object first;
    public final Object debugLogger;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object sixth;
    public final Object fifth;

    /**
     * Fixes kind 0; branch 0 reads first, fourth, sixth, second, third, fifth and debugLogger,
     * which is exactly this parameter order.
     */
    public DialogThunk(u_2 coroutineScope, x0_2 showMenuState, x0_2 isHoveredState, HelpOverlay overlay, String lowercaseSuffix, String helpKey, x0_2 onDismiss) {
        this.kind = 0;
        this.first = coroutineScope;
        this.fourth = showMenuState;
        this.sixth = isHoveredState;
        this.second = overlay;
        this.third = lowercaseSuffix;
        this.fifth = helpKey;
        this.debugLogger = onDismiss;
    }

    /**
     * General form used for kinds 1 and 4, whose branches read first, fourth, sixth, debugLogger,
     * second, third, fifth, matching these parameters left to right.
     */
    public DialogThunk(Object first, Object fourth, Object sixth, Object debugLogger, Object second, Object third, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.sixth = sixth;
        this.debugLogger = debugLogger;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Used for kinds 2 and 3; their branches read first, second, third, fifth, fourth, sixth and
     * debugLogger, reproducing this parameter order.
     */
    public DialogThunk(Object layoutResult, Object menuResult, Object backstackState, ud.c_2 navigationManager, x0_2 projektyFolder, x0_2 nonBlocking, x0_2 currentTreeSettings, int kind) {
        this.kind = kind;
        this.first = layoutResult;
        this.second = menuResult;
        this.third = backstackState;
        this.fifth = navigationManager;
        this.fourth = projektyFolder;
        this.sixth = nonBlocking;
        this.debugLogger = currentTreeSettings;
    }

    /**
     * Fixes kind 5, which only the default branch serves; the default reads the fields in this
     * parameter order.
     */
    public DialogThunk(a_2 createIncomingFlow, DebugLogger debugLogger, c_2 jsonContent, c_2 analyzeTree, x0_2 relations, w0_2 template, x0_2 isHovered) {
        this.kind = 5;
        this.first = createIncomingFlow;
        this.debugLogger = debugLogger;
        this.second = jsonContent;
        this.third = analyzeTree;
        this.fourth = relations;
        this.fifth = template;
        this.sixth = isHovered;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return HelpOverlay.onOverlayAction((u_2) first, (x0_2) fourth, (x0_2) sixth, (HelpOverlay) second, (String) third, (String) fifth, (x0_2) debugLogger);
            }
            case 1: {
                return FamilyTreeDataService.loadTreeDataInternalFullLog((w_2) first, (v_2) fourth, (Set) sixth, (List) debugLogger, (List) second, (List) third, (List) fifth);
            }
            case 2: {
                return SaveAsOptionsDialogKt.buildAndSaveConfig((FamilyTreeInfo) first, (Context) second, (AvatarQualityReport) third, (c_2) fifth, (x0_2) fourth, (x0_2) sixth, (x0_2) debugLogger);
            }
            case 3: {
                return SuperAdminDialogComposeKt.submitManualId((Context) first, (SharedPreferences) second, (c_2) third, (a_2) fifth, (x0_2) fourth, (x0_2) sixth, (x0_2) debugLogger);
            }
            case 4: {
                return UserRegistrationDialogComposeKt.submitRegistration((Context) first, (x0_2) fourth, (x0_2) sixth, (x0_2) debugLogger, (x0_2) second, (x0_2) third, (x0_2) fifth);
            }
            // Runs kind 5 and any value outside 0 to 4.
            default: {
                return PersonEditDialogComposeKt.saveAndDismiss((a_2) first, (DebugLogger) debugLogger, (c_2) second, (c_2) third, (x0_2) fourth, (w0_2) fifth, (x0_2) sixth);
            }
        }
    }
}
