/*
 * Builds a ColorAnimator from a ColorAnimatorTemplate and a JSON object by resolving each field
 * through JsonFieldResolver, which takes both the template's stored field and the JSON key. Nested
 * action lists and the repeat count go to the resolvers and parsers held by the
 * TransitionComponents passed to the constructor. Optional fields that resolve to null fall back
 * to ColorAnimatorDefaults. The generic resolve entry point casts its arguments and forwards them
 * to parseTransition.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ColorAnimatorTemplateResolver implements TemplateResolver {
    /**
     * Supplies the action and count resolvers and parsers for nested entities; it is final and
     * public, so it is fixed for the resolver's lifetime and shared with its creator.
     */
    public final TransitionComponents templateProvider;

    public ColorAnimatorTemplateResolver(TransitionComponents templateProvider) {
        this.templateProvider = templateProvider;
    }

    /**
     * Fields are resolved one by one and passed to the constructor in the same order. Duration,
     * end_value, id and variable_name get no fallback here, and start_value may stay null.
     */
    public ColorAnimator parseTransition(ParsingContext context, ColorAnimatorTemplate template, JSONObject json) throws JSONException {
        List cancelActions = JsonFieldResolver.resolveOptionalList(context, template.cancelActions, json, "cancel_actions", this.templateProvider.actionTemplateResolver, this.templateProvider.actionEntityParser);
        Expression direction = JsonFieldResolver.resolveOptionalExpression(context, template.direction, json, "direction", ColorAnimatorDefaults.TYPE_HELPER_DIRECTION, AnimationDirection.FROM_STRING, ColorAnimatorDefaults.DIRECTION_DEFAULT_VALUE);
        // The default is already passed to the resolver, but this check still guarantees that
        // direction is never null when the animator is built.
        if (direction == null) {
            direction = ColorAnimatorDefaults.DIRECTION_DEFAULT_VALUE;
        }

        // NUMBER_TO_INT converts the duration and DURATION_VALIDATOR checks it; there is no
        // default to fall back on.
        Expression duration = JsonFieldResolver.resolveExpression(context, template.duration, json, "duration", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ColorAnimatorDefaults.DURATION_VALIDATOR);
        List endActions = JsonFieldResolver.resolveOptionalList(context, template.endActions, json, "end_actions", this.templateProvider.actionTemplateResolver, this.templateProvider.actionEntityParser);
        Expression endValue = JsonFieldResolver.resolveExpression(context, template.endValue, json, "end_value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        String id = (String) JsonFieldResolver.resolve(context, template.id, json, "id");
        Expression interpolator = JsonFieldResolver.resolveOptionalExpression(context, template.interpolator, json, "interpolator", ColorAnimatorDefaults.TYPE_HELPER_INTERPOLATOR, AnimationInterpolator.FROM_STRING, ColorAnimatorDefaults.INTERPOLATOR_DEFAULT_VALUE);
        if (interpolator == null) {
            interpolator = ColorAnimatorDefaults.INTERPOLATOR_DEFAULT_VALUE;
        }

        // The repeat count is a nested object parsed with the count resolver and parser, not an
        // expression, so its default is an AnimatorCount.
        AnimatorCount repeatCount = (AnimatorCount) JsonFieldResolver.resolveOptional(context, template.repeatCount, json, "repeat_count", this.templateProvider.countTemplateResolver, this.templateProvider.countEntityParser);
        if (null == repeatCount) {
            repeatCount = ColorAnimatorDefaults.REPEAT_COUNT_DEFAULT_VALUE;
        }

        // START_DELAY_VALIDATOR checks the start delay, and the default applies when nothing
        // resolves.
        Expression startDelay = JsonFieldResolver.resolveOptionalExpression(context, template.startDelay, json, "start_delay", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ColorAnimatorDefaults.START_DELAY_VALIDATOR, ColorAnimatorDefaults.START_DELAY_DEFAULT_VALUE);
        if (startDelay == null) {
            startDelay = ColorAnimatorDefaults.START_DELAY_DEFAULT_VALUE;
        }

        Expression startValue = JsonFieldResolver.resolveOptionalExpression(context, template.startValue, json, "start_value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        Object variableName = JsonFieldResolver.resolve(context, template.variableName, json, "variable_name");
        return new ColorAnimator(cancelActions, direction, duration, endActions, endValue, id, interpolator, repeatCount, startDelay, startValue, (String) variableName);
    }

    @Override
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object json) throws JSONException {
        // The casts are unchecked, so a template of another type, or JSON that is not a
        // JSONObject, throws ClassCastException before any field is read.
        return parseTransition(parsingContext, (ColorAnimatorTemplate) entityTemplate, (JSONObject) json);
    }
}
