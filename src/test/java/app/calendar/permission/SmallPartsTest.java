/*
 * Checks several small parts on their own, each with one focused scenario: the flags of a config
 * snapshot, name-based equality of an encoding, an iterator over a list followed by an overflow
 * map, one-shot initialization with global counters, numbered thread names, pasting clip items
 * into a text field, resource lookup by name, and a dialog retry task that navigates each time its
 * delay is read. The parts share no state except the application context and the static counters
 * of InitStats.
 */
package app.calendar.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Context;
import android.widget.EditText;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configSnapshotFixesThreeFlags() {
        // With these five arguments, four flags read true, while the landing page, immersive
        // reader and repository auth flags read false.
        ConfigSnapshot config = new ConfigSnapshot(false, true, false, true, false);
        assertTrue(config.customWakeWordEnabled && config.aiChatEnabled && config.aiStudyToolsUseDrive && config.localListeningUseDrive);
        assertFalse(config.landingPageUseDrive || config.immersiveReaderUseDrive || config.passThroughRepoAuth);
    }

    @Test
    public void namedEncodingEqualsByName() {
        // Equality and hash code follow the name alone, toString quotes the name, and a null name
        // is rejected with NullPointerException.
        assertEquals(new NamedEncoding("utf-8"), new NamedEncoding("utf-8"));
        assertEquals(new NamedEncoding("utf-8").hashCode(), new NamedEncoding("utf-8").hashCode());
        assertFalse(new NamedEncoding("utf-8").equals(new NamedEncoding("ascii")));
        assertEquals("Encoding{name=\"ascii\"}", new NamedEncoding("ascii").toString());
        assertThrows(NullPointerException.class, () -> new NamedEncoding(null));
    }

    @Test
    public void lazyEntryIteratorWalksListThenOverflow() {
        EntryStore store = new EntryStore();
        store.entries.add(new SimpleEntry<>("a", 1));
        store.entries.add(new SimpleEntry<>("b", 2));
        store.overflow.put("c", 3);
        LazyEntryIterator iterator = new LazyEntryIterator(store);
        assertThrows(IllegalStateException.class, iterator::remove);
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            keys.add(entry.getKey());
            if (!entry.getKey().equals("b")) iterator.remove();
        }
        assertEquals(List.of("a", "b", "c"), keys);
        assertEquals(1, store.entries.size());
        assertTrue(store.overflow.isEmpty());
    }

    /**
     * Subclass whose onInitialize can be made to throw, so that a failed initialization can be
     * followed by a retry.
     */
    static class Part extends InitializableBase {
        boolean fail;

        Part() {
            super(null);
        }

        @Override
        public boolean onInitialize() {
            if (fail) throw new IllegalArgumentException();
            return true;
        }
    }

    @Test
    public void initializableBaseInitializesOnce() {
        // The counters are static and shared with every other test, so only their change is
        // compared. Two Parts are constructed, adding 2 to createdCount. A failed initialize
        // leaves the part uninitialized, so the retry succeeds and a third call throws. Only the
        // successful call adds 1 to initializedCount.
        int created = InitStats.createdCount, initialized = InitStats.initializedCount;
        Part part = new Part();
        new Part();
        part.fail = true;
        assertThrows(IllegalArgumentException.class, part::initialize);
        assertThrows(IllegalStateException.class, part::checkInitialized);
        part.fail = false;
        part.initialize();
        part.checkInitialized();
        assertThrows(IllegalStateException.class, part::initialize);
        assertEquals(created + 2, InitStats.createdCount);
        assertEquals(initialized + 1, InitStats.initializedCount);
    }

    @Test
    public void billingThreadsAreNumbered() {
        // Each factory numbers its threads from 1 in creation order, after the fixed prefix.
        BillingThreadFactory factory = new BillingThreadFactory(null);
        assertEquals("PlayBillingLibrary-1", factory.newThread(() -> { }).getName());
        assertEquals("PlayBillingLibrary-2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void textContentReceiverPastesItems() {
        EditText text = new EditText(context);
        text.setText("Hello world");
        // Selects "world", the range the pasted content replaces.
        text.setSelection(6, 11);
        ClipData clip = ClipData.newPlainText("", "there");
        clip.addItem(new ClipData.Item("friend"));
        TextContentReceiver receiver = new TextContentReceiver();
        ReceivedContent fromKeyboard = new ReceivedContent(clip, 2, 0);
        // With this pair of values the receiver hands the content back unchanged and leaves the
        // text alone.
        assertEquals(fromKeyboard, receiver.onReceive(text, fromKeyboard));
        // With this pair it consumes the content, returns null and replaces the selection with
        // both clip items joined by a newline.
        assertNull(receiver.onReceive(text, new ReceivedContent(clip, 1, 1)));
        assertEquals("Hello there\nfriend", text.getText().toString());
    }

    @Test
    public void resourceNamesLookUpStrings() {
        // Strings are looked up by name in the given package; a name that does not exist gives
        // null rather than an exception.
        assertEquals("dralalio.launcher", ResourceNames.getResourcePackageName(context));
        assertEquals("The app is having trouble with Google Play services", ResourceNames.getStringOrNull(
                "common_google_play_services_unknown_issue", context.getResources(), "dralalio.launcher"));
        assertNull(ResourceNames.getStringOrNull("no_such_string", context.getResources(), "dralalio.launcher"));
    }

    @Test
    public void dialogRetryTaskNavigatesOnEveryCall() {
        List<NavigationTarget> visited = new ArrayList<>();
        // The navigator records each target instead of moving anywhere, so every navigation can be
        // counted.
        NavigationController controller = new NavigationController((c, target) -> visited.add(target));
        ValueRef action = new ValueRef();
        NavigationTarget details = new NavigationTarget() { };
        action.value = details;
        DialogRetryTask task = new DialogRetryTask("retry", false, "show", false, controller.new Listener(),
                action, false, null, null, null);
        // Each read of the delay navigates to the current value of action and returns -1, so two
        // reads record two visits.
        assertEquals(-1, task.getDelay());
        assertEquals(-1, task.getDelay());
        assertEquals(List.of(details, details), visited);
        action.value = "details";
        // The value is cast to NavigationTarget when the delay is read, so a String there fails
        // with ClassCastException.
        assertThrows(ClassCastException.class, task::getDelay);
    }
}
