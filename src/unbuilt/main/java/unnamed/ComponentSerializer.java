/*
 * Lets a template Field be written as JSON: writeToJSON gets the built-in parsing context and
 * passes it, with this object, to SerializerImpl.serialize, which builds the JSONObject.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ComponentSerializer implements JSONSerializable, JsonTemplate {

  public final Field template;

  public ComponentSerializer(Field template) {
    this.template = template;
  }

  @Override public JSONObject writeToJSON() {
    SerializerImpl serializer = (SerializerImpl) BuiltInParserKt.getBuiltInParserComponent().j6.getValue();
    ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
    return SerializerImpl.serialize(context, this);
  }


}
