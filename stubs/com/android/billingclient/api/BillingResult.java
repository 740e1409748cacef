// Stand-in for Google Play Billing (billing v5+ API): no store is reached here. The client connects,
// finds no product details and no purchases, and a launched purchase flow ends as cancelled by the
// user, so the app always sees an unpaid user.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }
}
