/*
 * Holds a shared Holder around a ServiceProvider, plus a nullable cached Boolean.
 */
package app.task;

import app.provider.ServiceProvider;

import s0.Holder;

public abstract class OperationKind {

   public static final Holder holder = new Holder(new ServiceProvider(24));
   public static Boolean cachedFlag;


}
