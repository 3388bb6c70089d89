package com.yandex.mobile.ads.nativeads

import android.content.Context

import com.yandex.mobile.ads.common.AdRequest

import unnamed.ec6

import kotlinx.coroutines.suspendCancellableCoroutine

import yads.b4
import yads.gr3
import yads.hl
import yads.kz
import yads.kz1
import yads.lz
import yads.lz1
import yads.m00
import yads.mz
import yads.n32
import yads.o00
import yads.o12
import yads.oz
import yads.pz1
import yads.tq3
import yads.vn3
import yads.vz1
import yads.yz1
import yads.zz1

/**
 * Loader for native ads. Use it for loading several native ads.
 *
 * @param context Context used to load an ad.
 */
class NativeBulkAdLoader(context: Context) {

    private val sdkEnvironmentModule = gr3(context)
    private val coreNativeAdLoader = o00(context, sdkEnvironmentModule)
    private val nativeAdRequestConfigurationConverter = h()
    private val adLoadResultConverter = o12()

    /**
     * Cancels of loading all the ads.
     */
    fun cancelLoading() {
        coreNativeAdLoader.a()
    }

    /**
     * Loads native ads.
     *
     * @param adRequest Ad request parameters that are applied to the ad.
     * @param adsCount Number of expected ads.
     * @param listener Listener responsible for the callback events.
     */
    fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        listener: NativeBulkAdLoadListener,
    ) {
        // Uses default NativeAdOptions; the suspending overload below does the same.
        loadAds(adRequest, adsCount, NativeAdOptions(), listener)
    }

    /**
     * Loads native ads.
     *
     * @param adRequest Ad request parameters that are applied to the ad.
     * @param adsCount Number of expected ads.
     */
    suspend fun loadAds(adRequest: AdRequest, adsCount: Int) =
        loadAds(adRequest, adsCount, NativeAdOptions())

    /**
     * Loads native ads.
     *
     * @param adRequest Ad request parameters that are applied to the ad.
     * @param adsCount Number of expected ads.
     * @param nativeAdOptions Ad options parameters that are applied to the ad.
     * @param listener Listener responsible for the callback events.
     */
    fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        nativeAdOptions: NativeAdOptions,
        listener: NativeBulkAdLoadListener,
    ) {
        val nativeAdRequestConfiguration = nativeAdRequestConfigurationConverter.a(
            adRequest = adRequest,
            nativeAdOptions = nativeAdOptions,
        )
        val coreNativeAdLoadListener = tq3(listener)
        // Launches the loading in the core loader's coroutine scope
        ec6.D(
            coreNativeAdLoader.c,
            null,
            null,
            m00(coreNativeAdLoader, nativeAdRequestConfiguration, adsCount, coreNativeAdLoadListener, null),
            3
        )
    }

    /**
     * Loads native ads.
     *
     * @param adRequest Ad request parameters that are applied to the ad.
     * @param adsCount Number of expected ads.
     * @param nativeAdOptions Ad options parameters that are applied to the ad.
     */
    suspend fun loadAds(
        adRequest: AdRequest,
        adsCount: Int,
        nativeAdOptions: NativeAdOptions,
    ): NativeBulkAdLoadResult {
        val nativeAdRequestConfiguration = nativeAdRequestConfigurationConverter.a(
            adRequest = adRequest,
            nativeAdOptions = nativeAdOptions,
        )
        val loaderContext = coreNativeAdLoader.a.a
        val loadingSettings = zz1(coreNativeAdLoader.b, hl.a(loaderContext, loaderContext))
        val loadController = coreNativeAdLoader.d
        // Suspends until the continuation is resumed with an mz holding either a List of vz1 or a
        // b4; the when below matches these as lz and kz.
        val loadResult = suspendCancellableCoroutine<mz<List<vz1>, b4>> { continuation ->
            val requestData = yz1(nativeAdRequestConfiguration, n32.BULK, loadingSettings, adsCount)
            val loader = pz1(loadController.a, loadController.b, requestData, loadController, oz.NATIVE)
            // The loader is added to loadController.d and then handed to the cancellation handler
            // together with the controller, so cancelling the calling coroutine can reach a load
            // that has already started.
            loadController.d.add(loader)
            val resultListener = kz1(continuation)
            val loadListenerHolder = loader.b.x
            // The result listener is stored and registered before loader.b() starts the load, so a
            // result that arrives early still reaches this continuation.
            loadListenerHolder.e = resultListener
            loadListenerHolder.c.a(loadListenerHolder.d, resultListener, loadListenerHolder.f)
            loader.b()
            // Stops the loader when the coroutine is cancelled
            continuation.invokeOnCancellation(lz1(loader, loadController))
        }
        // The when has no else branch, so lz and kz must cover every mz result. A success keeps
        // the order of the loaded vz1 items, mapping each one through g.
        return when (loadResult) {
            is lz -> NativeBulkAdLoadResult.Success(loadResult.a.map { g(it) })
            is kz -> NativeBulkAdLoadResult.Failure(vn3.a(loadResult.a))
        }
    }
}
