/*
 * These properties find the preset screen's views by id on each read. Reading them before the
 * layout is set as content returns no view.
 */
package kotlinx.android.synthetic.main.activity_preset

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alrero.ddencountergenerator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Activity.et_name: EditText get() = findViewById<EditText>(R.id.et_name)
val Activity.monster_wrapper_view: LinearLayout get() = findViewById<LinearLayout>(R.id.monster_wrapper_view)
val Activity.fab_add_monster_preset: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.fab_add_monster_preset)
val Activity.presetActivityContainer: View get() = findViewById<View>(R.id.presetActivityContainer)
/**
 * The activity_character package declares an Activity.adView with the same id, and the import in
 * use decides which of the two applies.
 */
val Activity.adView: FrameLayout get() = findViewById<FrameLayout>(R.id.adView)
