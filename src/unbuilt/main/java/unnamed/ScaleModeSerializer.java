/*
 * Converts ScaleMode values to and from JSON for the parsing framework. serialize dispatches on
 * the runtime subclass, DefaultScaleMode or StretchScaleMode, to the matching parser taken from
 * components. deserialize reads the "type" property and sends "default" and "stretch" to those
 * same parsers. Any other name is looked up as a template from the context, which must be a
 * ScaleModeTemplate to be resolved.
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

public final class ScaleModeSerializer implements Serializer, Deserializer {

  public final TransitionComponents components;

  public ScaleModeSerializer(TransitionComponents components) {
    this.components = components;
  }

  public final JSONObject serializeValue(ParsingContext context, ScaleMode c) {
    if (c instanceof DefaultScaleMode) {
      return ((DefaultModeParser) components.defaultModeParser.getValue()).toJson(context, ((DefaultScaleMode) c).value);
    }

    if (c instanceof StretchScaleMode) {
      return ((StretchModeParser) components.stretchModeParser.getValue()).toJson(context, ((StretchScaleMode) c).value);
    }

    // Any other ScaleMode subclass, or null, ends here with UnhandledTypeException.
    throw new UnhandledTypeException(0);
  }

  @Override
  public final Object deserialize(ParsingContext context, Object data)
      throws JSONException {
    ScaleMode value = null;
    JSONObject jsonObject = (JSONObject) data;
    // For {"type":"stretch", ...} the stretch parser reads this same object, so the other
    // properties sit beside type rather than nested under it.
    String type = JsonPropertyParser.readString(context, jsonObject, "type");

    if (RuntimeChecks.areEqual(type, "default")) value = new DefaultScaleMode(((DefaultModeParser) components.defaultModeParser.getValue()).fromJson(context, jsonObject));
    else if (RuntimeChecks.areEqual(type, "stretch")) value = new StretchScaleMode(((StretchModeParser) components.stretchModeParser.getValue()).fromJson(context, jsonObject));
    else {
      EntityTemplate template = context.getTemplates().getOrThrow(type, jsonObject);
      ScaleModeTemplate scaleTemplate = null;
      if (template instanceof ScaleModeTemplate) scaleTemplate = (ScaleModeTemplate) template;
      else {
        scaleTemplate = null;
      }

      if (scaleTemplate != null) {
        value = ((ScaleModeTemplateResolver) components.scaleModeTemplateResolver.getValue()).resolve(context, scaleTemplate, jsonObject);
      } else {
        // A template of another kind is reported as a type mismatch on the "type" property.
        throw ParsingExceptionKt.typeMismatch(jsonObject, "type", type);
      }
    }

    return value;
  }

  @Override
  public final Object serialize(ParsingContext context, Object data) {
    // An argument that is not a ScaleMode fails this cast with ClassCastException.
    return serializeValue(context, (ScaleMode) data);
  }
}
