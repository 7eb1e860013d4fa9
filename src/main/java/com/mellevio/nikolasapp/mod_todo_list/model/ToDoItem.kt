package com.mellevio.nikolasapp.mod_todo_list.model

// Datenklasse für ein ToDo-Element
data class ToDoItem(
    var evnt_user: String,
    val evnt_date: String,
    val evnt_time: String,
    val evnt_descr: String,
    var isDone: Boolean = false
)
