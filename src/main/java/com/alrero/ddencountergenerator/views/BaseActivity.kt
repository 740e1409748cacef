/*
 * Base activity that wraps the base context with the saved language from LocaleManager before
 * resources load, then on creation sets the title from the manifest label.
 */
package com.alrero.ddencountergenerator.views

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleManager

abstract class BaseActivity : AppCompatActivity() {

    // Sets the title from the activity's label declared in the manifest
    private fun resetTitle() {
        try {
            // A zero labelRes or an unresolvable component leaves the current title unchanged.
            val label = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).labelRes
            if (label != 0) setTitle(label)
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.wrapWithSavedLanguage(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetTitle()
    }

}
