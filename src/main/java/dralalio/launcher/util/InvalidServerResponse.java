package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Non-retryable server connection error for a response that could not be used, whose cause and
 * message are chosen by bits of a mask.
 */
public final class InvalidServerResponse extends ServerConnectionException {
    /**
     * Bit 1 of the mask drops the cause.
     */
    private static Throwable invalidCause(Throwable cause, int mask) {
        return (mask & 1) != 0 ? null : cause;
    }

    /**
     * Bit 2 is needed for any message; because the cause is filtered first, mask 3 always gives
     * "Invalid server response: no cause message".
     */
    private static String invalidMessage(Throwable cause, int mask) {
        cause = invalidCause(cause, mask);
        if ((mask & 2) == 0) {
            return null;
        }
        String causeMessage;
        if (cause == null || (causeMessage = cause.getMessage()) == null) {
            causeMessage = "no cause message";
        }
        return Intrinsics.stringPlus("Invalid server response: ", causeMessage);
    }

    // The message argument is not used; the mask alone decides the message.
    public InvalidServerResponse(Throwable cause, String message, int mask) {
        // Uses the parent constructor without a mask, so the cause and message chosen here are
        // passed on unchanged.
        super(false, invalidCause(cause, mask), invalidMessage(cause, mask));
    }

    // The cause is not passed on.
    public InvalidServerResponse(Throwable cause, String message) {
        super(false, null, message);
    }

    /**
     * Mask 3 gives a null cause and the fallback message.
     */
    public InvalidServerResponse() {
        this(null, null, 3);
    }
}
