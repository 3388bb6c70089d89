/*
 * Shared default expressions: CLAMP for an OverflowMode field, with a type helper that accepts
 * only OverflowMode values, zero for two long fields, and true for a boolean field.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object DefaultExpressions {
    val defaultClamp = Expression.constant(OverflowMode.CLAMP)
    val clampTypeHelper: TypeHelper<OverflowMode> = TypeHelper.from(OverflowMode.CLAMP) {
        it is OverflowMode
    }
    val defaultInteger = Expression.constant(0L)
    val defaultOffset = Expression.constant(0L)
    val defaultBoolean = Expression.constant(true)
}
