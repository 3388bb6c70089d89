/*
 * Keeps an integer kind and five untyped slots whose contents depend on the constructor used: one
 * stores a set of list and loading views, the other an activity with a list, a main-looper handler
 * and a map. The network helpers read the activity slot as a Context and the map slot as extra
 * request headers, so they need a holder built from the activity. The instance helpers open a
 * GET-style connection with extra headers and return the body text, or an empty string on failure.
 * The companion functions need no holder: one uses PageFetcher with a fallback, the other reads a
 * plain connection line by line.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.calneza.player.UI.Activities.BaseActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.HashMap
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection

/**
 * Holder shared by several small helpers; [kind] selects which role the five slots play.
 */
class SharedStateHolder {

    /**
     * Set only by the constructors: 3 for the view constructor, 7 for the activity constructor.
     */
    val kind: Int
    @JvmField
    var source: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    constructor(
        root: LinearLayout,
        carousel: CarouselRecyclerview,
        list: RecyclerView,
        scroll: NestedScrollView,
        shimmer: ShimmerFrameLayout,
        refresh: SwipeRefreshLayout
    ) {
        kind = 3

        source = carousel
        first = list
        second = scroll
        third = shimmer
        fourth = refresh
    }

    /**
     * Leaves third null; entries put into the fourth map before openConnection runs are sent as
     * request headers.
     */
    constructor(activity: BaseActivity) {
        kind = 7

        first = ArrayList<Any>()
        second = Handler(Looper.getMainLooper())
        fourth = HashMap<Any, Any>()
        source = activity
    }

    @Throws(IOException::class)
    fun openConnection(urlString: String): HttpURLConnection {
        // Both casts are unchecked, so a holder from the view constructor fails here with
        // ClassCastException, because fourth holds a SwipeRefreshLayout.
        val requestProperties = fourth as HashMap<String, String>
        val context = source as Context

        // Allows network work on the calling thread, including the main thread, for the rest of
        // that thread's life.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        val conn = try {
            URL(urlString).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            // Callers that catch only IOException will not see this failure; readUrlText catches
            // Exception, so it still returns an empty string.
            throw NullPointerException(StringDecoder.decode(""))
        }

        if (requestProperties.isNotEmpty()) {
            for ((k, v) in requestProperties) {
                // Entries with an empty key are skipped; empty values are still sent.
                if (k.isNotEmpty()) conn.setRequestProperty(k, v)
            }
        }

        val packageHeader = StringDecoder.decode("")
        ClientInfo.getInstance(context)
        // The input is set on ClientInfo and then encode() is called right away, before the next
        // header overwrites the input, so these pairs must stay in this order.
        ClientInfo.input = context.packageName
        conn.setRequestProperty(packageHeader, ClientInfo.encode())

        val timeHeader = StringDecoder.decode("")
        ClientInfo.getInstance(context)
        ClientInfo.input = Calendar.getInstance().timeInMillis.toString()
        conn.setRequestProperty(timeHeader, ClientInfo.encode())

        conn.setRequestProperty(StringDecoder.decode(""), DeviceInfo.describe(context))
        conn.setRequestProperty(StringDecoder.decode(""), ConnectionInfo.describe(context))

        // The two default headers are added only when the caller's map lacks this key, so putting
        // that key in the map replaces both defaults.
        if (!requestProperties.containsKey(StringDecoder.decode(""))) {
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        conn.requestMethod = StringDecoder.decode("")
        // Only the connect timeout is set to 30 seconds; reading the body uses whatever read
        // timeout the connection already has.
        conn.connectTimeout = 30_000
        conn.connect()

        return conn
    }

    fun readUrlText(urlString: String): String {
        return try {
            val stream = openConnection(urlString).inputStream
            // Only the first token up to the delimiter is returned; any text after it is dropped.
            Scanner(stream, StringDecoder.decode("")).useDelimiter(StringDecoder.decode(""))
                .use {
                    if (it.hasNext()) {
                        // Characters up to and including the space are trimmed from both ends,
                        // which covers tabs, CR and LF.
                        it.next().replace(StringDecoder.decode("").toRegex(), " ").trim { c -> c <= ' ' }
                    } else {
                        ""
                    }
                }
        } catch (e: Exception) {
            ""
        }
    }

    companion object {

        @JvmStatic
        fun fetchPageText(url: String, httpHeaders: HashMap<String, String>): String {
            return try {
                // A failure on the first fetch retries with a new fetcher through fetchFallback; a
                // failure there yields an empty string. The outer catch handles Exception only, so
                // an Error from the first fetch is not retried.
                PageFetcher.create(url, null, false)
                    .apply { headers = httpHeaders }
                    .fetch()
                    .replace(StringDecoder.decode("").toRegex(), " ")
                    .trim { it <= ' ' }
            } catch (e: Exception) {
                try {
                    PageFetcher.create(url, null, false)
                        .apply { headers = httpHeaders }
                        .fetchFallback()
                        .replace(StringDecoder.decode("").toRegex(), " ")
                        .trim { it <= ' ' }
                } catch (e2: Throwable) {
                    ""
                }
            }
        }

        @JvmStatic
        fun fetchUrlContent(httpUrl: String, httpHeaders: HashMap<String, String>): String {
            return try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder().permitAll().build()
                )
                val conn: HttpURLConnection = if (httpUrl.startsWith(StringDecoder.decode(""))) {
                    val https = URL(httpUrl).openConnection() as HttpsURLConnection
                    // This is a static setting, so it also affects every HttpURLConnection created
                    // later in the process.
                    HttpURLConnection.setFollowRedirects(true)
                    https
                } else {
                    val http = URL(httpUrl).openConnection() as HttpURLConnection
                    HttpURLConnection.setFollowRedirects(true)
                    http
                }

                if (httpHeaders.isNotEmpty()) {
                    for ((key, value) in httpHeaders) {
                        if (key.isNotEmpty()) {
                            conn.setRequestProperty(key, value)
                        }
                    }
                }
                conn.requestMethod = StringDecoder.decode("")
                conn.connectTimeout = 30_000
                conn.connect()

                val inputStream = conn.inputStream
                val sb = StringBuilder()
                Scanner(inputStream, StringDecoder.decode("")).use { scanner ->
                    while (scanner.hasNextLine()) {
                        // Every line gets a trailing LF, so CRLF endings become LF and a non-empty
                        // body always ends with a newline. For example, a body of a, CRLF, b
                        // becomes a, LF, b, LF.
                        sb.append(scanner.nextLine()).append("\n")
                    }
                }
                // Any Throwable, including a failed cast or an Error, gives an empty string, so
                // callers cannot tell a failure from an empty body.
                sb.toString()
            } catch (e: Throwable) {
                ""
            }
        }
    }
}
