package dralalio.launcher.util;

import kotlin.collections.ArraysKt;
import common.ErrorType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checked exception for a numeric error code and an ErrorType; the constructor derives a message
 * and two flags from the code alone.
 */
public final class PVException extends Exception {
    public final int errorCode;
    public final ErrorType errorType;
    public final boolean isRetryable;
    public final boolean isNoError;

    public PVException(int errorCode, ErrorType errorType, Throwable cause) {
        // The cause is passed to the parent as well as into the message text.
        super(errorMessage(errorCode, cause), cause);
        this.errorCode = errorCode;
        this.errorType = errorType;
        // Retryable only for codes 2, 3, 4, 7, 9 and 10; the boxed code is matched by equals.
        this.isRetryable = ArraysKt.contains(new Integer[]{7, 4, 2, 3, 9, 10}, errorCode);
        this.isNoError = errorCode == 0;
    }

    /**
     * E.g. code 5 with cause message "timeout" gives "Error code 5: timeout"; a null cause or a
     * null cause message gives "Error code 5: No message attached."
     */
    private static String errorMessage(int errorCode, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code ");
        sb.append(errorCode);
        String message;
        String suffix;
        if (throwable == null || (message = throwable.getMessage()) == null
                || (suffix = Intrinsics.stringPlus(": ", message)) == null) {
            suffix = ": No message attached.";
        }
        sb.append(suffix);
        return sb.toString();
    }
}
