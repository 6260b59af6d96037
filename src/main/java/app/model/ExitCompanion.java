/*
 * Returns the shared ExitSerializer instance as the serializer for ExitRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ExitCompanion {

    public final KSerializer<ExitRecord> serializer() {
        return ExitSerializer.INSTANCE;
    }
}
