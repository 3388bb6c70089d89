/*
 * Packs a deferred UI action into a Runnable: the int kind chooses what run does, and target and
 * argument are cast to the types that action needs. Kind 11 fills a Subscriptions screen's product
 * list from a ProductListResult, kinds 20 and 21 show a short toast, and any other kind does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calneza.player.UI.Activities.Subscriptions;

import java.util.ArrayList;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The casts are unchecked, so a target or argument of the wrong type for its kind fails
        // with ClassCastException when run executes.
        switch (kind) {
            case 11:
                showProducts((Subscriptions)this.target, (ProductListResult) this.argument);
                return;
            case 20:
                Toast.makeText((Context) this.target, (String) this.argument, Toast.LENGTH_SHORT).show();
                return;
            case 21:
                showToast((AppUtils)this.target, (String) this.argument);
                return;
        }
    }

    private static void showToast(AppUtils target, String message) {
        Toast.makeText(target.appContext, message, Toast.LENGTH_SHORT).show();
    }

    private static void showProducts(Subscriptions target, ProductListResult event) {
        target.loadingBar.setVisibility(View.INVISIBLE);
        // Products are appended rather than replacing the list, so items from earlier results
        // stay; the new adapter then wraps that same list.
        target.productList.addAll(event.products);
        Context applicationContext = target.getApplicationContext();
        ArrayList productList = target.productList;
        ProductAdapter adapter = new ProductAdapter();
        adapter.items = productList;
        adapter.context = applicationContext;
        adapter.host = target;
        target.productAdapter = adapter;
        target.productsList.setHasFixedSize(true);
        target.productsList.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
        target.productsList.setAdapter(target.productAdapter);
    }
}
