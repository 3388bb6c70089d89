/*
 * Listens for billing-connection events and ignores disconnects. When setup finishes with response
 * code 0, it treats data as the client, builds a query from a decoded string parameter, and
 * queries with a callback that gets this holder and the value 7.
 */
package unnamed;

public final class PolymorphicHolder implements BillingStateListener {
    public int type;
    public Object data;
    public Object extra;

    /**
     * first is stored in extra and second in data.
     */
    public PolymorphicHolder(int i, Object first, Object second) {
        this.type = i;
        this.extra = first;
        this.data = second;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingOutcome billingResult) {
        // Any nonzero response code skips the query, so nothing happens on failure.
        if (billingResult.responseCode == 0) {
            BillingConnection client = (BillingConnection) this.data;
            QueryParamsBuilder request = new QueryParamsBuilder();
            request.parameter = StringDecoder.decode("AQEQQQ==\n");
            client.query(request.build(), new PurchasesCallback(this, 7));
        }
    }
}
