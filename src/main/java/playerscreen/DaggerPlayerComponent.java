/*
 * Wires the player screen. A Builder collects the AppComponent and, optionally, a PlayerModule.
 * inject then asks the module for a PlayerPresenter built on the Realm that the AppComponent
 * returns, and stores it in the activity's presenter field. build throws unless appComponent was
 * set first. Each inject builds a fresh presenter, because nothing here keeps one.
 */
package playerscreen;

import app.data.AppComponent;

import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity;

import dagger.internal.Preconditions;

/**
 * What Dagger generates for PlayerComponent: the presenter is built from the module with the
 * application's Realm and handed to the activity.
 */
public final class DaggerPlayerComponent implements PlayerComponent {
  private final AppComponent appComponent;

  private final PlayerModule playerModule;

  private DaggerPlayerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.playerModule = builder.playerModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PlayerActivity activity) {
    // Both checks turn a null Realm or presenter into a NullPointerException with that message
    // here, not a later failure inside the activity.
    activity.presenter = Preconditions.checkNotNull(
        playerModule.providePresenter(
            Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PlayerModule playerModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public PlayerComponent build() {
      // The module takes no arguments, so a missing one is simply created.
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayerComponent(this);
    }
  }
}
