/*
 * Runs one of two background jobs, chosen by which constructor built it and recorded in kind. Kind
 * 0 resolves a font family and measures text inside a mutable snapshot taken from the current one,
 * then applies that snapshot's changes. Kind 1 runs a block, optionally inside a trace section,
 * and reports an Outcome or a Failure to a live data object and a result callback. The five fields
 * are typed Object, and run() casts them back according to kind.
 */
package app.task;

import android.os.Trace;

import androidx.lifecycle.u6e6u6d7u6e0;

import app.insets.dispatch.ResultCallback;

import app.cache.node.MutableSnapshot;
import app.cache.node.Snapshot;
import app.cache.node.SnapshotKt;

import m6.Failure;
import m6.NetworkTracker;
import m6.Outcome;

import o2.FontFamilies;
import o2.FontFamilyRef;

import r2.ReadObserver;

import tb.EmptyConfigs;

import u6.DialogUtils;

import v2.FontCache;

import z2.FontLoadListener;
import z2.FontQuery;

import gc.Function0;

public final class BackgroundMeasureTask implements Runnable {
   // 0: background text measurement, 1: traced block reporting its outcome
   public final int kind;
   /**
    * What each of these fields holds depends on kind, so a field is only valid to cast the way the
    * matching branch of run() does.
    */
   public final Object subject;
   public final Object source;
   public final String tag;
   public final Object listener;
   public final Object callback;

   public BackgroundMeasureTask(NetworkTracker tracker, String label, Function0 block, u6e6u6d7u6e0 liveData, ResultCallback resultCallback) {
      this.kind = 1;
      this.subject = tracker;
      this.tag = label;
      this.source = block;
      this.listener = liveData;
      this.callback = resultCallback;
   }

   /**
    * For kind 0, source holds the query, tag holds the text to measure, and callback holds the
    * read observer.
    */
   public BackgroundMeasureTask(FontFamilyRef style, FontQuery query, String text, FontLoadListener loadListener, ReadObserver observer) {
      this.kind = 0;
      this.subject = style;
      this.source = query;
      this.tag = text;
      this.listener = loadListener;
      this.callback = observer;
   }

   @Override
   public final void run() {
      // Any kind other than 0 takes the default branch, and the constructors only ever set 1.
      switch (this.kind) {
         case 0: {
            FontFamilyRef style = (FontFamilyRef)this.subject;
            FontQuery query = (FontQuery)this.source;
            String text = this.tag;
            FontLoadListener loadListener = (FontLoadListener)this.listener;
            ReadObserver observer = (ReadObserver)this.callback;
            Trace.beginSection("BackgroundTextMeasurement");

            try {
               Snapshot current = SnapshotKt.currentThreadSnapshot();
               // A snapshot is only taken when the thread's current snapshot is mutable; otherwise
               // the task throws before measuring, and the outer finally still ends the trace
               // section.
               MutableSnapshot parent = current instanceof MutableSnapshot ? (MutableSnapshot)current : null;
               MutableSnapshot snapshot = parent != null ? parent.takeMutableSnapshot(null, null) : null;
               if (snapshot == null) {
                  throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
               }

               // measure inside an isolated snapshot, then apply its changes
               try {
                  // enter() makes the new snapshot current and returns the previous one, which the
                  // finally restores even if measurement throws.
                  Snapshot previous = snapshot.enter();

                  try {
                     FontFamilyRef resolved = FontFamilies.resolve(style, query);
                     new FontCache(text, resolved, EmptyConfigs.DEFAULT, EmptyConfigs.DEFAULT, observer, loadListener).measure();
                  } finally {
                     Snapshot.restoreCurrent(previous);
                  }
               } catch (Throwable e) {
                  snapshot.dispose();
                  throw e;
               }

               // Changes reach the parent snapshot only after measurement succeeds, and the result
               // of apply is checked before the snapshot is disposed.
               snapshot.apply().check();
               snapshot.dispose();
            } finally {
               Trace.endSection();
            }

            return;
         }
         default: {
            String label = this.tag;
            Function0 block = (Function0)this.source;
            u6e6u6d7u6e0 liveData = (u6e6u6d7u6e0)this.listener;
            ResultCallback resultCallback = (ResultCallback)this.callback;
            // The tracing flag is read once, so beginSection and endSection stay paired.
            boolean tracing = DialogUtils.isTracingEnabled();

            try {
               if (tracing) {
                  Trace.beginSection(DialogUtils.traceName(label));
               }

               try {
                  block.invoke();
                  // The reported success value is the static NetworkTracker.outcome, not anything
                  // returned by the block.
                  Outcome success = NetworkTracker.outcome;
                  liveData.ۦۖۧ(success);
                  resultCallback.onSuccess(success);
               } catch (Throwable e) {
                  liveData.ۦۖۧ(new Failure(e));
                  resultCallback.onFailure(e);
               }
            } finally {
               if (tracing) {
                  Trace.endSection();
               }
            }

            return;
         }
      }
   }
}
