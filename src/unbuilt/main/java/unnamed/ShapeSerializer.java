/*
 * Converts shape templates to and from JSON for the Div serialization interfaces, handling rounded
 * rectangles and circles through parsers taken from componentHolder. Serialization picks the
 * parser by the template's runtime class. Deserialization reads the "type" key and looks it up
 * among the context's named templates. If that finds a ShapeTemplate, the template's class sets
 * the effective type and its value becomes the base the parser builds on. Otherwise the type
 * string alone picks the parser and there is no base.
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

public final class ShapeSerializer implements Serializer, Deserializer {

    public final TransitionComponents componentHolder;

    public ShapeSerializer(TransitionComponents componentHolder) {
        this.componentHolder = componentHolder;
    }

    public final JSONObject serializeShape(ParsingContext context, ShapeTemplate shape) {
        JSONObject json;
        if (shape instanceof RoundedRectangleShapeTemplate) {
            RoundedRectangleTemplateParser roundedParser =
                    (RoundedRectangleTemplateParser) this.componentHolder.roundedRectangleParser.getValue();
            RoundedRectangleShapeTemplate rounded = (RoundedRectangleShapeTemplate) shape;
            RoundedRectangleTemplate roundedValue = rounded.value;
            json = roundedParser.toJson(context, roundedValue);
        } else {
            if (!(shape instanceof CircleShapeTemplate)) {
                // Only these two shape classes are handled; any other ShapeTemplate subclass
                // throws.
                throw new UnmatchedBranchException(0);
            }

            CircleTemplateParser circleParser = (CircleTemplateParser) this.componentHolder.circleParser.getValue();
            CircleShapeTemplate circle = (CircleShapeTemplate) shape;
            CircleTemplate circleValue = circle.value;
            json = circleParser.toJson(context, circleValue);
        }

        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) throws JSONException {
        JSONObject json = (JSONObject) data;
        String type = JsonPropertyParser.readString(context, json, "type");

        ShapeTemplate result;
        Object base = null;

        // The type string may name a registered template instead of a shape kind; this lookup
        // decides which.
        EntityTemplate environmentProxy = context.getTemplates().get(type);

        ShapeTemplate target;
        if (environmentProxy instanceof ShapeTemplate) {
            target = (ShapeTemplate) environmentProxy;
        } else {
            target = null;
        }

        if (target != null) {
            if (target instanceof RoundedRectangleShapeTemplate) {
                // The template's class overrides the JSON type, so a type naming a
                // rounded-rectangle template becomes "rounded_rectangle".
                type = "rounded_rectangle";
            } else {
                if (!(target instanceof CircleShapeTemplate)) {
                    throw new UnmatchedBranchException(0);
                }

                type = "circle";
            }
        }

        if (Checks.areEqual(type, "rounded_rectangle")) {
            RoundedRectangleTemplateParser factory =
                    (RoundedRectangleTemplateParser) this.componentHolder.roundedRectangleParser.getValue();
            // Here target is null or a rounded-rectangle template, because type was set from its
            // class above, so base is either null or that template's value.
            if (target != null) {
                if (target instanceof RoundedRectangleShapeTemplate) {
                    base = ((RoundedRectangleShapeTemplate) target).value;
                } else {
                    if (!(target instanceof CircleShapeTemplate)) {
                        throw new UnmatchedBranchException(0);
                    }
                    base = ((CircleShapeTemplate) target).value;
                }
            }

            // A null base means the parser builds the template from the JSON alone.
            RoundedRectangleTemplate strategy = factory.parse(context, (RoundedRectangleTemplate) base, json);
            result = new RoundedRectangleShapeTemplate(strategy);
        } else {
            if (!Checks.areEqual(type, "circle")) {
                // Any other type that matched no template fails as a type mismatch on the "type"
                // key.
                throw ParsingExceptionKt.typeMismatch(json, "type", type);
            }

            CircleTemplateParser circleParser = (CircleTemplateParser) this.componentHolder.circleParser.getValue();
            if (target != null) {
                if (target instanceof RoundedRectangleShapeTemplate) {
                    base = ((RoundedRectangleShapeTemplate) target).value;
                } else {
                    if (!(target instanceof CircleShapeTemplate)) {
                        throw new UnmatchedBranchException(0);
                    }
                    base = ((CircleShapeTemplate) target).value;
                }
            }

            CircleTemplate circle = circleParser.parse(context, (CircleTemplate) base, json);
            result = new CircleShapeTemplate(circle);
        }

        return result;
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return this.serializeShape(context, (ShapeTemplate) value);
    }
}
