/*
 * Holds shared constant expressions used as fallbacks: scale 1.0, centered horizontal and vertical
 * alignment, visibility false and the FILL scale type. Each TypeHelper pairs a default enum value
 * with a check from EnumValidators, so that parsed values can be tested against that enum.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object ExpressionDefaults {

    @JvmField
    val defaultScale: Expression<Double> = Expression.constant(1.0)

    @JvmField
    val defaultAlignmentX: Expression<HorizontalAlignment> =
        Expression.constant(
            HorizontalAlignment.CENTER,
        )

    @JvmField
    val defaultAlignmentY: Expression<VerticalAlignment> =
        Expression.constant(
            VerticalAlignment.CENTER,
        )

    @JvmField
    val defaultVisible: Expression<Boolean> = Expression.constant(false)

    @JvmField
    val defaultScaleType: Expression<ImageScale> = Expression.constant(ImageScale.FILL)

    /**
     * CENTER, as in defaultAlignmentX, is the value this helper starts from.
     */
    @JvmField
    val alignmentXValidator: TypeHelper<HorizontalAlignment> =
        TypeHelper.from(
            HorizontalAlignment.CENTER,
            EnumValidators.horizontalAlignmentCheck,
        )

    @JvmField
    val alignmentYValidator: TypeHelper<VerticalAlignment> =
        TypeHelper.from(
            VerticalAlignment.CENTER,
            EnumValidators.verticalAlignmentCheck,
        )

    @JvmField
    val scaleTypeValidator: TypeHelper<ImageScale> =
        TypeHelper.from(
            ImageScale.FILL,
            EnumValidators.imageScaleCheck,
        )

    @JvmField
    val notEmptyValidator = FieldValidator(23)
}
