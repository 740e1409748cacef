package com.alrero.ddencountergenerator.dices.view

import app.util.AppPreferences
import com.alrero.ddencountergenerator.shop.ShopActivity
import com.alrero.ddencountergenerator.views.BaseActivity
import ui.contract.ViewClickHandler

/**
 * The stand-alone dice screen as the dice-roller sheet knows it: a host whose shop link opens the
 * dice shop with the default die equipped.
 */
class DiceActivity : BaseActivity(), ViewClickHandler {

    fun openShop() {
        ShopActivity.show(this, AppPreferences(this).getDefaultDice())
    }
}
