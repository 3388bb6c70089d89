/*
 * Converts text-input masks to and from JSON in three concrete forms: fixed-length, currency and
 * phone. Serializing picks a per-type serializer from the lazily created parser components; any
 * other mask type throws. Deserializing reads the "type" field, builds a built-in mask for a known
 * name, and otherwise treats the name as a template id whose template must be a mask template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpressionSerializer implements Serializer, Deserializer {
    public final ParserComponent components;

    public ExpressionSerializer(ParserComponent component) {
        this.components = component;
    }

    /**
     * The subclass checks come in a fixed order, and any mask that matches none of them throws
     * UnmatchedBranchException.
     */
    public final JSONObject serializeValue(ParsingContext context, TextInputMask value) {
        if (value instanceof FixedLengthMask) {
            return ((FixedLengthMaskSerializer) this.components.fixedLengthMaskSerializer.getValue()).serialize(context, ((FixedLengthMask) value).value);
        } else if (value instanceof CurrencyMask) {
            CurrencyMaskSerializer serializer = (CurrencyMaskSerializer) this.components.currencyMaskSerializer.getValue();
            CurrencyMaskData data = ((CurrencyMask) value).value;
            // Only a null check; the real work is the static serialize call, although getValue has
            // already created the lazy component.
            serializer.getClass();
            return CurrencyMaskSerializer.serialize(context, data);
        } else if (value instanceof PhoneMask) {
            PhoneMaskSerializer serializer = (PhoneMaskSerializer) this.components.phoneMaskSerializer.getValue();
            PhoneMaskData data = ((PhoneMask) value).value;
            serializer.getClass();
            return PhoneMaskSerializer.serialize(context, data);
        } else {
            throw new UnmatchedBranchException(0);
        }
    }

    @Override
    public final Object deserialize(ParsingContext context, Object o) throws JSONException {
        JSONObject obj = (JSONObject) o;
        String str = JsonPropertyParser.readString(context, obj, "type");
        // Switching on the hash first and then calling equals means that an unrelated name with a
        // colliding hash still falls through to the template lookup.
        switch (str.hashCode()) {
            case 106642798:
                if (str.equals("phone")) {
                    ((PhoneMaskSerializer) this.components.phoneMaskSerializer.getValue()).getClass();
                    // A phone mask needs only the raw_text_variable string, read here without
                    // going through the phone serializer.
                    String rawTextVariable = (String) JsonPropertyParser.read(context, obj, "raw_text_variable");
                    return new PhoneMask(new PhoneMaskData(rawTextVariable));
                }
                break;
            case 393594385:
                if (str.equals("fixed_length")) {
                    return new FixedLengthMask(((FixedLengthMaskSerializer) this.components.fixedLengthMaskSerializer.getValue()).deserialize(context, obj));
                }
                break;
            case 575402001:
                if (str.equals("currency")) {
                    ((CurrencyMaskSerializer) this.components.currencyMaskSerializer.getValue()).getClass();
                    return new CurrencyMask(CurrencyMaskSerializer.deserialize(context, obj));
                }
                break;
        }
        // Any type name other than the three built-ins is looked up as a template id; getOrThrow
        // fails when no template has that id.
        EntityTemplate template = context.getTemplates().getOrThrow(str, obj);
        TextInputMaskTemplate maskTemplate = template instanceof TextInputMaskTemplate ? (TextInputMaskTemplate) template : null;
        // A template of some other kind is reported as a type mismatch on the "type" field rather
        // than being built.
        if (maskTemplate == null) {
            throw ParsingExceptionKt.typeMismatch(obj, "type", str);
        }
        return ((TextInputMaskTemplateResolver) this.components.textInputMaskTemplateResolver.getValue()).resolve(context, maskTemplate, obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return serializeValue(context, (TextInputMask) value);
    }
}
