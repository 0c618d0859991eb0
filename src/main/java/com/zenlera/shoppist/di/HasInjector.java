/*
 * Lets a holder store injector objects under string keys and fetch them back.
 */
package com.zenlera.shoppist.di;

public interface HasInjector {

  <C> void putInjector(String key, C injector);
  <C> C getInjector(String key);
}
