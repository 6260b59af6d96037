/*
 * Serves as the body of a coroutine launched by PrefetchViewModel, handing the stored configs to
 * the view model's ConfigDao. create binds a new job with the same view model, configs and kind to
 * a new continuation. invoke calls create and then runs invokeSuspend on that new job.
 * invokeSuspend contains no suspension point, so the DAO call finishes before invoke returns Unit.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import app.ui2.ConfigDao;

import app.config2.CollectionConfig;

/**
 * One class covers three jobs on the collections, each in its own DAO transaction: kind 0 deletes
 * them, kind 1 adds them, any other kind updates them. The 2 passed to super matches invoke's two
 * arguments.
 */
public final class PrefetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
      // The value argument is ignored. Kinds other than 0 and 1 become 2; for example, kind 5 is
      // recreated as 2, which still takes the update branch.
      switch (this.kind) {
         case 0:
            return new PrefetchJob(this.viewModel, this.configs, continuation, 0);

         case 1:
            return new PrefetchJob(this.viewModel, this.configs, continuation, 1);

         default:
            return new PrefetchJob(this.viewModel, this.configs, continuation, 2);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      PrefetchJob job;
      // The cast throws if invoke gets a first argument that is not a CoroutineScope; the result
      // of invokeSuspend is dropped and Unit is returned instead.
      job = (PrefetchJob) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ConfigDao configDao;
      switch (this.kind) {
         case 0:
            // Rethrows the failure if the coroutine resumed with a failed Result, before any DAO
            // call is made.
            ResultKt.throwOnFailure(result);
            configDao = this.viewModel.configDao;

            final CollectionConfig[] collConfigs = this.configs;
            // Two shallow copies are made, so the DAO gets an array separate from this.configs
            // while the config objects themselves are shared; a null configs array throws here at
            // length.
            final CollectionConfig[] copiedCollections = Arrays.copyOf(collConfigs, collConfigs.length);

            final CollectionConfig[] collectionTaskConfigs = Arrays.copyOf(copiedCollections, copiedCollections.length);
            // An empty configs array still reaches the DAO, as an empty array.
            configDao.delete(collectionTaskConfigs);


            break;
         case 1:
            ResultKt.throwOnFailure(result);
            configDao = this.viewModel.configDao;

            final CollectionConfig[] bannerConfigs = this.configs;
            // Same copying as the delete branch, so the saved array is detached from this.configs.
            final CollectionConfig[] copiedBanners = Arrays.copyOf(bannerConfigs, bannerConfigs.length);

            final CollectionConfig[] bannerTaskConfigs = Arrays.copyOf(copiedBanners, copiedBanners.length);
            configDao.save(bannerTaskConfigs);


            break;


         default:
            ResultKt.throwOnFailure(result);



            configDao = this.viewModel.configDao;

            final CollectionConfig[] flowConfigs = this.configs;
            // Same copying as the other branches before the update call.
            final CollectionConfig[] copiedFlow = Arrays.copyOf(flowConfigs, flowConfigs.length);

            final CollectionConfig[] flowTaskConfigs = Arrays.copyOf(copiedFlow, copiedFlow.length);
            configDao.update(flowTaskConfigs);


      }

      return Unit.INSTANCE;
   }
}
