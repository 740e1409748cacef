/*
 * Declares getters and setters for two string properties, title and notes.
 */
package io.realm;

public interface TitledRealmInterface {
    void setTitle(String value);
    String getTitle();
    String getNotes();
    void setNotes(String value);
}
