/*
 * Chooses an interstitial ad network and starts loading its ad, unless AppUtils reports an active
 * subscription. The constructor fills four lists of network codes from stored preferences and
 * creates providers according to those lists, preloading some. Network code 0 is
 * InterstitialHelper, 1 LevelPlayProvider, 2 ZenvovelProvider and 3 YandexProvider. show reads the
 * stored next network, loads an ad through that provider with the caller's WebFragmentListener,
 * then stores the network that follows it in firstList, so repeated calls rotate through that
 * list.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.zenvovel.ads.ZenvovelSdk;
import com.zenvovel.ads.banner.BannerAd;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.ArrayList;

public final class AdManager {
    public final Activity activity;
    /**
     * Each provider field stays null unless the constructor's list checks call for it, which is
     * why show tests for null before using one.
     */
    public InterstitialHelper admob;
    public LevelPlayProvider levelPlay;
    public YandexProvider yandex;
    public ZenvovelProvider zenvovel;
    public final AppPrefs prefs;
    /**
     * Each list holds codes 0 to 3. firstList drives the rotation in show, secondList decides
     * which providers are preloaded, and all four decide which providers are created.
     */
    public final ArrayList<Integer> firstList = new ArrayList<>();
    public final ArrayList<Integer> secondList = new ArrayList<>();
    public final ArrayList<Integer> thirdList = new ArrayList<>();
    public final ArrayList<Integer> fourthList = new ArrayList<>();

    public AdManager(FragmentActivity activity, boolean shouldLoad) {
        this.activity = activity;
        this.prefs = new AppPrefs(activity);
        // A stored choice in 0..3 pins a list to that one network. The default -1, or any other
        // value, makes the list fall back to every network whose stored setting is non-empty.
        int firstChoice = this.prefs.getInt(StringDecoder.decode(""), -1);
        int secondChoice = this.prefs.getInt(StringDecoder.decode(""), -1);
        int thirdChoice = this.prefs.getInt(StringDecoder.decode(""), -1);
        int fourthChoice = this.prefs.getInt(StringDecoder.decode(""), -1);
        // With an active subscription every list stays empty and every provider null, so show
        // returns at once.
        if (AppUtils.isSubscriptionActive(this.prefs)) return;
        if (firstChoice >= 0 && firstChoice <= 3) {
            this.firstList.add(firstChoice);
        } else {
            // Each fallback list has its own order, and a network is added only when its stored
            // string is non-empty, so a list can end up empty.
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.firstList.add(0);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.firstList.add(2);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.firstList.add(3);
        }
        // show rotates through the order left by this sort, not the insertion order above.
        if (!this.firstList.isEmpty()) this.firstList.sort(new AdOrderComparator(0));
        if (secondChoice >= 0 && secondChoice <= 3) {
            this.secondList.add(secondChoice);
        } else {
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.secondList.add(2);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.secondList.add(3);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.secondList.add(1);
        }
        if (!this.secondList.isEmpty()) this.secondList.sort(new AdOrderComparator(0));
        if (thirdChoice >= 0 && thirdChoice <= 3) {
            this.thirdList.add(thirdChoice);
        } else {
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.thirdList.add(1);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.thirdList.add(3);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.thirdList.add(2);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.thirdList.add(0);
        }
        if (!this.thirdList.isEmpty()) this.thirdList.sort(new AdOrderComparator(0));
        if (fourthChoice >= 0 && fourthChoice <= 3) {
            this.fourthList.add(fourthChoice);
        } else {
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.fourthList.add(1);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.fourthList.add(3);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.fourthList.add(2);
            if (!this.prefs.getString(StringDecoder.decode(""), "").isEmpty()) this.fourthList.add(0);
        }
        if (!this.fourthList.isEmpty()) this.fourthList.sort(new AdOrderComparator(0));
        if (!AppUtils.isSubscriptionActive(this.prefs)) {
            if (this.firstList.contains(0) || this.secondList.contains(0) || this.thirdList.contains(0) || this.fourthList.contains(0)) {
                this.admob = new InterstitialHelper(activity);
                // Only networks present in secondList are preloaded, and only when the caller
                // passed shouldLoad.
                if (this.secondList.contains(0) && shouldLoad) {
                    this.admob.load();
                }
            }
            if (this.firstList.contains(1) || this.secondList.contains(1) || this.thirdList.contains(1) || this.fourthList.contains(2)) {
                this.levelPlay = new LevelPlayProvider(activity);
            }
            if (this.firstList.contains(3) || this.secondList.contains(3) || this.thirdList.contains(3) || this.fourthList.contains(2)) {
                this.yandex = new YandexProvider(activity);
                if (this.secondList.contains(3) && shouldLoad) {
                    this.yandex.loadAd();
                }
            }
            if (this.firstList.contains(2) || this.secondList.contains(2) || this.thirdList.contains(2) || this.fourthList.contains(2)) {
                // The keys and the banner are static fields on ZenvovelProvider, so they are
                // shared by all instances and overwritten each time this branch runs.
                ZenvovelProvider zenvovel = new ZenvovelProvider();
                try {
                    AppPrefs zenvovelPrefs = new AppPrefs(activity);
                    zenvovel.activity = activity;
                    ZenvovelProvider.appKey = zenvovelPrefs.getString(StringDecoder.decode(""), "");
                    ZenvovelProvider.bannerUnitId = zenvovelPrefs.getString(StringDecoder.decode(""), "");
                    ZenvovelProvider.interstitialUnitId = zenvovelPrefs.getString(StringDecoder.decode(""), "");
                    ZenvovelProvider.extraUnitId = zenvovelPrefs.getString(StringDecoder.decode(""), "");
                    String metaDataValue = zenvovelPrefs.getString(StringDecoder.decode(""), "");
                    // A non-empty stored value is put into the application's meta-data bundle. Any
                    // failure there is ignored so that the SDK setup below still runs.
                    try {
                        if (!metaDataValue.isEmpty()) {
                            ApplicationInfo applicationInfo = activity.getPackageManager()
                                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                            applicationInfo.metaData.getString(StringDecoder.decode(""));
                            applicationInfo.metaData.putString(StringDecoder.decode(""), metaDataValue);
                        }
                    } catch (Exception e) {
                        // meta-data update is optional
                    }
                    // The SDK is initialised and the shared banner created only when the app key
                    // is non-empty. show checks the same key, so an unconfigured provider is
                    // skipped there.
                    if (!ZenvovelProvider.appKey.isEmpty()) {
                        ZenvovelSdk.initialize(activity, ZenvovelProvider.appKey);
                        ZenvovelProvider.bannerAd = new BannerAd(activity);
                    }
                } catch (Throwable th) {
                    // setup failures leave the provider unconfigured
                }
                // Assigned even when setup threw, so zenvovel is non-null whenever any list
                // contains network 2.
                this.zenvovel = zenvovel;
                if (this.secondList.contains(2) && shouldLoad) {
                    this.zenvovel.loadAd();
                }
            }
        }
    }

    /**
     * The rotation advances even when the chosen provider is null or lacks its keys. In that case
     * nothing loads, so a call can end without showing an ad.
     */
    public final void show(WebFragmentListener listener) {
        if (AppUtils.isSubscriptionActive(this.prefs) || this.firstList.isEmpty()) return;
        // On the first call there is no stored value, so the head of firstList is used.
        int network = this.prefs.getInt(StringDecoder.decode(""), this.firstList.get(0));
        if (network == 0 && this.admob != null) {
            // With no AdMob unit id, the listener is driven through ListenerTask mode 0 on the
            // helper's handler instead of loading an ad.
            if (!InterstitialHelper.interstitialUnitId.isEmpty()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this.admob.activity, InterstitialHelper.interstitialUnitId, adRequest, new AdMobLoadCallback(this.admob, listener));
            } else {
                this.admob.handler.post(new ListenerTask(listener, 0));
            }
        } else if (network == 1 && this.levelPlay != null) {
            String unitId = this.levelPlay.interstitialUnitId;
            String appKey = this.levelPlay.appKey;
            // A missing LevelPlay key or unit id skips loading, and the listener gets no callback.
            if (appKey != null && !appKey.isEmpty() && unitId != null && !unitId.isEmpty()) {
                LevelPlayInterstitialAd interstitialAd = new LevelPlayInterstitialAd(unitId);
                interstitialAd.setListener(new LevelPlayInterstitialListener(this.levelPlay, interstitialAd, listener));
                interstitialAd.loadAd();
            }
        } else if (network == 2 && this.zenvovel != null) {
            // Any Throwable from the SDK is swallowed, which also leaves the listener uncalled.
            try {
                if (!ZenvovelProvider.appKey.isEmpty() && !ZenvovelProvider.interstitialUnitId.isEmpty()) {
                    com.zenvovel.ads.interstitial.InterstitialAd interstitialAd = new com.zenvovel.ads.interstitial.InterstitialAd(this.zenvovel.activity, ZenvovelProvider.interstitialUnitId);
                    interstitialAd.setListener(new ZenvovelInterstitialListener(listener));
                    interstitialAd.load();
                }
            } catch (Throwable th) {}
        } else if (network == 3 && this.yandex != null) {
            // An empty Yandex unit id posts ListenerTask mode 8 on the main handler instead of
            // loading an ad.
            if (YandexProvider.interstitialUnitId.isEmpty()) {
                AppUtils.mainHandler.post(new ListenerTask(listener, 8));
            } else {
                AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(YandexProvider.interstitialUnitId).build();
                InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this.yandex.activity);
                interstitialAdLoader.setAdLoadListener(new YandexLoadListener(this.yandex, listener));
                interstitialAdLoader.loadAd(adRequestConfiguration);
            }
        }

        // Rotate to the provider that follows the one just used.
        int nextVal = -1;
        // Example: with firstList [0, 2, 3] and network 2, the value 3 is stored next. Network 3
        // sits at the last index, so the search wraps around and stores 0.
        for (int i = 0; i < this.firstList.size(); i++) {
            if (this.firstList.get(i) == network) {
                nextVal = this.firstList.size() > (i + 1) ? this.firstList.get(i + 1) : this.firstList.get(0);
                break;
            }
        }

        // This is reached when the stored network is not in firstList, for example a value saved
        // while the list held other networks. The rotation then restarts from the head.
        if (nextVal == -1) {
            nextVal = !this.firstList.isEmpty() ? this.firstList.get(0) : -1;
        }

        this.prefs.putInt(nextVal, StringDecoder.decode(""));
    }
}
