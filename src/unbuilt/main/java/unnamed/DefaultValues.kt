/*
 * Shared defaults: a length of 5, a duration expression of 10 and a count template built from 14.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object DefaultValues {

    @JvmField
    val defaultLength = LongValue(
        Expression.constant(5L)
    )

    @JvmField
    val defaultDuration = Expression.constant(
        10L
    )

    @JvmField
    val defaultCount = ListTemplate(
        14
    )
}
