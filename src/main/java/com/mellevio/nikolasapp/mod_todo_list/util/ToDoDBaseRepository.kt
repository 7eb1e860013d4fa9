/*
 * Wraps the to-do API calls of ApiService in one shared instance and turns every Retrofit outcome
 * into a result value instead of letting it throw. Both suspend methods move to the IO dispatcher,
 * log, call the API once, and map the reply onto Success, ServerError or NetworkError. The stored
 * context is the application context and serves only to read the fallback error string.
 */
package com.mellevio.nikolasapp.mod_todo_list.util

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.CreateToDoRequest
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository für ToDoItem-Operationen
 *
 * Kapselt alle ToDo-API-Zugriffe zentral und ermöglicht Fehlerbehandlung.
 * Verwendet Coroutines für asynchrone Operationen.
 */
class ToDoDBaseRepository private constructor(private val context: Context) {

    // Logging
    private val debug = DebugLogger(ToDoDBaseRepository::class)

    // Retrofit API Service
    private val apiService: ApiService by lazy {
       // Built lazily, so the Retrofit service is created on the first API call rather than when
       // the singleton is constructed.
       RetrofitClient.getApiRetrofit().create(ApiService::class.java)
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads taking the
         * unsynchronized first check in getInstance.
         */
        @Volatile
        private var INSTANCE: ToDoDBaseRepository? = null

        /**
         * Singleton-Instanz abrufen für App-weite Verwendung
         */
        fun getInstance(context: Context): ToDoDBaseRepository {
            // Double-checked locking: the fast path skips the lock once an instance exists, and
            // the second check inside the lock stops two racing threads from both constructing
            // one.
            return INSTANCE ?: synchronized(this) {
                // Only the application context is kept, so no Activity is held; the context passed
                // on later calls is ignored once an instance exists.
                INSTANCE ?: ToDoDBaseRepository(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Erstellt ein ToDo-Item und behandelt das Ergebnis
     * @param userId ID des Users
     * @param todoItem Das ToDoItem
     * @return Erstellungs-Ergebnis mit Erfolg oder Fehler
     */
    suspend fun createTodoItem(userId: Int, todoItem: ToDoItem): ToDoCreateResult {
        // The whole try/catch runs on the IO dispatcher, and its value becomes the method's
        // result, so callers on the main thread only suspend.
        return withContext(Dispatchers.IO) {
            try {
                // Logging für Debugging
                debug.log(2 ) {
                    "📡 API: createTodoItem($userId, ${todoItem.evnt_descr})"
                }

                // CreateToDoRequest für API-Call
                val createTodoRequest = CreateToDoRequest(
                    userId.toString(),
                    todoItem.evnt_date,
                    todoItem.evnt_time,
                    todoItem.evnt_descr,
                    todoItem.isDone
                )

                val response = apiService.createTodo(createTodoRequest)

                // Needs both a 2xx status and a non-null body; a 2xx reply with no body falls to
                // the else branch and is reported with its HTTP code and message.
                if (response.isSuccessful && response.body() != null) {
                    val todoResponse = response.body()!!
                    if (todoResponse.success && todoResponse.todo != null) {
                        debug.log( 1) {
                            "✅ ToDo erfolgreich erstellt: ${todoResponse.todo!!.evnt_descr}"
                        }
                        ToDoCreateResult.Success(todoResponse.todo!!)
                    } else {
                        // With no error_code in the body, a fixed German message is returned.
                        val body = todoResponse.error_code ?: "Erstellung fehlgeschlagen"
                        val errorMsg = "❌ Server-Response-Fehler bei createTodoItem: $body"
                        debug.error(errorMsg)
                        ToDoCreateResult.ServerError(body)
                    }
                } else {
                    val errorMsg = "❌ Server-Fehler bei createTodoItem: HTTP ${response.code()}: ${response.message()}"
                    debug.error(errorMsg)
                    ToDoCreateResult.ServerError("HTTP ${response.code()}: ${response.message()}")
                }

            } catch (e: Exception) {
                // Exception-Handling für Netzwerkfehler etc.
                val errorMsg = "❌ Netzwerk-Fehler bei createTodoItem: ${e.message}"
                debug.error(errorMsg, e)
                // Any exception lands here; when it carries no message, the localized
                // unknown_error string is used instead.
                ToDoCreateResult.NetworkError(e.message ?: context.getString(R.string.unknown_error))
            }
        }
    }
    /**
     * Ruft alle ToDos für einen User ab
     * @param userId ID des Users
     * @return ToDoGetResult mit Items oder Fehler
     */
    suspend fun getTodosByUser(userId: Int): ToDoGetResult {
        return withContext(Dispatchers.IO) {
            try {
                // Logging für Debugging
                debug.log(2 ) {
                    "📡 API: getTodosByUser($userId)"
                }

                val response = apiService.getTodosByUser(userId)
                if (response.isSuccessful && response.body() != null) {
                    val todoListResponse = response.body()!!
                    if (todoListResponse.success && todoListResponse.todos != null) {
                        debug.log( 1) {
                            "✅ Erfolgreich ${todoListResponse.todos!!.size} ToDo-Items geladen für User $userId"
                        }
                        ToDoGetResult.Success(todoListResponse.todos!!)
                    } else {
                        // Unlike createTodoItem, the fallback here is the localized unknown_error
                        // string.
                        val body = todoListResponse.error_code ?: context.getString(R.string.unknown_error)
                        val errorMsg = "❌ Server-Response-Fehler bei getTodosByUser: $body"
                        debug.error(errorMsg)
                        ToDoGetResult.ServerError(body)
                    }
                } else {
                    val errorMsg = "❌ Server-Fehler bei getTodosByUser: HTTP ${response.code()}: ${response.message()}"
                    debug.error(errorMsg)
                    // The same "HTTP code: message" text is logged and returned, so the caller
                    // sees what the log shows.
                    ToDoGetResult.ServerError("HTTP ${response.code()}: ${response.message()}")
                }

            } catch (e: Exception) {
                // Exception-Handling für Netzwerkfehler etc.
                val errorMsg = "❌ Netzwerk-Fehler bei getTodosByUser: ${e.message}"
                debug.error(errorMsg, e)
                ToDoGetResult.NetworkError(e.message ?: context.getString(R.string.unknown_error))
            }
        }
    }
}
