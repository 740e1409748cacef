/*
 * Supplies a new PlayerPresenter over the given Realm on each request.
 */
package playerscreen

import dagger.Module
import dagger.Provides
import io.realm.Realm

@Module
class PlayerModule {
    @Provides
    fun providePresenter(realm: Realm): PlayerPresenter = PlayerPresenter(realm)
}
