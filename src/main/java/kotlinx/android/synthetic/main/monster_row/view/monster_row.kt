/*
 * Typed lookups of a monster row's name and stats labels, searched again on each read.
 */
package kotlinx.android.synthetic.main.monster_row.view

import android.view.View
import android.widget.TextView
import com.alrero.ddencountergenerator.R

val View.monster_name: TextView get() = findViewById<TextView>(R.id.monster_name)
val View.monster_stats: TextView get() = findViewById<TextView>(R.id.monster_stats)
