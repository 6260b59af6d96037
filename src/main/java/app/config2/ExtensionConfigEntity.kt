package app.config2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.config.MethodInfoCreator
import kotlinx.serialization.Serializable

@Serializable
@Entity
data class ExtensionConfigEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val appName: String,
    val packageName: String,
    var config: String = "",
    var enable: Boolean = true
) : Parcelable {

    /**
     * Parcels are read back strictly by position, so any reader must take id, appName,
     * packageName, config and enable in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeString(config)
        parcel.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With autoGenerate, Room treats an id of 0 as unset, so the next insert of this object gets a
     * freshly generated key instead of reusing the old one.
     */
    fun resetId() {
        id = 0
    }

    companion object {
        // Shared creator; index 5 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionConfigEntity> =
            MethodInfoCreator(5) as Parcelable.Creator<ExtensionConfigEntity>
    }
}
