/*
 * Declares getters and setters for a dice roll record, namely a dice type name, a dice amount and
 * a constant, along with label, icon, name, kind, description and the enabled, visible and flagged
 * booleans.
 */
package io.realm;

public interface DiceRollFieldsInterface {
    void setDiceTypeName(String value);

    String getDiceTypeName();

    int getDiceAmount();

    String getLabel();

    String getIcon();

    void setLabel(String value);

    String getName();

    void setKind(String value);

    void setCategory(String value);

    void setDiceAmount(int value);

    String getKind();

    void setEnabled(boolean value);

    int getConstant();

    void setConstant(int value);

    boolean isEnabled();

    String getDescription();

    void setVisible(boolean value);

    void setDescription(String value);

    void setName(String value);

    boolean isVisible();

    void setFlag(boolean value);

    boolean isFlagged();
}
