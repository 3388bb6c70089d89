/*
 * Resolves a TransitionTemplate into a Transition according to its subtype. Primary and secondary
 * templates go to the matching resolver obtained through getValue on TransitionComponents. The
 * result is wrapped in PrimaryTransition or SecondaryTransition.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransitionTemplateResolver implements TemplateResolver {
    public final TransitionComponents components;

    public TransitionTemplateResolver(TransitionComponents transitionComponents) {
        this.components = transitionComponents;
    }

    public final Transition resolve(ParsingContext parsingContext, TransitionTemplate template, JSONObject json) throws JSONException {
        if (template instanceof PrimaryTransitionTemplate) {
            return new PrimaryTransition(((PrimaryTransitionResolver) this.components.primaryTransitionResolver.getValue()).resolveTemplate(parsingContext, ((PrimaryTransitionTemplate) template).template, json));
        }
        if (template instanceof SecondaryTransitionTemplate) {
            return new SecondaryTransition(((SecondaryTransitionResolver) this.components.secondaryTransitionResolver.getValue()).resolveTemplate(parsingContext, ((SecondaryTransitionTemplate) template).template, json));
        }
        // Any other template subtype throws UnhandledTypeException, so a new subtype needs its own
        // branch above.
        throw new UnhandledTypeException(0);
    }

    /**
     * Framework entry point; the casts throw ClassCastException for an argument of the wrong type.
     */
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate template, Object obj) throws JSONException {
        return resolve(parsingContext, (TransitionTemplate) template, (JSONObject) obj);
    }
}
