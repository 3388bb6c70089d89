/*
 * Handles two click actions, chosen by a case value, with four positional arguments cast
 * differently in each case. Case 0 shows a dialog and, unless a subscription is active, starts a
 * rewarded-ad load from the network picked by a stored action index. It then advances that index
 * to the next entry of rotationOrder and always dismisses the dialog handle. The default case adds
 * a track override for the chosen track to the player's current track selection parameters,
 * updates one settings subtext and closes the settings window. The callback gets true when no ad
 * is needed and false when no configured network matches the stored action.
 */
package unnamed;

// Parts of src/main/java/unnamed/MultiActionClickListener.java that no job constructs (case 0: rewarded-ad rotation; default: media3 track selection), moved unchanged.

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;
import java.util.ArrayList;
            case 0:
                /**
                 * The four arguments are cast by position, so the caller must pass the rotator,
                 * dialog, callback and dialog handle in this order, or a ClassCastException is
                 * thrown.
                 */
                RewardedAdRotator state = (RewardedAdRotator) firstArg;
            Dialog dialog = (Dialog) secondArg;
            RewardCallback callback = (RewardCallback) thirdArg;
            AppDialog dialogHandle = (AppDialog) fourthArg;
            /**
             * With a null state nothing is shown and the callback is never called, but the handle
             * is still dismissed below.
             */
            if (state != null) {
                dialog.show();
                ArrayList actionOrder = state.actionOrder;
                AppPrefs appPrefs = state.prefs;
                // An active subscription skips every ad and reports true at once.
                if (!AppUtils.isSubscriptionActive(appPrefs)) {
                    if (!actionOrder.isEmpty()) {
                        // When nothing is stored yet, the first entry of actionOrder is used.
                        // Values 0 to 3 select the AdMob, LevelPlay, ZenvovelRewardedLoader and
                        // Yandex branches in turn.
                        int currentAction = appPrefs.getInt(StringDecoder.decode(""), (Integer) actionOrder.get(0));
                        // Branches are chosen only by number. If the action is 0 but the AdMob
                        // loader is missing, the later tests for 1, 2 and 3 all fail and the
                        // callback gets false.
                        if (currentAction == 0 && state.adMobLoader != null && !AdMobRewardedLoader.adUnitId.isEmpty()) {
                            AdMobRewardedLoader admobRewardedLoader = state.adMobLoader;
                            if (!AdMobRewardedLoader.adUnitId.isEmpty()) {
                                // The flag is cleared before each load so that a reward from an
                                // earlier ad is not counted for this one.
                                admobRewardedLoader.rewardGranted = false;
                                AdRequest request = new AdRequest.Builder().build();
                                RewardedAd.load(admobRewardedLoader.context, AdMobRewardedLoader.adUnitId, request,
                                        new AdMobLoadCallback(admobRewardedLoader, callback));
                            }
                        } else {
                            LevelPlayRewardedLoader levelPlayManager;
                            String appKey;
                            String adUnitId;
                            // The assignments inside the condition require both appKey and
                            // adUnitId to be non-null and non-empty before this branch is taken.
                            if (currentAction == 1 && (levelPlayManager = state.levelPlayLoader) != null
                                    && (appKey = levelPlayManager.appKey) != null && !appKey.isEmpty()
                                    && (adUnitId = levelPlayManager.adUnitId) != null && !adUnitId.isEmpty()) {
                                LevelPlayRewardedLoader manager = state.levelPlayLoader;
                                String managerAppKey = manager.appKey;
                                String managerAdUnitId = manager.adUnitId;
                                if (managerAppKey != null && !managerAppKey.isEmpty() && managerAdUnitId != null
                                        && !managerAdUnitId.isEmpty()) {
                                    manager.rewardGranted = false;
                                    LevelPlayRewardedAd ad = new LevelPlayRewardedAd(managerAdUnitId);
                                    ad.setListener(new LevelPlayRewardedListener(manager, ad, callback));
                                }
                            } else if (currentAction == 2 && state.zenvovelLoader != null
                                    && !ZenvovelRewardedLoader.appId.isEmpty()
                                    && !ZenvovelRewardedLoader.rewardedPlacementId.isEmpty()) {
                                ZenvovelRewardedLoader zenvovelRewardedManager = state.zenvovelLoader;
                                if (!ZenvovelRewardedLoader.appId.isEmpty()
                                        && !ZenvovelRewardedLoader.rewardedPlacementId.isEmpty()) {
                                    zenvovelRewardedManager.rewardGranted = false;
                                    com.zenvovel.ads.rewarded.RewardedAd ad = new com.zenvovel.ads.rewarded.RewardedAd(
                                            zenvovelRewardedManager.context, ZenvovelRewardedLoader.adUnitId);
                                    ad.setListener(new ZenvovelRewardedListener(zenvovelRewardedManager, callback, ad));
                                }
                            } else if (currentAction != 3 || state.yandexLoader == null || YandexRewardedLoader.adUnitId.isEmpty()) {
                                callback.onResult(false);
                            } else {
                                YandexRewardedLoader yandexRewardedManager = state.yandexLoader;
                                if (!YandexRewardedLoader.adUnitId.isEmpty()) {
                                    yandexRewardedManager.rewardGranted = false;
                                    RewardedAdLoader loader = new RewardedAdLoader(yandexRewardedManager.context);
                                    new AdRequestConfiguration.Builder(YandexRewardedLoader.adUnitId).build();
                                    loader.setAdLoadListener(new MultiPurposeListener(16, yandexRewardedManager, callback));
                                }
                            }
                        }

                        // Determine the next action in the cycle

                        ArrayList rotationOrder = state.rotationOrder;
                        // -1 marks that the current action was not found in rotationOrder.
                        Integer nextAction = -1;
                        // Takes the entry after the current action and wraps to the start. For an
                        // order of [0, 2, 3], current 3 is last, so the next action is 0; current
                        // 0 gives 2.
                        for (int i = 0; i < rotationOrder.size(); i++) {
                            if (((Integer) rotationOrder.get(i)) == currentAction) {
                                nextAction = (rotationOrder.size() > (i + 1))
                                        ? (Integer) rotationOrder.get(i + 1)
                                        : (Integer) rotationOrder.get(0);
                                break;
                            }
                        }
                        // An action missing from rotationOrder restarts at its first entry. An
                        // empty rotationOrder stores -1, which no branch above accepts.
                        nextAction = nextAction == -1
                                ? (!rotationOrder.isEmpty() ? (Integer) rotationOrder.get(0) : -1)
                                : nextAction;
                        // The index advances whichever branch ran, including the false result, so
                        // a network that could not load is still rotated past.
                        appPrefs.putInt(nextAction, StringDecoder.decode(""));
                    } else {
                        // An empty actionOrder reports true without an ad and leaves the stored
                        // index unchanged.
                        callback.onResult(true);
                    }
                } else {
                    callback.onResult(true);
                }
            }
            /**
             * Runs on every path, including a null state.
             */
            dialogHandle.dismiss();
                break;
            default:
                TrackListAdapter trackSelectionDialog = (TrackListAdapter) firstArg;
            PlayerApi player = (PlayerApi) secondArg;
            MediaTrackGroup trackSelectionParameters =
                    (MediaTrackGroup) thirdArg;

            TrackInfo trackInfo = (TrackInfo) fourthArg;

                PlayerBase playerInstance = (PlayerBase) player;
                /**
                 * If command 29 is not available, nothing changes and the settings window stays
                 * open.
                 */
                if (playerInstance.isCommandAvailable(29)) {
                    RendererState rendererState = (RendererState) playerInstance;
                    // Starting from the current parameters keeps every other setting; only the
                    // override and the enabled type change.
                    TrackSelectorParameters currentParameters =
                            (TrackSelectorParameters) rendererState.getTrackSelectionParameters();
                    TrackSelectorParametersBuilder parametersBuilder =
                            new TrackSelectorParametersBuilder(currentParameters);
                    parametersBuilder.addOverride(new TrackOverride(trackSelectionParameters,
                            ImmutableListUtil.copyOf(trackInfo.trackIndices)));
                    // Re-enables the group's track type, so an override on a disabled type is not
                    // left without effect.
                    parametersBuilder.setTrackTypeDisabled(trackInfo.group.mediaTrackGroup.type, false);
                    rendererState.setTrackSelectionParameters(parametersBuilder.build());

                    String languageName = trackInfo.trackName;
                    // Only type 0 writes the track name into subtext index 1; other types just
                    // close the window.
                    switch (trackSelectionDialog.type) {
                        case 0:
                            trackSelectionDialog.outerView.settingsAdapter.subTexts[1] = languageName;
                            break;
                        default:
                            break;
                    }
                    trackSelectionDialog.controlView.settingsWindow.dismiss();
                }
                break;
