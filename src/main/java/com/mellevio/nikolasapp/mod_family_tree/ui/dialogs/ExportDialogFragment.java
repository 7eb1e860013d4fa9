/*
 * Shows a tree export screen in a dialog by hosting Compose content in a ComposeView. newInstance
 * stores the data service, tree info, creator id and name, and the success callback on the
 * fragment. On each composition, renderExportContent reads them and passes them to
 * ExportDialogComposeKt.ExportDialog, together with two callbacks built around this fragment.
 * notifySuccess forwards a message to onSuccess and then dismisses, while closeDialog only
 * dismisses. onStart sizes the dialog window once the framework has created it.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import callbacks.IndexedCallback;
import composables.FragmentContentLambda;
import app.dispatch8.IndexedDispatcher;
import h3.g_2;
import h3.m_2;
import he.Function0;
import he.Function1;
import ie.DefaultConstructorMarker;
import ie.Intrinsics;
import o4.ComposeView;
import ud.Unit;
import z2.Composer;
import z2.ComposerImpl;
import z2.e_2;
import z2.l_2;

/**
 * Dialog that hosts the Compose export screen. Its state is set by Companion.newInstance in plain
 * fields, not in arguments. A fragment re-created by the framework therefore has null dataService
 * and treeInfo and closes in onCreate.
 */
public final class ExportDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private FamilyTreeDataService dataService;
    private FamilyTreeInfo treeInfo;
    private int creatorId;
    private String creatorName = "";
    /**
     * Optional until newInstance sets it. While it is null, notifySuccess skips the call but still
     * dismisses.
     */
    private Function1 onSuccess;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Each object argument goes through Intrinsics.f with its parameter name before a new
         * fragment is built. The int creatorId is stored as given, with no range check.
         */
        public final ExportDialogFragment newInstance(FamilyTreeDataService familyTreeDataService, FamilyTreeInfo familyTreeInfo, int familyTree_debug, String familyTreeInfo2, Function1 function1) {
            Intrinsics.f(familyTreeDataService, "dataService");
            Intrinsics.f(familyTreeInfo, "treeInfo");
            Intrinsics.f(familyTreeInfo2, "creatorName");
            Intrinsics.f(function1, "onSuccess");
            ExportDialogFragment familyTree_debug2 = new ExportDialogFragment();
            familyTree_debug2.dataService = familyTreeDataService;
            familyTree_debug2.treeInfo = familyTreeInfo;
            familyTree_debug2.creatorId = familyTree_debug;
            familyTree_debug2.creatorName = familyTreeInfo2;
            familyTree_debug2.onSuccess = function1;
            return familyTree_debug2;
        }
    }

    /**
     * Public static bridges such as this one forward to private bodies, so code outside the class
     * can reach them; each returns Unit.a.
     */
    public static final Unit composeThemedContent$lambda$2(ExportDialogFragment exportDialogFragment, Composer composer, int i) {
        return renderThemedContent(exportDialogFragment, composer, i);
    }

    public static final Unit handleExportSuccess$lambda$4(ExportDialogFragment exportDialogFragment, String str) {
        return notifySuccess(exportDialogFragment, str);
    }

    public static final Unit composeExportDialog$lambda$3(ExportDialogFragment exportDialogFragment, Composer composer, int i) {
        return renderExportContent(exportDialogFragment, composer, i);
    }

    public static final Unit dismissDialog$lambda$0(ExportDialogFragment exportDialogFragment) {
        return closeDialog(exportDialogFragment);
    }

    /**
     * When the composerImpl.T branch is taken, the content is the FragmentContentLambda with index
     * 0, passed through m_2.c and wrapped in UnifiedAppTheme. Otherwise only composerImpl.W runs.
     */
    private static final Unit renderThemedContent(ExportDialogFragment exportDialogFragment, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.T(i & 1, (i & 3) != 2)) {
            composerImpl.W();
        }
        else {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, m_2.c(1881852768,
                                                                     new FragmentContentLambda(exportDialogFragment, 0), composerImpl), composerImpl, 384, 3);
        }
        return Unit.a;
    }

    /**
     * Reads dataService and treeInfo fresh on each call and composes ExportDialog only when both
     * are non-null. A fragment created without newInstance therefore shows no export content.
     */
    private static final Unit renderExportContent(ExportDialogFragment exportDialogFragment, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.T(i & 1, (i & 3) != 2)) {
            composerImpl.W();
        }
        else {
            FamilyTreeDataService dataService = exportDialogFragment.dataService;
            FamilyTreeInfo treeInfo = exportDialogFragment.treeInfo;
            if (dataService != null && treeInfo != null) {
                composerImpl.c0(67916530);
                int creatorId = exportDialogFragment.creatorId;
                String creatorName = exportDialogFragment.creatorName;
                // The IndexedDispatcher is rebuilt only when composerImpl.i returns true for this
                // fragment or the stored slot is still the empty sentinel. Otherwise the object
                // stored earlier is reused across compositions.
                boolean zI = composerImpl.i(exportDialogFragment);
                Object objQ = composerImpl.Q();
                // Sentinel for a slot that holds no remembered value yet
                e_2 empty = l_2.a;
                if (zI || objQ == empty) {
                    objQ = new IndexedDispatcher(16, exportDialogFragment);
                    composerImpl.n0(objQ);
                }
                Function0 function0 = (Function0) objQ;
                boolean zI2 = composerImpl.i(exportDialogFragment);
                Object objQ2 = composerImpl.Q();
                if (zI2 || objQ2 == empty) {
                    // Built the same way as the dispatcher above and passed to ExportDialog as its
                    // Function1 argument.
                    objQ2 = new IndexedCallback(3, exportDialogFragment);
                    composerImpl.n0(objQ2);
                }
                ExportDialogComposeKt.ExportDialog(dataService, treeInfo, creatorId, creatorName, function0,
                                                   (Function1) objQ2, composerImpl, 0);
                composerImpl.q(false);
            } else {
                // The null branch still calls c0, with a different key, followed by q(false), in
                // the same pattern as the non-null branch.
                composerImpl.c0(68423938);
                composerImpl.q(false);
            }
        }
        return Unit.a;
    }

    private static final Unit closeDialog(ExportDialogFragment exportDialogFragment) {
        exportDialogFragment.dismiss();
        return Unit.a;
    }

    /**
     * Intrinsics.f checks the message first. The dialog is dismissed after the callback returns,
     * and also when onSuccess was never set.
     */
    private static final Unit notifySuccess(ExportDialogFragment exportDialogFragment, String str) {
        Intrinsics.f(str, "message");
        Function1 function1 = exportDialogFragment.onSuccess;
        if (function1 != null) {
            function1.invoke(str);
        }
        exportDialogFragment.dismiss();
        return Unit.a;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the ComposeDialogStyle theme is set before the
        // dialog is built.
        setStyle(0, R.style.ComposeDialogStyle);
        // Re-created by the system without newInstance: nothing to export with, so it closes.
        if (bundle != null && this.dataService == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.f(layoutInflater, "inflater");
        Context contextRequireContext = requireContext();
        Intrinsics.e(contextRequireContext, "requireContext(...)");
        ComposeView composeView = new ComposeView(contextRequireContext);
        // The content uses the FragmentContentLambda with index 1, while renderThemedContent uses
        // index 0.
        composeView.setContent(new g_2(new FragmentContentLambda(this, 1), true, 1798895411));
        return composeView;
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Either the dialog or its window may be null, and then the window keeps its default size.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The width is 85% of the screen width, truncated to whole pixels: 1080 px gives 918
            // and 1000 px gives 850. The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the
            // height follows the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), -2);
        }
    }
}
