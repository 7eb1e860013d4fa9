package com.mellevio.nikolasapp.mod_todo_list.util

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem

/**
 * Outcome of loading a user's to-dos: Success carries the items, while NetworkError and
 * ServerError carry a message, as ToDoCreateResult does for creating one.
 */
sealed class ToDoGetResult {
    data class Success(val todoItems: List<ToDoItem>) : ToDoGetResult()
    data class ServerError(val message: String) : ToDoGetResult()
    data class NetworkError(val message: String) : ToDoGetResult()
}
