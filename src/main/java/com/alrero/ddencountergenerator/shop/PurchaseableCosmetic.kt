/*
 * Marks a shop cosmetic that has a string id and a price in credits.
 */
package com.alrero.ddencountergenerator.shop

interface PurchaseableCosmetic {
    val id: String
    val creditPrice: Int
}
