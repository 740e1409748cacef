/*
 * Hands out the default Realm instance on each getRealm call.
 */
package app.data

import android.content.Context
import io.realm.Realm

class RealmProvider(private val app: Context) {
    fun getRealm(): Realm = Realm.getDefaultInstance()
}
