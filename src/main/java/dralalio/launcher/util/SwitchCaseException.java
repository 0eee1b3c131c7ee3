package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unchecked exception for an unhandled switch value, whose message is built from caseValue on each
 * call, e.g. 7 gives "switch default type error: case 7".
 */
public final class SwitchCaseException extends RuntimeException {
    public final Object caseValue;

    public SwitchCaseException(Object caseValue) {
        this.caseValue = caseValue;
    }

    @Override
    public String getMessage() {
        return Intrinsics.stringPlus("switch default type error: case ", caseValue);
    }
}
