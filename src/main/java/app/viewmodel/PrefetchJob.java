package app.viewmodel;

import app.function.Function2;

import app.data.FlowHolder;

import java.util.Arrays;

import app.concurrent.CoroutineScopeImpl;

import app.lang.Unit;

import app.suspend.ContinuationImpl;

import app.coroutine.Continuation;

import app.ui2.PrefetchTask;
import app.ui2.ResourceLoader;

import app.config2.CollectionConfig;

import app.support.DensityUtils;

/**
 * One class covers three jobs. kind picks the PrefetchTask mode: kind 0 posts mode 2, kind 1 posts
 * mode 0, any other kind posts mode 1. The 2 passed to super matches invoke's two arguments.
 */
public final class PrefetchJob extends ContinuationImpl implements Function2 {
   public final int kind;
   public final PrefetchViewModel viewModel;
   public final CollectionConfig[] configs;

   public PrefetchJob(PrefetchViewModel viewModel, CollectionConfig[] configs, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.viewModel = viewModel;
      this.configs = configs;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Every branch keeps the current kind and shares the same configs array reference, so a
      // created job does the same work as this one.
      switch (this.kind) {
         case 0:
            final CollectionConfig[] copy = this.configs;
            PrefetchJob jobCollection = new PrefetchJob(this.viewModel, copy, continuation, 0);
            return jobCollection;

         case 1:
            final CollectionConfig[] copy2 = this.configs;
            PrefetchJob jobBanner = new PrefetchJob(this.viewModel, copy2, continuation, 1);
            return jobBanner;

         default:
            final CollectionConfig[] copy3 = this.configs;
            PrefetchJob jobFlow = new PrefetchJob(this.viewModel, copy3, continuation, 2);
            return jobFlow;
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PrefetchJob job;
      // invoke builds a fresh job and runs its body once with Unit. It always returns Unit,
      // whatever invokeSuspend yields.
      job = (PrefetchJob) this.create((CoroutineScopeImpl) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResourceLoader loader;
      FlowHolder holder;
      switch (this.kind) {
         case 0:
            // The resumed result goes through throwOnFailure before any work is started.
            DensityUtils.throwOnFailure(result);
            holder = this.viewModel.holder;

            final CollectionConfig[] collConfigs = this.configs;
            final CollectionConfig[] copiedCollections = Arrays.copyOf(collConfigs, collConfigs.length);

            loader = (ResourceLoader) holder.loader;

            // Arrays.copyOf makes a shallow copy. The task's array is independent of the caller's
            // varargs array, but the CollectionConfig elements are shared.
            final CollectionConfig[] collectionTaskConfigs = Arrays.copyOf(copiedCollections, copiedCollections.length);
            // The task is handed off with the loader's context. This method does not wait for it
            // and returns Unit.INSTANCE right after.
            com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۙ(
                     loader.context, false, true, new PrefetchTask(loader, collectionTaskConfigs, 2)
            );


            break;
         case 1:
            DensityUtils.throwOnFailure(result);
            holder = this.viewModel.holder;

            final CollectionConfig[] bannerConfigs = this.configs;
            final CollectionConfig[] copiedBanners = Arrays.copyOf(bannerConfigs, bannerConfigs.length);

            loader = (ResourceLoader) holder.loader;

            final CollectionConfig[] bannerTaskConfigs = Arrays.copyOf(copiedBanners, copiedBanners.length);
            com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۙ(
                  loader.context, false, true, new PrefetchTask(loader, bannerTaskConfigs, 0)
            );


            break;


         default:
            DensityUtils.throwOnFailure(result);



            holder = this.viewModel.holder;

            final CollectionConfig[] flowConfigs = this.configs;
            final CollectionConfig[] copiedFlow = Arrays.copyOf(flowConfigs, flowConfigs.length);

            loader = (ResourceLoader) holder.loader;

            final CollectionConfig[] flowTaskConfigs = Arrays.copyOf(copiedFlow, copiedFlow.length);
            com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۙ(
                  loader.context, false, true, new PrefetchTask(loader, flowTaskConfigs, 1)
            );


      }

      return Unit.INSTANCE;
   }
}
