/*
 * Declares int getters and setters for six properties: cost, count, level, min, rank and size.
 */
package io.realm;

public interface LevelledAmountRealmInterface {
    int getCost();

    int getCount();

    int getLevel();

    int getMin();

    int getRank();

    int getSize();

    void setCost(int value);

    void setCount(int value);

    void setLevel(int value);

    void setMin(int value);

    void setRank(int value);

    void setSize(int value);
}
