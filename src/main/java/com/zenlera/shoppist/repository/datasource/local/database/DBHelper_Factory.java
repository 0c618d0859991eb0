/*
 * Supplies DBHelper instances for Dagger. get constructs the helper from the provided Context,
 * then runs the members injector on it, so injected fields and methods are set before the helper
 * is returned.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DBHelper_Factory implements Factory<DBHelper> {
  private final MembersInjector<DBHelper> dBHelperMembersInjector;

  private final Provider<Context> contextProvider;

  public DBHelper_Factory(MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {  
    assert dBHelperMembersInjector != null;
    this.dBHelperMembersInjector = dBHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {  
    // The instance has to exist before members can be injected into it, which is why construction
    // comes first and injection wraps it.
    return MembersInjectors.injectMembers(dBHelperMembersInjector, new DBHelper(contextProvider.get()));
  }

  public static Factory<DBHelper> create(MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {  
    return new DBHelper_Factory(dBHelperMembersInjector, contextProvider);
  }
}
