/*
 * Returns the shared Base64Serializer instance as the serializer for RecordBase64 values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class Base64Companion {

    public final KSerializer<RecordBase64> serializer() {
        return Base64Serializer.INSTANCE;
    }
}
