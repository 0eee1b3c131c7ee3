/*
 * Checks the kotlinx.serialization serializer of PurchaseInfoResponse. It decodes a JSON list
 * whose objects give the two keys in either order, encodes an object back, and covers the
 * exceptions raised for a missing field and for an unknown one.
 */
package dralalio.launcher.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

public class PurchaseInfoResponseTest {
    @Test
    public void readsAndWritesJson() {
        KSerializer<PurchaseInfoResponse> serializer = PurchaseInfoResponse.Companion.serializer();
        List<PurchaseInfoResponse> read = Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer),
                "[{\"expiryTimeMillis\":5,\"paymentState\":1},{\"paymentState\":0,\"expiryTimeMillis\":7}]");
        assertEquals(new PurchaseInfoResponse(3, 5, 1), read.get(0));
        // The input object listed paymentState first, yet the output starts with expiryTimeMillis,
        // so the key order comes from the serializer and not from the input.
        assertEquals("{\"expiryTimeMillis\":7,\"paymentState\":0}", Json.Default.encodeToString(serializer, read.get(1)));

        MissingFieldException missing = assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(serializer, "{\"expiryTimeMillis\":5}"));
        assertEquals(List.of("paymentState"), missing.getMissingFields());
        // This decoder answers every request for the next element with index 2, which the
        // serializer does not know, so deserialize fails before reading any value.
        assertThrows(UnknownFieldException.class, () -> serializer.deserialize(new AbstractDecoder() {
            @Override
            public int decodeElementIndex(SerialDescriptor descriptor) {
                return 2;
            }

            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }
        }));
    }
}
