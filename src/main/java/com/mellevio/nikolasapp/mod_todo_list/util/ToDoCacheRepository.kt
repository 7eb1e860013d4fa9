/*
 * Stores a to-do list as Gson JSON in a private SharedPreferences file, together with its total
 * and completed counts and a save timestamp, and reads filter and UI-selection values from two
 * more preference files. cacheTodoItems writes the list, counts and timestamp in one edit.
 * getCachedTodoItems returns the list only while the last save is at most five minutes old.
 * updateCachedTodoItem reads the list, replaces or appends one entry, and saves it back, which
 * restarts that window. The filter and settings getters only read, using defaults for missing keys
 * or unknown enum names, and getCacheStats joins all these reads into one text report.
 */
package com.mellevio.nikolasapp.mod_todo_list.util

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * ToDoCacheRepository - Zentrales Repository für ToDo-Daten-Caching
 * 
 * Dieses Repository kapselt alle Operationen bezüglich des Cachings von ToDo-Elementen,
 * der Filter und der UI-Einstellungen.
 */
class ToDoCacheRepository(private val context: Context) {
    
    private val debug = DebugLogger(ToDoCacheRepository::class)
    
    // SharedPreferences für verschiedene Cache-Typen
    private val todoItemsPrefs = context.getSharedPreferences("todo_items_cache", Context.MODE_PRIVATE)
    /**
     * Filters and UI settings are kept in their own preference files, so saving the item cache
     * never overwrites them.
     */
    private val todoFilterPrefs = context.getSharedPreferences("todo_filter_cache", Context.MODE_PRIVATE)
    private val todoSettingsPrefs = context.getSharedPreferences("todo_settings_cache", Context.MODE_PRIVATE)
    private val gson = Gson()
    
    // Cache-Keys
    companion object {
        // ToDo Items Cache
        private const val KEY_CACHED_TODOS = "cached_todo_items"
        // Both counts are written with the JSON in cacheTodoItems, and getCacheStats reads them
        // instead of parsing the list.
        private const val KEY_TODO_TOTAL = "todo_total_count"
        private const val KEY_TODO_COMPLETED = "todo_completed_count"
        // Epoch milliseconds of the last save. The default of 0 when the key is missing makes the
        // cache count as expired.
        private const val KEY_TODO_LAST_SYNC = "todo_last_sync"
        
        // ToDo Filter Cache  
        private const val KEY_FILTER_SHOW_COMPLETED = "filter_show_completed"
        private const val KEY_FILTER_CATEGORY = "filter_category"
        private const val KEY_FILTER_PRIORITY = "filter_priority"
        private const val KEY_FILTER_SORT_ORDER = "filter_sort_order"
        
        // ToDo UI Settings Cache
        private const val KEY_LAST_SELECTED_TODO_DATE = "last_selected_date"
        private const val KEY_LAST_SELECTED_TODO_TIME = "last_selected_time"  
        private const val KEY_LAST_SELECTED_TODO_DESC = "last_selected_desc"
        private const val KEY_LIST_SCROLL_POSITION = "list_scroll_position"
        
        // Cache-Validierung (5 Minuten für ToDo-Items)
        private const val TODO_CACHE_EXPIRY_MS = 5 * 60 * 1000L
    }
    
    /**
     * Stored by constant name, so a renamed constant turns an old stored value into an unknown
     * name, and getPriorityFilter then returns null.
     */
    enum class Priority {
        LOW, MEDIUM, HIGH, URGENT
    }
    
    /**
     * Stored by name like Priority; an unknown stored name makes getSortOrderFilter fall back to
     * CREATED_DATE_DESC.
     */
    enum class SortOrder {
        CREATED_DATE_ASC,
        CREATED_DATE_DESC,
        DUE_DATE_ASC,
        DUE_DATE_DESC,
        PRIORITY_ASC,
        PRIORITY_DESC,
        TITLE_ASC,
        TITLE_DESC,
        COMPLETION_STATUS
    }
        
    /**
     * Prüft ob der ToDo-Cache abgelaufen ist (älter als 5 Minuten)
     */
    private fun isTodoCacheExpired(): Boolean {
        val lastSync = todoItemsPrefs.getLong(KEY_TODO_LAST_SYNC, 0L)
        // The check is strictly greater than the limit. For a save at T, a check at T+300000 is
        // still valid and one at T+300001 is expired. If the clock was set back, the difference is
        // negative and the cache stays valid.
        return System.currentTimeMillis() - lastSync > TODO_CACHE_EXPIRY_MS
    }
    
