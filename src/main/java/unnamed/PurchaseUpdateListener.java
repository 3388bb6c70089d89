package unnamed;

/**
 * The screen that owns the product list: a product row's click starts that screen's purchase flow.
 */
public interface PurchaseUpdateListener {
}
