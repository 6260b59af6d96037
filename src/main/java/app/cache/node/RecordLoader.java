package app.cache.node;

import java.util.Collection;
import java.util.List;

import app.config2.RecordEntity;
import app.bridge.TextFieldKt;
import app.ui2.RecordTypeConverter;
import app.wrap.SupportDatabase;
import app.wrap.SupportStatement;
import app.function.Callback;

public final class RecordLoader implements Callback {
	public final int kind;
    public final int index;
    public final Object argument;

	/**
	 * The constructor takes index before kind, while the fields are declared the other way round,
	 * so callers must follow this parameter order.
	 */
	public RecordLoader(int index, int kind, Object argument) {
		this.kind = kind;
		this.index = index;
		this.argument = argument;
	}

    @Override
    public final Object invoke(Object obj) {
        Object result;
        int i = this.kind;
        // Kind 0 splices a collection into a list; every other kind value runs the record lookup,
        // with index used as the row id.
        switch (i) {
            case 0:
                // Inserts the stored collection into the given list at the stored index
                Collection items = (Collection) this.argument;
                // The items go in starting at index, so the index must lie between 0 and the list
                // size.
                result = Boolean.valueOf(((List) obj).addAll(this.index, items));
                return result;
            default:
                int id = this.index;
                RecordTypeConverter recordTypeConverter = (RecordTypeConverter) this.argument;
                SupportStatement statement = ((SupportDatabase) obj).prepare("SELECT * FROM RecordEntity WHERE id = ?");
                long boundId = id;
                try {
                    // Parameter positions are 1-based; the int id is widened to long for binding.
                    statement.bindLong(1, boundId);
                    int idIndex = TextFieldKt.getColumnIndexOrThrow(statement, "id");
                    int typeIndex = TextFieldKt.getColumnIndexOrThrow(statement, "type");
                    int subTypeIndex = TextFieldKt.getColumnIndexOrThrow(statement, "subType");
                    int recordIndex = TextFieldKt.getColumnIndexOrThrow(statement, "record");
                    int packageNameIndex = TextFieldKt.getColumnIndexOrThrow(statement, "packageName");
                    int isReadIndex = TextFieldKt.getColumnIndexOrThrow(statement, "isRead");
                    int isMarkIndex = TextFieldKt.getColumnIndexOrThrow(statement, "isMark");
                    int timeIndex = TextFieldKt.getColumnIndexOrThrow(statement, "time");
                    // Only the first row is read; a missing row throws rather than returning null,
                    // and any further rows are ignored.
                    if (!statement.step()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'me.galriZo.`data`.local.db.entity.RecordEntity'.");
                    }
                    // Stored integers are read as flags, so any nonzero value, not only 1, becomes
                    // true.
                    RecordEntity recordEntity = new RecordEntity((int) statement.getLong(idIndex), RecordTypeConverter.toActionType(statement.getText(typeIndex)), statement.getText(subTypeIndex), statement.getText(recordIndex), statement.getText(packageNameIndex), ((int) statement.getLong(isReadIndex)) != 0, ((int) statement.getLong(isMarkIndex)) != 0, statement.getText(timeIndex));
                    statement.close();
                    return recordEntity;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
        }
    }
}
