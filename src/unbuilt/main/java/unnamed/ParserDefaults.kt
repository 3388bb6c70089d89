/*
 * Shared constant defaults for parsing, exposed as static fields through `@JvmField` on a
 * companion object. They include constant expressions for alpha, flags, index, color and
 * visibility, wrap and match sizes, two inset sets, type helpers for three enums, and six numbered
 * validators. Every value is built once when the companion initializes and is then shared by all
 * users, so none of them should be mutated.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

public abstract class ParserDefaults {
    public companion object {
        /**
         * Alpha defaults to full value 1.0.
         */
        @JvmField
        public val DEFAULT_ALPHA: Expression<Double> = Expression.constant(1.0)

        /**
         * The false flags are three separate constant instances that hold equal values.
         */
        @JvmField
        public val DEFAULT_FIRST_FLAG: Expression<Boolean> = Expression.constant(false)

        @JvmField
        public val DEFAULT_SECOND_FLAG: Expression<Boolean> = Expression.constant(false)

        /**
         * All three wrap parameters are null, leaving every wrap bound unset.
         */
        @JvmField
        public val DEFAULT_HEIGHT: SizeWrap = SizeWrap(WrapSpec(null, null, null))

        @JvmField
        public val DEFAULT_THIRD_FLAG: Expression<Boolean> = Expression.constant(false)

        /**
         * The index defaults to 0.
         */
        @JvmField
        public val DEFAULT_INDEX: Expression<Long> = Expression.constant(0L)

        @JvmField
        public val DEFAULT_COLOR: Expression<Int> = Expression.constant(335544320)

        /**
         * The four constants are passed positionally as 0, 12, 12 and 0; `DEFAULT_SECOND_INSETS`
         * differs only in its first value.
         */
        @JvmField
        public val DEFAULT_FIRST_INSETS: EdgeInsets = EdgeInsets(
            Expression.constant(0L),
            Expression.constant(12L),
            Expression.constant(12L),
            Expression.constant(0L)
        )

        /**
         * Unlike the other flags, this one defaults to true.
         */
        @JvmField
        public val DEFAULT_ENABLED_FLAG: Expression<Boolean> = Expression.constant(true)

        /**
         * The same as `DEFAULT_FIRST_INSETS`, except that the first positional value is 8.
         */
        @JvmField
        public val DEFAULT_SECOND_INSETS: EdgeInsets = EdgeInsets(
            Expression.constant(8L),
            Expression.constant(12L),
            Expression.constant(12L),
            Expression.constant(0L)
        )

        @JvmField
        public val DEFAULT_VISIBILITY: Expression<VisibilityMode> = Expression.constant(VisibilityMode.VISIBLE)

        /**
         * The width counterpart of `DEFAULT_HEIGHT`, with all three match parameters null.
         */
        @JvmField
        public val DEFAULT_WIDTH: SizeMatch = SizeMatch(MatchSpec(null, null, null))

        /**
         * The helper's default is the first declared `HorizontalAlignment` constant, so reordering
         * the enum changes this default.
         */
        @JvmField
        public val HORIZONTAL_ALIGNMENT_HELPER: TypeHelper<HorizontalAlignment> =
            TypeHelper.Companion.from(HorizontalAlignment.values().first(), TypeValidators.HORIZONTAL_ALIGNMENT)

        /**
         * The helper's default is the first declared `VerticalAlignment` constant, so it also
         * depends on declaration order.
         */
        @JvmField
        public val VERTICAL_ALIGNMENT_HELPER: TypeHelper<VerticalAlignment> =
            TypeHelper.Companion.from(VerticalAlignment.values().first(), TypeValidators.VERTICAL_ALIGNMENT)

        /**
         * The visibility helper names `VISIBLE` explicitly, which keeps it in line with
         * `DEFAULT_VISIBILITY`.
         */
        @JvmField
        public val VISIBILITY_HELPER: TypeHelper<VisibilityMode> =
            TypeHelper.Companion.from(VisibilityMode.VISIBLE, TypeValidators.VISIBILITY)

        /**
         * Six validators built from consecutive integers 22 through 27; the name of each field
         * repeats its argument.
         */
        @JvmField
        public val VALIDATOR_22: ValueValidator = ValueValidator(22)

        @JvmField
        public val VALIDATOR_23: ValueValidator = ValueValidator(23)

        @JvmField
        public val VALIDATOR_24: ValueValidator = ValueValidator(24)

        @JvmField
        public val VALIDATOR_25: ValueValidator = ValueValidator(25)

        @JvmField
        public val VALIDATOR_26: ValueValidator = ValueValidator(26)

        @JvmField
        public val VALIDATOR_27: ValueValidator = ValueValidator(27)
    }
}
