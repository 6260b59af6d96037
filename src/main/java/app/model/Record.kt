package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * What a hook wrote in a target app. Its serializer is the sealed one SerializerProvider(0)
 * builds under the serial name "me.galriZo.data.record.Record"; each kind has its own serializer
 * in this package.
 */
sealed class Record {
    companion object {
        private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(0))

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<Record> = cachedSerializer.value as KSerializer<Record>
    }
}

/** An element serializer built on first use by SerializerProvider(index). */
internal fun lazySlot(index: Int): Lazy<Any> = lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(index))

@Suppress("UNCHECKED_CAST")
internal fun Lazy<Any>?.strategy(): SerializationStrategy<Any?> = this!!.value as SerializationStrategy<Any?>

/** Throws the library's MissingFieldException when a required element was not read. */
@OptIn(InternalSerializationApi::class)
internal fun <T> T.seen(seen: Int, required: Int, serializer: KSerializer<*>): T {
    if (seen and required != required) throwMissingFieldException(seen, required, serializer.descriptor)
    return this
}
