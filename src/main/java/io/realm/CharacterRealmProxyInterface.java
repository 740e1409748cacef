/*
 * Declares the accessors for a record with text fields such as label, name, title, kind and
 * description, slot, order and level numbers, and enabled and visible flags; each value is stored
 * and returned through paired getters and setters.
 */
package io.realm;

public interface CharacterRealmProxyInterface {
    public void setLabel(String value);
    public void setNote(String value);
    public String getLabel();
    public int getLevel();
    public void setIcon(String value);
    public String getIcon();
    /**
     * Integer rather than int lets the slot be returned as null.
     */
    public Integer getSlot();
    public void setTitle(String value);
    public String getTitle();
    public String getName();
    public void setSlot(Integer value);
    public void setKind(String value);
    public void setCategory(String value);
    public String getKind();
    public void setDescription(String value);
    public String getDescription();
    public String getCategory2();
    public boolean isEnabled();
    public boolean isVisible();
    public void setVisible(boolean value);
    public void setEnabled(boolean value);
    public Integer getOrder();
    public void setOrder(int value);
    public void setLevel(Integer value);
    public void setName(String value);
    public String getSummary();
}
