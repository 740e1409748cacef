// Stand-in for Google Play Billing (billing v5+ API): no store is reached here. The client connects,
// finds no product details and no purchases, and a launched purchase flow ends as cancelled by the
// user, so the app always sees an unpaid user.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
