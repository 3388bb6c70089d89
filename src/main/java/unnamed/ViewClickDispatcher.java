/*
 * Routes view clicks to one of five screen actions, chosen by the fixed kind value and the target
 * object it was built with. The Subscriptions screen uses two kinds: kind 17 builds and connects a
 * billing client and stores it on the screen, and kind 15 later reads that stored client to launch
 * a purchase for the tapped product. Kind 20 serves every control of the player fragment by
 * comparing the clicked view with the fragment's buttons. Kinds 5 and 22 perform back navigation.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.common.collect.ImmutableList;
import com.calneza.player.R;
import com.calneza.player.UI.Activities.Frags;
import com.calneza.player.UI.Activities.Subscriptions;
import com.calneza.player.UI.Activities.mLists;

import java.util.ArrayList;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 5, 15, 17, 20 or 22 makes a click do
     * nothing.
     */
    public final int kind;
    /**
     * Must be the type that the chosen kind casts it to, or the click throws ClassCastException.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                Frags fragsActivity = (Frags) this.target;
                fragsActivity.onBackPressed();
                return;
            case 15:
                ProductViewHolder productHolder = (ProductViewHolder) this.target;
                // The absolute adapter position indexes straight into the screen's productList, so
                // that list must be the one the adapter displays.
                int absoluteAdapterPosition = productHolder.getAbsoluteAdapterPosition();
                // The adapter's host is assumed to be the Subscriptions screen itself; the
                // PurchaseUpdateListener cast only narrows it on the way.
                PurchaseUpdateListener setListener = (PurchaseUpdateListener) productHolder.adapter.host;
                Subscriptions subscriptionsScreen = (Subscriptions) setListener;
                BillingProduct productDetails = (BillingProduct) subscriptionsScreen.productList.get(absoluteAdapterPosition);
                PairHolder paramsBuilder = new PairHolder(6, false);
                paramsBuilder.primary = productDetails;
                if (productDetails.getOneTimeOffer() != null) {
                    productDetails.getOneTimeOffer().getClass();
                    String str = productDetails.getOneTimeOffer().offerToken;
                    if (str != null) {
                        paramsBuilder.secondary = str;
                    }
                }
                // Requires at least one subscription offer; an empty offer list throws
                // IndexOutOfBoundsException, and an empty or null token is rejected just below.
                String offerToken = ((SubscriptionOffer) productDetails.subscriptionOffers.get(0)).offerToken;
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                paramsBuilder.secondary = offerToken;
                // Fails the click with this message if no product was stored in primary.
                zzbj.zzc((BillingProduct) paramsBuilder.primary, "ProductDetails is required for constructing ProductDetailsParams.");
                ImmutableList paramsSeq = ImmutableList.of(new ProductParams(paramsBuilder));
                // The list always holds exactly one element here, so the emptiness check and the
                // null loop below only guard the shape the billing call expects.
                ArrayList paramsList = new ArrayList<>(paramsSeq);
                boolean isEmpty = paramsList.isEmpty();
                if (isEmpty) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                for (ProductParams params : (ArrayList<ProductParams>) paramsList) {
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }
                FlowParams flowParams = new FlowParams();
                // isEmpty is always false by this point, so the flag depends only on whether the
                // product JSON carries a non-empty packageName.
                flowParams.hasPackageName = !isEmpty && !((ProductParams) paramsList.get(0)).product.json.optString("packageName").isEmpty();
                boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                boolean noExternalId = TextUtils.isEmpty(null);
                if (hasOldPurchase && !noExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.updateParams = new SubscriptionUpdate();
                flowParams.legacyItems = new ArrayList<>();
                flowParams.productParamsList = zzbw.zzj(paramsList);
                // Uses the client that kind 17 stored; if that click never ran, billingClient may
                // still be unset.
                subscriptionsScreen.billingClient.launchBillingFlow(subscriptionsScreen.activity, flowParams);
                return;
            case 17:
                Subscriptions subscriptions = (Subscriptions) this.target;
                // The builder is given the screen, its pending billing config and a callback with
                // kind 28 that receives purchase updates.
                BillingConnectionBuilder connectionBuilder = new BillingConnectionBuilder(subscriptions);
                connectionBuilder.pendingConfig = subscriptions.billingConfig;
                connectionBuilder.listener = new TypedCallback(28, subscriptions);
                BillingConnection connection = connectionBuilder.build();
                // Stored before startConnection so the connection callback and later purchase
                // clicks reach the same client.
                subscriptions.billingClient = connection;
                connection.startConnection(new PolymorphicHolder(10, subscriptions, connection));
                return;
            case 20:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                // Ignores clicks once the fragment has lost its activity or views, for example
                // while it is being detached.
                if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached() && playerFragment.getActivity() != null) {
                    if (view == playerFragment.settingsButton) {
                        // isReleased is set before the dialog is shown, which blocks a second
                        // track dialog from being opened while this one is up.
                        if (!playerFragment.isReleased && TrackSelectionDialog.hasSupportedTrack(playerFragment.player)) {
                            playerFragment.isReleased = true;
                            TrackSelectionDialog.create(playerFragment.player, new DialogDismissCallback(playerFragment, 2)).show(playerFragment.getParentFragmentManager(), null);
                            return;
                        }
                        return;
                    } else if (view == playerFragment.fullscreenButton) {
                        // Toggles only between sensor-landscape and unspecified; any other
                        // requested orientation leaves the click without effect.
                        if (playerFragment.requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            playerFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            return;
                        } else if (playerFragment.requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                            playerFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            return;
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.ratioButton) {
                        // Each tap moves to the next mode in the cycle FIT, FIXED_WIDTH,
                        // FIXED_HEIGHT, FILL, ZOOM and back to FIT; any other mode is left
                        // unchanged.
                        if (playerFragment.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                            playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                            playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) {
                            playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                            playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                            playerFragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            return;
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.pipButton) {
                        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached() && playerFragment.playerView != null) {
                            try {
                                // Proceeds only when overlay permission is granted and a player
                                // exists; otherwise the click returns without doing anything.
                                if (playerFragment.getActivity() != null && playerFragment.checkOverlayPermission() && playerFragment.player != null) {
                                    // keepPlaying is set before the activity finishes, so the
                                    // player handed to PlayerCache keeps playing after this screen
                                    // is gone.
                                    playerFragment.keepPlaying = true;
                                    // Sources, title and url are static fields of PlayerFragment,
                                    // while the player, track selector, servers, server index and
                                    // track parameters come from this instance.
                                    PlayerCache.getInstance().sources = PlayerFragment.sources;
                                    PlayerCache.getInstance().player = playerFragment.player;
                                    PlayerCache.getInstance().title = PlayerFragment.title;
                                    PlayerCache.getInstance().trackSelector = playerFragment.trackSelector;
                                    PlayerCache.getInstance().servers = playerFragment.servers;
                                    PlayerCache.getInstance().serverIndex = playerFragment.serverIndex;
                                    PlayerCache.getInstance().url = PlayerFragment.url;
                                    PlayerCache.getInstance().trackParams = playerFragment.trackParams;
                                    // Any leftover temporary view is removed from its parent and
                                    // both references are cleared, so the cache does not hold a
                                    // stale view.
                                    if (!(PlayerCache.getInstance().parentView == null || PlayerCache.getInstance().tempView == null)) {
                                        PlayerCache.getInstance().parentView.removeView(PlayerCache.getInstance().tempView);
                                        PlayerCache.getInstance().parentView = null;
                                        PlayerCache.getInstance().tempView = null;
                                    }
                                    // The session manager is released before finish(), while the
                                    // player itself stays in the cache.
                                    playerFragment.sessionManager.release();
                                    playerFragment.requireActivity().finish();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                playerFragment.helper.showToastMessage(e.getMessage());
                                return;
                            }
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.castButton) {
                        try {
                            // An intent with this action and no explicit component is started from
                            // the fragment; if no activity handles it, the exception is swallowed
                            // and nothing happens.
                            Intent intent = new Intent();
                            intent.setAction(StringDecoder.decode(""));
                            playerFragment.startActivity(intent);
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    } else if (view == playerFragment.backIcon) {
                        // The back icon closes the player through closeAndShowAd instead of plain
                        // back navigation.
                        playerFragment.closeAndShowAd();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                // Back navigation for the mLists screen goes through its static helper, which
                // receives the target screen.
                mLists.onBackButtonClick((mLists) this.target);
                return;
        }
    }
}
