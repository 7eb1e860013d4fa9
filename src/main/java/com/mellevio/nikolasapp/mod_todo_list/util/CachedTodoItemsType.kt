package com.mellevio.nikolasapp.mod_todo_list.util

import com.google.gson.reflect.TypeToken
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem

/**
 * Typ-Token für die Deserialisierung der gecachten ToDo-Liste
 */
internal class CachedTodoItemsType : TypeToken<List<ToDoItem>>()
