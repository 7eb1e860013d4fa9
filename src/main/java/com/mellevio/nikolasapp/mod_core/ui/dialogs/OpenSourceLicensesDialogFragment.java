/*
 * Shows the open-source licenses screen as a dialog fragment that hosts Compose content in an m1_2
 * view. onCreate sets a full-screen Material light style, and onCreateView returns an m1_2 whose
 * content is built from j(this, 1). onCreateView$lambda$0$0 wraps content built from j(fragment,
 * 0) in UnifiedAppTheme. onCreateView$lambda$0$0$0 shows OpenSourceLicensesDialog, and that
 * dialog's onDismiss logs a message and then calls dismiss() on this fragment.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;

import ie.y_2;

import o4.m1_2;

import app.ui.callbacks2.j;

import ud.w_2;

import z2.m_2;
import z2.q_2;

public final class OpenSourceLicensesDialogFragment extends androidx.fragment.app.i_2 {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion(null);
    /**
     * Tagged with this fragment's class; dismissals coming from Compose are logged through it.
     */
    private final DebugLogger debug = new DebugLogger(y_2.a(OpenSourceLicensesDialogFragment.class));

    public static final class Companion {
        private Companion() {
        }

        public Companion(ie.g_2 marker) {
            this();
        }

        /**
         * Takes no arguments, so a new fragment carries no state of its own.
         */
        public final OpenSourceLicensesDialogFragment newInstance() {
            return new OpenSourceLicensesDialogFragment();
        }
    }

    public static String dismissMessage() {
        return onCreateView$lambda$0$0$0$0$0$0();
    }

    public static w_2 themedContent(OpenSourceLicensesDialogFragment fragment, m_2 $composer, int $changed) {
        return onCreateView$lambda$0$0(fragment, $composer, $changed);
    }

    public static w_2 licensesContent(OpenSourceLicensesDialogFragment fragment, m_2 $composer, int $changed) {
        return onCreateView$lambda$0$0$0(fragment, $composer, $changed);
    }

    public static w_2 dismissFromCompose(OpenSourceLicensesDialogFragment fragment) {
        return onCreateView$lambda$0$0$0$0$0(fragment);
    }

    private static final w_2 onCreateView$lambda$0$0(OpenSourceLicensesDialogFragment fragment, m_2 $composer,
            int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        int force = $changed & 1;
        q_2 composer = (q_2) $composer;
        if (composer.T(force, shouldCompose)) {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, h3.m_2.c(-1950770042, new j(fragment, 0), composer),
                    composer, 384, 3);
        } else {
            composer.W();
        }
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0(OpenSourceLicensesDialogFragment fragment, m_2 $composer,
            int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        int force = $changed & 1;
        q_2 composer = (q_2) $composer;
        if (composer.T(force, shouldCompose)) {
            // The dismiss lambda is rebuilt only when composer.i reports a different fragment or
            // the slot is still empty; otherwise the stored lambda is reused.
            boolean changed = composer.i(fragment);
            Object onDismiss = composer.Q();
            if (changed || onDismiss == z2.l_2.a) {
                onDismiss = (he.a_2) () -> onCreateView$lambda$0$0$0$0$0(fragment);
                composer.n0(onDismiss);
            }
            OpenSourceLicensesDialogComposeKt.OpenSourceLicensesDialog((he.a_2) onDismiss, composer, 0);
        } else {
            composer.W();
        }
        return w_2.a;
    }

    private static final w_2 onCreateView$lambda$0$0$0$0$0(OpenSourceLicensesDialogFragment fragment) {
        // The message is handed over as a lambda at level 2. Logging happens before dismiss(), so
        // the entry is written while the fragment is still showing.
        fragment.debug.log(2, () -> onCreateView$lambda$0$0$0$0$0$0());
        fragment.dismiss();
        return w_2.a;
    }

    private static final String onCreateView$lambda$0$0$0$0$0$0() {
        return "dismiss() called from Compose";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, with 2 as the style and a no-action-bar full-screen theme.
        setStyle(2, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment has no context, so this
        // only works once the fragment is attached.
        Context context = requireContext();
        m1_2 composeView = new m1_2(context);
        j content = new j(this, 1);
        composeView.setContent(new h3.g_2(content, true, -744214253));
        return composeView;
    }
}
