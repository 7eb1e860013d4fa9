/*
 * Holds seven in-memory display flags for the family tree view and passes changes on to registered
 * listeners. The change-setters compare the new value with the stored one first, so listeners hear
 * a call only when a flag actually flips. The boolean return tells callers whether that happened.
 * adoptDirectLineMode writes its field silently, so views see the adopted mode only on the next
 * restoreAllStates, which replays every flag to every listener in one fixed order. Listeners are
 * called synchronously, in the order they were registered, and must be added before any change
 * they need to hear.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.state;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * State manager for the Family Tree UI's independent display-mode flags (kinship,
 * IDs, linked, deleted, direct-line highlighting, at-birth names, fullscreen),
 * kept in memory.
 *
 * Listener notifications are emitted synchronously on every actual change.
 */
public final class TreeDisplayStateManager {
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(TreeDisplayStateManager.class));
    private boolean _showKinship = false;
    private boolean _showIds = false;
    /**
     * Linked starts true while the other booleans start false, so a first restoreAllStates tells
     * listeners that linked entries are shown.
     */
    private boolean _showLinked = true;
    private boolean _showDeleted = false;
    /**
     * Registration order is notification order; addListener keeps entries unique by equals, and
     * nothing in this class removes them.
     */
    private final List<DisplayStateListener> listeners = new ArrayList<>();
    /**
     * Starts OFF; in this class only adoptDirectLineMode writes it, and that does not notify.
     */
    private TreeFilterHelper.DirectLineMode _directLineMode = TreeFilterHelper.DirectLineMode.OFF;
    private boolean _atBirthMode = false;
    private boolean _fullscreenMode = false;

    /**
     * Listener interface for display state changes.
     */
    public interface DisplayStateListener {
        void onKinshipModeChanged(boolean enabled);

        /**
         * The default no-op lets implementations skip at-birth handling; restoreAllStates still
         * calls it on every listener.
         */
        default void onAtBirthModeChanged(boolean enabled) {
        }

        void onShowIdsChanged(boolean enabled);

        void onShowLinkedChanged(boolean enabled);

        void onShowDeletedChanged(boolean enabled);

        void onDirectLineModeChanged(TreeFilterHelper.DirectLineMode mode);

        void onFullscreenModeChanged(boolean enabled);
    }

    public final boolean getShowKinship() {
        return this._showKinship;
    }

    public final boolean getShowLinked() {
        return this._showLinked;
    }

    /**
     * Goes through setShowKinship so listeners are told, then reads the field back; for example,
     * false flips to true and true is returned.
     */
    public final boolean toggleKinship() {
        setShowKinship(!this._showKinship);
        return this._showKinship;
    }

    /**
     * Adopts a direct-line mode without notifying listeners.
     */
    public final void adoptDirectLineMode(TreeFilterHelper.DirectLineMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.debug.log(2, () -> describeDirectLineAdoption(mode));
        // No callback here: listeners keep showing their old mode until restoreAllStates replays
        // this value.
        this._directLineMode = mode;
    }

    public final void addListener(final DisplayStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // contains compares by equals, so registering the same listener twice is ignored and it is
        // never notified twice per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            this.debug.log(3, () -> describeListenerAdded(listener));
        }
    }

    /**
     * Push all display modes to listeners.
     */
    public final void restoreAllStates() {
        this.debug.log(1, () -> describeRestoreAll());
        // Every listener gets all seven callbacks, even for unchanged default values, in the order
        // kinship, ids, linked, deleted, direct line, at-birth, fullscreen; one listener finishes
        // before the next starts.
        for (DisplayStateListener listener : this.listeners) {
            listener.onKinshipModeChanged(this._showKinship);
            listener.onShowIdsChanged(this._showIds);
            listener.onShowLinkedChanged(this._showLinked);
            listener.onShowDeletedChanged(this._showDeleted);
            listener.onDirectLineModeChanged(this._directLineMode);
            listener.onAtBirthModeChanged(this._atBirthMode);
            listener.onFullscreenModeChanged(this._fullscreenMode);
        }
        this.debug.log(2, () -> describeStates(this));
    }

    /**
     * Returns true if the kinship mode actually changed.
     */
    public final boolean setShowKinship(final boolean enabled) {
        // Early return keeps repeated calls silent: setShowKinship(true) while already true logs,
        // returns false and notifies no one.
        if (this._showKinship == enabled) {
            this.debug.log(2, () -> describeKinshipNoChange(enabled));
            return false;
        }
        // Logged before the assignment so the message shows the old value, for example "false →
        // true".
        this.debug.log(1, () -> describeKinshipChange(this, enabled));
        // The field is set before notifying, so a listener reading getShowKinship inside its
        // callback sees the new value.
        this._showKinship = enabled;
        // A listener must not register a new listener from inside this callback, since the
        // ArrayList iterator would then throw ConcurrentModificationException.
        Iterator<DisplayStateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onKinshipModeChanged(enabled);
        }
        return true;
    }

    public final boolean setShowLinked(final boolean enabled) {
        // Same no-change guard as setShowKinship, but without a log line for the unchanged case.
        if (this._showLinked == enabled) {
            return false;
        }
        this.debug.log(1, () -> describeShowLinkedChange(this, enabled));
        // As with kinship, the new value is stored before listeners run, and the log above still
        // reads the old one.
        this._showLinked = enabled;
        Iterator<DisplayStateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onShowLinkedChanged(enabled);
        }
        return true;
    }

    private static final String describeStates(TreeDisplayStateManager manager) {
        StringBuilder builder = new StringBuilder("States: kinship=").append(manager._showKinship).append(", ids=").append(manager._showIds).append(", linked=");
        builder.append(manager._showLinked).append(", deleted=").append(manager._showDeleted).append(", directLine=");
        return builder.append(manager._directLineMode).append(", atBirth=").append(manager._atBirthMode).append(", fullscreen=").append(manager._fullscreenMode).toString();
    }

    private static final String describeKinshipNoChange(boolean enabled) {
        return "setShowKinship(" + enabled + ") - no change";
    }

    private static final String describeKinshipChange(TreeDisplayStateManager manager, boolean enabled) {
        return "🔄 Kinship mode: " + manager._showKinship + " → " + enabled;
    }

    private static final String describeShowLinkedChange(TreeDisplayStateManager manager, boolean enabled) {
        return "🔄 Show linked: " + manager._showLinked + " → " + enabled;
    }

    private static final String describeListenerAdded(DisplayStateListener listener) {
        return "Listener added: " + (Reflection.getOrCreateKotlinClass(listener.getClass()).getSimpleName());
    }

    private static final String describeRestoreAll() {
        return "Restoring all display states to views";
    }

    private static final String describeDirectLineAdoption(TreeFilterHelper.DirectLineMode mode) {
        return "Direct line adopted without notify: " + mode;
    }
}
