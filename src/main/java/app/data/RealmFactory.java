/*
 * Supplies a Realm by asking the RealmProvider module on each get call, and throws a
 * NullPointerException rather than passing on a null result.
 */
package app.data;

import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealmFactory implements Provider<Realm> {
  private final RealmProvider module;

  public RealmFactory(RealmProvider module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(module.getRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmFactory create(RealmProvider module) {
    return new RealmFactory(module);
  }
}
