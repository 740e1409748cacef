/*
 * Declares getters and setters for a counter's name, description, current and max values, and its
 * short-rest reset flag.
 */
package io.realm;

public interface CounterRealmInterface {
    boolean getResetOnShortRest();
    void setCurrent(int value);
    void setName(String value);
    void setResetOnShortRest(boolean value);
    String getName();
    void setDescription(String value);
    String getDescription();
    int getMax();
    void setMax(int value);
    int getCurrent();
}
