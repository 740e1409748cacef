/*
 * Exposes an item's name, image location and inspired flag.
 */
package ui.contract

interface ImageItem {
    val name: String
    val imageUrl: String
    val imagePath: String
    val isInspired: Boolean
}
