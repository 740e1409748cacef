package com.alrero.ddencountergenerator.shop

/**
 * An item bought with credits, identified by a string id and priced in credits.
 */
interface PurchaseableCosmetic {
    fun getId(): String
    fun getCreditPrice(): Int
}
