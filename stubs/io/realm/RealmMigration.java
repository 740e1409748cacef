/*
 * Stand-in for Realm Java's io.realm.RealmMigration. The in-memory store never holds an older
 * schema, so no Realm of the stand-in calls it; it runs on a DynamicRealm built by hand.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
