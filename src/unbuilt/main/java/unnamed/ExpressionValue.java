/*
 * A JSON-serializable wrapper around one expression whose hash is computed once and then reused.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionValue implements JSONSerializable, Hashable {
    /**
     * Stays null until hash() first runs; since the expression is final, a cached value never goes
     * stale.
     */
    public Integer cachedHash;
    public final Expression expression;

    public ExpressionValue(Expression expression) {
        this.expression = expression;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Adds the Kotlin class hash to the expression hash, so wrappers of equal expressions give
        // the same value.
        int hashCode = ReflectionBridge.factory.getKotlinClass(ExpressionValue.class).hashCode() + this.expression.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Writes through the shared built-in parser component and parsing context, not through a
        // context supplied by the caller.
        ExpressionValueWriter serializer = (ExpressionValueWriter) BuiltInParserKt.getBuiltInParserComponent().expressionValueSerializer.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return ExpressionValueWriter.serialize(context, this);
    }
}
