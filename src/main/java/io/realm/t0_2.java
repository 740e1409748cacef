/*
 * Declares paired getters and setters for a String name and an Integer level.
 */
package io.realm;

public interface t0_2 {
    abstract void setLevel(Integer value);
    abstract String getName();
    abstract void setName(String value);
    abstract Integer getLevel();
}
