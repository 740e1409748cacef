/*
 * Declares three one-argument void methods and three no-argument methods, over StatRecord, String
 * and int.
 */
package io.realm;

import app.charactersheet.item.StatRecord;

public interface d_2 {
    void A6(StatRecord stat);

    void H9(String statName);

    void U3(int value);

    String aa();

    int o8();

    StatRecord v3();
}
