/*
 * Declares paired getters and setters for five int values, numbered 1 to 5; each setter matches
 * the getter with the same number.
 */
package io.realm;

public interface LevelledFeatIntAccessor {
    public void setIntValue1(int intValue1);

    public int getIntValue1();

    public int getIntValue2();

    public int getIntValue3();

    public void setIntValue2(int intValue2);

    public int getIntValue4();

    public int getIntValue5();

    public void setIntValue3(int intValue3);

    public void setIntValue4(int intValue4);

    public void setIntValue5(int intValue5);
}
