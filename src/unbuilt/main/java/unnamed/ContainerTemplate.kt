/*
 * Holds width, height and margin template fields for a div JSON template and serializes itself by
 * handing itself, with the built-in parsing context, to the library's parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

/**
 * All three fields are fixed at construction and exposed to Java as plain fields.
 */
class ContainerTemplate(
    @JvmField val widthField: Field<*>,
    @JvmField val heightField: Field<*>,
    @JvmField val marginField: Field<*>
) : JSONSerializable, JsonTemplate {
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.V7.value.serialize(builtInParsingContext, this)
    }

    companion object {
        private const val DEFAULT_VALUE = 12L

        init {
            Expression.constant(DEFAULT_VALUE)
            Expression.constant(DEFAULT_VALUE)
        }
    }
}
