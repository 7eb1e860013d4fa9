/*
 * Shows save-as options in a dialog built as a ComposeView and forwards the chosen SaveAsConfig to
 * a callback supplied by the caller. Callers create the fragment through Companion.newInstance,
 * which logs the request and assigns the tree info, render manager, member list, avatar size and
 * callback directly onto a new instance. onCreate applies the dialog style and closes a restored
 * instance that has no render manager. onCreateView checks both required values and returns
 * content that renders SaveAsDialog. The dismiss and selection handlers are reachable through
 * public static entry points; the selection handler logs the config, calls onOptionsSelected if it
 * is set, and then dismisses.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import text.ErrorLog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager;
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig;

import app.compose2.ScreenContentLambda;

import app.familytree.bindings.ContextFloatAction;

import app.familytree.dispatch.SaveAsConfigThunk;

import app.ui.adapters.DialogFactoryLambda0;
import app.ui.adapters.DialogResourceLambda0;
import app.ui.adapters.SaveAsOptionsFragmentLambda0;

import internal.ClassTags;
import internal.DefaultArgsMarker;
import internal.Intrinsics;

import functions.Function0;
import functions.Function1;

import composable.ComposableLambda;

import platform.ComposeView;

import callbacks.ConfigSelectedLambda;

import base.UnitValue;

import collections.EmptyList;

import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKey;

import java.util.List;

/**
 * SaveAs Options Dialog Fragment
 */
public final class SaveAsOptionsDialogFragment extends DialogFragment {

    /**
     * Shared factory object; fragments are obtained through Companion.newInstance rather than the
     * bare constructor.
     */
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Per-instance logger for the lifecycle methods and both dialog handlers; it carries the same
     * class tag as debugStatic.
     */
    private final DebugLogger debug = new DebugLogger(ClassTags.tagOf(SaveAsOptionsDialogFragment.class));
    /**
     * Static logger for the companion factory, which runs before any fragment instance exists.
     */
    private static final DebugLogger debugStatic = new DebugLogger(ClassTags.tagOf(SaveAsOptionsDialogFragment.class));

    /**
     * These fields are assigned only by newInstance. A fragment the system re-creates closes in
     * onCreate; one built any other way reaches onCreateView with treeInfo and renderManager
     * null and throws there.
     */
    private FamilyTreeInfo treeInfo;
    private RenderManager renderManager;
    /**
     * Starts as an empty list, and avatarSize starts at 100.0f; newInstance replaces both, and
     * renderContent passes whatever values these fields hold to SaveAsDialog.
     */
    private List<PersonDisplay> members = EmptyList.INSTANCE;
    private float avatarSize = 100.0f;
    /**
     * May stay null; the selection handler calls it only when it is set and dismisses the dialog
     * either way.
     */
    private Function1 onOptionsSelected;

    /**
     * Nested factory; its public static String methods expose the private log-message builders to
     * outside callers.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }

        public static String createFragmentEndMessage() {
            return newInstance$lambda$2();
        }

        public static String createFragmentDetailsMessage(FamilyTreeInfo info, List list, float f) {
            return newInstance$lambda$1(info, list, f);
        }

        public static String createFragmentBeginMessage() {
            return newInstance$lambda$0();
        }

        private static final String newInstance$lambda$0() {
            return "=== BEGIN CREATE_SAVEAS_FRAGMENT ===";
        }

        /**
         * Reads info.getTree_name() and list.size(), so both arguments must be non-null; the
         * avatar size is appended last.
         */
        private static final String newInstance$lambda$1(FamilyTreeInfo info, List list, float f) {
            return ErrorLog.startBuilder("TreeInfo: ", info.getTree_name(), ", Members: ", list.size(), ", AvatarSize: ").append(f)
                    .toString();
        }

        private static final String newInstance$lambda$2() {
            return "=== END CREATE_SAVEAS_FRAGMENT ===";
        }

