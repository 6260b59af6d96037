package errors;

import kotlinx.serialization.UnknownFieldException;

/**
 * The unknown-element error of the record serializers: each name throws the library's
 * UnknownFieldException for the index.
 */
public final class SerializationErrors {
    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }

    /** The hook param errors: a missing param, an access after the call. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failAccess(String message) {
        throw new IllegalStateException(message);
    }
}
