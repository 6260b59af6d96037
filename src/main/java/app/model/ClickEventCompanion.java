/*
 * Returns the shared ClickEventSerializer instance as the serializer for ClickEventRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ClickEventCompanion {
    public final KSerializer<ClickEventRecord> serializer() {
        return ClickEventSerializer.INSTANCE;
    }
}
