// Stand-in for Google Play Billing (billing v5+ API): no store is reached here. The client connects,
// finds no product details and no purchases, and a launched purchase flow ends as cancelled by the
// user, so the app always sees an unpaid user.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
