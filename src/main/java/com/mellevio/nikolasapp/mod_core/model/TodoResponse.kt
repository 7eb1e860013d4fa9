package com.mellevio.nikolasapp.mod_core.model

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import com.google.gson.annotations.SerializedName

data class TodoResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("todo") val todo: ToDoItem? = null,
    @SerializedName("error_code") val error_code: String? = null
)
