/*
 * Bridges a CallbackToFutureAdapter future to an options update. When the adapter hands over its
 * completer, the update is queued on the owner's executor as an OptionsUpdateTask. The returned
 * string serves as the future's debug tag.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Wraps options update into a Camera task. */
public final class CameraOptionsApplier implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Camera2Control owner;

    public CameraOptionsApplier(Camera2Control cameraControlV2, int i) {
        this.kind = i;
        this.owner = cameraControlV2;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 maps to task kind 1, and any other kind maps to task kind 0.
        switch (this.kind) {
            case 0:
                Camera2Control cameraControlV2 = this.owner;
                cameraControlV2.executor.execute(
                        new OptionsUpdateTask(cameraControlV2, completer, 1));
                return "addCaptureRequestOptions";
            default:
                Camera2Control cameraControlV22 = this.owner;
                cameraControlV22.executor.execute(
                        new OptionsUpdateTask(cameraControlV22, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
