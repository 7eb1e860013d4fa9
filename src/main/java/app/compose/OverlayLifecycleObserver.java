/*
 * Routes lifecycle events from one observer class to a per-kind handler, with kind and target
 * fixed at construction. Most kinds hand the target, owner and event to a static
 * onLifecycleChanged on the matching overlay type. Kinds 7, 8 and 13 act on the target directly,
 * and kind 12 treats target as a Function1 of the event. target must be of the type its kind's
 * case casts to, or a ClassCastException is thrown on the first event.
 */
package app.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistoryOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class OverlayLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks that kind and target agree; a mismatch surfaces only when an event
     * arrives.
     */
    public OverlayLifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                ShareGiveOverlay.onLifecycleChanged((ShareGiveOverlay) target, lifecycleOwner, event);
                break;
            case 1:
                ShareRecipientsOverlay.onLifecycleChanged((ShareRecipientsOverlay) target, lifecycleOwner, event);
                break;
            case 2:
                SharedTreeSettingsOverlay.onLifecycleChanged((SharedTreeSettingsOverlay) target, lifecycleOwner, event);
                break;
            case 3:
                TakeOverOverlay.onLifecycleChanged((TakeOverOverlay) target, lifecycleOwner, event);
                break;
            case 4:
                TransferGiveOverlay.onLifecycleChanged((TransferGiveOverlay) target, lifecycleOwner, event);
                break;
            case 5:
                com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay.onLifecycleChanged((com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay) target, lifecycleOwner, event);
                break;
            case 6:
                TreeVersionHistoryOverlay.onLifecycleChanged((TreeVersionHistoryOverlay) target, lifecycleOwner, event);
                break;
            case 7:
                {
                    // Disposal runs only on ON_DESTROY, and every other event is ignored for kind
                    // 7.
                    o4.a_2 disposable = (o4.a_2) target;
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposable.d();
                    }
                    break;
                }
            case 8:
                {
                    // Passes the host's new lifecycle state on to every child entry.
                    q7.e_2 host = (q7.e_2) target;
                    // host.q is updated for every event, even when host.c is null and no entries
                    // are touched.
                    host.q = event.getTargetState();
                    if (host.c != null) {
                        // The loop walks the ArrayList returned for host.f by index, up to the
                        // size read once before the loop starts.
                        ArrayList entries = vd.k.Z0(host.f);
                        int size = entries.size();
                        int index = 0;
                        while (index < size) {
                            Object item = entries.get(index);
                            index++;
                            n7.d_2 entry = (n7.d_2) item;
                            q7.c_2 entryState = entry.e0;
                            // Both a_3.a0 and d receive the event's target state before b() is
                            // called on each entry state.
                            entryState.a_3.a0 = event.getTargetState();
                            entryState.d = event.getTargetState();
                            entryState.b();
                        }
                    }
                    break;
                }
            case 9:
                com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay.onLifecycleChanged((com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay) target, lifecycleOwner, event);
                break;
            case 10:
                TreeHistoryOverlay.onLifecycleChanged((TreeHistoryOverlay) target, lifecycleOwner, event);
                break;
            case 11:
                PersonEditOverlay.onLifecycleChanged((PersonEditOverlay) target, lifecycleOwner, event);
                break;
            case 12:
                ((Function1) target).invoke(event);
                break;
            case 13:
                {
                    x7.a_2 tracker = (x7.a_2) target;
                    // h becomes true on ON_START and false on ON_STOP, and other events, including
                    // ON_DESTROY, leave it as it was. Example: ON_START, then ON_RESUME, then
                    // ON_PAUSE leaves h true.
                    if (event == Lifecycle.Event.ON_START) {
                        tracker.h = true;
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        tracker.h = false;
                    }
                    break;
                }
            // Kind 14 and any unhandled value, negatives included, go to the relationship edit
            // overlay.
            default:
                RelationshipEditOverlay.onLifecycleChanged((RelationshipEditOverlay) target, lifecycleOwner, event);
                break;
        }
    }
}
