/*
 * Converts ColorValue to and from JSON: serialize delegates to writeColor, which builds an object
 * typed "color" and writes the value expression, while deserialize reads that value expression
 * back into a new ColorValue.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorValueSerializer implements Serializer, Deserializer {
    public static JSONObject writeColor(final ParsingContext parsingContext, final ColorValue colorValue) {
        final JSONObject t = JsonTemplates.newTypedObject(parsingContext, "type", "color");
        // Color ints are written through COLOR_INT_TO_STRING, matching the STRING_TO_COLOR_INT
        // conversion deserialize applies.
        JsonExpressionParser.writeExpression(parsingContext, t, "value", colorValue.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return t;
    }

    @Override
    public final Object deserialize(final ParsingContext parsingContext, final Object data) throws JSONException {
        // Only the "value" key is read; the "type" field is not checked here.
        final JSONObject object = (JSONObject) data;
        return new ColorValue(JsonExpressionParser.readExpression(parsingContext, object, "value", TypeHelpersKt.TYPE_HELPER_COLOR,
                ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    @Override
    public final Object serialize(final ParsingContext parsingContext, final Object value) {
        return writeColor(parsingContext, (ColorValue) value);
    }
}
