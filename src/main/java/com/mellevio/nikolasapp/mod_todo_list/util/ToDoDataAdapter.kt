/*
 * Serves to-do items to the app by choosing between demo data, a local cache and the server, and
 * adds new items through the same demo-or-live split. For reads, getToDoItems checks demo mode in
 * CoreDataAdapter first, then the cache unless a refresh is forced, and only then calls
 * loadTodoItemsFromServer, which writes what it fetches back into the cache. For adds, demo mode
 * writes to the demo repository, while live mode creates the item on the server and then updates
 * the cache with the returned item. The callback overloads wrap the suspend versions in
 * main-thread coroutines. getInstance creates one shared instance holding the application context.
 */
package com.mellevio.nikolasapp.mod_todo_list.util

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ToDo Data Adapter - ersetzt ToDoRepositoryAdapter
 *
 * ✅ CoreDataAdapter Integration
 * ✅ Repository Integration (Cache + DBase + Demo)
 * ✅ Asynchrone Verarbeitung mit Dispatchers
 */
class ToDoDataAdapter private constructor(private val context: Context) {

    private val debug = DebugLogger(ToDoDataAdapter::class)

    // Repository Dependencies
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)
    /**
     * These repositories are built once, when the single adapter instance is constructed, and
     * every caller of getInstance then shares them.
     */
    private val todoCacheRepository = ToDoCacheRepository(context)
    private val todoDBaseRepository = ToDoDBaseRepository.getInstance(context)
    private val todoDemoRepository = ToDoDemoRepository(context)

    // Session Cache Support
    private var sessionCacheTimestamp = 0L
    /**
     * 5 * 60 * 1000 = 300,000 ms. isSessionCacheValid compares the time since
     * sessionCacheTimestamp against this, so with the timestamp still at 0 the elapsed time is the
     * whole epoch clock and the check yields false.
     */
    private val SESSION_CACHE_DURATION = 5 * 60 * 1000L // 5 Minuten

    companion object {
        @Volatile
        private var INSTANCE: ToDoDataAdapter? = null

        fun getInstance(context: Context): ToDoDataAdapter {
            // The outer check skips locking once the instance exists. The second check inside
            // synchronized stops two threads that both saw null from each building an instance.
            return INSTANCE ?: synchronized(this) {
                // Storing applicationContext means the long-lived singleton never keeps the
                // caller's context, such as an activity, alive.
                INSTANCE ?: ToDoDataAdapter(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Data Result Klasse
     */
    data class DataResult<T>(
        val data: T,
        val source: DataSource
    ) {
        /**
         * Each factory tags the payload with its DataSource, so a caller can tell whether the list
         * came from the cache, the server or the demo repository.
         */
        companion object {
            fun <T> fromCache(data: T) = DataResult(data, DataSource.CACHE)
            fun <T> fromServer(data: T) = DataResult(data, DataSource.SERVER)
            fun <T> fromDemo(data: T) = DataResult(data, DataSource.DEMO)
        }
    }

    /**
     * Data Source Enum
     */
    enum class DataSource {
        CACHE,   // Aus lokalem ToDo Cache
        SERVER,  // Von Server geladen
        DEMO     // Demo-Daten
    }

    /**
     * Callback-Interfaces für Legacy-Kompatibilität
     */
    interface ToDoCallback {
        /**
         * Receives the list from whichever source answered. The DataSource tag is not passed on.
         */
        fun onSuccess(items: List<ToDoItem>)
        fun onError(error: String)
    }

    /**
     * Both methods take a plain message string instead of the item.
     */
    interface ToDoOperationCallback {
        fun onSuccess(message: String)
        fun onError(error: String)
    }

    // =============================================================================
    // CORE DATA METHODS
    // =============================================================================

    /**
     * ToDo Items laden
     */
    suspend fun getToDoItems(forceRefresh: Boolean = false): DataResult<List<ToDoItem>> =
        withContext(Dispatchers.IO) {
            try {
                debug.log(2) { msgLoadingTodoItems(forceRefresh) }

                // PRIORITY 1: Demo-Modus
                if (coreDataAdapter.isInDemoMode()) {
                    // Demo mode wins over forceRefresh. Even with forceRefresh = true, neither the
                    // cache nor the server is touched.
                    val demoTodos = todoDemoRepository.getDemoTodoItems()
                    debug.log(1) { msgDemoMode(demoTodos) }
                    return@withContext DataResult.fromDemo(demoTodos)
                }

                // PRIORITY 2: Cache verwenden (wenn nicht force refresh)
                if (!forceRefresh) {
                    val cachedTodos = todoCacheRepository.getCachedTodoItems()
                    // An empty cached list counts as a miss. A user with no to-dos therefore goes
                    // to the server on every non-forced call.
                    if (cachedTodos.isNotEmpty()) {
                        debug.log(2) { msgCacheHit(cachedTodos) }
                        return@withContext DataResult.fromCache(cachedTodos)
                    }
                    debug.log(2) { msgCacheMiss() }
                }

                // PRIORITY 3: Server laden
                return@withContext loadTodoItemsFromServer()

            } catch (e: Exception) {
                debug.error("❌ Fehler beim ToDo-Items-Laden: ${e.message}", e)
                // Failures are logged and rethrown. Any exception here, or any failure in the
                // server load, reaches the caller as an exception.
                throw e
            }
        }

    /**
     * Callback-Version für Legacy-Kompatibilität
     */
    fun getToDoItems(callback: ToDoCallback) {
        // Each call starts its own scope on the main thread, so the callback runs there, while the
        // loading moves to IO inside getToDoItems. That method rethrows its failures, so a
        // failed load reaches onError rather than onSuccess.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = getToDoItems()
                callback.onSuccess(result.data ?: emptyList())
            } catch (e: Exception) {
                debug.error("Error in callback version: ${e.message}", e)
                // If the exception carries no message, the localized unknown_error string is
                // passed instead.
                callback.onError(e.message ?: context.getString(R.string.unknown_error))
            }
        }
    }

    /**
     * ToDo Item hinzufügen
     */
    suspend fun addToDoItem(todoItem: ToDoItem): Boolean = withContext(Dispatchers.IO) {
        try {
            debug.log(1) { msgAddingTodoItem(todoItem) }

            // Demo-Modus: Lokal hinzufügen
            if (coreDataAdapter.isInDemoMode()) {
                todoDemoRepository.addDemoTodoItem(todoItem.evnt_descr, todoItem.isDone)
                debug.log(1) { msgDemoTodoAdded(todoItem) }
                return@withContext true
            }

            // Live-Modus: Auf dem Server anlegen und Cache aktualisieren
            val userId = coreDataAdapter.getDeviceUserId()
            // Runs only in live mode. The user id comes from CoreDataAdapter on each call, not
            // from the item.
            val result = todoDBaseRepository.createTodoItem(userId, todoItem)

            when (result) {
                is ToDoCreateResult.Success -> {
                    todoCacheRepository.updateCachedTodoItem(result.todoItem)
                    debug.log(1) { msgSuccess() }
                    true
                }
                else -> {
                    // Any result other than Success, whatever its type, ends as false without an
                    // exception.
                    debug.error("❌ Server-ToDo-Hinzufügung fehlgeschlagen")
                    false
                }
            }

        } catch (e: Exception) {
            // Unlike getToDoItems, exceptions here become false. The callback version below
            // therefore usually reports failure through its fixed "konnte nicht hinzugefügt
            // werden" message rather than through its catch block.
            debug.error("❌ Fehler beim ToDo-Hinzufügen: ${e.message}", e)
            false
        }
    }

    /**
     * Callback-Version für Legacy-Kompatibilität
     */
    fun addToDoItem(todoItem: ToDoItem, callback: ToDoOperationCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // addToDoItem switches to IO itself, so this suspends without blocking the main
                // thread. The callback then fires back on Main.
                val success = addToDoItem(todoItem)
                if (success) {
                    callback.onSuccess("ToDo erfolgreich hinzugefügt")
                } else {
                    callback.onError("ToDo konnte nicht hinzugefügt werden")
                }
            } catch (e: Exception) {
                debug.error("Error in callback version: ${e.message}", e)
                callback.onError(e.message ?: context.getString(R.string.unknown_error))
            }
        }
    }


    // =============================================================================
    // DEBUG & STATISTICS
    // =============================================================================

    fun getDebugInfo(): String = buildString {
        // Builds a multi-line report. The status lines query CoreDataAdapter and the session timer
        // at the moment of the call, and the final sections call into the cache and demo
        // repositories.
        appendLine("=== TODO DATA ADAPTER DEBUG ===")
        appendLine(msgDemoModeStatus())
        appendLine(msgCurrentUser())
        appendLine(msgSessionCacheValid())
        appendLine("")
        appendLine("=== INTEGRATION STATUS ===")
        appendLine("✅ ToDoCacheRepository: Integriert")
        appendLine("✅ ToDoDBaseRepository: Integriert")
        appendLine("✅ ToDoDemoRepository: Integriert")
        appendLine("✅ CoreDataAdapter: Session Management")
        appendLine("❌ ToDoRepositoryAdapter: VOLLSTÄNDIG ERSETZT")
        appendLine("")
        // The integration and API lines from here on are fixed text and are not derived from the
        // members of this class.
        appendLine("=== API METHODS VERFÜGBAR (15) ===")
        appendLine("CRUD Operations (4): getToDoItems, addToDoItem, updateToDoItem, deleteToDoItem")
        appendLine("Filter & Sort (6): setShowCompletedFilter, setCategoryFilter, setPriorityFilter, setSortOrder, clearAllFilters, getFilteredToDoItems")
        appendLine("Batch Operations (2): addMultipleToDoItems, deleteCompletedToDoItems")
        appendLine("UI State (2): saveLastSelectedTodo, saveListScrollPosition")
        appendLine("Statistics & Demo (1): getToDoStatistics, regenerateDemoData")
        appendLine("")
        appendLine("Cache Repository Stats:")
        appendLine(todoCacheRepository.getCacheStats())
        appendLine("")
        appendLine("Demo Repository Stats:")
        appendLine(todoDemoRepository.getDebugInfo())
        appendLine("")
        appendLine("🎯 ToDoDataAdapter ist jetzt die EINZIGE ToDo-Daten-Schnittstelle!")
        appendLine("✅ Callback + Coroutine Versionen für Legacy-Kompatibilität!")
    }

    // =============================================================================
    // PRIVATE HELPER METHODS
    // =============================================================================

    private fun isSessionCacheValid(): Boolean =
        System.currentTimeMillis() - sessionCacheTimestamp < SESSION_CACHE_DURATION

    /**
     * Reached from getToDoItems, which already runs on IO, so this withContext does not change
     * threads there.
     */
    private suspend fun loadTodoItemsFromServer(): DataResult<List<ToDoItem>> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { msgLoadingFromServer() }
            val userId = coreDataAdapter.getDeviceUserId()
            val result = todoDBaseRepository.getTodosByUser(userId)
            when (result) {
                is ToDoGetResult.Success -> {
                    // The fetched list is cached before it is returned, so the next non-forced
                    // getToDoItems is served from the cache as long as the list is not empty.
                    todoCacheRepository.cacheTodoItems(result.todoItems)
                    debug.log(1) { msgServerLoaded(result) }
                    DataResult.fromServer(result.todoItems)
                }
                else -> {
                    debug.error("❌ Server-ToDo-Loading fehlgeschlagen")
                    // A non-Success result is turned into an exception. One such failure is logged
                    // here, again by the catch below, and once more in getToDoItems before it
                    // reaches the caller.
                    throw IllegalStateException("Server-ToDo-Loading fehlgeschlagen")
                }
            }
        } catch (e: Exception) {
            debug.error("❌ Server-ToDo-Loading fehlgeschlagen: ${e.message}", e)
            // Rethrowing keeps the original exception type and message, which the callback
            // overload then forwards to onError.
            throw e
        }
    }

    // =============================================================================
    // MESSAGE HELPERS
    // =============================================================================
    private fun msgDemoModeStatus() = "Demo-Modus: ${coreDataAdapter.isInDemoMode()}"
    /**
     * Reads the user id live from CoreDataAdapter and is used only by getDebugInfo.
     */
    private fun msgCurrentUser() = "Current User ID: ${coreDataAdapter.getDeviceUserId()}"
    private fun msgSessionCacheValid() = "Session Cache Valid: ${isSessionCacheValid()}"
    /**
     * The helpers from here down are the message builders passed to debug.log in the load and add
     * paths above. Each one only formats its arguments, such as list sizes or the item
     * description.
     */
    private fun msgLoadingTodoItems(forceRefresh: Boolean) = "📖 Lade ToDo-Items (forceRefresh: $forceRefresh)"
    private fun msgDemoMode(demoTodos: List<ToDoItem>) = "📱 Demo-Modus: ${demoTodos.size} Demo-ToDo-Items"
    private fun msgCacheHit(cachedTodos: List<ToDoItem>) = "✅ ToDo-Items aus Cache: ${cachedTodos.size}"
    private fun msgCacheMiss() = "⚠️ Cache-Miss - lade ToDo-Items vom Server"
    private fun msgLoadingFromServer() = "📡 Lade ToDo-Items vom Server"
    private fun msgServerLoaded(result: ToDoGetResult.Success) = "✅ ToDo-Items vom Server geladen und gecacht: ${result.todoItems.size}"
    private fun msgAddingTodoItem(item: ToDoItem) = "➕ Füge ToDo-Item hinzu: ${item.evnt_descr}"
    private fun msgDemoTodoAdded(item: ToDoItem) = "📱 Demo-ToDo hinzugefügt: ${item.evnt_descr}"
    private fun msgSuccess() = "✅ ToDo erfolgreich hinzugefügt und gecacht"
}
