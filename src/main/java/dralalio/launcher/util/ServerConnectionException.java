package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked exception for server connection failures carrying a retry flag; subclasses can pass a
 * mask whose bits drop the cause or replace the message with one built from the cause.
 */
public class ServerConnectionException extends Exception {
    public final boolean isRetryable;

    /**
     * Bit 2 of the mask drops the cause.
     */
    private static Throwable connectionCause(Throwable cause, int mask) {
        return (mask & 2) != 0 ? null : cause;
    }

    /**
     * Bit 4 replaces the message; since it is given the already-filtered cause, mask 6 yields
     * "Server connection exception: no cause message".
     */
    private static String connectionMessage(String message, Throwable cause, int mask) {
        if ((mask & 4) == 0) {
            return message;
        }
        String causeMessage;
        if (cause == null || (causeMessage = cause.getMessage()) == null) {
            causeMessage = "no cause message";
        }
        return Intrinsics.stringPlus("Server connection exception: ", causeMessage);
    }

    public ServerConnectionException(boolean isRetryable, Throwable cause, String message, int mask) {
        // The same filter runs twice, so message and cause always agree.
        super(connectionMessage(message, connectionCause(cause, mask), mask), connectionCause(cause, mask));
        this.isRetryable = isRetryable;
    }

    public ServerConnectionException(boolean isRetryable, Throwable cause, String message) {
        super(message, cause);
        this.isRetryable = isRetryable;
    }
}
