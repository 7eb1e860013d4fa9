/*
 * Shows the family tree import screen as a dialog whose view is built in code and shows
 * ImportDialogComposeKt.ImportDialog inside UnifiedAppTheme. Callers create it through
 * Companion.newInstance, which puts two callbacks into fields. One private body dismisses the
 * dialog and passes the saved count, total count and source filename to onContinueToPreview.
 * Another passes an updated count to onReloadAvatars without closing the dialog. onStart then
 * sizes the window to most of the screen.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import callbacks.ImportDialogFragmentLambda1;

import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;

import app.dispatch8.IndexedDispatcher;
import app.ui.adapters.ImportDialogFragmentLambda2;

import listeners.ImportDialogFragmentLambda3;

import o4.m1_2;

import ud.w_2;

import z2.l_2;
import z2.m_2;
import z2.q_2;

public final class ImportDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * These callbacks exist only in memory and are set only by newInstance, so on a fragment the
     * system recreates they stay null and the bodies that use them skip the call.
     */
    private he.f_2 onContinueToPreview;
    private he.c_2 onReloadAvatars;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The callbacks are stored only in fields, not in the arguments Bundle. A fragment that
         * the framework rebuilds with the no-arg constructor has them null and closes in onCreate.
         */
        public final ImportDialogFragment newInstance(he.f_2 onContinueToPreview, he.c_2 onReloadAvatars) {
            ie.m_2.f(onContinueToPreview, "onContinueToPreview");
            ie.m_2.f(onReloadAvatars, "onReloadAvatars");
            ImportDialogFragment fragment = new ImportDialogFragment();
            fragment.onContinueToPreview = onContinueToPreview;
            fragment.onReloadAvatars = onReloadAvatars;
            return fragment;
        }

        public Companion(ie.g_2 marker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is STYLE_NORMAL, so the only effect is the ComposeDialogStyle theme, and it is applied
        // before the dialog is built.
        setStyle(0, com.mellevio.nikolasapp.R.style.ComposeDialogStyle);
        // Re-created by the system without newInstance: no caller for the import, so it closes.
        if (savedInstanceState != null && this.onContinueToPreview == null) {
            // Checking one field is enough because newInstance sets both fields together. A first
            // creation has a null Bundle and is never closed here.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ie.m_2.f(inflater, "inflater");
        Log.d("ImportDialogFragment", "=== onCreateView called ===");
        Context context = requireContext();
        ie.m_2.e(context, "requireContext(...)");
        // The view is built in code, so the inflater and container are not used. Its content is an
        // h3.g_2 wrapping ImportDialogFragmentLambda2 on this fragment with second argument 1,
        // while the themed body further down uses 0.
        m1_2 composeView = new m1_2(context);
        composeView.setContent(new h3.g_2(new ImportDialogFragmentLambda2(this, 1), true, 1528777427));
        return composeView;
    }

    // Entry points used by the generated lambda classes.
    public static w_2 runDismiss(ImportDialogFragment fragment) {
        return onCreateView$lambda$0$0$0$0$0(fragment);
    }

    public static w_2 runImportDialog(ImportDialogFragment fragment, m_2 composer, int changed) {
        return onCreateView$lambda$0$0$0(fragment, composer, changed);
    }

    public static w_2 runReloadAvatars(ImportDialogFragment fragment, int updatedCount) {
        return onCreateView$lambda$0$0$0$2$0(fragment, updatedCount);
    }

    public static w_2 runThemedContent(ImportDialogFragment fragment, m_2 composer, int changed) {
        return onCreateView$lambda$0$0(fragment, composer, changed);
    }

    public static w_2 runContinueToPreview(ImportDialogFragment fragment, int savedCount, int totalCount, String sourceFilename) {
        return onCreateView$lambda$0$0$0$1$0(fragment, savedCount, totalCount, sourceFilename);
    }

    private static final w_2 onCreateView$lambda$0$0(ImportDialogFragment importDialogFragment, m_2 $composer, int $changed) {
        q_2 composerImpl = (q_2) $composer;
        // T gets bit 0 of $changed and whether its low two bits differ from 2, so 2 passes false
        // and 3 passes true. When T returns false, only W runs and no theme is emitted.
        if (!composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            composerImpl.W();
        } else {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, h3.m_2.c(1611734784, new ImportDialogFragmentLambda2(importDialogFragment, 0), composerImpl), composerImpl, 384, 3);
        }
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0(ImportDialogFragment importDialogFragment, m_2 $composer, int $changed) {
        q_2 composerImpl = (q_2) $composer;
        if (!composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            composerImpl.W();
        } else {
            // Each callback is reused from Q unless i reports a change for this fragment or Q
            // returns l_2.a. Only in those cases is a new object tied to this fragment built and
            // stored with n0. Each block casts its Q result to the type that the same block
            // builds.
            boolean dismissChanged = composerImpl.i(importDialogFragment);
            Object onDismiss = composerImpl.Q();
            z2.e_2 companion = l_2.a;
            if (dismissChanged || onDismiss == companion) {
                onDismiss = new IndexedDispatcher(18, importDialogFragment);
                composerImpl.n0(onDismiss);
            }
            he.a_2 dismissCallback = (he.a_2) onDismiss;
            boolean continueChanged = composerImpl.i(importDialogFragment);
            Object onContinue = composerImpl.Q();
            if (continueChanged || onContinue == companion) {
                onContinue = new ImportDialogFragmentLambda1(13, importDialogFragment);
                composerImpl.n0(onContinue);
            }
            he.f_2 continueCallback = (he.f_2) onContinue;
            boolean reloadChanged = composerImpl.i(importDialogFragment);
            Object onReload = composerImpl.Q();
            if (reloadChanged || onReload == companion) {
                onReload = new ImportDialogFragmentLambda3(4, importDialogFragment);
                composerImpl.n0(onReload);
            }
            ImportDialogComposeKt.ImportDialog(dismissCallback, continueCallback, (he.c_2) onReload, composerImpl, 0, 0);
        }
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0$0$0(ImportDialogFragment importDialogFragment) {
        // Closes the dialog without invoking either callback.
        importDialogFragment.dismiss();
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0$1$0(ImportDialogFragment importDialogFragment, int savedCount, int totalCount, String sourceFilename) {
        ie.m_2.f(sourceFilename, "filename");
        // The dismissal is requested before the caller hears about the import. The field is read
        // afterwards, and if it is null, as after recreation, only the dismissal happens.
        importDialogFragment.dismiss();
        he.f_2 callback = importDialogFragment.onContinueToPreview;
        if (callback != null) {
            callback.invoke(Integer.valueOf(savedCount), Integer.valueOf(totalCount), sourceFilename);
        }
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0$2$0(ImportDialogFragment importDialogFragment, int updatedCount) {
        // Leaves the dialog open and hands the updated count, boxed as an Integer, to
        // onReloadAvatars when that field is set.
        he.c_2 callback = importDialogFragment.onReloadAvatars;
        if (callback != null) {
            callback.invoke(Integer.valueOf(updatedCount));
        }
        return w_2.a;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Recomputed from the display metrics on every start, so a 1080 by 2400 screen
                // gives a 918 by 2160 window, and the int casts drop any fraction.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85d);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9d);
                window.setLayout(width, height);
            }
        }
    }
}
