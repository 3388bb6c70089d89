/*
 * A template holding five long-valued expression fields, named left, right, top, bottom and
 * radius, each wrapped in a template `Field`. `writeToJSON` delegates to the serializer held in
 * `builtInParserComponent.v6`, cast to `JsonEntityTemplateSerializer`, so another serializer type
 * there throws `ClassCastException`.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public class JsonEntityTemplate(@JvmField public val left:Field<Expression<Long>>,
                                 @JvmField public val right:Field<Expression<Long>>,
                                 @JvmField public val top:Field<Expression<Long>>,
                                 @JvmField public val bottom:Field<Expression<Long>>,
                                 @JvmField public val radius:Field<Expression<Long>>):JSONSerializable, JsonTemplate{
    override fun writeToJSON():JSONObject{
        // The shared built-in parsing context is passed along with this template; the result is
        // whatever the serializer builds.
        return(builtInParserComponent.v6.value as JsonEntityTemplateSerializer).serialize(builtInParsingContext, this)
    }
    private companion object{
        /**
         * Runs once on class initialization: it touches `ExpressionDefaults.INSTANCE` and builds
         * constant expressions 5, 10 and 10, keeping none of them.
         */
        init {
            ExpressionDefaults.INSTANCE
            Expression.constant(5L)
            ExpressionDefaults.INSTANCE
            Expression.constant(10L)
            ExpressionDefaults.INSTANCE
            Expression.constant(10L)
        }
    }
}
