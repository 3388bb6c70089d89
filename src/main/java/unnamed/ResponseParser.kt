/*
 * Parses a fetched web page into lists of string maps by running decoded Jsoup selectors over the
 * Document stored in source. createRequest fetches the page, directly or through a templated JSON
 * request when variables is non-empty, and returns the parsed Document without storing it. The
 * collect methods form a chain: collectSummaries falls to collectFallback, then collectSnippets,
 * then collectDefault, which makes follow-up requests and may return an empty list. Each collect
 * method catches every Throwable, so a failure that leaves its list empty hands off to the next
 * step.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class ResponseParser {

    @JvmField
    var mainHandler: Any? = null

    // Holds the parsed Document.
    @JvmField
    var source: Any? = null

    @JvmField
    var params: Any? = null

    /**
     * Fetched or posted to by createRequest, the source of default headers, the parse base URI,
     * and the base URL used when page metadata lacks one.
     */
    @JvmField
    var pageUrl: Any? = null

    @JvmField
    var results: Any? = null

    /**
     * Form posted by renderTemplate; any entry makes createRequest take the templated branch, and
     * collectDefault writes into this same map.
     */
    @JvmField
    var variables: Any? = null

    @JvmField
    var summary: Any? = null

    @JvmField
    var listener: Any? = null

    /**
     * Sets every field except source and listener; pageUrl starts empty and source null, so both
     * need assigning before the collect methods do useful work.
     */
    constructor() {
        pageUrl = ""
        results = ArrayList<Any?>()
        params = HashMap<Any?, Any?>()
        mainHandler = Handler(Looper.getMainLooper())
        summary = ""
        variables = HashMap<Any?, Any?>()
    }

    // Leaves every field unset.
    constructor(variant: Int)

    /**
     * One map per node of a decoded selector, combining an attribute, the query and
     * Tokens.snippet; with no map produced, including a null or non-Document source, it returns
     * collectDefault().
     */
    fun collectSnippets(query: String?): ArrayList<HashMap<Any?, Any?>> {
        val items = ArrayList<HashMap<Any?, Any?>>()
        try {
            (source as Document?)?.let { doc ->
                doc.select(StringDecoder.decode("")).forEach { node ->
                    val meta = HashMap<Any?, Any?>()
                    // The suffix is added only to a non-empty attribute, so a missing one stays
                    // empty.
                    val k0 = node.attr(StringDecoder.decode("")).let { if (it.isNotEmpty()) it + StringDecoder.decode("") else it }
                    // A node without the child element gets a new detached one instead.
                    val aData = AppUtils.toJsonString((node.selectFirst(StringDecoder.decode("")) ?: StringDecoder.decode("").let { tagName ->
                        Element(tagName)
                    }).text())
                    meta[StringDecoder.decode("")] = aData.trim { it <= ' ' }
                    meta[StringDecoder.decode("")] = k0 + StringDecoder.decode("") + query + StringDecoder.decode("") + Tokens.snippet
                    meta[StringDecoder.decode("")] = query
                    items.add(meta)
                }
            }
        } catch (e: Throwable) {
        }
        // Maps added before an exception are kept; only an empty list falls through.
        return if (items.isEmpty()) collectDefault() else items
    }

    /**
     * Maps each matching node's attributes plus an optional child attribute, records the page
     * summary, and on an empty list continues with collectFallback and an empty query.
     */
    fun collectSummaries(): ArrayList<HashMap<Any?, Any?>> {
        val items = ArrayList<HashMap<Any?, Any?>>()
        try {
            (source as Document?)?.let { doc ->
                val nodes = doc.select(StringDecoder.decode(""))
                val summaryNode = doc.selectFirst(StringDecoder.decode(""))
                nodes.forEach { node ->
                    val meta = HashMap<Any?, Any?>()
                    val rawT = AppUtils.toJsonString(node.attr(StringDecoder.decode(""))).let { if (it.isNotEmpty()) it + StringDecoder.decode("") else it }
                    val childNode = node.selectFirst(StringDecoder.decode(""))
                    val rawS = if (childNode != null) AppUtils.toJsonString(childNode.attr(StringDecoder.decode(""))) else ""
                    val rawL = AppUtils.toJsonString(node.attr(StringDecoder.decode("")))
                    meta[StringDecoder.decode("")] = rawL
                    meta[StringDecoder.decode("")] = rawT + StringDecoder.decode("") + rawL + StringDecoder.decode("") + rawS + StringDecoder.decode("") + Tokens.summary
                    meta[StringDecoder.decode("")] = rawS
                    items.add(meta)
                }
                // The summary is stored even when the list stays empty and the call falls through.
                if (summaryNode != null) {
                    summary = AppUtils.toJsonString(summaryNode.attr(StringDecoder.decode(""))) + StringDecoder.decode("")
                }
            }
        } catch (e: Throwable) {
        }
        return if (items.isEmpty()) collectFallback("") else items
    }

    /**
     * Uses the embedded metadata's keyword string and its query-stripped base URL, defaulting to
     * pageUrl; a node yields a map only when its title attribute and the keywords are both
     * non-empty, else the query passes to collectSnippets.
     */
    fun collectFallback(query: String?): ArrayList<HashMap<Any?, Any?>> {
        val items = ArrayList<HashMap<Any?, Any?>>()
        try {
            (source as Document?)?.let { doc ->
                val info = extractJsonMetadata(doc.html())
                val kws = AppUtils.getStringOrDefault(info, StringDecoder.decode(""), "")
                val baseUrl = AppUtils.stripQuery(
                    AppUtils.getStringOrDefault(
                        info,
                        StringDecoder.decode(""),
                        pageUrl as String?
                    )
                ) + StringDecoder.decode("")
                val nodes = doc.select(StringDecoder.decode(""))
                nodes.forEach { node ->
                    val meta = HashMap<Any?, Any?>()
                    val rawTitle = AppUtils.toJsonString(node.attr(StringDecoder.decode("")))
                    // kws is shared by all nodes, so missing keywords reject every node at once.
                    if (rawTitle.isNotEmpty() && kws.isNotEmpty()) {
                        val rawContent = AppUtils.toJsonString(node.text())
                        meta[StringDecoder.decode("")] = rawContent
                        meta[StringDecoder.decode("")] = baseUrl + StringDecoder.decode("") + rawContent + StringDecoder.decode("") + query + StringDecoder.decode("") + Tokens.fallback + StringDecoder.decode("") + rawTitle + StringDecoder.decode("") + kws
                        meta[StringDecoder.decode("")] = query
                        items.add(meta)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return if (items.isEmpty()) collectSnippets(query) else items
    }

    /**
     * Packs every SnippetBuilder result into one JSON string under a decoded key, so the list
     * holds at most one map and may be empty.
     */
    fun collectDefault(): ArrayList<HashMap<Any?, Any?>> {
        val outputs = ArrayList<Any?>()
        val parsed = ArrayList<HashMap<Any?, Any?>>()
        try {
            (source as Document?)?.let { doc ->
                val info = extractJsonMetadata(doc.html())
                val headline = doc.selectFirst(StringDecoder.decode(""))
                val templateT = AppUtils.stripQuery(
                    AppUtils.getStringOrDefault(
                        info,
                        StringDecoder.decode(""),
                        pageUrl as String?
                    )
                ) + StringDecoder.decode("")
                if (headline != null) {
                    val keywordsList = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    keywordsList.forEach { k ->
                        val vars = variables as HashMap<Any?, Any?>
                        vars[StringDecoder.decode("")] = AppUtils.toJsonString(headline.attr(StringDecoder.decode("")))
                        vars[StringDecoder.decode("")] = AppUtils.toJsonString(headline.attr(StringDecoder.decode("")))
                        vars[StringDecoder.decode("")] = k
                        vars[StringDecoder.decode("")] = AppUtils.getStringOrDefault(info, StringDecoder.decode(""), "")
                        val field = StringDecoder.decode("")
                        // The JSON field returned here is the address fetched on the next line.
                        val rawShort = renderTemplate(templateT, variables as HashMap<*, *>, field)
                        val headers = AppUtils.buildDefaultParams(pageUrl as String?) as HashMap<String, String>
                        val renderedLdJson = SharedStateHolder.fetchUrlContent(rawShort, headers)
                            .trim { it <= ' ' }
                            .replace(Regex(StringDecoder.decode("")), " ")
                        // Passing outputs.size tells each build call how many results came before:
                        // with keyword results of 2, 0 and 3, the calls receive 0, 2 and 2.
                        val results = SnippetBuilder().build(
                            renderedLdJson,
                            k + StringDecoder.decode(""),
                            rawShort,
                            StringDecoder.decode(""),
                            outputs.size,
                            AppUtils.buildDefaultParams(rawShort)
                        )
                        if (results.isNotEmpty()) {
                            outputs.addAll(results)
                        }
                    }
                    if (outputs.isNotEmpty()) {
                        val meta = HashMap<Any?, Any?>()
                        meta[StringDecoder.decode("")] = AppUtils.toJsonString(outputs)
                        parsed.add(meta)
                    }
                }
                // Runs only when the headline pass produced nothing, so outputs is still empty
                // here.
                if (parsed.isEmpty()) {
                    val singleKeys = mutableListOf<String>()
                    doc.select(StringDecoder.decode("")).forEach { node ->
                        val meta = HashMap<Any?, Any?>()
                        AppUtils.toJsonString(node.attr(StringDecoder.decode("")))
                        val sm = StringDecoder.decode("")
                        meta[StringDecoder.decode("")] = AppUtils.toJsonString(node.attr(StringDecoder.decode("")))
                        meta[StringDecoder.decode("")] = AppUtils.toJsonString(node.attr(StringDecoder.decode("")))
                        meta[StringDecoder.decode("")] = StringDecoder.decode("")
                        meta[StringDecoder.decode("")] = AppUtils.getStringOrDefault(info, StringDecoder.decode(""), "")
                        val templateKey = renderTemplate(templateT, meta, StringDecoder.decode(""))
                        // Repeated rendered addresses are skipped: three nodes rendering the same
                        // value cause one fetch.
                        if (!singleKeys.contains(templateKey)) {
                            singleKeys.add(templateKey)
                            val ldJson = SharedStateHolder.fetchUrlContent(
                                templateKey,
                                AppUtils.buildDefaultParams(pageUrl as String?) as HashMap<String, String>
                            )
                                .trim { it <= ' ' }
                                .replace(Regex(StringDecoder.decode("")), " ")
                            val singleList = SnippetBuilder().build(
                                ldJson,
                                sm,
                                templateKey,
                                StringDecoder.decode(""),
                                outputs.size,
                                AppUtils.buildDefaultParams(templateKey)
                            )
                            if (singleList.isNotEmpty()) {
                                outputs.addAll(singleList)
                            }
                        }
                    }
                    if (outputs.isNotEmpty()) {
                        val meta = HashMap<Any?, Any?>()
                        meta[StringDecoder.decode("")] = AppUtils.toJsonString(outputs)
                        parsed.add(meta)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return parsed
    }

    /**
     * Posts form to url with pageUrl's default headers plus one decoded header and returns the
     * placeholder field of the JSON reply; any exception, including a non-object reply, gives an
     * empty string.
     */
    fun renderTemplate(url: String?, form: HashMap<*, *>?, placeholder: String?): String {
        val headers = AppUtils.buildDefaultParams(pageUrl as String?)
        headers[StringDecoder.decode("")] = StringDecoder.decode("")
        return try {
            // Only construction is locked; send runs outside it.
            val fetcher = synchronized(PageFetcher::class.java) {
                PageFetcher(url, null, false)
            }
            fetcher.headers = headers
            val rendered = fetcher.send(form)
                .trim { it <= ' ' }
            JSONObject(rendered).optString(placeholder, "")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The template branch wraps the JSON field, with decoded-regex matches turned to spaces, in
     * decoded text; the other branch uses the trimmed page text and throws if pageUrl is null.
     */
    fun createRequest(): Document {
        val vars = variables as HashMap<*, *>?
        val finalUrl = if (!vars.isNullOrEmpty()) {
            StringDecoder.decode("") +
                renderTemplate(
                    pageUrl as String?,
                    variables as HashMap<*, *>,
                    StringDecoder.decode("")
                ).replace(Regex(StringDecoder.decode("")), " ") +
                StringDecoder.decode("")
        } else {
            val page = pageUrl as String
            SharedStateHolder.fetchPageText(
                page, AppUtils.buildDefaultParams(page) as HashMap<String, String>
            ).trim { it <= ' ' }
        }

        // Relative links in the parsed Document resolve against this query-stripped URL.
        val referer = AppUtils.stripQuery(pageUrl as String?)

        return Jsoup.parse(finalUrl, referer)
    }

    companion object {

        /**
         * Parses group 1 of the first match of a decoded DOTALL pattern as JSON and copies two
         * decoded keys, defaulting to empty; no match or bad JSON gives an empty map.
         */
        @JvmStatic
        fun extractJsonMetadata(input: String?): HashMap<String, String> {
            val result = HashMap<String, String>()
            try {
                val pattern = Pattern.compile(
                    StringDecoder.decode(""),
                    Pattern.DOTALL
                )
                // Only the exact sequence newline then carriage return is removed.
                val matcher = pattern.matcher(AppUtils.toJsonString(input).replace("\n\r", ""))
                if (matcher.find()) {
                    val metadata = JSONObject(AppUtils.toJsonString(matcher.group(1)))
                    result[StringDecoder.decode("")] = metadata.optString(StringDecoder.decode(""), "")
                    result[StringDecoder.decode("")] = metadata.optString(StringDecoder.decode(""), "")
                }
            } catch (e: Exception) {
            }
            return result
        }

        /**
         * Splits the text after the first occurrence of key into pairs, each cut at its first
         * separator; names are lower-cased with the default locale, so duplicates differing in
         * case keep the last value.
         */
        @JvmStatic
        fun parseKeyValues(params: String, key: String): HashMap<String, String> {
            val output = HashMap<String, String>()
            val startIndex = params.indexOf(key)
            // With key length 4 found at index 10 of a 14-character string, nothing follows it and
            // the map stays empty.
            if (startIndex != -1 && startIndex + key.length < params.length) {
                Pattern.compile(StringDecoder.decode(""))
                    .split(params.substring(startIndex + key.length))
                    .forEach { pair ->
                        val sep = pair.indexOf(StringDecoder.decode(""))
                        // Pieces lacking the separator are skipped; later separators stay in the
                        // value.
                        if (sep != -1) {
                            output[pair.substring(0, sep).lowercase(Locale.getDefault())] = pair.substring(sep + 1)
                        }
                    }
            }
            return output
        }
    }
}
