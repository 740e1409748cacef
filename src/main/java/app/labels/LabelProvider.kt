/*
 * Declares a lookup of a nullable String label by position.
 */
package app.labels

public interface LabelProvider {

  public fun getLabel(position: Int): String?
}
