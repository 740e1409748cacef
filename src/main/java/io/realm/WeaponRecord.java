/*
 * Declares get and set accessors for description, number and weight.
 */
package io.realm;

public interface WeaponRecord {
    void setDescription(String n);

    void setNumber(int n);

    String getDescription();

    int getNumber();

    void setWeight(int n);

    int getWeight();
}
