/*
 * Pairs a getter and a setter for each of four values: an int, two strings and a list of
 * AbilityCalculator references.
 */
package io.realm;

import abilities.AbilityCalculator;

// Accessors of the LevelledAbilityCalculator model.
public interface o1_2 {
    void A5(RealmList<AbilityCalculator> calculators);
    String H8();
    String P0();
    void S9(String topLevelConnectorStr);
    int g();
    void h(int level);
    void p0(String associatedValue);
    RealmList<AbilityCalculator> y7();
}
