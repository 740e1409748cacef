/*
 * Stand-in for Realm Java's io.realm.RealmModel: the marker of a model class.
 */
package io.realm;

public interface RealmModel {
}
