package com.mellevio.nikolasapp.mod_core.model

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import la.b_2

data class TodoResponse(
    @b_2("success") val success: Boolean,
    @b_2("todo") val todo: ToDoItem? = null,
    @b_2("error_code") val error_code: String? = null
)
