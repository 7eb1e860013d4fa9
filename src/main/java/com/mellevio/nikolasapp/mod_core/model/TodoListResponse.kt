package com.mellevio.nikolasapp.mod_core.model

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import la.b_2

data class TodoListResponse(
    @b_2("success") val success: Boolean,
    @b_2("todos") val todos: List<ToDoItem>? = null,
    @b_2("error_code") val error_code: String? = null
)
