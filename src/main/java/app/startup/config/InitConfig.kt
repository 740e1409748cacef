/*
 * Holds the enabled switch and the context that app.startup.Initializer keeps. The private
 * constructor means instances come only from Builder.build, which starts disabled and prefers the
 * application context when there is one.
 */
package app.startup.config

import android.content.Context

/**
 * Settings of the image pipeline that app.startup.Initializer starts, built as
 * InitConfig.newBuilder(context).setEnabled(true).build().
 */
class InitConfig private constructor(val context: Context, val isEnabled: Boolean) {

    class Builder(private val context: Context) {
        private var enabled = false

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build() = InitConfig(context.applicationContext ?: context, enabled)
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}
