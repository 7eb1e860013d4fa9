/*
 * Runs one deferred action chosen by an integer selector. The actions are ending the process,
 * clearing a navigation flag, and refreshing the roots registered in the shared v_2.K1 registry.
 */
package app.dispatch3;

import android.os.Build;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;

import o4.j0_2;
import o4.v_2;

/** Runs one of several deferred actions, selected by {@code value}. */
public final class DeferredActionRunnable implements Runnable {
    /**
     * Selector: 0, 1 and 2 each pick an action, and any other value does nothing.
     */
    public final int value;

    public DeferredActionRunnable(int i) {
        this.value = i;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                MainActivity.killProcess();
                return;
            case 1:
                BottomNavigationHelper.resetNavigatingFlag();
                return;
            case 2: {
                // Refreshes the layout-bounds state of every registered view root.
                m1.c0_2 instance = v_2.K1;
                // Holding the registry's monitor keeps the array a and the count b consistent
                // while they are read, as long as code that modifies them also synchronizes on
                // this object.
                synchronized (instance) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Below API 30, each host's layout-bounds setting is recomputed from j0_2.t(),
                    // and its root is passed to v_2.l only if the setting actually changed. On API
                    // 30 and above, every root is passed to v_2.l with no check.
                    if (sdkInt < 30) {
                        Object[] viewRootHostArr = instance.a;
                        // Only the first b entries of the array are read; any array slots beyond
                        // that count are ignored.
                        int i = instance.b;
                        for (int i2 = 0; i2 < i; i2++) {
                            v_2 viewRootHost = (v_2) viewRootHostArr[i2];
                            boolean showLayoutBounds = viewRootHost.getShowLayoutBounds();
                            Class cls = v_2.H1;
                            viewRootHost.setShowLayoutBounds(j0_2.t());
                            if (showLayoutBounds != viewRootHost.getShowLayoutBounds()) {
                                v_2.l(viewRootHost.getRoot());
                            }
                        }
                    } else {
                        Object[] viewRootHostArr2 = instance.a;
                        int i3 = instance.b;
                        for (int i4 = 0; i4 < i3; i4++) {
                            v_2.l(((v_2) viewRootHostArr2[i4]).getRoot());
                        }
                    }
                }
                return;
            }
            // Any selector other than 0 to 2 returns without side effects.
            default:
                return;
        }
    }
}
