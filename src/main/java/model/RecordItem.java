/*
 * A mutable list row whose equals and hashCode cover all seven fields. A row with the same id
 * therefore differs from its old copy once isRead, isMark or any other field changes.
 */
package model;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.model.ActionType;

/**
 * One row of the record list: the RecordEntity columns without the record JSON.
 */
public final class RecordItem {
    public int id;
    @NonNull
    public ActionType type;
    @NonNull
    public String subType;
    @NonNull
    public String packageName;
    public boolean isRead;
    public boolean isMark;
    @NonNull
    public String time;

    public RecordItem(int id, @NonNull ActionType type, @NonNull String subType, @NonNull String packageName,
                      boolean isRead, boolean isMark, @NonNull String time) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.packageName = packageName;
        this.isRead = isRead;
        this.isMark = isMark;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof RecordItem)) return false;
        RecordItem other = (RecordItem) o;
        // type is compared by reference; the @NonNull strings are compared with equals directly.
        return id == other.id && type == other.type && subType.equals(other.subType)
                && packageName.equals(other.packageName) && isRead == other.isRead
                && isMark == other.isMark && time.equals(other.time);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal rows hash alike.
        return Objects.hash(id, type, subType, packageName, isRead, isMark, time);
    }
}
