/*
 * Holds a purchase's expiry time in milliseconds and its payment state, together with the
 * kotlinx.serialization serializer for them. The $serializer singleton describes two required
 * elements, index 0 expiryTimeMillis and index 1 paymentState. deserialize records in a bit mask
 * which indices it has read and passes that mask to the constructor, which rejects any mask
 * lacking either bit. serialize writes both fields in index order, and equals and hashCode compare
 * only these two fields.
 */
package dralalio.launcher.purchase;

import app.calendar.permission.AppComponent;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PurchaseInfoResponse {
    public final long expiryTimeMillis;
    public final int paymentState;

    @Override
    public String toString() {
        return "PurchaseInfoResponse(expiryTimeMillis=" + expiryTimeMillis + ", paymentState=" + paymentState + ')';
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Returns the shared $serializer singleton rather than a new serializer.
         */
        public final KSerializer<PurchaseInfoResponse> serializer() {
            return $serializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; the static initializer calls this form with null.
         */
        public Companion(AppComponent marker) {}
    }

    public static final class $serializer implements GeneratedSerializer<PurchaseInfoResponse> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order must match the element indices: the long serializer for index 0 and the
            // int serializer for index 1.
            return new KSerializer[]{
                    LongSerializer.INSTANCE,
                    IntSerializer.INSTANCE
            };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // INSTANCE is created first because the descriptor constructor takes the serializer
            // instance; 2 is the element count.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.purchase.PurchaseInfoResponse", instance, 2);
            // The false argument marks each element as not optional, so both must be present when
            // decoding.
            classDescriptor.addElement("expiryTimeMillis", false);
            classDescriptor.addElement("paymentState", false);
            descriptor = classDescriptor;
        }

        @Override
        public PurchaseInfoResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            long expiryTimeMillis;
            int paymentState;
            int bits;

            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // In sequential mode the decoder supplies every element in index order, so both are
            // read directly and the mask is set to 3, meaning both bits.
            if (compositeDecoder.decodeSequentially()) {
                expiryTimeMillis = compositeDecoder.decodeLongElement(descriptor, 0);
                paymentState = compositeDecoder.decodeIntElement(descriptor, 1);
                bits = 3;
            } else {
                // Defaults hold until an element is read; the mask starts at 0, meaning nothing
                // has been seen yet.
                expiryTimeMillis = 0L;
                paymentState = 0;
                bits = 0;
                boolean reading = true;

                while (reading) {
                    // decodeElementIndex returns -1 at the end of the structure. Index 0 sets bit
                    // 1 and index 1 sets bit 2, so if only paymentState arrives, bits is 2 and the
                    // constructor raises the missing-field error.
                    int fieldId = compositeDecoder.decodeElementIndex(descriptor);
                    switch(fieldId) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            expiryTimeMillis = compositeDecoder.decodeLongElement(descriptor, 0);
                            bits |= 1;
                            break;
                        case 1:
                            paymentState = compositeDecoder.decodeIntElement(descriptor, 1);
                            bits |= 2;
                            break;
                        default:
                            // Any index other than 0, 1 or -1 is not in the descriptor, so
                            // decoding stops here.
                            throw new UnknownFieldException(fieldId);
                    }
                }
            }

            // Closes the structure only after all element reads, as the CompositeDecoder contract
            // requires.
            compositeDecoder.endStructure(descriptor);
            return new PurchaseInfoResponse(bits, expiryTimeMillis, paymentState);
        }

        @Override
        public void serialize(Encoder encoder, PurchaseInfoResponse value) {
            SerialDescriptor descriptor = getDescriptor();

            // Writes elements by index in descriptor order and closes the structure after the last
            // one.
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            compositeEncoder.encodeLongElement(descriptor, 0, value.expiryTimeMillis);
            compositeEncoder.encodeIntElement(descriptor, 1, value.paymentState);
            compositeEncoder.endStructure(descriptor);
        }
    }
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    public PurchaseInfoResponse(int seen, long expiryTimeMillis, int paymentState) {
        // seen & 3 keeps the two field bits; only 3 passes. For example, seen = 1 fails because
        // the paymentState bit is absent.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Reached only if throwMissingFieldException returns; throwing here keeps the final fields
            // from staying unset.
            throw null;
        } else {
            this.expiryTimeMillis = expiryTimeMillis;
            this.paymentState = paymentState;
        }
    }

    @Override
    public int hashCode() {
        long value = expiryTimeMillis;
        // Folds the long the way Long.hashCode does, then multiplies by 31 and adds paymentState;
        // for example an expiry of 0x100000002 folds to 2 ^ 1 = 3, giving 3*31 + paymentState.
        return ((int) (value ^ (value >>> 32))) * 31 + paymentState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseInfoResponse)) return false;

        PurchaseInfoResponse other = (PurchaseInfoResponse) o;

        // Two values are equal only when both fields match exactly.
        if (expiryTimeMillis != other.expiryTimeMillis) return false;

        return paymentState == other.paymentState;
    }
}
