package app.config2

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A saved collection of hook rules (config: their JSON), table CollectionEntity. */
@Serializable
@Entity(tableName = "CollectionEntity")
data class CollectionConfig(
    val name: String,
    val config: String,
    val type: String = "",
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)
