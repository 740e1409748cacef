package com.alrero.ddencountergenerator.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.combat.resume.ResumeCombatBanner
import app.data.ResourceIds
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.sharing.BaseSharer
import com.ramotion.circlemenu.CircleMenuView
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import java.io.StringReader

/**
 * The main menu: a circle menu whose six buttons open the app's screens (see MainMenuListener).
 * A shared .cah file that opened the app reaches it through LoadingActivity's extras.
 */
class MainActivity : BaseActivity() {

    private val circleMenu: CircleMenuView by lazy { findViewById<CircleMenuView>(R.id.circleMenu) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        circleMenu.eventListener = MainMenuListener(this)
        openSharedFile()
    }

    override fun onResume() {
        super.onResume()
        // Offers to go back to a combat that was left unfinished
        ResumeCombatBanner().showBanner(this, findViewById(R.id.resume_combat_banner))
        // Back from a screen the menu opened: the colour revealed over the menu shrinks away again
        val revealView = findViewById<View>(ResourceIds.circularRevealView)
        if (revealView.visibility == View.VISIBLE) {
            CircularRevealAnimator(this, revealView).unreveal(revealView.width / 2 to revealView.height / 2)
        }
    }

    /**
     * Hands the file that opened the app (action VIEW, data from the launch intent) to the sharers,
     * which import it by its jsonType.
     */
    private fun openSharedFile() {
        if (intent.action != Intent.ACTION_VIEW) return
        val uri = intent.getParcelableExtra<Uri>("data") ?: intent.getStringExtra("dataString")?.let { Uri.parse(it) } ?: return
        if (intent.getStringExtra("scheme") != "content" && intent.getStringExtra("scheme") != "file") return
        // Read whole, so that each sharer can rewind the reader to the start
        val json = contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() } ?: return
        BaseSharer.getFromJson(this, StringReader(json))
    }

    fun showTutorial() {
        val sequence = MaterialShowcaseSequence(this, "main_menu_tutorial")
        sequence.setConfig(ShowcaseConfig().apply { delay = 250L })
        sequence.addSequenceItem(circleMenu, getString(R.string.main_menu_tutorial), getString(R.string.tutorial_button_dismiss_2))
        sequence.start()
    }
}
