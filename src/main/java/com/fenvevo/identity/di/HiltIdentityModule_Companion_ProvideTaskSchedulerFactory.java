/*
 * Wraps HiltIdentityModule.Companion.provideTaskScheduler, which takes no arguments, as a Dagger
 * factory. With no providers the factory has no state, so create() returns one shared instance
 * from InstanceHolder. Every get() calls the module method again and returns what
 * Preconditions.checkNotNullReturn gives back.
 */
package com.fenvevo.identity.di;

import di.Preconditions;
import dagger.internal.Factory;

import com.fenvevo.identity.helper.TaskScheduler;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideTaskSchedulerFactory implements Factory {
  @Override
  public TaskScheduler get() {
    return provideTaskScheduler();
  }

  public static HiltIdentityModule_Companion_ProvideTaskSchedulerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TaskScheduler provideTaskScheduler() {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideTaskScheduler());
  }

  public static final class InstanceHolder {
    private static final HiltIdentityModule_Companion_ProvideTaskSchedulerFactory INSTANCE = new HiltIdentityModule_Companion_ProvideTaskSchedulerFactory();

    private InstanceHolder() {}

    static HiltIdentityModule_Companion_ProvideTaskSchedulerFactory getInstance() {
      return INSTANCE;
    }
  }
}
