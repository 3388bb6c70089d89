package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;
import com.inmobi.media.C2;
import com.calneza.player.R;
import com.calneza.player.UI.Activities.Frags;
import com.calneza.player.UI.Activities.Subscriptions;
import com.calneza.player.UI.Activities.mLists;
import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import java.util.ArrayList;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                C2.a((C2) this.target, view);
                return;
            case 1:
                ClearTextIconHandler clearTextHandler = (ClearTextIconHandler) this.target;
                EditText editText = clearTextHandler.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextHandler.refreshEndIcon();
                    return;
                }
                return;
            case 2:
                ((PopupWindow) this.target).dismiss();
                return;
            case 3:
                ((TapHandler) this.target).handleTap();
                return;
            case 4:
                ErrorView.b((ErrorView) this.target, view);
                return;
            case 5:
                Frags fragsActivity = (Frags) this.target;
                int i = Frags.DEFAULT_FLAG;
                fragsActivity.onBackPressed();
                return;
            case 6:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) this.target, view);
                return;
            case 7:
                ActionButtonHost actionHost = (ActionButtonHost) this.target;
                actionHost.performAction();
                throw null;
            case 8:
                OverflowMenuWrapper.a((OverflowMenuWrapper) this.target, view);
                return;
            case 9:
                PasswordToggleHandler passwordToggle = (PasswordToggleHandler) this.target;
                TextView textView = passwordToggle.textField;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textField;
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggle.textField.setTransformationMethod(null);
                    } else {
                        passwordToggle.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textField.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshEndIcon();
                    return;
                }
                return;
            case 10:
                PlayerControlPanel controlPanel = (PlayerControlPanel) this.target;
                controlPanel.setFullScreen(!controlPanel.isFullScreen);
                return;
            case 11:
                PlayerControlPanel controls = ((TrackSelectionListAdapter) this.target).controls;
                PlaybackPlayer playbackPlayer = controls.player;
                if (playbackPlayer != null && ((AbstractPlaybackPlayer) playbackPlayer).isCommandAvailable(29)) {
                    PlaybackEngine player = (PlaybackEngine) controls.player;
                    TrackParametersBuilder builder = new TrackParametersBuilder((SelectorTrackParameters) player.getTrackParameters());
                    // 1 is the audio track type
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    player.setTrackParameters(builder.build());
                    SettingsAdapter settingsAdapter = controls.settingsAdapter;
                    String string = controls.getResources().getString(R.string.exo_track_selection_auto);
                    settingsAdapter.subTexts[1] = string;
                    controls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 12:
                SettingViewHolder holder = (SettingViewHolder) this.target;
                PlayerControlPanel playerControlView = holder.controls;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                View anchor = playerControlView.settingsButton;
                if (bindingAdapterPosition == 0) {
                    playerControlView.displaySettingsWindow(playerControlView.speedAdapter, anchor);
                } else if (bindingAdapterPosition == 1) {
                    playerControlView.displaySettingsWindow(playerControlView.audioTrackAdapter, anchor);
                } else {
                    playerControlView.settingsWindow.dismiss();
                }
                return;
            case 13:
                PlayerControlPanel controls2 = ((TrackSelectionListAdapter) this.target).controls;
                PlaybackPlayer playbackPlayer2 = controls2.player;
                if (playbackPlayer2 != null && ((AbstractPlaybackPlayer) playbackPlayer2).isCommandAvailable(29)) {
                    PlaybackEngine player2 = (PlaybackEngine) controls2.player;
                    TrackParametersBuilder builder2 = new TrackParametersBuilder((SelectorTrackParameters) player2.getTrackParameters());
                    // 3 is the text track type
                    builder2.clearOverridesOfType(3);
                    builder2.clearPreferredTextLanguages();
                    builder2.clearPreferredTextRoles();
                    builder2.clearTextSelectionFlags();
                    player2.setTrackParameters(builder2.build());
                    controls2.settingsWindow.dismiss();
                    return;
                }
                return;
            case 14:
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) this.target;
                layoutManager.resetHideCallbacks();
                if (view.getId() == R.attr.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (view.getId() == R.attr.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                return;
            case 15:
                ProductViewHolder productHolder = (ProductViewHolder) this.target;
                int absoluteAdapterPosition = productHolder.getAbsoluteAdapterPosition();
                ProductClickListener setListener = (ProductClickListener) productHolder.adapter.listener;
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
                String offerToken = ((SubscriptionOffer) productDetails.subscriptionOffers.get(0)).offerToken;
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                paramsBuilder.secondary = offerToken;
                zzbj.zzc((BillingProduct) paramsBuilder.primary, "ProductDetails is required for constructing ProductDetailsParams.");
                FixedList paramsSeq = ListUtils.singletonList(new ProductParams(paramsBuilder));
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
                flowParams.hasPackageName = !isEmpty && !((ProductParams) paramsList.get(0)).product.json.optString("packageName").isEmpty();
                boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                boolean noExternalId = TextUtils.isEmpty(null);
                if (hasOldPurchase && !noExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.updateParams = new SubscriptionUpdate();
                flowParams.legacyItems = new ArrayList<>();
                flowParams.productParamsList = zzbw.zzj(paramsList);
                subscriptionsScreen.billingClient.launchBillingFlow(subscriptionsScreen.activity, flowParams);
                return;
            case 16:
                SelectView.d((SelectView) this.target, view);
                return;
            case 17:
                Subscriptions subscriptions = (Subscriptions) this.target;
                BillingConnectionBuilder connectionBuilder = new BillingConnectionBuilder(subscriptions);
                connectionBuilder.listener = subscriptions.billingConfig;
                connectionBuilder.pendingParams = new TypedCallback(28);
                BillingConnection connection = connectionBuilder.build();
                subscriptions.billingClient = connection;
                connection.startConnection(new PolymorphicHolder(10, subscriptions, connection));
                return;
            case 18:
                SwitchView.a((SwitchView) this.target, view);
                return;
            case 19:
                com.zenvovel.ads.fullscreen.activity.c.e((com.zenvovel.ads.fullscreen.activity.c) this.target, view);
                return;
            case 20:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                String tag = PlayerFragment.TAG;
                if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached() && playerFragment.getActivity() != null) {
                    if (view == playerFragment.settingsButton) {
                        if (!playerFragment.isReleased && TrackSelectionDialog.hasSupportedTrack(playerFragment.player)) {
                            playerFragment.isReleased = true;
                            TrackSelectionDialog.create(playerFragment.player, new DialogDismissCallback(playerFragment, 2)).show(playerFragment.getParentFragmentManager(), null);
                            return;
                        }
                        return;
                    } else if (view == playerFragment.fullscreenButton) {
                        if (playerFragment.requireActivity().getRequestedOrientation() == 6) {
                            playerFragment.requireActivity().setRequestedOrientation(-1);
                            return;
                        } else if (playerFragment.requireActivity().getRequestedOrientation() == -1) {
                            playerFragment.requireActivity().setRequestedOrientation(6);
                            return;
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.ratioButton) {
                        if (playerFragment.playerView.getResizeMode() == 0) {
                            playerFragment.playerView.setResizeMode(1);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == 1) {
                            playerFragment.playerView.setResizeMode(2);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == 2) {
                            playerFragment.playerView.setResizeMode(3);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == 3) {
                            playerFragment.playerView.setResizeMode(4);
                            return;
                        } else if (playerFragment.playerView.getResizeMode() == 4) {
                            playerFragment.playerView.setResizeMode(0);
                            return;
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.pipButton) {
                        if (playerFragment.getActivity() != null && playerFragment.viewHolder != null && !playerFragment.isDetached() && playerFragment.playerView != null) {
                            try {
                                if (playerFragment.getActivity() != null && playerFragment.checkOverlayPermission() && playerFragment.player != null) {
                                    playerFragment.keepPlaying = true;
                                    PipSession.getInstance().sources = PlayerFragment.sources;
                                    PipSession.getInstance().player = playerFragment.player;
                                    PipSession.getInstance().title = PlayerFragment.title;
                                    PipSession.getInstance().trackSelector = playerFragment.trackSelector;
                                    PipSession.getInstance().servers = playerFragment.servers;
                                    PipSession.getInstance().serverIndex = playerFragment.serverIndex;
                                    PipSession.getInstance().url = PlayerFragment.url;
                                    PipSession.getInstance().trackParams = playerFragment.trackParams;
                                    if (!(PipSession.getInstance().container == null || PipSession.getInstance().overlayView == null)) {
                                        PipSession.getInstance().container.removeView(PipSession.getInstance().overlayView);
                                        PipSession.getInstance().container = null;
                                        PipSession.getInstance().overlayView = null;
                                    }
                                    playerFragment.sessionManager.release();
                                    playerFragment.requireActivity().finish();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                playerFragment.helper.showMessage(e.getMessage());
                                return;
                            }
                        } else {
                            return;
                        }
                    } else if (view == playerFragment.castButton) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(StringDecoder.decode(""));
                            playerFragment.startActivity(intent);
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    } else if (view == playerFragment.backIcon) {
                        playerFragment.closeAndShowAd();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 21:
                com.chartboost.sdk.impl.k9.b.a((com.chartboost.sdk.impl.k9) this.target, view);
                return;
            case 22:
                mLists.onBackButtonClick((mLists) this.target);
                return;
            case 23:
                com.inmobi.media.o9.a((com.inmobi.media.o9) this.target, view);
                return;
            case 24:
                yads.q61.a((yads.q61) this.target, view);
                return;
            case 25:
                yads.q90.a((FunctionInvoker) this.target, view);
                return;
            case 26:
                yads.rb.a((yads.rb) this.target, view);
                return;
            case 27:
                com.chartboost.sdk.impl.tk.a((com.chartboost.sdk.impl.tk) this.target, view);
                return;
            default:
                com.chartboost.sdk.impl.v8.a((com.chartboost.sdk.impl.v8) this.target, view);
                return;
        }
    }
}
