/*
 * Runs one deferred action, chosen by kind, on a payload cast to the type that kind expects, so a
 * single Runnable class can be posted for many unrelated jobs. Each case stands alone: it reads or
 * updates state on its payload and returns. A payload of the wrong type throws ClassCastException
 * at the cast. Kind 0 ends the Camera2Control options flow by completing the future that
 * OptionsUpdateTask or ControlActivationTask left pending. The other kinds cover lifecycle events,
 * camera state, image analysis, text input, the keyboard and UI widgets.
 */
package app.dispatch;

import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.w_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.m0_2;

import actions.QueuedAction;

import activity.ReadyReporter;
import activity.RunnableSlot;

import app.calls.MiscUtils;
import app.ui.accessibility.DropdownIconDelegate;
import app.ui.accessibility.IconStateDelegate;

import camera2.AvailabilityListener;
import camera2.StateListener;

import collections.GrowableArray;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mellevio.nikolasapp.mod_core.base.BaseActivity;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;

import core.CameraImage;
import core.FrameImage;
import core.HolderRef;
import core.NonBlockingAnalyzer;
import core.PreviewCapability;
import core.ValueHolder;

import dragging.DragHelper;

import errors.IllegalStateError;

import focus.FocusState;

import fragments.OperationEntry;
import fragments.ViewVisibility;

import futures.PendingFuture;

import insets.KeyboardControl;

import java.util.ArrayList;
import java.util.Iterator;

import jobs.ScheduledJob;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import logging.CameraLog;

import screens.HostActivity;

import selection.FloatingToolbar;

import sheets.SettleTracker;

import textinput.TextInputCommand;
import textinput.TextInputHost;

import ui.ViewUpdater;

