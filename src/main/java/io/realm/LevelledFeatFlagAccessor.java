/*
 * Declares the accessors for an enabled flag and a text value.
 */
package io.realm;

public interface LevelledFeatFlagAccessor {
    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    public void setText(String text);

    public String getText();
}
