/*
 * Holds one record row both as a Room entity and as a kotlinx.serialization class with eight
 * elements in field order, from 0 id to 7 time. Room uses the full constructor, and the
 * deserializer calls the masked one, which fills defaults for optional elements and throws when a
 * required one is absent. writeSelf is the encoding side and leaves out optional elements that
 * hold their defaults, unless the format asks for defaults.
 */
package app.config2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.model.ActionType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * One stored record row of records.db: the Record JSON of one hook event with its kind, package,
 * read/mark flags and time. RecordEntitySerializer is its serializer.
 */
@Entity
public final class RecordEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public ActionType type;
    @NonNull
    public String subType;
    @NonNull
    public String record;
    @NonNull
    public String packageName;
    public boolean isRead;
    public boolean isMark;
    @NonNull
    public String time;

    /**
     * Only element 1, the ActionType enum, needs a nested serializer. The lazy builds it on first
     * use; under PUBLICATION several threads may build it, but all of them see the first value
     * stored.
     */
    private static final Lazy[] childSerializers = {
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("app.model.ActionType", ActionType.values())),
            null, null, null, null, null, null
    };

    public RecordEntity(int id, @NonNull ActionType type, @NonNull String subType, @NonNull String record,
                        @NonNull String packageName, boolean isRead, boolean isMark, @NonNull String time) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.record = record;
        this.packageName = packageName;
        this.isRead = isRead;
        this.isMark = isMark;
        this.time = time;
    }

    /** The serializer's constructor: mask bit n is set when element n was read. */
    @Ignore
    public RecordEntity(int mask, int id, ActionType type, String subType, String record, String packageName,
                        boolean isRead, boolean isMark, String time, SerializationConstructorMarker marker) {
        // Optional elements fall back to defaults when their bit is clear: bit 0 (id) gives 0, and
        // bit 5 (32, isRead) and bit 6 (64, isMark) give false.
        this((mask & 1) == 0 ? 0 : id, type, subType, record, packageName, (mask & 32) != 0 && isRead,
                (mask & 64) != 0 && isMark, time);
        // 158 is bits 1, 2, 3, 4 and 7, the required type, subType, record, packageName and time.
        // A mask of 30, for example, lacks time and throws.
        if ((mask & 158) != 158) {
            PluginExceptionsKt.throwMissingFieldException(mask, 158, RecordEntitySerializer.INSTANCE.getDescriptor());
        }
    }

    public static Lazy[] childSerializers() {
        return childSerializers;
    }

    @SuppressWarnings("unchecked")
    public static void writeSelf(RecordEntity self, CompositeEncoder output, SerialDescriptor desc) {
        // id, isRead and isMark are written only when they differ from their defaults or the
        // format asks for defaults, which matches the masked constructor's fallbacks.
        if (output.shouldEncodeElementDefault(desc, 0) || self.id != 0) {
            output.encodeIntElement(desc, 0, self.id);
        }
        output.encodeSerializableElement(desc, 1, (kotlinx.serialization.SerializationStrategy) childSerializers[1].getValue(), self.type);
        output.encodeStringElement(desc, 2, self.subType);
        output.encodeStringElement(desc, 3, self.record);
        output.encodeStringElement(desc, 4, self.packageName);
        if (output.shouldEncodeElementDefault(desc, 5) || self.isRead) {
            output.encodeBooleanElement(desc, 5, self.isRead);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || self.isMark) {
            output.encodeBooleanElement(desc, 6, self.isMark);
        }
        output.encodeStringElement(desc, 7, self.time);
    }
}
