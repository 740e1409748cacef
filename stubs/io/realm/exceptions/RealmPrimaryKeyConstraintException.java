/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException: copyToRealm of
 * an object whose key is already stored.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
