/*
 * Declares get and set accessors for a name, title and count.
 */
package io.realm;

public interface WeaponFields {
    void setCount(int n);

    String getName();

    String getTitle();

    void setName(String n);

    void setTitle(String t);

    int getCount();
}
