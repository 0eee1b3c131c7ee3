// Stand-in for the Play Billing library's description of a billing result (the library is not
// part of this build): the result's debug message.
package common;

public final class BrMessages {

    private BrMessages() {
    }

    public static String describe(BrResult result) {
        return result.debugMessage;
    }
}
