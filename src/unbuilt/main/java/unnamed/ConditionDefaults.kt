/*
 * Shared defaults for a TriggerMode field: a constant ON_CONDITION expression, a type check
 * accepting only TriggerMode values, and an IndexedValidator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object ConditionDefaults {
    val defaultCondition = Expression.constant(TriggerMode.ON_CONDITION)
    val conditionTypeHelper =
        TypeHelper.from(TriggerMode.ON_CONDITION) { it is TriggerMode }
    val defaultValidator = IndexedValidator(24)
}
