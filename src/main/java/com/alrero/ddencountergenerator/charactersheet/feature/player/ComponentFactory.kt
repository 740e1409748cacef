/*
 * Builds the player screen's Dagger component from the application-wide component and a new
 * PlayerModule; the shared instance serves as a lazy initializer, so each call builds a fresh
 * component.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.player

import com.alrero.ddencountergenerator.MainApplication
import playerscreen.DaggerPlayerComponent
import playerscreen.PlayerComponent
import playerscreen.PlayerModule

internal class ComponentFactory : () -> PlayerComponent {

    override fun invoke(): PlayerComponent {
        return DaggerPlayerComponent.builder()
                .appComponent(MainApplication.appComponent)
                .playerModule(PlayerModule())
                .build()
    }

    companion object {
        val instance = ComponentFactory()
    }

}
