/*
 * Resolves the "value" field of JSON data into a ValueEntity. The field is read as an expression,
 * with the template's own value as its fallback, and uses the value type helper and converter.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpressionValueResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        ValueTemplate valueTemplate = (ValueTemplate) template;
        JSONObject json = (JSONObject) data;
        return new ValueEntity(JsonFieldResolver.resolveExpression(context, valueTemplate.value, json, "value",
                ValueTypes.TYPE_HELPER, Converters.valueConverter));
    }
}
