/*
 * Click handler type that EquipmentAdapter takes as its parent.
 */
package app.equipment

import ui.contract.ViewClickHandler

interface EquipmentAdapterListener : ViewClickHandler
