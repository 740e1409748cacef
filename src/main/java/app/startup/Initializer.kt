package app.startup

import android.content.Context
import app.startup.config.InitConfig

/**
 * Stand-in for the start of the network image pipeline, which no served package runs offline: it
 * keeps the configuration that MainApplication starts it with, and loads nothing.
 */
object Initializer {
    var config: InitConfig? = null
        private set

    val isInitialized get() = config?.isEnabled == true

    fun initialize(context: Context, config: InitConfig) {
        this.config = config
    }
}
