/*
 * Returns the shared CrashCaughtSerializer instance as the serializer for CrashCaught values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SerialCompanion {

    public final KSerializer<CrashCaught> serializer() {
        return CrashCaughtSerializer.INSTANCE;
    }
}
