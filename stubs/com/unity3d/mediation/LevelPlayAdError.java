// Stand-in for the Unity LevelPlay (ironSource) mediation SDK (LevelPlayAdError): loads no ad; a load reports "no fill" to the listener the code registers.
package com.unity3d.mediation;

public final class LevelPlayAdError {
    /** The SDK's "no fill" code. */
    public static final int NO_FILL = 509;

    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
