package app.base

import android.app.Application

/**
 * Base of the app's Application class; MainApplication does its start-up work in onCreate.
 */
open class BaseApplication : Application()
