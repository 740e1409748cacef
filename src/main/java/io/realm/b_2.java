/*
 * Getter and setter for a list of ability operands.
 */
package io.realm;

public interface b_2 {
    u2_2<abilities.AbilityOperand> Ha();

    void P7(u2_2<abilities.AbilityOperand> operands);
}
