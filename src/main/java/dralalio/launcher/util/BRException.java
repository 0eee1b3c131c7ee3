/*
 * Checked exception that carries a BrResult, takes its message from BrMessages.describe and
 * reports whether the result's code allows a retry.
 */
package dralalio.launcher.util;

import common.BrMessages;
import common.BrResult;
import kotlin.jvm.internal.Intrinsics;

public final class BRException extends Exception {
    public final BrResult result;

    public BRException(BrResult result) {
        super(resultMessage(result));
        this.result = result;
    }

    /**
     * Both a null result and a null description give the same fallback text.
     */
    private static String resultMessage(BrResult result) {
        if (result == null) return "result is null";
        String message = BrMessages.describe(result);
        if (message == null) return "result is null";
        return message;
    }

    /**
     * A null result maps to Boolean.FALSE, which equals neither boxed 6 nor boxed 2, so it is
     * never retryable.
     */
    public final boolean isRetryable() {
        Object code = result == null ? Boolean.FALSE : result.code;
        return Intrinsics.areEqual(code, 6)
                || Intrinsics.areEqual(code, 2);
    }
}
