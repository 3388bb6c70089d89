/*
 * Converts a text entity template to and from JSON. Writing builds an object whose "type" is
 * "text" and adds the value as an expression field. Reading builds a new TextTemplate from the
 * "value" field and passes the value of any template it is given to the field reader.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextEntityParser implements Serializer, TemplateDeserializer {
    public static JSONObject toJson(
            ParsingContext writer,
            TextTemplate value) {
        JSONObject object = JsonTemplates.createTypedJson(writer, "type", "text");
        JsonFieldParser.writeExpressionField(writer, object, "value", value.value);
        return object;
    }

    @Override
    public final EntityTemplate deserialize(
            ParsingContext parsingContext,
            EntityTemplate templateEntity,
            Object rawJson
    ) throws JSONException {
        // templateEntity may be null; the cast then yields null, and the reader is handed null as
        // the template value.
        TextTemplate template = (TextTemplate) templateEntity;
        // The read uses a context with property override restricted, but the override flag passed
        // beside it comes from the original context.
        return new TextTemplate(
                JsonFieldParser.readFieldWithExpression(
                        ParsingContextKt.restrictPropertyOverride(parsingContext),
                        (JSONObject) rawJson,
                        "value",
                        TypeHelpersKt.TYPE_HELPER_STRING,
                        parsingContext.getAllowPropertyOverride(),
                        template != null ? template.value : null
                )
        );
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object o) {
        return toJson(
                parsingContext,
                (TextTemplate) o
        );
    }
}