    /**
     * Cached die ToDo-Elemente inklusive Zählstatistiken
     */
    fun cacheTodoItems(todoItems: List<ToDoItem>) {
        // Any exception is logged and swallowed. toJson runs before the editor is opened, so a
        // serialization failure writes nothing.
        try {
            debug.log(1, { "💾 Caching ${todoItems.size} ToDo items" })
            val jsonString = gson.toJson(todoItems)
            val totalCount = todoItems.size
            val completedCount = todoItems.count { it.isDone }
            
            // A single editor applies the JSON, counts and timestamp together, and apply()
            // persists them asynchronously.
            todoItemsPrefs.edit().apply {
                putString(KEY_CACHED_TODOS, jsonString)
                putInt(KEY_TODO_TOTAL, totalCount)
                putInt(KEY_TODO_COMPLETED, completedCount)
                // Every save restarts the five-minute window, including a save from
                // updateCachedTodoItem.
                putLong(KEY_TODO_LAST_SYNC, System.currentTimeMillis())
                apply()
            }
            
            debug.log(1, { "📝 Cached: ${todoItems.size} total, $completedCount completed" })
            
        } catch (e: Exception) {
            debug.error("❌ Error caching ToDo items: ${e.message}", e)
        }
    }
    
    /**
     * Holt gecachte ToDo-Elemente, falls diese noch gültig sind
     */
    fun getCachedTodoItems(forceRefresh: Boolean = false): List<ToDoItem> {
        // forceRefresh leaves the stored data untouched and only makes this call return empty.
        // Callers get the same empty list for an expired cache, a missing key and a parse error.
        if (forceRefresh || isTodoCacheExpired()) {
            debug.log(2, { "🔄 ToDo cache expired or force refresh requested" })
            return emptyList()
        }
        
        return try {
            val jsonString = todoItemsPrefs.getString(KEY_CACHED_TODOS, null)
            if (jsonString != null) {
                val type = CachedTodoItemsType().type
                @Suppress("UNCHECKED_CAST")
                val todoItems = gson.fromJson(jsonString, TypeToken.get(type)) as List<ToDoItem>
                debug.log(2, { "📖 Retrieved ${todoItems.size} cached ToDo items" })
                todoItems
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            debug.error("❌ Error retrieving cached ToDo items: ${e.message}", e)
            emptyList()
        }
    }
    
    /**
     * Aktualisiert einen einzelnen ToDo-Eintrag im Cache
     */
    fun updateCachedTodoItem(todoItem: ToDoItem) {
        try {
            // An expired cache is left as it is, so it is not replaced by this single item and
            // its timestamp is not reset.
            if (isTodoCacheExpired()) return
            // A missing or unreadable stored JSON yields an empty list here, so the save below
            // then stores only the given item.
            val currentItems = getCachedTodoItems().toMutableList()
            // Items are matched on date, time and description together. An item whose description
            // changed is not found, so it is appended and the old entry stays. Only the first
            // match is replaced.
            val index = currentItems.indexOfFirst { 
                it.evnt_date == todoItem.evnt_date && 
                it.evnt_time == todoItem.evnt_time && 
                it.evnt_descr == todoItem.evnt_descr 
            }
            
            if (index != -1) {
                currentItems[index] = todoItem
                // cacheTodoItems also recomputes both counts from the changed list.
                cacheTodoItems(currentItems)
                debug.log(2, { "🔄 Updated cached ToDo item: ${todoItem.evnt_descr}" })
            } else {
                // Item nicht gefunden - füge hinzu
                currentItems.add(todoItem)
                cacheTodoItems(currentItems)
                debug.log(2, { "➕ Added new ToDo item to cache: ${todoItem.evnt_descr}" })
            }
            
        } catch (e: Exception) {
            debug.error("❌ Error updating cached ToDo item: ${e.message}", e)
        }
    }
    
    /**
     * Lädt den Filter für "Abgeschlossene anzeigen"
     */
    fun getShowCompletedFilter(): Boolean {
        // When the key has never been stored, this returns true.
        val showCompleted = todoFilterPrefs.getBoolean(KEY_FILTER_SHOW_COMPLETED, true)
        debug.log(3, { "📖 Lade Filter 'Abgeschlossene anzeigen': $showCompleted" })
        return showCompleted
    }
    
    /**
     * Lädt den Kategorie-Filter
     */
    fun getCategoryFilter(): String? {
        val category = todoFilterPrefs.getString(KEY_FILTER_CATEGORY, null)
        debug.log(3, { "📖 Lade Kategorie-Filter: $category" })
        return category
    }
    
    /**
     * Lädt den Prioritäts-Filter
     */
    fun getPriorityFilter(): Priority? {
        val priorityName = todoFilterPrefs.getString(KEY_FILTER_PRIORITY, null)
        // A missing key gives null. An unknown stored name is logged and also gives null.
        return priorityName?.let { 
            try {
                Priority.valueOf(it)
            } catch (e: Exception) {
                debug.error("❌ Ungültige Priorität im Cache: $it", e)
                null
            }
        }
    }
    
    /**
     * Lädt die Sortier-Reihenfolge
     */
    fun getSortOrderFilter(): SortOrder {
        // With a non-null default, a missing key yields CREATED_DATE_DESC's name. An unknown
        // stored name reaches the same value through the catch.
        val sortOrderName = todoFilterPrefs.getString(KEY_FILTER_SORT_ORDER, SortOrder.CREATED_DATE_DESC.name)
        return try {
            SortOrder.valueOf(sortOrderName!!)
        } catch (e: Exception) {
            debug.error("❌ Ungültige Sortier-Reihenfolge im Cache: $sortOrderName", e)
            SortOrder.CREATED_DATE_DESC // Fallback
        }
    }
    
    // UI SETTINGS - Letzte Auswahl und Scroll-Position
    
    /**
     * Lädt das letzte ausgewählte ToDo (Datum, Uhrzeit, Beschreibung)
     */
    fun getLastSelectedTodo(): Triple<String?, String?, String?> {
        // The three values are read independently, so any of them can be null on its own.
        val date = todoSettingsPrefs.getString(KEY_LAST_SELECTED_TODO_DATE, null)
        val time = todoSettingsPrefs.getString(KEY_LAST_SELECTED_TODO_TIME, null)
        val description = todoSettingsPrefs.getString(KEY_LAST_SELECTED_TODO_DESC, null)
        debug.log(3, { "📖 Lade letztes ausgewähltes ToDo: $description" })
        return Triple(date, time, description)
    }
    
    /**
     * Lädt die Listen-Scroll-Position
     */
    fun getListScrollPosition(): Int {
        // When no position has been stored, this returns 0.
        val position = todoSettingsPrefs.getInt(KEY_LIST_SCROLL_POSITION, 0)
        debug.log(3, { "📖 Lade Listen-Scroll-Position: $position" })
        return position
    }
    
    /**
     * Debug-Funktion - Liefert die Cache-Statistiken als Text
     */
    fun getCacheStats(): String {
        val stats = StringBuilder()
        stats.append("=== TODO CACHE REPOSITORY STATS ===\n")
        
        // ToDo Items
        val todoTotal = todoItemsPrefs.getInt(KEY_TODO_TOTAL, 0)
        // The counts reflect the last save even after expiry. isExpired shows whether
        // getCachedTodoItems would still return that list.
        val todoCompleted = todoItemsPrefs.getInt(KEY_TODO_COMPLETED, 0)
        val lastSync = todoItemsPrefs.getLong(KEY_TODO_LAST_SYNC, 0L)
        val isExpired = isTodoCacheExpired()
        stats.append("ToDo Items: $todoTotal total, $todoCompleted completed").append("\n")
        // Printed as raw epoch milliseconds; 0 means no save was found.
        stats.append("Letzte Synchronisation: $lastSync").append("\n")
        stats.append("Cache abgelaufen: $isExpired").append("\n")
        
        // Filter Settings
        val showCompleted = getShowCompletedFilter()
        // These getters also write their own debug log lines while the report is built.
        val category = getCategoryFilter()
        val priority = getPriorityFilter()
        val sortOrder = getSortOrderFilter()
        stats.append("Filter - Abgeschlossene anzeigen: $showCompleted").append("\n")
        stats.append("Filter - Kategorie: ${category ?: "Keine"}").append("\n")
        stats.append("Filter - Priorität: ${priority ?: "Keine"}").append("\n")
        stats.append("Filter - Sortierung: $sortOrder").append("\n")
        
        // UI Settings
        val lastSelected = getLastSelectedTodo()
        val scrollPos = getListScrollPosition()
        // Only the description of the last selection goes into the report, not its date or time.
        stats.append("Letztes ausgewähltes ToDo: ${lastSelected.third}").append("\n")
        stats.append("Listen-Scroll-Position: $scrollPos").append("\n")
        
        return stats.toString()
    }
}
