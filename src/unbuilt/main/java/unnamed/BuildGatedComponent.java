package unnamed;

import android.os.Build;

import java.util.HashSet;

/**
 * Defines logic and key allowing to enable or disable a feature based on build properties.
 */
public abstract class BuildGatedComponent implements Keyed {

  public static final HashSet instances = new HashSet();

  public final String name;

  public final String key;

  public BuildGatedComponent(String name, String key) {
    this.name = name;
    this.key = key;
    instances.add(this);
  }

  public abstract boolean isActive();

  /**
   * Based on a key, returns true if the feature is whitelisted for the current build.
   */
  public boolean isAllowedOnBuild() {
    HashSet whitelist = DebugAllowlist.keys;
    if (whitelist.contains(key)) {
      return true;
    }
    String buildType = Build.TYPE;
    return ("".equals(buildType) || "userdebug".equals(buildType)) && whitelist.contains(
        key + ":dev");
  }
}
