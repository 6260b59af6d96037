/*
 * Hands out the one shared ApplicationSerializer instance for ApplicationRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ApplicationCompanion {
    public final KSerializer<ApplicationRecord> serializer() {
        return ApplicationSerializer.INSTANCE;
    }
}
