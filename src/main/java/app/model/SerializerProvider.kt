/*
 * Builds kotlinx.serialization serializers on demand, one per integer slot, for the record model.
 * Slot 0 is the polymorphic serializer over every record subclass. The other slots cover the
 * enums, string lists and ConvertMode-keyed maps that record fields use. The slot is fixed at
 * construction, and invoke switches on it; implementing () -> Any lets an instance serve as a lazy
 * initializer. Nothing is cached here, so each invoke builds new serializer objects. RecordBase64
 * passes the numbers 1, 2 and 3 to lazySlot, and these line up with the Base64Operation case and
 * the two map cases below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Builds, on demand, the serializer that [index] selects for the record classes.
 */
@OptIn(InternalSerializationApi::class)
class SerializerProvider(@JvmField val index: Int) : () -> Any {
    
    /**
     * The result is typed Any, so callers must cast it to the KSerializer they expect.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val internalClass = Record::class
                // Position i here must hold the class whose serializer sits at position i of the
                // serializer array below. SealedClassSerializer pairs the two arrays by index and
                // rejects arrays of different lengths.
                val arrayOfInternalClass = arrayOf<KClass<out Record>>(
                    ApplicationRecord::class,
                    RecordBase64::class,
                    CipherRecord::class,
                    ClickEventRecord::class,
                    ClipboardRecord::class,
                    CrashCaught::class,
                    Dialog2::class,
                    MethodRecord::class,
                    ExitRecord::class,
                    FieldRecord::class,
                    FileOperation::class,
                    HmacRecord::class,
                    HookRule::class,
                    Json2::class,
                    Hmac::class,
                    ParamRecord::class,
                    RecordParamReturn::class,
                    TextRecord::class,
                    RecordReturn::class,
                    SignatureRecord::class,
                    ToastRecord::class,
                    Web::class
                )
                // Serial name of the polymorphic descriptor. It is a literal label that differs
                // from Record's own package, so it is not derived from the class.
                val typeName = "me.galriZo.data.record.Record"
                // Each subclass's own serializer supplies the type label written for it. Adding a
                // record type means adding it to both arrays at the same position.
                val arrayOfKSerializer = arrayOf<KSerializer<out Record>>(
                    ApplicationRecord.serializer(),
                    RecordBase64.serializer(),
                    CipherRecord.serializer(),
                    ClickEventRecord.serializer(),
                    ClipboardRecord.serializer(),
                    CrashCaught.serializer(),
                    Dialog2.serializer(),
                    MethodRecord.serializer(),
                    ExitRecord.serializer(),
                    FieldRecord.serializer(),
                    FileOperation.serializer(),
                    HmacRecord.serializer(),
                    HookRule.serializer(),
                    Json2.serializer(),
                    Hmac.serializer(),
                    ParamRecord.serializer(),
                    RecordParamReturn.serializer(),
                    TextRecord.serializer(),
                    RecordReturn.serializer(),
                    SignatureRecord.serializer(),
                    ToastRecord.serializer(),
                    Web.serializer()
                )
                
                // The trailing empty array is the class-annotation list, so the descriptor carries
                // none. When writing, a polymorphic format emits a type label beside each record;
                // when reading, it uses that label to pick the matching subclass serializer.
                SealedClassSerializer(typeName, internalClass,
                    arrayOfInternalClass,
                    arrayOfKSerializer, arrayOf())
            }

            // Enum serializer built from every Base64Operation constant, in the order values()
            // returns, under a fixed serial name.
            1 -> {
                val typeName = "me.galriZo.data.record.Base64Operation"
                val arrayOfEnum = Base64Operation.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)
            }

            // ConvertMode-to-String map, decoded into a LinkedHashMap so entry order survives a
            // round trip. The key enum uses the same serial name in every map case below.
            2 -> {
                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )
            }

            // Same map serializer as case 2; together the two match the two map slots RecordBase64
            // passes to lazySlot.
            3 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            // Enum serializer for CipherMode under its own fixed serial name.
            4 -> {
                val typeName = "me.galriZo.data.record.RecordCipherMode"
                val arrayOfEnum = CipherMode.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)

            }

            // Cases 5 to 8 repeat the ConvertMode map from case 2; each call builds a separate
            // instance.
            5 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            6 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            7 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            8 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            // List of strings, decoded into an ArrayList. Cases 11, 13, 15, 26 and 28 and the else
            // branch build the same thing.
            9 -> {
                ArrayListSerializer(StringSerializer)
            }

            // Enum serializer for DialogOption.
            10 -> {
                val typeName = "me.galriZo.data.record.RecordDialogType"
                val arrayOfEnum = DialogOption.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)
            }

            11 -> {
                ArrayListSerializer(StringSerializer)
            }

            12 -> {
                // Enum serializer for ErrorType, built the same way as the other enum cases.
                val typeName = "me.galriZo.data.record.RecordErrorType"
                val arrayOfEnum = ErrorType.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)
            }

            13 -> {
                ArrayListSerializer(StringSerializer)
            }

            // Another ConvertMode map, identical to case 2.
            14 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )
            }

            15 -> {
                ArrayListSerializer(StringSerializer)
            }

            16 -> {
                // Enum serializer for FileOperationType.
                val typeName = "me.galriZo.data.record.RecordFileOpType"
                val arrayOfEnum = FileOperationType.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)
            }

            // Cases 17 to 19 again give the ConvertMode map.
            17 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            18 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            19 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            20 -> {
                // Each list element is written through IntentExtra.serializer(), so this list
                // follows that class's own field layout.
                ArrayListSerializer(IntentExtra.serializer())
            }

            21 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )
            }

            // Enum serializer for RecordJsonOperation.
            22 -> {
                val typeName = "me.galriZo.data.record.RecordJsonType"
                val arrayOfEnum = RecordJsonOperation.values()
                
                createSimpleEnumSerializer(typeName, arrayOfEnum)
            }

            // This is the only map case keyed by plain strings rather than ConvertMode.
            23 -> {

                LinkedHashMapSerializer(StringSerializer, StringSerializer)

            }

            // Cases 24 and 25 repeat the ConvertMode map.
            24 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            25 -> {

                LinkedHashMapSerializer(
                    createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                    StringSerializer
                )

            }

            26 -> {
                ArrayListSerializer(StringSerializer)
            }

            // Nested serializer: a list whose elements are each a ConvertMode-to-String map as in
            // case 2, so a field using it holds several such maps in order.
            27 -> {
                ArrayListSerializer(
                    LinkedHashMapSerializer(
                        createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", ConvertMode.values()),
                        StringSerializer
                    )
                )
            }

            28 -> {
                ArrayListSerializer(StringSerializer)
            }

            else -> {
                // Catch-all for any index above 28 or below 0: it returns a string-list serializer
                // instead of throwing. A wrong slot number therefore goes unnoticed here.
                ArrayListSerializer(StringSerializer)
            }
        }
    }
}