public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run; any value above 28 falls through to the FloatingToolbar case.
     */
    public final int kind;
    /**
     * Cast inside run to the type the chosen kind needs.
     */
    public final Object payload;

    public DispatchTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Camera2Control cameraControlV2 = (Camera2Control) this.payload;
                    // Completes, with a null value, whichever completer is pending when this
                    // listener runs, then clears the slot. With nothing pending it does nothing.
                    CallbackToFutureAdapter.Completer completer = cameraControlV2.pendingCallback;
                    if (completer != null) {
                        completer.set(null);
                        cameraControlV2.pendingCallback = null;
                    }
                    return;
                }
            case 1:
                BaseActivity.applySystemBarsAppearance(
                        (BaseActivity) this.payload);
                return;
            case 2:
                MediaDataAdapter.invokeCallbackWithFalse(
                        (Function1) this.payload);
                return;
            case 3:
                {
                    m0_2 validatingExecutor = (m0_2) this.payload;
                    LifecycleRegistry lifecycleRegistry = validatingExecutor.c0;
                    // When Y and X are both 0, one run sends ON_PAUSE and then ON_STOP, because Z,
                    // set in the first step, satisfies the second check.
                    if (validatingExecutor.Y == 0) {
                        validatingExecutor.Z = true;
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (validatingExecutor.X == 0 && validatingExecutor.Z) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        validatingExecutor.a0 = true;
                    }
                    return;
                }
            case 4:
                {
                    RunnableSlot fence = (RunnableSlot) this.payload;
                    Runnable runnable = fence.pending;
                    // pending is cleared only after run returns, so if the runnable throws, it
                    // stays set.
                    if (runnable != null) {
                        runnable.run();
                        fence.pending = null;
                    }
                    return;
                }
            case 5:
                ReadyReporter.report((ReadyReporter) this.payload);
                return;
            case 6:
                {
                    Runnable runnable2 = (Runnable) this.payload;
                    // Android's priority scale is inverted, so a negative value raises this
                    // thread's priority. The wrapped runnable then runs on the same thread, and
                    // the priority is not restored afterwards.
                    android.os.Process.setThreadPriority(-3);
                    runnable2.run();
                    return;
                }
            case 7:
                {
                    NonBlockingAnalyzer implExternalTextureProducer = (NonBlockingAnalyzer) this.payload;
                    // Everything happens under analyzerLock. cachedImage is taken and nulled
                    // before analyze, so a second run finds nothing and the same image is not
                    // analyzed twice. postedImage is cleared whether or not an image was cached.
                    synchronized (implExternalTextureProducer.analyzerLock) {
                        implExternalTextureProducer.postedImage = null;
                        FrameImage imageInfo =
                                implExternalTextureProducer.cachedImage;
                        if (imageInfo != null) {
                            implExternalTextureProducer.cachedImage = null;
                            implExternalTextureProducer.analyze(imageInfo);
                        }
                    }
                    return;
                }
            case 8:
                ((PreviewCapability) this.payload).dispatch();
                return;
            case 9:
                BottomNavigationHelper.openSettings(
                        (HostActivity) this.payload);
                return;
            case 10:
                ((ViewUpdater) this.payload).update();
                return;
            case 11:
                {
                    SettleTracker sideSheetDragHelper =
                            (SettleTracker) this.payload;
                    // settlePosted is reset on every run. While dragger is present and
                    // continueSettling returns true, continueSettlingTo is called again with the
                    // same targetState.
                    sideSheetDragHelper.settlePosted = false;
                    SideSheetBehavior sideSheetBehavior =
                            (SideSheetBehavior) sideSheetDragHelper.behavior;
                    DragHelper dragger = sideSheetBehavior.i;
                    if (dragger != null && dragger.continueSettling()) {
                        sideSheetDragHelper.continueSettlingTo(sideSheetDragHelper.targetState);
                        return;
                    } else {
                        if (sideSheetBehavior.h == 2) {
                            sideSheetBehavior.s(sideSheetDragHelper.targetState);
                            return;
                        }
                        return;
                    }
                }
            case 12:
                ((com.google.android.material.timepicker.e_2)
                        this.payload).m();
                return;
            case 13:
                {
                    TextInputHost textInputSessionMutex =
                            (TextInputHost) this.payload;
                    ValueHolder coreTextField =
                            textInputSessionMutex.inputMethods;
                    // pendingFlush is reset at the start of every run, before any early return.
                    textInputSessionMutex.pendingFlush = null;
                    GrowableArray queue = textInputSessionMutex.pendingCommands;
                    View view = textInputSessionMutex.view;
                    // When this view is unfocused and the focused view in its root is a text
                    // editor, the queued commands are dropped without touching the keyboard or the
                    // input method.
                    if (!view.isFocused()) {
                        View findFocus = view.getRootView().findFocus();
                        if (findFocus != null
                                && findFocus.onCheckIsTextEditor()) {
                            queue.clear();
                            return;
                        }
                    }
                    Boolean valueOf =
                            null;
                    Boolean valueOf2 =
                            null;
                    // The queue is folded into two results: valueOf, the last restart decision,
                    // and valueOf2, the last keyboard visibility. Ordinals 2 and 3 change
                    // visibility only while valueOf is not FALSE, and any other ordinal throws
                    // IllegalStateError.
                    Object[] objArr = queue.content;
                    int i = queue.size;
                    for (int i2 = 0; i2 < i; i2++) {
                        int iOrdinal =
                                ((TextInputCommand) objArr[i2]).ordinal();
                        // Ordinal 0 sets both results to TRUE and ordinal 1 sets both to FALSE, so
                        // these commands decide visibility as well as restart.
                        if (iOrdinal == 0) {
                            valueOf =
                                    Boolean.TRUE;
                            valueOf2 = valueOf;
                        } else if (iOrdinal == 1) {
                            valueOf =
                                    Boolean.FALSE;
                            valueOf2 = valueOf;
                        } else {
                            if (iOrdinal != 2 && iOrdinal != 3) {
                                throw new IllegalStateError(0);
                            }
                            if (!Intrinsics.areEqual(valueOf,
                                    Boolean.FALSE)) {
                                valueOf2 = Boolean.valueOf(
                                        ((TextInputCommand) objArr[i2]) == TextInputCommand.ShowKeyboard);
                            }
                        }
                    }
                    // Cleared before the input method and keyboard calls, so the commands are
                    // consumed even if one of those calls throws.
                    queue.clear();
                    // For a queue of an ordinal 1 command and then any ordinal 2 or 3 command,
                    // valueOf stays FALSE, so the second command is ignored: the keyboard is
                    // hidden, then input restarts. For an ordinal 0 command followed by an ordinal
                    // 2 or 3 command other than ShowKeyboard, input restarts first and the
                    // keyboard is then hidden.
                    if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                        ((InputMethodManager) ((Lazy) coreTextField.second).getValue())
                                .restartInput((View) coreTextField.first);
                    }
                    // A null valueOf2 means no command touched visibility, so the keyboard is left
                    // as it is. Otherwise the delegate of the KeyboardControl in third shows or
                    // hides it.
                    if (valueOf2 != null) {
                        if (valueOf2.booleanValue()) {
                            ((KeyboardControl) ((KeyboardControl) coreTextField.third).delegate)
                                    .show();
                        } else {
                            ((KeyboardControl) ((KeyboardControl) coreTextField.third).delegate)
                                    .hide();
                        }
                    }
                    // A FALSE restart runs after the show or hide, whereas a TRUE restart runs
                    // before it, so the order depends on which of ordinals 0 and 1 came last.
                    if (Intrinsics.areEqual(valueOf,
                            Boolean.FALSE)) {
                        ((InputMethodManager) ((Lazy) coreTextField.second).getValue())
                                .restartInput((View) coreTextField.first);
                        return;
                    }
                    return;
                }
            case 14:
                Ref.ObjectRef
                        currentRecompositionState =
                        (Ref.ObjectRef) this.payload;
                // Throws if the ref itself is null; a null lambda inside it is allowed and simply
                // skipped.
                Intrinsics.checkNotNullParameter(currentRecompositionState,
                        "$seekCancelLambda");
                Function0 action =
                        (Function0)
                                currentRecompositionState.element;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 15:
                ViewVisibility.setVisibility(4,
                        (ArrayList)
                                this.payload);
                return;
            case 16:
                androidx.fragment.app.g_2
                        transitionAnimationDelayer =
                        (androidx.fragment.app.g_2) this.payload;
                if (w_2.K(2)) {
                    Log.v("FragmentManager", "Transition for all"
                            + " operations has completed");
                }
                ArrayList operations = transitionAnimationDelayer.c;
                int count = operations.size();
                int index = 0;
                // count is read once, so entries appended during the loop are not completed. Each
                // signal completes with the payload, in list order.
                while (index < count) {
                    Object operation = operations.get(index);
                    index++;
                    ((OperationEntry) operation).signal.complete(
                            transitionAnimationDelayer);
                }
                return;
            case 17:
                Iterator it2 =
                        ((w_2) this.payload)
                                .n.iterator();
                if (it2.hasNext()) {
                    throw MiscUtils.classCastFrom(it2);
                }
                return;
            case 18:
                {
                    CameraImage controller = (CameraImage) this.payload;
                    Object obj = controller.lock;
                    synchronized (obj) {
                        // focusReset makes the reset happen once: only the first run under the
                        // lock logs and posts FocusState(0) to focusState. Later runs see the flag
                        // and do nothing.
                        if (!controller.focusReset) {
                            CameraLog.debug("CameraController",
                                    "Tap-to-focus reset.");
                            ((h0_2) controller.focusState).i(
                                    new FocusState(0));
                            controller.focusReset = true;
                        }
                    }
                    return;
                }
            case 19:
                ((QueuedAction) this.payload).perform();
                return;
            case 20:
                ((IconStateDelegate) this.payload)
                        .update(true);
                return;
            case 21:
                {
                    DropdownIconDelegate textInputT9TextInputDelegate = (DropdownIconDelegate) this.payload;
                    // The end icon's checked state and dropdownPopupDirty both mirror whether the
                    // dropdown popup is showing at this moment.
                    boolean zIsPopupShowing =
                            textInputT9TextInputDelegate
                                    .autoCompleteTextView.isPopupShowing();
                    textInputT9TextInputDelegate
                            .setEndIconChecked(zIsPopupShowing);
                    textInputT9TextInputDelegate.dropdownPopupDirty = zIsPopupShowing;
                    return;
                }
            case 22:
                ((TextInputLayout) this.payload)
                        .d0.requestLayout();
                return;
            case 23:
                {
                    ((ValueHolder) ((HolderRef) this.payload).holder).getClass();
                    return;
                }
            case 24:
                ((ScheduledJob) this.payload).execute();
                return;
            case 25:
                AvailabilityListener state = (AvailabilityListener) this.payload;
                // The device is opened with false only when the camera's state is 4 or 5; other
                // states are left alone.
                if (state.camera.state == 4
                        || state.camera.state == 5) {
                    state.camera.openDevice(false);
                    return;
                }
                return;
            case 26:
                {
                    StateListener stateListener = (StateListener) this.payload;
                    // finishClosing runs only when state is 10; a run that finds any other state
                    // does nothing.
                    if (stateListener.camera.state == 10) {
                        stateListener.camera.finishClosing();
                    }
                    return;
                }
            case 27:
                ((PendingFuture) this.payload)
                        .cancel(true);
                return;
            case 28:
                ((CarouselLayoutManager) this.payload).l0();
                return;
            default:
                FloatingToolbar selectionManager =
                        (FloatingToolbar) this.payload;
                // With no action mode open this does nothing; otherwise the action mode is
                // finished.
                ActionMode actionMode = selectionManager.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
        }
    }
}
