/*
 * Appends a time-limited signature token to a URL. buildSignedUrl takes one named query parameter
 * out of the URL, passes its decoded value through AppUtils.toJsonString and strips that text from
 * the URL. It then picks a word from a newline-separated preference value and hashes these pieces
 * with the caller's extra text, a time window and a random nonce. toHexString renders both the
 * nonce and the digest.
 */
package unnamed;

import android.os.Handler;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public abstract class CoroutineUtils {

    public static String buildSignedUrl(AppPrefs prefs, String url, String extra) {
        String paramName = StringDecoder.decode("");
        Handler handler = AppUtils.mainHandler;
        String jsonString = "";

        try {
            // Any failure here, such as a malformed URL or one with no query, ends in the empty
            // catch and leaves jsonString empty, so nothing is stripped and the payload starts
            // with no parameter text.
            String[] parts = new URL(url).getQuery().split(StringDecoder.decode(""));

            for (String pair : parts) {
                String[] kv = pair.split(StringDecoder.decode(""));

                if (kv.length == 2 && kv[0].equals(paramName)) {
                    jsonString = AppUtils.toJsonString(URLDecoder.decode(kv[1], StringDecoder.decode("")));
                    break;
                }
            }
        }
        catch (Exception ignored) {
        }

        if (!jsonString.isEmpty()) {
            url = url.replace(StringDecoder.decode("").concat(jsonString), "");
        }

        String prefValue = prefs.getString(StringDecoder.decode(""), "");
        String word = "";

        if (!prefValue.trim().isEmpty() && url != null && !url.trim().isEmpty()) {
            String[] lines = prefValue.split("\n");

            for (String part : lines) {
                int index = part.indexOf(StringDecoder.decode(""));
                // The bound check needs at least one character after the separator; a line whose
                // separator comes first gives an empty key, which every URL contains, so that line
                // matches at once.
                if (index != -1 && index + 1 < part.length()) {
                    String wordKey = part.substring(0, index);
                    String domain = part.substring(index + 1);
                    if (url.toLowerCase().contains(wordKey.toLowerCase())) {
                        word = domain;
                        break;
                    }
                }
            }
        }

        // the token is valid from five minutes ago for three hours
        long startTime = System.currentTimeMillis() / 1000L - 300;
        long expiryTime = 10800 + startTime;
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        String nonce = toHexString(bytes);

        String payload = jsonString + extra + startTime + expiryTime + word + nonce;
        StringBuilder token = new StringBuilder();
        String hash = null;

        try {
            byte[] bytesHash = MessageDigest.getInstance(StringDecoder.decode("")).digest(payload.getBytes());
            hash = toHexString(bytesHash);
        }
        catch (NoSuchAlgorithmException ignored) {
        }

        // Parts are joined with dashes as hash, nonce, expiry, start; with a current time of
        // 1000000 seconds the start is 999700 and the expiry is 1010500.
        token.append(hash).append('-').append(nonce).append('-').append(expiryTime).append('-').append(startTime);

        return new StringBuilder(url).append(StringDecoder.decode("")).append(token.toString())
            .append(StringDecoder.decode(""))
            .append(extra).toString();
    }

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte value : data) {
            builder.append(String.format(StringDecoder.decode(""), value));
        }

        return builder.toString();
    }
}
