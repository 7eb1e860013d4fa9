/*
 * Shows print options for a family tree as a Compose dialog and returns the user's choice through
 * a callback. newInstance puts the initial options, the optional tree info and the selection
 * callback in fields. onCreateView builds a ComposeView that wraps the options dialog in the app
 * theme, and that dialog reads those fields. Selecting calls onOptionsSelected with the options
 * and a string and then dismisses, while the dismiss path only closes. onStart sizes the window to
 * 85% of the screen width.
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
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import z2.l_2;

/**
 * DialogFragment that displays print options for family tree export/print using Jetpack Compose.
 */
public final class PrintOptionsDialogFragment extends DialogFragment {

    public static final int $stable = 8;

    /**
     * These fields are set only by newInstance and are not saved in the arguments Bundle. Without
     * it, initialOptions and onOptionsSelected stay null, and treeInfo may also be null, so a
     * fragment the system re-creates closes in onCreate.
     */
    private PrintOptions initialOptions;
    private FamilyTreeInfo treeInfo;
    private Function2<? super PrintOptions, ? super String, Unit> onOptionsSelected;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * initialOptions and the callback must be non-null. treeInfo may be null and is passed to
         * the dialog unchanged.
         */
        public final PrintOptionsDialogFragment newInstance(PrintOptions initialOptions, FamilyTreeInfo treeInfo, Function2<? super PrintOptions, ? super String, Unit> onOptionsSelected) {
            Intrinsics.checkNotNullParameter(initialOptions, "initialOptions");
            Intrinsics.checkNotNullParameter(onOptionsSelected, "onOptionsSelected");
            PrintOptionsDialogFragment printOptionsDialogFragment = new PrintOptionsDialogFragment();
            printOptionsDialogFragment.initialOptions = initialOptions;
            printOptionsDialogFragment.treeInfo = treeInfo;
            printOptionsDialogFragment.onOptionsSelected = onOptionsSelected;
            return printOptionsDialogFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is STYLE_NORMAL, so the dialog keeps the standard style and takes its theme from
        // R.style.ComposeDialogStyle.
        setStyle(0, R.style.ComposeDialogStyle);
        // Re-created by the system without newInstance: no listener for the choice, so it closes.
        if (bundle != null && this.onOptionsSelected == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The whole dialog UI is a ComposeView created from the fragment's context. Its content
        // lambda routes to composePrintThemeContent with this fragment.
        ComposeView composeView = new ComposeView(context);
        Function2<Composer, Integer, Unit> content = (composer, changed) -> composePrintThemeContent(this, composer, changed);
        composeView.setContent(new h3.g_2(content, true, -1599607341));
        return composeView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 85% of the screen width, truncated; for example, 1440 px gives 1224 px.
                // -2 is WRAP_CONTENT, so the height follows the content.
                window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), -2);
            }
        }
    }

    /**
     * These static entry points are what the Compose lambdas call; each forwards to its private
     * body method with the same arguments.
     */
    public static Unit composePrintOptions(PrintOptionsDialogFragment printOptionsDialogFragment, Composer composer, int changed) {
        return composePrintOptionsBody(printOptionsDialogFragment, composer, changed);
    }

    public static Unit notifyOptionsSelected(PrintOptionsDialogFragment printOptionsDialogFragment, PrintOptions options, String text) {
        return notifyOptionsSelectedBody(printOptionsDialogFragment, options, text);
    }

    public static Unit composePrintThemeContent(PrintOptionsDialogFragment printOptionsDialogFragment, Composer composer, int changed) {
        return composePrintThemeContentBody(printOptionsDialogFragment, composer, changed);
    }

    public static Unit closeDialog(PrintOptionsDialogFragment printOptionsDialogFragment) {
        return closeDialogBody(printOptionsDialogFragment);
    }

    private static final Unit composePrintOptionsBody(PrintOptionsDialogFragment printOptionsDialogFragment, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Runs the content unless recomposition can be skipped.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            PrintOptions initialOptions = printOptionsDialogFragment.initialOptions;
            // When the field is null, falls back to a PrintOptions built from null, false and zero
            // arguments, so the dialog always receives a non-null options object.
            if (initialOptions == null) {
                initialOptions = new PrintOptions(null, null, null, null, null, false, false, 0, false, false, false, null, false, 0.0f, 0.0f, false, null, null, null, null, null, 2097151, null);
            }
            PrintOptions printOptions = initialOptions;
            // Tree info may be null here and is handed on as is.
            FamilyTreeInfo familyTreeInfo = printOptionsDialogFragment.treeInfo;
            boolean fragmentChanged = composerImpl.i(printOptionsDialogFragment);
            Object dismissCallback = composerImpl.Q();
            // A new dismiss lambda is made only when fragmentChanged is true or the stored value
            // equals l_2.a. Otherwise the existing value is used.
            if (fragmentChanged || dismissCallback == l_2.a) {
                dismissCallback = (Function0<Unit>) () -> closeDialog(printOptionsDialogFragment);
                composerImpl.n0(dismissCallback);
            }
            boolean fragmentChangedForSelection = composerImpl.i(printOptionsDialogFragment);
            Object selectionCallback = composerImpl.Q();
            // Same pattern for the selection lambda, which goes through notifyOptionsSelected so
            // that a choice both reports and closes.
            if (fragmentChangedForSelection || selectionCallback == l_2.a) {
                selectionCallback = (Function2<PrintOptions, String, Unit>) (selectedOptions, text) -> notifyOptionsSelected(printOptionsDialogFragment, selectedOptions, text);
                composerImpl.n0(selectionCallback);
            }
            // The dismiss and selection lambdas are cast here to the function types
            // PrintOptionsDialog expects.
            PrintOptionsDialogKt.PrintOptionsDialog(printOptions, familyTreeInfo, (Function0) dismissCallback, (Function2) selectionCallback, composerImpl, 0, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composePrintThemeContentBody(PrintOptionsDialogFragment printOptionsDialogFragment, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Runs the content unless recomposition can be skipped.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            Function2<Composer, Integer, Unit> optionsContent = (innerComposer, innerChanged) -> composePrintOptions(printOptionsDialogFragment, innerComposer, innerChanged);
            // Wraps the options content in UnifiedAppTheme, so the options composable runs inside
            // the app theme.
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, h3.m_2.c(847505024, optionsContent, composerImpl), composerImpl, 384, 3);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit closeDialogBody(PrintOptionsDialogFragment printOptionsDialogFragment) {
        printOptionsDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Rejects null options, then calls the stored listener with the options and the text, which
     * may be null. It dismisses whether or not a listener is set, and the listener runs before
     * dismiss.
     */
    private static final Unit notifyOptionsSelectedBody(PrintOptionsDialogFragment printOptionsDialogFragment, PrintOptions options, String text) {
        Intrinsics.checkNotNullParameter(options, "options");
        Function2<? super PrintOptions, ? super String, Unit> onOptionsSelected = printOptionsDialogFragment.onOptionsSelected;
        if (onOptionsSelected != null) {
            onOptionsSelected.invoke(options, text);
        }
        printOptionsDialogFragment.dismiss();
        return Unit.INSTANCE;
    }
}
