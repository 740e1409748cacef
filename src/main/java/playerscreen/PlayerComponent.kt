/*
 * Declares injection for PlayerActivity, with the Realm from AppComponent and the presenter from
 * PlayerModule.
 */
package playerscreen

import app.data.AppComponent
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [PlayerModule::class])
interface PlayerComponent {
    fun inject(activity: PlayerActivity)
}
