package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Non-retryable server connection error for an unhandled HTTP status, kept in responseCode.
 */
public final class HttpException extends ServerConnectionException {
    public final int responseCode;

    public HttpException(int responseCode, String message) {
        // Mask 2 makes the parent drop the cause and keep this text, e.g. "Unhandled HTTP response
        // code: 404".
        super(false, null, Intrinsics.stringPlus("Unhandled HTTP response code: ", responseCode), 2);
        this.responseCode = responseCode;
    }
}
