/*
 * Turns a field into a pending server timestamp. transform builds a map holding the marker
 * server_timestamp under __type__, the local write time, and the prior value when there is one.
 * apply returns null, and combine keeps the transform result and ignores the previous value.
 */
package unnamed;

public final class ServerTimestampOperations implements ValueTransform {
    public static final ServerTimestampOperations INSTANCE = new ServerTimestampOperations();

    @Override // unnamed.ValueTransform
    public final ProtoValue apply(ProtoValue previousValue) {
        return null;
    }

    @Override // unnamed.ValueTransform
    public final ProtoValue combine(ProtoValue previousValue, ProtoValue transformResult) {
        return transformResult;
    }

    @Override // unnamed.ValueTransform
    public final ProtoValue transform(ProtoValue previousValue, WriteTimestamp localWriteTime) {
        ProtoValueBuilder newBuilder = ProtoValue.newBuilder();
        newBuilder.setStringValue("server_timestamp");
        ProtoValue typeValue = (ProtoValue) newBuilder.build();
        ProtoValueBuilder newBuilder2 = ProtoValue.newBuilder();
        // Seconds and nanos are copied from the WriteTimestamp into a protobuf Timestamp.
        newBuilder2.setTimestampValue(com.google.protobuf.Timestamp.newBuilder().setSeconds(localWriteTime.seconds).setNanos(localWriteTime.nanos));
        ProtoValue serverTimestamp = (ProtoValue) newBuilder2.build();
        ProtoMapBuilder mapBuilder = ProtoMap.newBuilder();

        mapBuilder.putField(typeValue, "__type__");
        mapBuilder.putField(serverTimestamp, "__local_write_time__");
        // A pending server timestamp keeps the value it replaced.
        if (ServerTimestamps.isServerTimestamp(previousValue)) {
            // Unwrapping stops markers from nesting: applying the transform twice keeps the
            // original value as __previous_value__, not the first marker map.
            previousValue = ServerTimestamps.getPreviousValue(previousValue);
        }
        // A null previous value leaves the __previous_value__ key out of the map.
        if (previousValue != null) {
            mapBuilder.putField(previousValue, "__previous_value__");
        }
        ProtoValueBuilder newBuilder3 = ProtoValue.newBuilder();
        newBuilder3.setMapValue(mapBuilder);
        return (ProtoValue) newBuilder3.build();
    }
}
