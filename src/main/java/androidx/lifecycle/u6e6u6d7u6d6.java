/*
 * Runs one of twenty-eight fixed jobs, chosen by the integer kind passed to the constructor,
 * against the single target object passed with it. Each branch casts the target to the type that
 * branch needs, so a kind paired with the wrong kind of target fails with a ClassCastException
 * when run. Kinds 0 to 26 each have their own case, and every other value falls through to the
 * default branch. Most branches make a few calls and return. The spring-animation branch (17)
 * loops over a shared animation list and can post a frame callback to run again, and the font
 * branch (20) reports success or failure through a callback guarded by the loader's lock.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import androidx.fragment.app.u6e6u6d9u6e7;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import anim.AnimationTask;
import appbar.SupportBar;
import callback.LoadCallback;
import capture.CaptureEvent;
import capture.ContentCaptureTask;
import collection.KeyedStore;
import collection.LongIntMap;
import common.DeferredAction;
import common.PagingPresenter;
import coroutines.JobHandle;
import coroutines.Launcher;
import drag.DragHelper;
import editing.DiagnosticsTask;
import editing.HostFlusher;
import app.host.MultiTypeHost;
import editing.UpdateTask;
import app.ui2.UiHelper;
import endicon.DropdownIcon;
import endicon.ToggleIcon;
import font.FontResult;
import frame.RunnableFrameCallback;
import holder.ObjectHolder;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lint.DiagnosticSettings;
import loader.FontLoader;
import me.galriZo.feature.main.ui.MainActivity;
import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;
import popup.PopupController;
import app.hook2.PopupHolder;
import popup.PopupScheduler;
import prefs.PrefsHolder;
import provider.FontFetcher;
import recordlist.RecordAdapter;
import recreate.LifecycleCheckCallbacks;
import recreate.RecreateSupport;
import service.ServiceBinding;
import service.ServiceRegistry;
import signal.Signal;
import spring.AnimationHolder;
import spring.AnimationScheduler;
import spring.MotionState;
import spring.ScaleChangeListener;
import spring.SpringModel;
import sync.FontCompatImpl;
import sync.RefreshBlock;
import sync.RefreshTracker;
import task.DeferredTask;
import task.TaskDispatcher;
import text.TraceNames;
import theme.ThemeAttrs;
import trace.TraceReflection;
import typeface.TypefaceHelper;
import ui.SemanticsUpdater;
import ui.SemanticsView;
import ui.SettleTracker;
import updates.ScheduledUpdate;
import views.ViewWrapper;

/**
 * Packs many small jobs into one Runnable type, so it can be handed to Handler.post, Choreographer
 * callbacks or executors as a plain Runnable.
 */
public final class u6e6u6d7u6d6 implements Runnable {
    /**
     * Branch selector read once per run; 0 to 26 pick their own case and any other value, negative
     * ones included, runs the default branch.
     */
    public final int ۦۖۤ;
    /**
     * Receiver for the chosen branch. Only case 21 checks it for null; every other branch
     * dereferences or casts it directly.
     */
    public final Object ۦۖۥ;

    /**
     * Stores both values without checking them, so a mismatch between kind and target only
     * surfaces when run is called.
     */
    public u6e6u6d7u6d6(int kind, Object target) {
        this.ۦۖۤ = kind;
        this.ۦۖۥ = target;
    }

