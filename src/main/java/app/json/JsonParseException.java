/*
 * Exception for JSON parsing errors that forwards a message, a message with a cause, or a cause
 * alone to IllegalStateError.
 */
package app.json;

import errors.IllegalStateError;

public final class JsonParseException extends IllegalStateError {
    public JsonParseException(String message) {
        super(message, 0);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
