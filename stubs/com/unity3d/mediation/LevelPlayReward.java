// Stand-in for the Unity LevelPlay (ironSource) mediation SDK (LevelPlayReward): loads no ad; a load reports "no fill" to the listener the code registers.
package com.unity3d.mediation;

public final class LevelPlayReward {
    private final String name;
    private final int amount;

    public LevelPlayReward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }
}
