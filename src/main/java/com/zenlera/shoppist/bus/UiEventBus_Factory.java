/*
 * Provides UiEventBus through a single enum constant, and each get call builds a fresh instance.
 */
package com.zenlera.shoppist.bus;

import dagger.internal.Factory;

public enum UiEventBus_Factory implements Factory<UiEventBus> {
  INSTANCE;

  @Override
  public UiEventBus get() {
    return new UiEventBus();
  }

  public static Factory<UiEventBus> create() {
    return INSTANCE;
  }
}
