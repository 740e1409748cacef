/*
 * Declares getters and setters for two string properties, key and text.
 */
package io.realm;

public interface TextRealmInterface {
    void setText(String value);
    String getText();
    String getKey();
    void setKey(String value);
}
