package app.weapon.filter

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel

/**
 * The weapons tab of the 5e search. It is a [WeaponListView2] too, since the weapon rows
 * (ItemSearchWeaponBindingImpl) take their click handler as one.
 * Its results mix name strings, weapons and 0 group end markers.
 */
interface WeaponListView : WeaponListView2 {
  fun showWeaponDeleted(weapon: WeaponModel)
}
