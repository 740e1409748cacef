/*
 * Builds the app's object graph: Builder takes a RealmProvider, build wraps it in a RealmFactory
 * held by a DoubleCheck, and getRealm returns one Realm that is shared for the component's life.
 */
package app.data;

import com.alrero.ddencountergenerator.MainApplication;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<Realm> realmProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // DoubleCheck keeps the first Realm the factory returns, so the module is asked once and later
    // getRealm calls get that same instance.
    this.realmProvider = DoubleCheck.provider(RealmFactory.create(builder.realmModule));
  }

  @Override
  public void inject(MainApplication application) {
    // The application has no members to inject.
  }

  @Override
  public Realm getRealm() {
    return realmProvider.get();
  }

  public static final class Builder {
    private RealmProvider realmModule;

    private Builder() {
    }

    public Builder realmModule(RealmProvider realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    public AppComponent build() {
      // realmModule already rejects null, so this only catches a Builder on which it was never
      // called.
      if (realmModule == null) {
        throw new IllegalStateException(RealmProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
