/*
 * Extension properties on a combatant row's root View that find its labels, thumbnail and token
 * container by id. Each read searches the row again, and the token property looks up
 * monster_token_container rather than an id named tokenLayout.
 */
package kotlinx.android.synthetic.main.combatant_row.view

import android.view.View
import android.widget.TextView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.facebook.drawee.view.SimpleDraweeView

val View.lblCombatantName: TextView get() = findViewById<TextView>(R.id.lblCombatantName)
val View.lblAdditionalInfo: TextView get() = findViewById<TextView>(R.id.lblAdditionalInfo)
val View.combatMonsterThumbnail: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.combatMonsterThumbnail)
// TokenLayout's XML constructor drops the attributes and gives itself this id
val View.tokenLayout: TokenLayout get() = findViewById<TokenLayout>(R.id.monster_token_container)
