/*
 * Acts as a function-reference object whose two-argument invoke branches on kind. Kinds 0 and 1
 * each pass the bound ConfigDatabase, a Callback and a Continuation to the same helper and return
 * its result. Other kinds compare two StateSnapshot values for a FetchCoroutine and act only when
 * it is active and the value has changed. In that case it notifies the listener, replaces or stops
 * the job, refreshes through DensityHost and records ConfigLiveData or ConfigLiveDataExit for the
 * owner's entry.
 */
package app.bridge

import app.bridge.ConfigLiveData
import a0.ConfigLiveDataExit
import app.hook.dispatch.CallbackImpl
import app.backup.BlockLaunch
import app.util.DensityHost
import app.coroutine2.CoroutineState
import gc.BiCallback
import gc.Callback
import l1.StateSnapshot
import app.concurrent.CoroutineBuildersKt
import app.coroutine.Continuation
import app.input.FetchCoroutine

class StateChangeAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.u6e6u6d6u6df(arity, flags, owner, boundReceiver, name, signature), BiCallback {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val original = arg1 as Callback
                return com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۖۡ`(receiver as ConfigDatabase, original, arg2 as Continuation<*>)
            }
            1 -> {
                val original = arg1 as Callback
                return com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۖۡ`(receiver as ConfigDatabase, original, arg2 as Continuation<*>)
            }
            else -> {
                val prev = arg1 as StateSnapshot
                val current = arg2 as StateSnapshot
                val owner = receiver as FetchCoroutine


                // An inactive owner ignores every transition.
                if (!owner.active) return Unit

                val enabled = current.value()

                // Equal old and new values mean there is no transition, so none of the steps below
                // run.
                if (enabled == prev.value()) {
                    return Unit
                }
                owner.listener?.invoke(enabled)
                if (enabled) {



                    val restartAction = BlockLaunch(12, owner, null)

                    CoroutineBuildersKt.launch(owner.scope(), null, 0, restartAction, 3)
                    val ref = kotlin.jvm.internal.u6e6u6d7u6e6<CoroutineState?>()

                    DensityHost.post(
                        owner,
                        CallbackImpl(ref, 18, owner)
                    )
                    // next is read from ref as soon as DensityHost.post returns.
                    val next = ref.`ۦۖۤ`

                    // The previous job is cancelled before next takes its place.
                    owner.job?.cancel()

                        owner.job = next
                        val host = owner.host


                        // On enable, restart runs only when a host exists and reports an active
                        // state. The disable branch restarts unconditionally.
                        if (host != null) {
                            if (host.state().active) {
                                owner.restart()
                            }
                        }

                } else {

                    owner.job?.stop()

                    owner.job = null
                        owner.restart()
                }
                DensityHost.refresh(owner)
                // Without an entry, no live-data record is written.
                val entry = owner.entry ?: return Unit

                val pending = owner.pending

                // Enabling closes any open ConfigLiveData with an exit record, then stores a fresh
                // one as pending. Example: enabling with pending P puts Exit(P), then a new D, and
                // leaves D pending.
                when {
                    enabled -> {
                        if (pending != null) {
                            owner.put(entry, ConfigLiveDataExit(pending))
                            owner.pending = null
                        }
                        val fresh = ConfigLiveData()
                        owner.put(entry, fresh)
                        owner.pending = fresh
                    }

                    // Disabling only writes the exit record and leaves nothing pending.
                    !enabled && pending != null -> {
                        val persistedState = ConfigLiveDataExit(pending)
                        owner.put(entry, persistedState)
                        owner.pending = null

                    }
                }
            }
        }
        return Unit
    }
}
