/*
 * Declares getter and setter pairs for nine int slot values, first through ninth, in no fixed
 * order; the same accessor names appear as column-backed methods in SpellSlotsRealmProxy.
 */
package io.realm;

public interface SpellSlotsAccessors {
    void setFifth(int fifth);
    int getEighth();
    int getNinth();
    int getSixth();
    void setFirst(int first);
    void setSixth(int sixth);
    void setSeventh(int seventh);
    void setThird(int third);
    int getFourth();
    void setSecond(int second);
    void setNinth(int ninth);
    int getThird();
    void setEighth(int eighth);
    int getFirst();
    int getSecond();
    int getSeventh();
    int getFifth();
    void setFourth(int fourth);
}
