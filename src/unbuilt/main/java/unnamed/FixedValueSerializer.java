/*
 * Converts fixed value templates between JSON and their object form. readFixedValue builds a
 * FixedValueTemplate from an optional unit and a required integer value, passing a parent
 * template's fields to the field readers when a parent is given. writeFixedValue emits the same
 * two fields under type "fixed". deserialize and serialize only cast their arguments and delegate
 * to these two.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FixedValueSerializer implements Serializer, TemplateDeserializer {
    public static FixedValueTemplate readFixedValue(ParsingContext context, FixedValueTemplate parent, JSONObject object) throws JSONException {
        // The flag is read from the incoming context before that context is replaced by the
        // restricted one, so it reflects the caller's setting while the field readers receive the
        // restricted context.
        boolean allowRefs = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);

        return new FixedValueTemplate(
            JsonFieldParser.readOptionalFieldWithExpression(
                restrictedContext,
                object,
                "unit",
                FixedValueValidators.TYPE_HELPER_UNIT,
                allowRefs,
                parent != null ? parent.unit : null,
                UnitHelpers.FROM_STRING),
            JsonFieldParser.readFieldWithExpression(
                restrictedContext,
                object,
                "value",
                TypeHelpersKt.TYPE_HELPER_INT,
                allowRefs,
                parent != null ? parent.value : null,
                ParsingConvertersKt.NUMBER_TO_INT,
                FixedValueValidators.VALUE_VALIDATOR));
    }

    public static JSONObject writeFixedValue(ParsingContext context, FixedValueTemplate value) {
        JSONObject object = JsonTemplates.createTypedObject(context, "type", "fixed");
        JsonFieldParser.writeExpressionField(context, object, "unit", value.unit, UnitHelpers.TO_STRING);
        JsonFieldParser.writeExpressionField(context, object, "value", value.value);
        return object;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object o)
            throws JSONException {
        // A null template passes the cast and means no parent fields; a template of any other type
        // throws ClassCastException.
        return readFixedValue(context, (FixedValueTemplate) template, (JSONObject) o);
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        return writeFixedValue(context, (FixedValueTemplate) o);
    }
}
