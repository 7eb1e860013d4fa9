/*
 * Models three outcomes of creating a to-do as nested subclasses that compare, hash and print by
 * their single field. Callers tell outcomes apart by type, then read the item from Success through
 * getTodoItem.
 */
package com.mellevio.nikolasapp.mod_todo_list.util;

import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of creating a to-do: Success carries the item, while NetworkError and ServerError carry
 * a non-null message. Subclasses go through the DefaultConstructorMarker overload, which forwards to
 * the private constructor.
 */
public abstract class ToDoCreateResult {

    public static final class NetworkError extends ToDoCreateResult {
        private final String message;

        public NetworkError(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        /**
         * A NetworkError equals only another NetworkError with an equal message, so a ServerError
         * with the same text is never equal to it.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NetworkError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, ((NetworkError) other).message)) {
                return false;
            }
            return true;
        }

        /**
         * The constructor rejects a null message, so hashing cannot fail, and equal messages give
         * equal hashes as equals requires.
         */
        public int hashCode() {
            return this.message.hashCode();
        }

        /**
         * Prints as, for example, NetworkError(message=timeout).
         */
        public String toString() {
            return "NetworkError(message=" + this.message + ")";
        }
    }

    public static final class ServerError extends ToDoCreateResult {
        private final String message;

        public ServerError(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        /**
         * Matches NetworkError.equals: only a ServerError with an equal message is equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ServerError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, ((ServerError) other).message)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return "ServerError(message=" + this.message + ")";
        }
    }

    public static final class Success extends ToDoCreateResult {
        private final ToDoItem todoItem;

        public Success(ToDoItem todoItem) {
            super(null);
            Intrinsics.checkNotNullParameter(todoItem, "todoItem");
            this.todoItem = todoItem;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.todoItem, ((Success) other).todoItem)) {
                return false;
            }
            return true;
        }

        public final ToDoItem getTodoItem() {
            return this.todoItem;
        }

        public int hashCode() {
            return this.todoItem.hashCode();
        }

        public String toString() {
            return "Success(todoItem=" + this.todoItem + ")";
        }
    }

    /**
     * Private, so the nested subclasses reach it through the marker overload below, which ignores
     * its argument; they pass null.
     */
    private ToDoCreateResult() {
    }

    public /* synthetic */ ToDoCreateResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
