// Stand-in for the Unity LevelPlay (ironSource) mediation SDK (LevelPlayAdInfo): loads no ad; a load reports "no fill" to the listener the code registers.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
    private final String adUnitId;

    public LevelPlayAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
