/*
 * Holds four template fields of any type. It writes itself to JSON by passing itself and the
 * built-in parsing context to the serializer taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class QuadFieldsTemplate(
    @JvmField val firstField: Field<*>,
    @JvmField val secondField: Field<*>,
    @JvmField val thirdField: Field<*>,
    @JvmField val fourthField: Field<*>
) : JSONSerializable, JsonTemplate<Any> {

    companion object {
        /**
         * Runs once, when the companion is first loaded, and the resulting expression is not kept.
         */
        init {
            Expression.constant(false)
        }
    }

    override fun writeToJSON(): JSONObject =
        (getBuiltInParserComponent().r3.value as QuadFieldsTemplateSerializer)
            .serialize(getBuiltInParsingContext(), this)
}
