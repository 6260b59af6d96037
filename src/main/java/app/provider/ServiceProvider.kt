/*
 * Acts as a Producer whose invoke maps the integer kind, fixed at construction, to one value. That
 * value is a newly built object (main-looper Handlers, Json instances, cache maps, a random UUID
 * string or id), a shared object such as Done.INSTANCE or KeyDefaults.EMPTY, or null after a
 * static field is read. The provider keeps no state besides kind, so constructor-built values are
 * new on each invoke.
 */
package app.provider

import android.os.Handler
import android.os.Looper
import app.render.RenderModel
import app.text.font.IntPair
import cache.CacheMap
import checks.Preconditions
import common.Done
import defaults.DefaultsHolder
import defaults.MapWrapper
import factory.ClassKeyedEntry
import factory.ImmutableArray
import functions.Producer
import holders.ContextHolder
import insets.InsetsLocals
import keys.KeyDefaults
import keys.KeyLocals
import kotlinx.serialization.json.Json
import me.galriZo.feature.config.ui.ConfigActivity
import prefs.PrefsLocals
import app.prefs2.PrefsStore
import random.Randoms
import setup.InitBlock
import source.ProviderArgs
import theme.ThemeLocals
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.reflect.KClass

/**
 * 按 [kind] 选择要创建或返回的全局对象。
 */
class ServiceProvider(@JvmField val kind: Int) : Producer {

    /**
     * Discards args and fixes kind at 28, so invoke on such an instance returns Done.INSTANCE.
     */
    constructor(args: ProviderArgs) : this(28)

    override fun invoke(): Any? {
        val kind = kind
        val done = Done.INSTANCE
        var factory: ImmutableArray? = null
        // Kinds 0 through 28 each return one value, and any other kind yields the Boolean true.
        // Constructor-built branches make a new object per call, so kinds 3 and 18 return two
        // distinct Handlers.
        return when (kind) {
            0 -> {
                // The read of ProviderLocals.LOCAL is discarded; only ProviderDefaults.VALUE is
                // returned.
                ProviderLocals.LOCAL
                ProviderDefaults.VALUE
            }

            1 -> androidx.lifecycle.u6e6u6d8u6e1()

            2 -> {
                // Builds a new map holding one entry keyed by RenderModel::class with an
                // InitBlock(4) initializer, then copies its values into the ImmutableArray this
                // branch returns.
                val map = LinkedHashMap<KClass<*>, ClassKeyedEntry>()
                val initializer = InitBlock(4)
                val clazz = RenderModel::class
                if (!map.containsKey(clazz)) {
                    map[clazz] = ClassKeyedEntry(clazz, initializer)
                    val entries = map.values.toTypedArray()
                    factory = ImmutableArray(*entries)
                } else {
                    Preconditions.fail(
                        46,
                        clazz.qualifiedName,
                        "A `initializer` with the same `clazz` has already been added: "
                    )
                }
                factory
            }

            3 -> Handler(Looper.getMainLooper())

            4 -> com.google.gson.u6e6u6d6u6e8()

            5 -> UUID.randomUUID().toString()

            // As in kinds 10, 21, 22, 24 and 26, the static is read and the branch returns null.
            6 -> {
                ThemeLocals.LOCAL
                null
            }

            7 -> com.bumptech.glide.u6e6u6d6u6ec.`ۦۖۘ`().packageManager

            8 -> ContextHolder(com.bumptech.glide.u6e6u6d6u6ec.`ۦۖۘ`())

            9 -> MapWrapper(LinkedHashMap<Any, Any>())

            10 -> {
                DefaultsHolder.LOCAL
                null
            }

            11 -> CacheMap()

            12 -> Json(builderAction = InitBlock(16))

            // Kinds 13 to 15 read ConfigActivity.flags, then return a CacheMap, a Json built with
            // InitBlock(19), and Done.INSTANCE respectively.
            13 -> {
                ConfigActivity.flags
                CacheMap()
            }

            14 -> {
                ConfigActivity.flags
                Json(builderAction = InitBlock(19))
            }

            15 -> {
                ConfigActivity.flags
                done
            }

            16 -> {
                // nextInt(2147418112) gives 0..2147418111, and adding 65536 gives
                // 65536..2147483647, which tops out exactly at Int.MAX_VALUE, so the sum cannot
                // overflow.
                Randoms.DEFAULT
                // 生成 65536 以上的随机 id
                Randoms.DEFAULT.generator().nextInt(2147418112) + 65536
            }

            17 -> IntPair(0, 0)

            18 -> Handler(Looper.getMainLooper())

            19 -> com.google.gson.u6e6u6d6u6e8()

            20 -> com.google.gson.u6e6u6d6u6e8()

            21 -> {
                PrefsLocals.LOCAL
                null
            }

            22 -> {
                PrefsStore.LOCAL
                null
            }

            23 -> CacheMap()

            24 -> {
                InsetsLocals.LOCAL
                null
            }

            25 -> done

            26 -> {
                KeyLocals.LOCAL
                null
            }

            27 -> KeyDefaults.EMPTY

            28 -> done

            else -> true
        }
    }
}
