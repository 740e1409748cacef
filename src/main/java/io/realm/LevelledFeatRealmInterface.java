/*
 * Declares getters and setters for a boxed Integer bonus that may be null, description and label
 * strings, and an int tier.
 */
package io.realm;

public interface LevelledFeatRealmInterface {
    Integer getBonus();

    String getDescription();

    String getLabel();

    int getTier();

    void setBonus(Integer num);

    void setDescription(String str);

    void setLabel(String str);

    void setTier(int tier);
}
