/*
 * Function reference that requires a non-null ReceiverInput, passes it to the bound receiver's
 * accept with the flag true and returns the result; the constructor passes its arguments straight
 * to FunctionReferenceBase.
 */
package unnamed;

public final class ReceiverFunctionReference extends FunctionReferenceBase implements FunctionInvoker {
    @Override
    public final Object invoke(Object obj) {
        ReceiverInput input = (ReceiverInput) obj;
        NullChecks.requireParameter(input, "p0");
        return ((InputReceiver) receiver).accept(input, true);
    }

    public ReceiverFunctionReference(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(i, i2, cls, obj, str, str2);
    }
}
