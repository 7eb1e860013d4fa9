/*
 * Applies an active or inactive flag to one of two targets chosen by kind. For a Camera2Control it
 * records the new state. On activation it pushes options that were queued while inactive, and on
 * deactivation it fails the waiting completer. For a CameraHandler it stores the flag and may
 * reopen the device.
 */
package app.dispatch;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera2.CameraControlCore;
import camera2.CameraHandler;
import camera2.SessionUpdateResolver;

import chaining.FutureWrappers;

import core.ArrayConverter;

public final class ControlActivationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ControlActivationTask(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Camera2Control cameraControlV2 = (Camera2Control) this.target;
                    boolean z = this.flag;
                    // Nothing happens when the flag already matches the current state, so a
                    // repeated activation neither resends options nor cancels anything.
                    if (cameraControlV2.active != z) {
                        cameraControlV2.active = z;
                        if (z) {
                            // OptionsUpdateTask sets optionsDirty when it runs while the control
                            // is inactive, and only then is a session update requested. The
                            // DispatchTask kind 0 listener, run on the control's executor,
                            // completes the pending completer once that update finishes.
                            if (cameraControlV2.optionsDirty) {
                                CameraControlCore camera2CameraControlImpl = cameraControlV2
                                        .control;
                                camera2CameraControlImpl.getClass();
                                FutureWrappers.nonCancelling(ArrayConverter.toFuture(new SessionUpdateResolver(
                                        camera2CameraControlImpl, 1)))
                                        .addListener(new DispatchTask(0,
                                                cameraControlV2),
                                                cameraControlV2.executor);
                                // Cleared right after the request so the same options are not
                                // pushed again on the next activation.
                                cameraControlV2.optionsDirty = false;
                            }
                        } else {
                            // Deactivation fails the waiting caller's future instead of leaving it
                            // unresolved. optionsDirty is left untouched, so options still queued
                            // are pushed on the next activation.
                            CameraControl.OperationCanceledException cancellationException =
                                    new CameraControl.OperationCanceledException(
                                            "The camera control has became inactive.");
                            CallbackToFutureAdapter.Completer completer =
                                    cameraControlV2.pendingCallback;
                            if (completer != null) {
                                completer.setException(cancellationException);
                                cameraControlV2.pendingCallback = null;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    CameraHandler sideSheetBehavior = (CameraHandler) this.target;
                    boolean z2 = this.flag;
                    // The flag is stored whether or not it changed. The device is reopened with
                    // false only when enabling while state is 4 or 5.
                    sideSheetBehavior.activeResumingMode = z2;
                    if (z2
                            && (sideSheetBehavior.state == 4
                                    || sideSheetBehavior.state == 5)) {
                        sideSheetBehavior.forceOpenDevice(false);
                        return;
                    }
                    return;
                }
        }
    }
}
