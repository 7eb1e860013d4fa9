/*
 * Tracks dialog sessions and dumps fragment state through a DebugLogger created for this object.
 * logDialogStart records a session under a generated id, logDialogEnd closes the session matched
 * by name, logs its duration and removes it, and logDialogError attaches its message to the newest
 * open session. logActiveFragments walks a FragmentManager's fragments and their children
 * recursively. FragmentDebugObserver logs fragment lifecycle callbacks once it is registered. The
 * session map is state shared by the three dialog calls, so an end or an error finds a session
 * only after a matching start.
 */
package com.mellevio.nikolasapp.mod_core.debug

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object ComposeDialogDebugger {

    /**
     * endTime is set by logDialogEnd just before the session is removed; errorMessages gathers
     * texts from logDialogError while this is the newest open session.
     */
    data class DialogSession(
        val id: String,
        val name: String,
        val tag: String,
        val startTime: Long,
        var endTime: Long? = null,
        val errorMessages: MutableList<String> = mutableListOf()
    )

    private val debug = DebugLogger(this::class)
    private val eventCounter = AtomicInteger(0)
    /**
     * Insertion-ordered map keyed by the generated id; an entry lives from logDialogStart until a
     * logDialogEnd with the same name.
     */
    private val activeSessions = mutableMapOf<String, DialogSession>()

    private fun formatTimestamp(time: Long): String {
        /**
         * A new formatter per call; it gives only the time of day in the default time zone, e.g.
         * 14:03:07.250.
         */
        val formatter = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
        return formatter.format(Date(time))
    }

    fun logDialogStart(name: String, tag: String) {
        // One counter serves all names, so a first start of "Settings" yields "Settings-1" and a
        // following start of "Home" yields "Home-2"; the suffix keeps open sessions with equal
        // names apart.
        val eventId = "$name-${eventCounter.incrementAndGet()}"
        val session = DialogSession(
            id = eventId,
            name = name,
            tag = tag,
            startTime = System.currentTimeMillis()
        )
        activeSessions[eventId] = session
        val formattedTime = formatTimestamp(session.startTime)
        // Level 2 text is built and written only when this object's configured debug level is 2 or
        // higher.
        debug.log(2) {
            "[$formattedTime] DIALOG START: $name (Tag: $tag, ID: $eventId)"
        }
    }

    fun logDialogEnd(name: String) {
        val currentTime = System.currentTimeMillis()
        val formattedTime = formatTimestamp(currentTime)
        // Matching is by name only; with two open sessions of the same name, the map's insertion
        // order picks the one started first.
        val entry = activeSessions.entries.find { it.value.name == name }
        
        if (entry != null) {
            val (eventId, session) = entry
            session.endTime = currentTime
            // Example: a start at 1000 ms and an end at 1450 ms give "Duration: 450ms".
            val duration = currentTime - session.startTime
            debug.log(2) {
                "[$formattedTime] DIALOG END: ${session.name} (Tag: ${session.tag}, ID: $eventId, Duration: ${duration}ms)"
            }
            // Session aufräumen
            activeSessions.remove(eventId)
        } else {
            // Wenn keine Session gefunden wurde, nur eine Basis-Info loggen
            debug.warn {
                "[$formattedTime] DIALOG END: $name (Keine passende Start-Session gefunden)"
            }
        }
    }

    fun logDialogError(errorMessage: String) {
        val currentTime = System.currentTimeMillis()
        val formattedTime = formatTimestamp(currentTime)
        // Written regardless of debug level; if no session is open, the message is kept nowhere
        // else.
        debug.error("[$formattedTime] DIALOG ERROR: $errorMessage")
        
        // Fehler gehört zur zuletzt gestarteten Dialog-Session
        activeSessions.values.maxByOrNull { it.startTime }?.errorMessages?.add(errorMessage)
    }

    fun logActiveFragments(fragmentManager: FragmentManager) {
        val currentTime = System.currentTimeMillis()
        val formattedTime = formatTimestamp(currentTime)
        debug.log(3) { "[$formattedTime] ACTIVE FRAGMENTS:" }
        // Only fragments this manager holds directly; nested ones are reached through logFragment.
        val fragments = fragmentManager.fragments
        if (fragments.isEmpty()) {
            debug.log(3) { "[$formattedTime]   No active fragments" }
            return
        }
        fragments.forEachIndexed { index, fragment ->
            logFragment(fragment, index, "  ")
        }
    }

    /**
     * Each nesting level adds four spaces to the indent, and child indexes restart at 0 under
     * every parent.
     */
    private fun logFragment(fragment: Fragment, index: Int, indent: String) {
        val currentTime = System.currentTimeMillis()
        val formattedTime = formatTimestamp(currentTime)
        debug.log(3) {
            "[$formattedTime]$indent[$index] ${fragment::class.java.simpleName} (ID: ${fragment.id}, Tag: ${fragment.tag})"
        }
        val childFragments = fragment.childFragmentManager.fragments
        if (childFragments.isNotEmpty()) {
            debug.log(3) { "[$formattedTime]$indent  Child Fragments:" }
            childFragments.forEachIndexed { childIndex, childFragment ->
                logFragment(childFragment, childIndex, "$indent    ")
            }
        }
    }

    /**
     * Logs at level 3 on create, start, resume, pause, stop and destroy; it gets events only after
     * being registered with a FragmentManager.
     */
    class FragmentDebugObserver : FragmentManager.FragmentLifecycleCallbacks() {
        private val debug = DebugLogger(FragmentDebugObserver::class)

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            debug.log(3) { "Fragment erstellt: ${f::class.java.simpleName} mit Tag: ${f.tag}" }
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            debug.log(3) { "Fragment gestartet: ${f::class.java.simpleName}" }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            debug.log(3) { "Fragment fortgesetzt: ${f::class.java.simpleName}" }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            debug.log(3) { "Fragment pausiert: ${f::class.java.simpleName}" }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            debug.log(3) { "Fragment gestoppt: ${f::class.java.simpleName}" }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            debug.log(3) { "Fragment zerstört: ${f::class.java.simpleName}" }
        }
    }
}
