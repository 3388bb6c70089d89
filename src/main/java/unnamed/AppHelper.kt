/*
 * Static helpers for the splash screen. loadSplashAd starts a billing client connection, then
 * reads a saved value from AppPrefs and either loads a request built from it or resets stored
 * values and lets the splash step proceed at once. buildSignedUrl reads a prefix and a secret from
 * AppPrefs, hashes the base URL, endpoint, a time window, the secret and a random nonce, and uses
 * bytesToHex to turn both the nonce and the digest into text. startSplashAnimation runs two
 * one-second linear animators on the preview.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.calneza.player.UI.Activities.Splash

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

abstract class AppHelper {
    companion object {
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String =
            buildString {
                // Each byte is formatted on its own with the decoded pattern, in input order, so
                // an empty array gives an empty string.
                bytes.forEach { b ->
                    append(String.format(StringDecoder.decode(""), b))
                }
            }

        /**
         * Connects the client, then either fetches with the stored value or resets the stored values
         * and continues with the next step.
         */
        @JvmStatic
        fun loadSplashAd(
            context: Splash,
            preview: ImageView?,
        ) {
            val store = AppPrefs(context)
            val clientBuilder = BillingConnectionBuilder(context)
            clientBuilder.pendingConfig = PendingPurchasesConfig(true, 3)
            clientBuilder.listener = TypedCallback(5)
            val client = clientBuilder.build()
            // The billing connection is started before the saved value is read, and its callback
            // receives both the client and the store.
            client.startConnection(SplashCallback(24, client, store))
            val loader = SplashLoader(context)
            // readyStep is set before the branch because the reset path below reads it back from
            // the loader and calls proceed on it.
            loader.readyStep = SplashStep(5, context, preview)
            val preferences = loader.preferences as AppPrefs
            val saved = preferences.getString(StringDecoder.decode(""), "")
            // A non-empty saved value is formatted through AppUtils and loaded with a callback
            // holding the loader, and the return skips the reset below.
            if (!saved.isEmpty()) {
                RequestBuilder(context).load(
                    StringDecoder.decode("") + AppUtils.formatSettingValue(context, saved),
                    SplashCallback(loader, saved, false, 9),
                    true,
                )
                return
            }
            // With no saved value, both keys are overwritten before the splash moves on.
            preferences.putString(StringDecoder.decode(""), "")
            preferences.putString(StringDecoder.decode(""), StringDecoder.decode(""))
            val readyStep = loader.readyStep as SplashStep?
            if (readyStep != null) {
                StringDecoder.decode("")
                readyStep.proceed()
            }
        }

        /**
         * Builds a URL carrying a digest over the path, the time window, the stored secret and a random nonce.
         */
        @JvmStatic
        fun buildSignedUrl(
            preferences: AppPrefs,
            baseUrl: String,
            endpoint: String,
        ): String {
            val urlPrefix = preferences.getString(StringDecoder.decode(""), "")
            val signingSecret = preferences.getString(StringDecoder.decode(""), "")
            // Whole seconds since the epoch, because the division drops the milliseconds.
            val currentTime = System.currentTimeMillis() / 1000

            val windowStart = currentTime - 300 // five minutes ago
            // For currentTime 1000000, windowStart is 999700 and windowEnd is 999700 + 10800 =
            // 1010500.
            val windowEnd = windowStart + 3600 * 3 // +3 hours

            val randomBytes = ByteArray(16)
            // A new 16-byte nonce on every call makes two URLs built in the same second differ.
            SecureRandom().nextBytes(randomBytes)
            val nonce = bytesToHex(randomBytes)

            // The parts are joined in this order with no separators, and the numbers are written
            // in decimal.
            val rawString = baseUrl + endpoint + windowStart + windowEnd + signingSecret + nonce
            val signature =
                try {
                    val md = MessageDigest.getInstance(StringDecoder.decode(""))
                    bytesToHex(md.digest(rawString.toByteArray()))
                } catch (e: NoSuchAlgorithmException) {
                    null
                }

            // The query lists signature, nonce, windowEnd and then windowStart, an order that
            // differs from the order used for hashing.
            val query =
                StringBuilder()
                    .append(signature)
                    .append(StringDecoder.decode(""))
                    .append(nonce)
                    .append(StringDecoder.decode(""))
                    .append(windowEnd)
                    .append(StringDecoder.decode(""))
                    .append(windowStart)
                    .toString()
            return StringBuilder()
                .append(urlPrefix)
                .append(if (!urlPrefix.endsWith(StringDecoder.decode(""))) StringDecoder.decode("") else "")
                .append(baseUrl)
                .append(StringDecoder.decode(""))
                .append(query)
                .append(StringDecoder.decode(""))
                .append(endpoint)
                .toString()
        }

        /**
         * Fades in the preview with two linear animators and notifies the splash screen when the first one ends.
         */
        @JvmStatic
        fun startSplashAnimation(
            context: Splash,
            preview: ImageView?,
        ) {
            SharedCalls.prepareActivity(context)
            // prepareActivity has already run at this point, so it happens even when there is no
            // preview to animate.
            preview ?: return
            val mainAnimator = ObjectAnimator()
            val pairedAnimator = ObjectAnimator()
            mainAnimator.apply {
                setTarget(preview)
                setDuration(1000L)
                setPropertyName(StringDecoder.decode(""))
                setFloatValues(0f, 1f)
                interpolator = LinearInterpolator()
            }
            pairedAnimator.apply {
                setTarget(preview)
                setDuration(1000L)
                setPropertyName(StringDecoder.decode(""))
                setFloatValues(0f, 1f)
                interpolator = LinearInterpolator()
            }
            pairedAnimator.start()
            mainAnimator.start()
            mainAnimator.addListener(SplashAnimatorListener(context, 7))
        }
    }
}