        /**
         * Checks that the four reference arguments are non-null, writes three log lines at level
         * 2, then builds the fragment and assigns its fields directly. Nothing is placed in the
         * fragment's arguments Bundle, so an instance the system re-creates with the no-argument
         * constructor has none of these values.
         */
        public final SaveAsOptionsDialogFragment newInstance(FamilyTreeInfo treeInfo, RenderManager renderManager, List<PersonDisplay> members, float avatarSize, Function1 onOptionsSelected) {
            Intrinsics.checkNotNullParameter(treeInfo, "treeInfo");
            Intrinsics.checkNotNullParameter(renderManager, "renderManager");
            Intrinsics.checkNotNullParameter(members, "members");
            Intrinsics.checkNotNullParameter(onOptionsSelected, "onOptionsSelected");

            // Messages are passed as thunks; their text is produced only when invoke is called on
            // them.
            SaveAsOptionsDialogFragment.debugStatic.log(2, new DialogResourceLambda0(1));
            SaveAsOptionsDialogFragment.debugStatic.log(2, new ContextFloatAction(avatarSize, 3, treeInfo, members));
            SaveAsOptionsDialogFragment.debugStatic.log(2, new DialogResourceLambda0(2));

            // These direct writes to private fields compile because Companion is nested inside the
            // fragment class.
            SaveAsOptionsDialogFragment fragment = new SaveAsOptionsDialogFragment();
            fragment.treeInfo = treeInfo;
            fragment.renderManager = renderManager;
            fragment.members = members;
            fragment.avatarSize = avatarSize;
            fragment.onOptionsSelected = onOptionsSelected;
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        debug.log(2, new DialogFactoryLambda0(25));

        // Uses style 0 with the custom theme; setStyle has to be called here, before the dialog is
        // created, for the style to apply.
        setStyle(0, R.style.ComposeDialogStyle);
        // Re-created by the system without newInstance: nothing to save with, so it closes.
        if (savedInstanceState != null && this.renderManager == null) {
            // A first show passes a null savedInstanceState and skips this branch; on restore, any
            // instance not set up by newInstance in the current process has a null renderManager.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The two thunks that hold this read treeInfo and renderManager only when they are
        // invoked.
        debug.log(2, new DialogResourceLambda0(0));
        debug.log(2, new SaveAsOptionsFragmentLambda0(this, 1));
        debug.log(2, new SaveAsOptionsFragmentLambda0(this, 2));

        // treeInfo and renderManager are captured here as values, while members and avatarSize are
        // read from the fragment again on every executed composition in renderContent.
        FamilyTreeInfo familyTreeInfo = this.treeInfo;
        if (familyTreeInfo == null) {
            throw new IllegalArgumentException("TreeInfo required");
        }
        RenderManager renderManager = this.renderManager;
        if (renderManager == null) {
            throw new IllegalArgumentException("RenderManager required");
        }

        debug.log(2, new DialogFactoryLambda0(23));
        debug.log(2, new DialogFactoryLambda0(24));

        // requireContext throws IllegalStateException when the fragment is not attached;
        // onCreateView runs while the fragment is attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context);
        // The content lambda captures the two checked values and this fragment for the composable
        // content.
        ScreenContentLambda screenContentLambda = new ScreenContentLambda(familyTreeInfo, renderManager, this, 8);
        composeView.setContent(new ComposableLambda(screenContentLambda, true, -769150673));

        return composeView;
    }

    // Static entry points used by the shared lambda dispatch classes.
    public static UnitValue handleConfigSelected(SaveAsOptionsDialogFragment fragment, SaveAsConfig config) {
        // Delegates to the selection handler, which logs the config, forwards it and then
        // dismisses.
        return onCreateView$lambda$5$0$1$0(fragment, config);
    }

    public static UnitValue handleDismiss(SaveAsOptionsDialogFragment fragment) {
        // Logs and dismisses without calling onOptionsSelected, so closing the dialog without a
        // choice sends nothing to the caller.
        return onCreateView$lambda$5$0$0$0(fragment);
    }

    public static UnitValue renderContent(FamilyTreeInfo info, RenderManager manager, SaveAsOptionsDialogFragment fragment, Composer composer, int changed) {
        // Runs one composition pass of the dialog content; changed carries the caller's change
        // bits.
        return onCreateView$lambda$5$0(info, manager, fragment, composer, changed);
    }

    public static String dismissedMessage() {
        return onCreateView$lambda$5$0$0$0$0();
    }

    public static String renderManagerMessage(SaveAsOptionsDialogFragment fragment) {
        return onCreateView$lambda$2(fragment);
    }

    public static String createViewMessage() {
        return onCreateView$lambda$3();
    }

    public static String configCallbackBeginMessage() {
        return onCreateView$lambda$5$0$1$0$0();
    }

    public static String createViewEndMessage() {
        return onCreateView$lambda$4();
    }

    public static String createViewBeginMessage() {
        return onCreateView$lambda$0();
    }

    public static String formatMessage(SaveAsConfig config) {
        return onCreateView$lambda$5$0$1$0$2(config);
    }

    public static String treeInfoMessage(SaveAsOptionsDialogFragment fragment) {
        return onCreateView$lambda$1(fragment);
    }

    public static String outputMessage(SaveAsConfig config) {
        return onCreateView$lambda$5$0$1$0$3(config);
    }

    public static String configReceivedMessage() {
        return onCreateView$lambda$5$0$1$0$1();
    }

    public static String configCallbackEndMessage() {
        return onCreateView$lambda$5$0$1$0$5();
    }

    public static String qualityMessage(SaveAsConfig config) {
        return onCreateView$lambda$5$0$1$0$4(config);
    }

    public static String onCreateMessage() {
        return onCreate$lambda$0();
    }

    private static final String onCreate$lambda$0() {
        return "SaveAsOptionsDialogFragment.onCreate";
    }

    private static final String onCreateView$lambda$0() {
        return "=== BEGIN SAVEAS_CREATE_VIEW ===";
    }

    private static final String onCreateView$lambda$1(SaveAsOptionsDialogFragment fragment) {
        return ErrorLog.concatBoolean("TreeInfo vorhanden: ", fragment.treeInfo != null);
    }

    private static final String onCreateView$lambda$2(SaveAsOptionsDialogFragment fragment) {
        return ErrorLog.concatBoolean("RenderManager vorhanden: ", fragment.renderManager != null);
    }

    private static final String onCreateView$lambda$3() {
        return "Erstelle ComposeView mit SaveAsDialog";
    }

    private static final String onCreateView$lambda$4() {
        return "=== END SAVEAS_CREATE_VIEW ===";
    }

    private static final UnitValue onCreateView$lambda$5$0(FamilyTreeInfo familyTreeInfo, RenderManager renderManager, SaveAsOptionsDialogFragment saveAsOptionsDialogFragment, Composer composer, int changed) {
        // When changed & 3 equals 2, the parameters count as unchanged. For example, changed = 2
        // gives parametersChanged false and flags 0, and changed = 3 gives true and 1. When
        // shouldExecute returns false, the group is skipped through skipToGroupEnd.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            // Read from the fragment on each executed pass, so a later change to these fields
            // shows up on the next recomposition.
            List<PersonDisplay> list = saveAsOptionsDialogFragment.members;
            float size = saveAsOptionsDialogFragment.avatarSize;
            // Remembered callbacks are recreated only when the fragment instance changed
            boolean dismissChanged = composerImpl.changedInstance(saveAsOptionsDialogFragment);
            // Comparing with ComposeState.EMPTY detects a slot that holds nothing yet; a new
            // dismiss callback is stored on the first composition or when the fragment instance
            // changed.
            Object dismissCallback = composerImpl.rememberedValue();
            ComposerKey composerKey = ComposeState.EMPTY;
            if (dismissChanged || dismissCallback == composerKey) {
                dismissCallback = new SaveAsOptionsFragmentLambda0(saveAsOptionsDialogFragment, 0);
                composerImpl.updateRememberedValue(dismissCallback);
            }
            Function0 function0 = (Function0) dismissCallback;
            // The second remembered slot comes after the first; both rememberedValue calls must
            // stay in this order so that each one reads its own slot.
            boolean selectChanged = composerImpl.changedInstance(saveAsOptionsDialogFragment);
            Object selectCallback = composerImpl.rememberedValue();
            if (selectChanged || selectCallback == composerKey) {
                selectCallback = new ConfigSelectedLambda(6, saveAsOptionsDialogFragment);
                composerImpl.updateRememberedValue(selectCallback);
            }
            // Receives the members and size as read above, together with both remembered
            // callbacks.
            SaveAsOptionsDialogKt.SaveAsDialog(familyTreeInfo, renderManager, list, size, function0, (Function1) selectCallback, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Returns UnitValue.INSTANCE in both branches; only the effects on the composer differ.
        return UnitValue.INSTANCE;
    }

    private static final UnitValue onCreateView$lambda$5$0$0$0(SaveAsOptionsDialogFragment saveAsOptionsDialogFragment) {
        // Logs first, then dismisses, leaving onOptionsSelected untouched.
        saveAsOptionsDialogFragment.debug.log(2, new DialogFactoryLambda0(29));
        saveAsOptionsDialogFragment.dismiss();
        return UnitValue.INSTANCE;
    }

    private static final String onCreateView$lambda$5$0$0$0$0() {
        return "SaveAs Dialog dismissed";
    }

    private static final UnitValue onCreateView$lambda$5$0$1$0(SaveAsOptionsDialogFragment saveAsOptionsDialogFragment, SaveAsConfig saveAsConfig) {
        // A null config throws here, before any logging or callback.
        Intrinsics.checkNotNullParameter(saveAsConfig, "config");

        saveAsOptionsDialogFragment.debug.log(2, new DialogFactoryLambda0(26));
        saveAsOptionsDialogFragment.debug.log(2, new DialogFactoryLambda0(27));
        // These thunks read the format, the output path and the quality only when invoked; the
        // output message calls getOutputFile().getAbsolutePath() on the config.
        saveAsOptionsDialogFragment.debug.log(2, new SaveAsConfigThunk(saveAsConfig, 1));
        saveAsOptionsDialogFragment.debug.log(2, new SaveAsConfigThunk(saveAsConfig, 2));
        saveAsOptionsDialogFragment.debug.log(2, new SaveAsConfigThunk(saveAsConfig, 3));
        saveAsOptionsDialogFragment.debug.log(2, new DialogFactoryLambda0(28));

        // Read into a local before the null check; when it is null, the selection is still logged
        // and the dialog still closes.
        Function1 function1 = saveAsOptionsDialogFragment.onOptionsSelected;
        if (function1 != null) {
            function1.invoke(saveAsConfig);
        }

        // Dismisses after the callback returns, so the callback runs while the fragment is still
        // shown, and an exception thrown by the callback skips the dismiss.
        saveAsOptionsDialogFragment.dismiss();
        return UnitValue.INSTANCE;
    }

    private static final String onCreateView$lambda$5$0$1$0$0() {
        return "=== BEGIN SAVEAS_CONFIG_CALLBACK ===";
    }

    private static final String onCreateView$lambda$5$0$1$0$1() {
        return "Config erhalten:";
    }

    private static final String onCreateView$lambda$5$0$1$0$2(SaveAsConfig config) {
        return "  Format: " + config.getFormat();
    }

    private static final String onCreateView$lambda$5$0$1$0$3(SaveAsConfig config) {
        // Needs a non-null output file; a relative path is resolved against the current working
        // directory by getAbsolutePath.
        return ErrorLog.concatString("  Output: ", config.getOutputFile().getAbsolutePath());
    }

    private static final String onCreateView$lambda$5$0$1$0$4(SaveAsConfig config) {
        return "  Quality: " + config.getQuality();
    }

    private static final String onCreateView$lambda$5$0$1$0$5() {
        return "=== END SAVEAS_CONFIG_CALLBACK ===";
    }
}
