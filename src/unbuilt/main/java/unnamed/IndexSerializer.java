/*
 * Converts an IndexValue to and from JSON. parse reads the value field as an integer expression
 * checked by ExpressionValidators.INDEX. write builds an object with type index and the value
 * expression. The deserialize and serialize overrides only cast their argument and delegate to
 * these two static methods.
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

public final class IndexSerializer implements Serializer, Deserializer {
    public static IndexValue parse(ParsingContext parsingContext, JSONObject jsonObject) throws JSONException {
        return new IndexValue(JsonExpressionParser.readExpression(parsingContext, jsonObject, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ExpressionValidators.INDEX));
    }

    public static JSONObject write(ParsingContext parsingContext, IndexValue indexValue) {
        JSONObject json = CommonHelpers.jsonWithEntry(parsingContext, "type", "index");
        JsonExpressionParser.writeExpression(parsingContext, json, "value", indexValue.value);
        return json;
    }

    /**
     * An argument that is not a JSONObject fails here with ClassCastException, not JSONException.
     */
    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return write(parsingContext, (IndexValue) obj);
    }
}
