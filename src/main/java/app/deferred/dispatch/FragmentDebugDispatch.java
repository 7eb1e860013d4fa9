/*
 * Holds a fragment and a lifecycle-stage code, and on invoke() returns the matching debug message
 * from FragmentDebugObserver for that fragment. Codes 0 to 4 pick the attached, created, started,
 * resumed and stopped messages.
 */
package app.deferred.dispatch;

import androidx.fragment.app.m_2;

import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;

import he.a_2;

/** Deferred fragment debug call; {@code kind} selects the target. */
public final class FragmentDebugDispatch implements a_2 {
    public final int kind;
    public final m_2 fragment;

    /**
     * There is no range check, so the caller must pass a code the switch in invoke() expects.
     */
    public FragmentDebugDispatch(int kind, m_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentAttachedMessage(fragment);
            case 1:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentCreatedMessage(fragment);
            case 2:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentStartedMessage(fragment);
            case 3:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentResumedMessage(fragment);
            case 4:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentStoppedMessage(fragment);
            // Catches 5 and every other value outside 0 to 4, including negatives, so for example
            // kind 7 still yields the destroyed message.
            default:
                return ComposeDialogDebugger.FragmentDebugObserver.fragmentDestroyedMessage(fragment);
        }
    }
}
