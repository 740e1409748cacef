package kotlinx.android.synthetic.main.activity_character

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.alrero.ddencountergenerator.R

// Views of layout activity_character, looked up by id (what the synthetic plugin generated).

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.container: FrameLayout get() = findViewById(R.id.container)
val Activity.diceContainer: FrameLayout get() = findViewById(R.id.diceContainer)
val Activity.diceRollBanner: LinearLayout get() = findViewById(R.id.diceRollBanner)
val Activity.adView: FrameLayout get() = findViewById(R.id.adView)
