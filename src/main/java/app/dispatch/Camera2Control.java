package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera2.CameraControlCore;

import executors.SerialExecutor;

/**
 * State shared by the options tasks. Active, optionsDirty and pendingCallback have no locking
 * here, and OptionsUpdateTask changes them on executor.
 */
public final class Camera2Control {

    public final CameraControlCore control;
    // Executor the option updates run on.
    public final SerialExecutor executor;
    // Whether the camera control is active.
    public boolean active =
            false;
    // Set when new options are waiting to be applied.
    public boolean optionsDirty =
            false;
    // Lock object.
    public final Object lock =
            new Object();
    // Completer of the pending options update.
    public CallbackToFutureAdapter.Completer pendingCallback;
    // Builder holding the capture request options.
    public TargetedConfigBuilder options =
            new TargetedConfigBuilder(2);

    public Camera2Control(CameraControlCore cameraControlInternal, SerialExecutor executor) {
        this.control = cameraControlInternal;
        this.executor = executor;
    }
}
