/*
 * Shows a plotter export preview of the tree as a Compose dialog and passes the chosen option
 * index to a callback from the caller. newInstance stores the tree size, avatar size and export
 * callback in fields. onCreateView builds a ComposeView whose content wraps the preview in the app
 * theme, and the preview reads those fields plus a fresh PrintSettingsCache. Choosing an export
 * calls onExport with the index and then dismisses, while the dismiss path only closes. onStart
 * sizes the window to 85% of the screen width.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import z2.l_2;

/**
 * Dialog for previewing the tree as a plotter export and starting the export.
 */
public final class PlotterPreviewDialogFragment extends DialogFragment {

    public static final int $stable = 8;

    /**
     * These fields are set only by newInstance and are not stored in the arguments Bundle. When
     * unset, the sizes stay 0 and onExport stays null, so a fragment the system re-creates closes
     * in onCreate.
     */
    private float treeWidthPx;
    private float treeHeightPx;
    private float avatarSizePx;
    private Function1<? super Integer, Unit> onExport;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This is the only place the fields are filled, and onCreate checks them while the preview
         * reads them. onExport must be non-null; the three sizes are passed through unchecked.
         */
        public final PlotterPreviewDialogFragment newInstance(float treeWidthPx, float treeHeightPx, float avatarSizePx, Function1<? super Integer, Unit> onExport) {
            Intrinsics.checkNotNullParameter(onExport, "onExport");
            PlotterPreviewDialogFragment plotterPreviewDialogFragment = new PlotterPreviewDialogFragment();
            plotterPreviewDialogFragment.treeWidthPx = treeWidthPx;
            plotterPreviewDialogFragment.treeHeightPx = treeHeightPx;
            plotterPreviewDialogFragment.avatarSizePx = avatarSizePx;
            plotterPreviewDialogFragment.onExport = onExport;
            return plotterPreviewDialogFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is STYLE_NORMAL, so the dialog keeps the standard style and takes its theme from
        // R.style.ComposeDialogStyle.
        setStyle(0, R.style.ComposeDialogStyle);
        // Re-created by the system without newInstance: no export to start, so it closes.
        if (bundle != null && this.onExport == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The whole dialog UI is a ComposeView created from the fragment's context. Its content
        // lambda routes to composeThemeContent with this fragment.
        ComposeView composeView = new ComposeView(context);
        Function2<Composer, Integer, Unit> content = (composer, changed) -> composeThemeContent(this, composer, changed);
        composeView.setContent(new h3.g_2(content, true, 1861030579));
        return composeView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 85% of the screen width, truncated to an int; for example, 1080 px
                // gives 918 px. -2 is WRAP_CONTENT, so the height follows the content.
                window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), -2);
            }
        }
    }

    /**
     * These static entry points are what the Compose lambdas call; each forwards to its private
     * body method with the same arguments.
     */
    public static Unit composeThemeContent(PlotterPreviewDialogFragment plotterPreviewDialogFragment, Composer composer, int changed) {
        return composeThemeContentBody(plotterPreviewDialogFragment, composer, changed);
    }

    public static Unit composePlotterPreview(PlotterPreviewDialogFragment plotterPreviewDialogFragment, Composer composer, int changed) {
        return composePlotterPreviewBody(plotterPreviewDialogFragment, composer, changed);
    }

    public static Unit exportAndDismiss(PlotterPreviewDialogFragment plotterPreviewDialogFragment, int index) {
        return exportAndDismissBody(plotterPreviewDialogFragment, index);
    }

    public static Unit closeDialog(PlotterPreviewDialogFragment plotterPreviewDialogFragment) {
        return closeDialogBody(plotterPreviewDialogFragment);
    }

    private static final Unit composePlotterPreviewBody(PlotterPreviewDialogFragment plotterPreviewDialogFragment, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Runs the content unless recomposition can be skipped.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Reads the sizes straight from the fields, so a fragment not made through newInstance
            // would pass 0 for all three.
            float treeWidthPx = plotterPreviewDialogFragment.treeWidthPx;
            float treeHeightPx = plotterPreviewDialogFragment.treeHeightPx;
            float avatarSizePx = plotterPreviewDialogFragment.avatarSizePx;
            Object settingsCompanion = PrintSettingsCache.Companion;
            Context context = plotterPreviewDialogFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // A new PrintSettingsCache is built from the context each time this branch runs.
            PrintSettingsCache printSettingsCache = new PrintSettingsCache(context);
            boolean fragmentChanged = composerImpl.i(plotterPreviewDialogFragment);
            Object exportCallback = composerImpl.Q();
            // A new export lambda is made only when fragmentChanged is true or the stored value
            // equals l_2.a. Otherwise the existing value is used after the cast below.
            if (fragmentChanged || exportCallback == l_2.a) {
                exportCallback = (Function1<Integer, Unit>) index -> exportAndDismiss(plotterPreviewDialogFragment, index);
                composerImpl.n0(exportCallback);
            }
            Function1<? super Integer, Unit> onExportCallback = (Function1) exportCallback;
            boolean fragmentChangedForDismiss = composerImpl.i(plotterPreviewDialogFragment);
            Object dismissCallback = composerImpl.Q();
            // Same pattern for the dismiss lambda, which leads to closeDialog.
            if (fragmentChangedForDismiss || dismissCallback == l_2.a) {
                dismissCallback = (Function0<Unit>) () -> closeDialog(plotterPreviewDialogFragment);
                composerImpl.n0(dismissCallback);
            }
            PlotterPreviewDialogKt.PlotterPreviewDialog(treeWidthPx, treeHeightPx, avatarSizePx, printSettingsCache, onExportCallback, (Function0) dismissCallback, composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Invokes the stored callback with the chosen index boxed to Integer, then dismisses. If
     * onExport is null, the dialog still closes without exporting. The callback runs before
     * dismiss, so it executes while the fragment is still attached.
     */
    private static final Unit exportAndDismissBody(PlotterPreviewDialogFragment plotterPreviewDialogFragment, int index) {
        Function1<? super Integer, Unit> onExport = plotterPreviewDialogFragment.onExport;
        if (onExport != null) {
            onExport.invoke(Integer.valueOf(index));
        }
        plotterPreviewDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit closeDialogBody(PlotterPreviewDialogFragment plotterPreviewDialogFragment) {
        plotterPreviewDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit composeThemeContentBody(PlotterPreviewDialogFragment plotterPreviewDialogFragment, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Runs the content unless recomposition can be skipped.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Function2<Composer, Integer, Unit> previewContent = (innerComposer, innerChanged) -> composePlotterPreview(plotterPreviewDialogFragment, innerComposer, innerChanged);
            // Wraps the preview content in UnifiedAppTheme, so the preview composable runs inside
            // the app theme.
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, h3.m_2.c(1267920096, previewContent, composerImpl), composerImpl, 384, 3);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }
}
