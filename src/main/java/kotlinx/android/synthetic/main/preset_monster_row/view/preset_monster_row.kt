/*
 * Typed lookups of a preset monster row's views, searched below the row's root View by id on each
 * read. The second group adds alternative names that read through the first group, so each pair
 * resolves to the same view with one findViewById.
 */
package kotlinx.android.synthetic.main.preset_monster_row.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alrero.ddencountergenerator.R

val View.delete_monster_button: ImageView get() = findViewById<ImageView>(R.id.delete_monster_button)
val View.tv_monster_name: TextView get() = findViewById<TextView>(R.id.tv_monster_name)
val View.tv_monster_info: TextView get() = findViewById<TextView>(R.id.tv_monster_info)
val View.et_min_level: EditText get() = findViewById<EditText>(R.id.et_min_level)
val View.et_max_level: EditText get() = findViewById<EditText>(R.id.et_max_level)
val View.monster_preset_row: LinearLayout get() = findViewById<LinearLayout>(R.id.monster_preset_row)

// CustomCombatActivity reaches the same row views under the names of another version of the row
val View.removeMonsterImageView: ImageView get() = delete_monster_button
val View.monsterNameTextView: TextView get() = tv_monster_name
val View.monsterInfoTextView: TextView get() = tv_monster_info
/**
 * The min and max amount names map onto et_min_level and et_max_level, so an amount read through
 * them is what those level fields hold.
 */
val View.minAmountEditText: EditText get() = et_min_level
val View.maxAmountEditText: EditText get() = et_max_level
val View.minMaxLinearLayout: LinearLayout get() = monster_preset_row
