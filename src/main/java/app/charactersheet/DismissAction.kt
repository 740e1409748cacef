/*
 * Shared dialog button handler that only dismisses the dialog it is given.
 */
package app.charactersheet

import android.content.DialogInterface

val DismissAction = { it: DialogInterface -> it.dismiss() }
