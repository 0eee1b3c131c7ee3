/*
 * Checks the messages and retry flags of the launcher's exception types. Each is built from a
 * BrResult, from an error code with a cause, or from fixed inputs.
 */
package dralalio.launcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.BrResult;
import java.io.IOException;
import org.junit.Test;

public class ErrorTypesTest {
    @Test
    public void messagesAndRetries() {
        // Result code 6 is retryable while 7 is not, and the message is the result's debug
        // message.
        assertTrue(new BRException(new BrResult(6, "error")).isRetryable());
        BRException owned = new BRException(new BrResult(7, "item already owned"));
        assertEquals("item already owned", owned.getMessage());
        assertFalse(owned.isRetryable());
        assertEquals("result is null", new BRException(null).getMessage());

        // The message is "Error code", the code, then the cause's message, or "No message
        // attached." when there is no cause.
        PVException timeout = new PVException(5, null, new IOException("timeout"));
        assertEquals("Error code 5: timeout", timeout.getMessage());
        assertFalse(timeout.isRetryable);
        PVException bare = new PVException(4, null, null);
        assertEquals("Error code 4: No message attached.", bare.getMessage());
        assertTrue(bare.isRetryable);

        assertEquals("Server connection exception: reset",
                new ServerConnectionException(true, new IOException("reset"), null, 4).getMessage());
        // The second argument does not appear in the message.
        assertEquals("Unhandled HTTP response code: 503", new HttpException(503, "ignored").getMessage());
        assertEquals("Invalid server response: no cause message", new InvalidServerResponse().getMessage());
        assertEquals("switch default type error: case 9", new SwitchCaseException(9).getMessage());
    }
}
