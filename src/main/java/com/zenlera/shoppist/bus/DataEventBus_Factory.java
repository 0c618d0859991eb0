/*
 * Supplies DataEventBus objects through one enum constant, and each get call constructs a new bus.
 */
package com.zenlera.shoppist.bus;

import dagger.internal.Factory;

public enum DataEventBus_Factory implements Factory<DataEventBus> {
  INSTANCE;

  @Override
  public DataEventBus get() {
    return new DataEventBus();
  }

  public static Factory<DataEventBus> create() {
    return INSTANCE;
  }
}
