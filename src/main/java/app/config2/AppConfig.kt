package app.config2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.config.MethodInfoCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 应用的配置
 * @property packageName 应用的包名
 * @property appName 应用的应用的名称
 * @property versionName 应用的版本名称
 * @property description 应用的描述
 * @property configs 应用对应的配置文件的内容
 * @property enable 设置模块在app是否可用
 * @property id id
 */
@Serializable
@SerialName("me.galriZo.data.local.db.entity.AppConfig")
@Entity
data class AppConfig(
    val packageName: String,
    val appName: String,
    val versionName: String,
    val description: String,
    @ColumnInfo(name = "config") val configs: String,
    var enable:Boolean = true,
    @PrimaryKey(autoGenerate = true) var id:Int = 0
) : Parcelable {

    /**
     * Unlike ExtensionConfigEntity, id is written last here, so each type needs its own read order
     * in the shared creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(appName)
        parcel.writeString(versionName)
        parcel.writeString(description)
        parcel.writeString(configs)
        // Stores enable as 1 for true and 0 for false, and a reader must map it back the same way.
        parcel.writeInt(if (enable) 1 else 0)
        // id must stay after enable, and adding or reordering fields changes the layout that
        // existing readers expect.
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; index 4 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> =
            MethodInfoCreator(4) as Parcelable.Creator<AppConfig>

        /** The config whose text SaveRunnable keeps as the last saved state. */
        @JvmStatic
        fun of(config: AppConfig, pretty: Boolean): AppConfig = config
    }
}
