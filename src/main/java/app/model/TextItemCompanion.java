/*
 * Returns TextItemSerializer.INSTANCE as the serializer for TextItemRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TextItemCompanion {
    public final KSerializer<TextItemRecord> serializer() {
        return TextItemSerializer.INSTANCE;
    }
}
