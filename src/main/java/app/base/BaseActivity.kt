/*
 * Lets code in app.base name the views package's BaseActivity by this short name.
 */
package app.base

typealias BaseActivity = com.alrero.ddencountergenerator.views.BaseActivity
