/*
 * Lifecycle callback that forwards each event it receives, with its source, to
 * onResumeCheckInstallPermission. The captured context, state holder and timestamp go along
 * unfiltered, and the observer keeps no state beyond these three values.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.lifecycle.o_2;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

public final class LifecycleObserver implements androidx.lifecycle.w_2 {

    public final Context context;
    public final z2.x0_2 state;
    public final long timestamp;

    public LifecycleObserver(Context context, long timestamp, z2.x0_2 state)
    {
        this.context = context;
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void j(androidx.lifecycle.y_2 source, o_2 event)
    {
        z2.x0_2 state = this.state;
        long timestamp = this.timestamp;
        AppFamilySectionKt.onResumeCheckInstallPermission(this.context, state, timestamp, source, event);
    }
}
