/*
 * Converts TextValueTemplate to and from JSON. serialize writes the template's "text" and "value"
 * as expression fields of a new object. deserialize reads both fields back, falling back to the
 * parent template's fields when a parent is given. "text" is read with the optional reader and
 * "value" with the non-optional one.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextValueSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final Object serialize(ParsingContext context, Object value) {
        TextValueTemplate template = (TextValueTemplate) value;
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(context, json, "text", template.text);
        JsonFieldParser.writeExpressionField(context, json, "value", template.value);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) throws JSONException {
        TextValueTemplate parent = (TextValueTemplate) template;
        JSONObject data = (JSONObject) obj;
        // The override setting is read before the context is restricted, then passed to each
        // reader as its flag, while the reads themselves use the restricted context.
        boolean logError = context.getAllowPropertyOverride();
        ParsingContext overrideContext = ParsingContextKt.restrictPropertyOverride(context);
        TypeHelper<String> type = TypeHelpersKt.TYPE_HELPER_STRING;
        // A null parent gives no fallback, so each field depends on the JSON data alone.
        return new TextValueTemplate(JsonFieldParser.readOptionalFieldWithExpression(overrideContext, data, "text", type, logError, parent != null ? parent.text : null),
                JsonFieldParser.readFieldWithExpression(overrideContext, data, "value", type, logError, parent != null ? parent.value : null));
    }
}
