/*
 * Each property looks up a view of the custom combat layout by id on every read, with no caching.
 * They must be read after that layout is set as content.
 */
package kotlinx.android.synthetic.main.activity_custom_combat

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alrero.ddencountergenerator.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Activity.monstersLinearLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.monstersLinearLayout)
val Activity.startCombatButton: Button get() = findViewById<Button>(R.id.startCombatButton)
val Activity.emptyMonstersTextView: TextView get() = findViewById<TextView>(R.id.emptyMonstersTextView)
/**
 * The type argument only casts the result. A view with this id but another class fails at the
 * cast.
 */
val Activity.addMonsterFab: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.addMonsterFab)
