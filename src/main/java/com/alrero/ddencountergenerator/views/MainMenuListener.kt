/*
 * Drives navigation from MainActivity's circle menu. After a button's click animation it waits 350
 * ms, then plays a circular reveal in that button's color from the centre of the reveal view and
 * starts the screen mapped to that position. After the menu's close animation it waits 200 ms and
 * asks MainActivity to show its tutorial.
 */
package com.alrero.ddencountergenerator.views

import android.os.Handler
import android.view.View
import com.ramotion.circlemenu.CircleMenuView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import com.alrero.ddencountergenerator.views.combat.CustomCombatActivity
import com.alrero.ddencountergenerator.views.monsters.activities.SelectMonsterActivity
import com.alrero.ddencountergenerator.views.party.PartyActivity
import com.alrero.ddencountergenerator.views.presets.SelectPresetActivity
import app.data.ResourceIds

/**
 * Class for listening to circular menu events
 */
class MainMenuListener(
    private val mainActivity: MainActivity
) : CircleMenuView.EventListener() {

    /**
     * Positions 0 to 5 map to fixed screens; any other position falls back to PartyActivity.
     */
    private fun activityClassFor(id: Int): Class<*> {
        return when (id) {
            0 -> PlayerActivity::class.java
            1 -> PartyActivity::class.java
            2 -> SelectPresetActivity::class.java
            3 -> SelectMonsterActivity::class.java
            4 -> CustomCombatActivity::class.java
            5 -> HomebrewActivity::class.java
            else -> PartyActivity::class.java
        }
    }

    /**
     * Indexes the button_colors array directly by position, so a position outside the array throws
     * ArrayIndexOutOfBoundsException instead of falling back as activityClassFor does.
     */
    private fun buttonColorFor(id: Int): Int {
        return mainActivity.resources.getIntArray(R.array.button_colors)[id]
    }

    private fun startActivityAt(position: Int) {
        val revealAnimator = CircularRevealAnimator(
            mainActivity,
            mainActivity.findViewById(ResourceIds.circularRevealView)
        )

        // For a 1080 by 1920 reveal view the circle grows from (540, 960).
        revealAnimator.revealAndStart(
            activityClassFor(position),
            buttonColorFor(position),
            mainActivity.findViewById<View>(ResourceIds.circularRevealView).run { width / 2 to height / 2 }
        )
    }

    private fun closeMainMenu() {
        mainActivity.showTutorial()
    }

    override fun onButtonClickAnimationEnd(view: CircleMenuView, position: Int) {
        super.onButtonClickAnimationEnd(view, position)
        // Handler() binds to the calling thread's looper, so the delayed start runs on the thread
        // that delivered the menu event.
        Handler().postDelayed({ startActivityAt(position) }, 350)
    }

    override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
        // Posted before super.onMenuCloseAnimationEnd returns, so closeMainMenu runs 200 ms later.
        Handler().postDelayed({ closeMainMenu() }, 200)

        return super.onMenuCloseAnimationEnd(view)
    }
}
