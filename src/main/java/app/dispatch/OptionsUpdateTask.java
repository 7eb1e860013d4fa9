/*
 * Applies a new capture request options update for a Camera2Control, running on its executor after
 * CameraOptionsApplier queues it. Both kinds run the same steps. They mark options dirty, fail any
 * earlier waiting completer with OperationCanceledException, and store this completer as pending.
 * When the control is active, they also request a session update whose completion is reported
 * through a DispatchTask kind 0 listener.
 */
package app.dispatch;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera2.CameraControlCore;
import camera2.SessionUpdateResolver;

import chaining.FutureWrappers;

import core.ArrayConverter;

/** Replaces the pending completer and pushes the update to the camera control once it is active. */
public final class OptionsUpdateTask implements Runnable {
    public final int kind;
    public final Camera2Control owner;
    /**
     * Completer of the caller's future. It becomes the control's pendingCallback, which
     * DispatchTask kind 0 later resolves, or which a newer update or a deactivation fails.
     */
    public final CallbackToFutureAdapter.Completer options;

    public OptionsUpdateTask(Camera2Control cameraControlV2,
            CallbackToFutureAdapter.Completer completer, int i) {
        this.kind = i;
        this.owner = cameraControlV2;
        this.options = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Camera2Control cameraControlV2 = this.owner;
                    // Set first so that, if the control is inactive, ControlActivationTask sees
                    // pending options and pushes them on activation.
                    cameraControlV2.optionsDirty = true;
                    CameraControl.OperationCanceledException cancellationException =
                            new CameraControl.OperationCanceledException(
                                    "Camera2CameraControl was updated with new options.");
                    // Only one caller waits at a time: an earlier completer is failed before being
                    // replaced, so its future ends with a cancellation exception instead of
                    // hanging.
                    CallbackToFutureAdapter.Completer completer = cameraControlV2.pendingCallback;
                    if (completer != null) {
                        completer.setException(cancellationException);
                        cameraControlV2.pendingCallback = null;
                    }
                    cameraControlV2.pendingCallback = this.options;
                    if (cameraControlV2.active) {
                        CameraControlCore camera2CameraControlImpl = cameraControlV2.control;
                        // getClass() throws NullPointerException here if control is null, before
                        // any resolver is built.
                        camera2CameraControlImpl.getClass();
                        // The listener runs on the control's executor and completes whichever
                        // completer is pending at that moment, then clears the slot.
                        FutureWrappers.nonCancelling(ArrayConverter.toFuture(new SessionUpdateResolver(
                                camera2CameraControlImpl, 1)))
                                .addListener(new DispatchTask(0, cameraControlV2),
                                        cameraControlV2.executor);
                        cameraControlV2.optionsDirty = false;
                    }
                    return;
                }
            default:
                {
                    Camera2Control cameraControlV22 = this.owner;
                    cameraControlV22.optionsDirty = true;
                    CameraControl.OperationCanceledException cancellationException2 =
                            new CameraControl.OperationCanceledException(
                                    "Camera2CameraControl was updated with new options.");
                    CallbackToFutureAdapter.Completer completer2 =
                            cameraControlV22.pendingCallback;
                    if (completer2 != null) {
                        completer2.setException(cancellationException2);
                        cameraControlV22.pendingCallback = null;
                    }
                    cameraControlV22.pendingCallback = this.options;
                    if (cameraControlV22.active) {
                        CameraControlCore camera2CameraControlImpl2 =
                                cameraControlV22.control;
                        camera2CameraControlImpl2.getClass();
                        FutureWrappers.nonCancelling(ArrayConverter.toFuture(new SessionUpdateResolver(
                                camera2CameraControlImpl2, 1)))
                                .addListener(new DispatchTask(0,
                                        cameraControlV22),
                                        cameraControlV22.executor);
                        cameraControlV22.optionsDirty = false;
                    }
                    return;
                }
        }
    }
}
