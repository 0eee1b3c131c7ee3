package app.calendar.permission;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializes values of type {@code T}.
 */
public interface ValueSerializer<T> {
    /**
     * Returns the descriptor for this type.
     */
    SerialDescriptor getDescriptor();

    /**
     * Serializes {@code data} with the supplied {@link Encoder}.
     */
    void serialize(Encoder encoder, T data);
}
