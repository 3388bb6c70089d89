/*
 * Converts transition templates to and from JSON by handing each kind to its own parser, taken
 * through getValue on the matching field of components. Writing picks the parser from the
 * template's class. Reading takes the "type" field and looks that name up among the context's
 * templates; a transition template found there decides the kind and supplies its transition as the
 * parent. An unknown class raises UnhandledTypeException, and an unknown name raises a
 * type-mismatch error.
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

/**
 * Converts transition templates to and from JSON. "set", "fade", "scale" and "slide" are the only
 * kinds.
 */
public final class TransitionSerializer implements Serializer, Deserializer {

    /**
     * Holds one provider per kind; getValue is called on it each time a parser is needed.
     */
    public final TransitionComponents components;

    public TransitionSerializer(TransitionComponents components) {
        this.components = components;
    }

    /**
     * Each branch passes the template's stored object to the parser for its kind and returns that
     * parser's JSONObject unchanged.
     */
    public final JSONObject toJson(
            ParsingContext writer,
            TransitionTemplate transitionTemplate
    ) {
        if (transitionTemplate instanceof SetTransitionTemplate) {
            return ((SetTransitionJsonParser) components.setParser.getValue())
                    .toJson(
                            writer,
                            ((SetTransitionTemplate) transitionTemplate).transition
                    );
        }

        if (transitionTemplate instanceof FadeTransitionTemplate) {
            return ((FadeTransitionJsonParser) components.fadeParser.getValue())
                    .toJson(
                            writer,
                            ((FadeTransitionTemplate) transitionTemplate).transition
                    );
        }

        // The scale transition is read from ScaleTransitionTemplate.value, not from a transition
        // field.
        if (transitionTemplate instanceof ScaleTransitionTemplate) {
            return ((ScaleTransitionJsonParser) components.scaleParser.getValue())
                    .toJson(
                            writer,
                            ((ScaleTransitionTemplate) transitionTemplate).value
                    );
        }

        if (transitionTemplate instanceof SlideTransitionTemplate) {
            return ((SlideTransitionJsonParser) components.slideParser.getValue())
                    .toJson(
                            writer,
                            ((SlideTransitionTemplate) transitionTemplate).transition
                    );
        }

        // Reached by any TransitionTemplate subclass outside the four kinds, so adding a kind
        // needs a branch both here and in deserialize.
        throw new UnhandledTypeException(0);
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object o) throws JSONException {
        JSONObject json = (JSONObject) o;
        // The type string names either a kind or a template registered in the context; for
        // example, "my_fade" registered as a FadeTransitionTemplate is read as "fade".
        String type = JsonPropertyParser.readString(parsingContext, json, "type");
        EntityTemplate template = parsingContext.getTemplates().get(type);
        TransitionTemplate transitionTemplate = null;
        if (template instanceof TransitionTemplate) {
            transitionTemplate = (TransitionTemplate) template;
        }

        String typeToUse;

        // With no transition template, typeToUse is the raw string, so a name such as "zoom"
        // matches no case below and ends in typeMismatch.
        if (transitionTemplate == null) {
            typeToUse = type;
        } else if (transitionTemplate instanceof SetTransitionTemplate) {
            typeToUse = "set";
        } else if (transitionTemplate instanceof FadeTransitionTemplate) {
            typeToUse = "fade";
        } else if (transitionTemplate instanceof ScaleTransitionTemplate) {
            typeToUse = "scale";
        } else if (transitionTemplate instanceof SlideTransitionTemplate) {
            typeToUse = "slide";
        } else {
            throw new UnhandledTypeException(0);
        }

        switch (typeToUse) {
            case "set":
                // Each case wraps the parser's result in a new template of the same kind. The
                // parent is the found template's getTransition cast to that kind, or null when no
                // template was found.
                return new SetTransitionTemplate(
                        ((SetTransitionJsonParser) components.setParser.getValue())
                                .parse(
                                        parsingContext,
                                        transitionTemplate == null
                                                ? null
                                                : (SetTransition) transitionTemplate.getTransition(),
                                        json
                                )
                );
            case "fade":
                return new FadeTransitionTemplate(
                        ((FadeTransitionJsonParser) components.fadeParser.getValue())
                                .parse(
                                        parsingContext,
                                        transitionTemplate == null
                                                ? null
                                                : (FadeTransition) transitionTemplate.getTransition(),
                                        json
                                )
                );
            case "scale":
                // The scale parent also comes from getTransition, while toJson reads
                // ScaleTransitionTemplate.value.
                return new ScaleTransitionTemplate(
                        ((ScaleTransitionJsonParser) components.scaleParser.getValue())
                                .parse(
                                        parsingContext,
                                        transitionTemplate == null
                                                ? null
                                                : (ScaleTransition) transitionTemplate.getTransition(),
                                        json
                                )
                );
            case "slide":
                return new SlideTransitionTemplate(
                        ((SlideTransitionJsonParser) components.slideParser.getValue())
                                .parse(
                                        parsingContext,
                                        transitionTemplate == null
                                                ? null
                                                : (SlideTransition) transitionTemplate.getTransition(),
                                        json
                                )
                );
        }

        // Reached only when typeToUse names no kind; the error cites the JSON object, the "type"
        // key and the rejected value.
        throw ParsingExceptionKt.typeMismatch(json, "type", typeToUse);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object o) {
        // o must be a TransitionTemplate, or the cast throws ClassCastException.
        return toJson(
                parsingContext,
                (TransitionTemplate) o
        );
    }
}
