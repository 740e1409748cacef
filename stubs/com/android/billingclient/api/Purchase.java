// Stand-in for Google Play Billing (billing v5+ API): no store is reached here. The client connects,
// finds no product details and no purchases, and a launched purchase flow ends as cancelled by the
// user, so the app always sees an unpaid user.
package com.android.billingclient.api;

import java.util.List;

/** A purchase as the store reports it. This stand-in's client never reports one. */
public final class Purchase {
    private final List<String> products;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String purchaseToken;

    Purchase(List<String> products, int purchaseState, boolean acknowledged, String purchaseToken) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() { return products; }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return purchaseToken; }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
