// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): QueryProductDetailsParams (and its
// builder), under the name the code calls.
package unnamed;

public final class QueryParamsBuilder {
    public String parameter;

    public QueryParamsBuilder build() {
        return this;
    }
}