    /**
     * Each call performs exactly one branch and then returns; the object itself holds no state
     * that changes between runs.
     */
    @Override
    public final void run() {
        switch (this.ۦۖۤ) {
            case 0:
                u6e6u6d8u6e4 stopper = (u6e6u6d8u6e4) this.ۦۖۥ;
                u6e6u6d7u6e8 registry = stopper.ۦۖۙ;
                // A zero ۦۖۥ sets ۦۖۚ and dispatches ON_PAUSE first, so the check below can then
                // go on to ON_STOP in the same run.
                if (stopper.ۦۖۥ == 0) {
                    stopper.ۦۖۚ = true;
                    registry.ۦۖۢ(u6e6u6d6u6d9.ON_PAUSE);
                }
                // ON_STOP needs both a zero ۦۖۤ and ۦۖۚ already set, so when ۦۖۥ is nonzero and
                // ۦۖۚ was never set, neither event is sent.
                if (stopper.ۦۖۤ == 0 && stopper.ۦۖۚ) {
                    registry.ۦۖۢ(u6e6u6d6u6d9.ON_STOP);
                    stopper.ۦۖۛ = true;
                    return;
                }
                return;
            case 1:
                DeferredTask deferred = (DeferredTask) this.ۦۖۥ;
                Runnable runnable = deferred.runnable;
                // The stored runnable runs at most once per assignment, because the field is
                // cleared right after it. If it throws, the field is not cleared and a later run
                // would call it again.
                if (runnable != null) {
                    runnable.run();
                    deferred.runnable = null;
                    return;
                }
                return;
            case 2:
                TaskDispatcher.drain((TaskDispatcher) this.ۦۖۥ);
                return;
            case 3:
                View view = ((ViewWrapper) this.ۦۖۥ).view;
                ViewParent parent = view.getParent();
                // Detaches the wrapped view only when its parent is a ViewGroup; a detached view
                // or a non-ViewGroup parent leaves everything unchanged.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 4:
                SwipeRefreshLayout layout = (SwipeRefreshLayout) this.ۦۖۥ;
                int[] ids = SwipeRefreshLayout.ۦۘۧ;
                layout.ۦۖۚ();
                return;
            case 5:
                SemanticsUpdater updater = (SemanticsUpdater) this.ۦۖۥ;
                // Layout runs before the semantics check, so the check sees current positions and
                // sizes. Each step sits in its own try/finally, so the trace sections stay
                // balanced even if a step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    updater.owner.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    updater.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The pending flag is cleared only after both steps succeed; if either throws, it
                // stays true.
                updater.semanticsPending = false;
                return;
            case 6:
                SettleTracker sheetTask = (SettleTracker) this.ۦۖۥ;
                // Clears the pending mark first, so code reached from the calls below can schedule
                // this task again.
                sheetTask.pending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) sheetTask.sheet;
                DragHelper dragHelper = behavior.ۦۖۧ;
                // While the drag helper is still settling, the target state is passed back to the
                // tracker's setState. Otherwise the target state goes to the behavior only when
                // its ۦۖۦ equals 2; in any other case nothing more happens.
                if (dragHelper != null && dragHelper.isSettling()) {
                    sheetTask.setState(sheetTask.targetState);
                    return;
                } else if (behavior.ۦۖۦ == 2) {
                    behavior.ۦۗۢ(sheetTask.targetState);
                    return;
                } else {
                    return;
                }
            case 7:
                ((HostFlusher) this.ۦۖۥ).flush();
                return;
            case 8:
                ((CodeEditor) this.ۦۖۥ).ۦۘۙ();
                return;
            case 9:
                CodeEditor editor = (CodeEditor) ((WeakReference) ((MultiTypeHost) this.ۦۖۥ).target).get();
                return;
            case 10:
                DiagnosticsTask diagnostics = (DiagnosticsTask) this.ۦۖۥ;
                DiagnosticSettings settings = diagnostics.settings;
                CodeEditor editor2 = diagnostics.editor;
                PrefsHolder prefs = diagnostics.prefs;
                if (diagnostics.popup.isShowing()) {
                    if (!diagnostics.dismissed && prefs != null) {
                        editor2.getDiagnostics();
                        boolean hasDiagnostics = settings.enabled;
                        return;
                    }
                    return;
                } else if (prefs != null) {
                    editor2.getDiagnostics();
                    boolean hasDiagnostics2 = settings.enabled;
                    return;
                } else {
                    return;
                }
            case 11:
                ((UpdateTask) this.ۦۖۥ).update();
                return;
            case 12:
                ContentCaptureTask captureTask = (ContentCaptureTask) this.ۦۖۥ;
                // The whole check is skipped when shouldCapture is false, leaving the scheduled
                // flag as it was.
                if (captureTask.shouldCapture()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        SemanticsView semanticsView = captureTask.owner;
                        semanticsView.measureAndLayout(true);
                        LongIntMap tree = captureTask.tree;
                        int[] vidArray = tree.keys;
                        long[] meta = tree.meta;
                        // meta holds one 64-bit word per group of eight slots. lastIndex is its
                        // length minus two, so a two-word array gives 0 and only word 0 is
                        // scanned. An array shorter than two words gives a negative value and
                        // skips the scan.
                        int lastIndex = meta.length - 2;
                        // Walk the occupied slots of the table; a control byte below 0x80 marks a live entry.
                        if (lastIndex >= 0) {
                            int index = 0;
                            while (true) {
                                long word = meta[index];
                                // Words that fail this mask test are skipped without looking at
                                // their eight bytes one by one.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Evaluates to 8 for every word before lastIndex, because
                                    // index - lastIndex is negative, its complement is
                                    // non-negative, and the shift yields 0. At index == lastIndex,
                                    // 0 ^ -1 is -1, the shift yields 1, and only 7 bytes are read.
                                    int limit = 8 - (((index - lastIndex) ^ -1) >>> 31);
                                    for (int bit = 0; bit < limit; bit++) {
                                        // Takes the low byte of the shifted word. Each pass shifts
                                        // right by 8, so bit n reads byte n, which matches slot
                                        // (index << 3) + n in the keys array.
                                        if ((255 & word) < 128) {
                                            int vid = vidArray[(index << 3) + bit];
                                            // Each live id missing from the current set is queued
                                            // as an appearing event, tagged with the session id
                                            // and the fixed code 2, and a Signal is posted to the
                                            // handler once per id.
                                            if (!captureTask.currentSet().contains(vid)) {
                                                captureTask.appearing.add(new CaptureEvent(vid, captureTask.sessionId, 2, null));
                                                captureTask.handler.post(Signal.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // A limit below 8 only occurs on the last word, so breaking
                                    // here ends the scan after its seventh byte.
                                    if (limit != 8) {
                                        break;
                                    }
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Sends appear events from the semantics root and the stored root
                            // first. Only then does the current set become the new baseline and
                            // the scheduled flag get cleared, so a throw here leaves the task
                            // marked as scheduled.
                            captureTask.sendAppearEvents(semanticsView.getSemanticsOwner().getRootNode(), captureTask.root);
                            Trace.endSection();
                            captureTask.updateSet(captureTask.currentSet());
                            captureTask.finish();
                            captureTask.scheduled = false;
                            return;
                        } catch (Throwable th3) {
                            Trace.endSection();
                            throw th3;
                        }
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    return;
                }
            case 13:
                AnimationTask animTask = (AnimationTask) this.ۦۖۥ;
                ValueAnimator animator = animTask.animator;
                int state = animTask.state;
                // State 1 cancels the running animator before reversing it. State 2 only restarts
                // it. Both animate from the current animated value down to 0 over 500 ms and set
                // state 3. Any other state leaves the animator untouched.
                if (state == 1) {
                    animator.cancel();
                    animTask.state = 3;
                    Object animatedValue = animator.getAnimatedValue();
                    animator.setFloatValues(((Float) animatedValue).floatValue(), 0.0f);
                    animator.setDuration(500L);
                    animator.start();
                } else if (state == 2) {
                    animTask.state = 3;
                    animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0f);
                    animator.setDuration(500L);
                    animator.start();
                }
                // The layout is re-enabled whatever the state was, provided one is attached.
                SwipeRefreshLayout swipeRefreshLayout = animTask.layout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    return;
                }
                return;
            case 14:
                ((ToggleIcon) this.ۦۖۥ).setActive(true);
                return;
            case 15:
                DropdownIcon dropdownIcon = (DropdownIcon) this.ۦۖۥ;
                // The popup state is read once and used twice. popupShowing still holds the
                // previous reading while updatePopupState runs and is overwritten only afterwards.
                boolean isPopupShowing = dropdownIcon.autoComplete.isPopupShowing();
                dropdownIcon.updatePopupState(isPopupShowing);
                dropdownIcon.popupShowing = isPopupShowing;
                return;
            case 16:
                ((TextInputLayout) this.ۦۖۥ).ۦۖۘ.requestLayout();
                return;
            case 17:
                // The scheduler that is ticked is the one stored in the dispatcher's target, not
                // the object this runnable was built with.
                AnimationScheduler scheduler = (AnimationScheduler) ((AnimationScheduler) this.ۦۖۥ).dispatcher.target;
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = scheduler.animations;
                // Two clock reads are used. The first becomes each holder's lastTime and frame
                // delta; the second is compared with start times. A holder whose start time is at
                // or after now is skipped this frame, and one whose start time has passed has its
                // entry dropped and runs.
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int animIndex = 0; animIndex < arrayList.size(); animIndex++) {
                    AnimationHolder animationHolder = (AnimationHolder) arrayList.get(animIndex);
                    if (animationHolder != null) {
                        KeyedStore startTimes = scheduler.startTimes;
                        Long startTime = (Long) startTimes.get(animationHolder);
                        if (startTime != null) {
                            // Example: a start time of 1200 with now at 1100 is skipped; once now
                            // reaches 1201, the entry is removed and the holder steps normally.
                            if (startTime.longValue() >= uptimeMillis2) {
                                continue;
                            }
                            startTimes.remove(animationHolder);
                        }
                        long previousTime = animationHolder.lastTime;
                        // A lastTime of zero marks the first frame. The holder only records the
                        // time and republishes its current value, with no spring step.
                        if (previousTime == 0) {
                            animationHolder.lastTime = uptimeMillis;
                            animationHolder.setValue(animationHolder.value);
                        } else {
                            animationHolder.lastTime = uptimeMillis;
                            float durationScale = AnimationHolder.getScheduler().durationScale;
                            // The frame delta is divided by the system duration scale. For
                            // example, 1016 - 1000 = 16 ms at scale 1 gives 16, and at scale 2
                            // gives 8. A scale of 0 jumps by Integer.MAX_VALUE ms, which drives
                            // the spring to rest in one step.
                            long frameTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - previousTime) / durationScale);
                            float pending = animationHolder.pendingPosition;
                            boolean finished;
                            // Float.MAX_VALUE in pendingPosition means no pending target. An end
                            // request applies any pending target, then snaps to the final position
                            // with zero velocity and finishes.
                            if (animationHolder.endRequested) {
                                if (pending != Float.MAX_VALUE) {
                                    animationHolder.spring.finalPosition = pending;
                                    animationHolder.pendingPosition = Float.MAX_VALUE;
                                }
                                animationHolder.value = (float) animationHolder.spring.finalPosition;
                                animationHolder.velocity = 0.0f;
                                animationHolder.endRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = animationHolder.spring;
                                float value = animationHolder.value;
                                float velocity = animationHolder.velocity;
                                // With a pending target, the frame is split. Half the delta moves
                                // toward the old final position, the target then switches, and the
                                // second half moves toward the new one. For example, 17 ms becomes
                                // two 8 ms steps, because integer division drops the odd
                                // millisecond.
                                if (pending != Float.MAX_VALUE) {
                                    long halfTime = frameTime / 2;
                                    MotionState halfState = spring.update(value, velocity, halfTime);
                                    SpringModel spring2 = animationHolder.spring;
                                    spring2.finalPosition = animationHolder.pendingPosition;
                                    animationHolder.pendingPosition = Float.MAX_VALUE;
                                    MotionState motionState = spring2.update(halfState.value, halfState.velocity, halfTime);
                                    animationHolder.value = motionState.value;
                                    animationHolder.velocity = motionState.velocity;
                                } else {
                                    MotionState motionState = spring.update(value, velocity, frameTime);
                                    animationHolder.value = motionState.value;
                                    animationHolder.velocity = motionState.velocity;
                                }
                                // Clamps the value into the finite float range before testing for
                                // rest, so an infinite spring result cannot reach the threshold
                                // comparison.
                                animationHolder.value = Math.max(animationHolder.value, -3.4028235E38f);
                                animationHolder.value = Math.min(animationHolder.value, Float.MAX_VALUE);
                                float clampedValue = animationHolder.value;
                                float currentVelocity = animationHolder.velocity;
                                SpringModel spring3 = animationHolder.spring;
                                // The holder is at rest only when both speed and distance to the
                                // final position are under the spring's thresholds. It is then
                                // snapped exactly onto the final position with zero velocity.
                                if (Math.abs(currentVelocity) < spring3.velocityThreshold
                                        && Math.abs(clampedValue - (float) spring3.finalPosition) < spring3.valueThreshold) {
                                    animationHolder.value = (float) animationHolder.spring.finalPosition;
                                    animationHolder.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            animationHolder.value = Math.min(animationHolder.value, Float.MAX_VALUE);
                            animationHolder.value = Math.max(animationHolder.value, -3.4028235E38f);
                            animationHolder.setValue(animationHolder.value);
                            // On finishing, the holder is marked not running, its start time is
                            // removed, and its time and start flag are reset so a later start
                            // takes the first-frame path again.
                            if (finished) {
                                ArrayList arrayList2 = animationHolder.endListeners;
                                animationHolder.running = false;
                                AnimationScheduler sharedScheduler = AnimationHolder.getScheduler();
                                sharedScheduler.startTimes.remove(animationHolder);
                                ArrayList arrayList3 = sharedScheduler.animations;
                                int indexOf = arrayList3.indexOf(animationHolder);
                                // The slot is set to null rather than removed, so the index-based
                                // loop above keeps its position. listDirty asks for the compaction
                                // after the loop.
                                if (indexOf >= 0) {
                                    arrayList3.set(indexOf, null);
                                    sharedScheduler.listDirty = true;
                                }
                                animationHolder.lastTime = 0L;
                                animationHolder.startValueSet = false;
                                // Each non-null end listener is cast to PopupHolder. For each, a
                                // job built from its controller, kind 7 and its window is posted
                                // 1500 ms later on the popup handler.
                                for (int listenerIndex = 0; listenerIndex < arrayList2.size(); listenerIndex++) {
                                    if (arrayList2.get(listenerIndex) != null) {
                                        PopupHolder popupHolder = (PopupHolder) arrayList2.get(listenerIndex);
                                        PopupController controller = popupHolder.controller;
                                        PopupWindow window = popupHolder.window;
                                        PopupScheduler.handler.postDelayed(new androidx.fragment.app.u6e6u6d6u6e2(controller, 7, window), 1500L);
                                    }
                                }
                                // Walks backwards so removing a null entry does not shift the
                                // indexes still to be visited.
                                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                                    if (arrayList2.get(size) == null) {
                                        arrayList2.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction also runs backwards. On API 33 and up, an emptied list unregisters
                // the duration scale listener and clears its holder.
                if (scheduler.listDirty) {
                    for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                        if (arrayList.get(size2) == null) {
                            arrayList.remove(size2);
                        }
                    }
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ObjectHolder listener = scheduler.scaleListenerBox;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) listener.value);
                        listener.value = null;
                    }
                    scheduler.listDirty = false;
                }
                // Another frame is requested only while animations remain, which keeps the loop
                // alive until the list is empty.
                if (arrayList.size() > 0) {
                    ObjectHolder frameBox = scheduler.frameSchedulerBox;
                    u6e6u6d7u6d6 frameRunnable = scheduler.frameRunnable;
                    ((Choreographer) frameBox.value).postFrameCallback(new RunnableFrameCallback(frameRunnable));
                    return;
                }
                return;
            case 18:
                RefreshTracker tracker = (RefreshTracker) this.ۦۖۥ;
                boolean hasObservers = tracker.observerCount > 0;
                // compareAndSet is evaluated before the observer check, so only the run that flips
                // the flag from false to true can launch a refresh, and only when the observer
                // count is above zero.
                if (tracker.refreshPending.compareAndSet(false, true) && hasObservers) {
                    Launcher.launch(tracker.database.getScope(), tracker.dispatchContext, 0, new RefreshBlock(tracker, null, 0), 2);
                    return;
                }
                return;
            case 19:
                MaterialButton.ۦۖ۫((MaterialButton) this.ۦۖۥ);
                return;
            case 20:
                FontLoader loader = (FontLoader) this.ۦۖۥ;
                // Returns early when no callback is registered. The lock is released before the
                // fetch, so the slow work below runs outside it.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontResult fontResult = loader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any result code other than 0 is treated as failure, and the thrown exception
                    // is routed to onFailed below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    u6e6u6d9u6e7 metadataRepo;
                    try {
                        Method method = TraceReflection.tagMethod;
                        // The trace sections nest: the outer buildTypeface section is closed on
                        // the success path after the repo is built, or in the outer catch.
                        // MetadataRepo.create is closed on its own success or in the inner catch,
                        // so every path stays balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loader.fontFetcher;
                        Context context = loader.context;
                        FontResult[] fonts = {fontResult};
                        FontCompatImpl typefaceImpl = TypefaceHelper.impl;
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createTypeface(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = ThemeAttrs.mapFile(loader.context, fontResult.uri);
                        // A missing mapped file or a null typeface throws instead of building a
                        // partial repo.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new u6e6u6d9u6e7(typeface, UiHelper.readMetadata(buffer));
                        } catch (Throwable th) {
                            Method method1 = TraceReflection.tagMethod;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th2) {
                        Method method2 = TraceReflection.tagMethod;
                        Trace.endSection();
                        throw th2;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, so one cleared during the load is
                    // not called. cleanUp runs after it on both the success and the failure path.
                    synchronized (loader.lock) {
                        LoadCallback loadCallback = loader.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th4) {
                    failure = th4;
                }
                // Failures from any step, fetch, typeface, mapping or repo, arrive here and are
                // reported once through onFailed.
                synchronized (loader.lock) {
                    LoadCallback loadCallback = loader.callback;
                    if (loadCallback != null) {
                        loadCallback.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            case 21:
                JobHandle jobHandle = (JobHandle) this.ۦۖۥ;
                // A null job handle makes this a no-op; otherwise the job is cancelled with no
                // cause.
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                    return;
                }
                return;
            case 22:
                ((CarouselLayoutManager) this.ۦۖۥ).ۦۙۚ();
                return;
            case 23:
                ScheduledUpdate.dispatch((ScheduledUpdate) this.ۦۖۥ);
                return;
            case 24:
                Activity activity = (Activity) this.ۦۖۥ;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    Handler handler = RecreateSupport.mainHandler;
                    Method method3 = RecreateSupport.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 28 and up the platform recreate is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // Reflective relaunch; any missing piece or failure falls back to a plain recreate.
                    if ((sdkInt != 27 || method3 != null)
                            && (RecreateSupport.stopMethod != null || RecreateSupport.legacyStopMethod != null)) {
                        try {
                            Object token = RecreateSupport.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = RecreateSupport.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                    // The callbacks are registered and a check is posted before
                                    // the relaunch, so they observe the lifecycle events it
                                    // produces.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new DeferredAction(4, callbacks, token, false));
                                    try {
                                        // Only API 27 calls the stored relaunch method with the
                                        // activity token. Older levels call recreate between the
                                        // same registration and cleanup posts.
                                        if (sdkInt == 27) {
                                            method3.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                        return;
                                    } finally {
                                        // Runs even when invoke throws. The exception is then
                                        // swallowed by the outer catch, and the code falls through
                                        // to the plain recreate below.
                                        handler.post(new DeferredAction(5, application, callbacks, false));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when reflection pieces are missing, the token or thread is null, or
                    // any step threw.
                    activity.recreate();
                    return;
                }
                return;
            case 25:
                ServiceBinding binding = (ServiceBinding) this.ۦۖۥ;
                // Every connection is told of the disconnect before the list is cleared, so each
                // listener hears about it once.
                Iterator it = binding.connections.iterator();
                while (it.hasNext()) {
                    ((ServiceConnection) it.next()).onServiceDisconnected(binding.componentName);
                }
                binding.connections.clear();
                ArrayList arrayList4 = new ArrayList();
                // Keys mapped to this binding are gathered first and removed after the loop, so
                // the entry set is not changed while it is walked. Every key pointing to the same
                // binding is dropped.
                for (Map.Entry entry : (Set<Map.Entry>) ServiceRegistry.bindings.entrySet()) {
                    if (entry.getValue() == binding) {
                        arrayList4.add((String) entry.getKey());
                    }
                }
                Iterator it2 = arrayList4.iterator();
                while (it2.hasNext()) {
                    ServiceRegistry.bindings.remove((String) it2.next());
                }
                return;
            case 26:
                MainActivity mainActivity = (MainActivity) this.ۦۖۥ;
                int mainFlag = MainActivity.stateFlag;
                // The title is changed only while activatedState holds false; an activated state
                // leaves the bar untouched.
                if (!((Boolean) mainActivity.activatedState.getValue()).booleanValue()) {
                    SupportBar supportActionBar = mainActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setTitleText("GalriZoL" + mainActivity.getString(R.string.main_not_activated));
                        return;
                    }
                    return;
                }
                return;
            default:
                RecordActivity recordActivity = (RecordActivity) this.ۦۖۥ;
                int recordFlag = RecordActivity.stateFlag;
                PagingPresenter presenter = ((RecordAdapter) recordActivity.adapterLazy.getValue()).differ.presenter;
                if (Build.ID != null) {
                    Log.isLoggable("Paging", 3);
                }
                // Reached for kind 27 and every other value outside 0 to 26. It asks the adapter's
                // paging receiver to refresh.
                presenter.receiver.refresh();
                return;
        }
    }
}
