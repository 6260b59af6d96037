/*
 * Returns the shared ErrorCategorySerializer instance as the serializer for ErrorCategory values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ErrorCategoryCompanion {

    public final KSerializer<ErrorCategory> serializer() {
        return ErrorCategorySerializer.INSTANCE;
    }
}
