/*
 * Template holding two parsed fields of any type. It writes itself to a JSONObject through the
 * static FieldPairSerializer.serialize with the built-in parsing context. Its companion supplies a
 * constant true expression as a default value.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class FieldPairTemplate (
    val primaryField: Field<*>,
    val secondaryField: Field<*>,

    ) : JSONSerializable, JsonTemplate {

    companion object {
        val defaultValue = Expression.constant(true)
    }

    override fun writeToJSON(): JSONObject {
        // The cast throws ClassCastException if the component's E0 holds another type.
        val serializer = builtInParserComponent.E0.value as FieldPairSerializer
        val context: ParsingContext = builtInParsingContext
        return FieldPairSerializer.serialize(context, this)
    }
}
