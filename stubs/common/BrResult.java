// Stand-in for the Play Billing library's billing result (the library is not part of this build):
// a response code and a debug message. Nothing here ever reports a purchase.
package common;

public final class BrResult {
    public final int code;
    public final String debugMessage;

    public BrResult(int code, String debugMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
    }
}
