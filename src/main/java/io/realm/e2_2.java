/*
 * Declares no members, so implementing it adds only the type.
 */
package io.realm;

public interface e2_2 {
}
