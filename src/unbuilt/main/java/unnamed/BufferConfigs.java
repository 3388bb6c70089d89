/*
 * Two shared BatchConfig presets, both with 1_000 as the first argument; SMALL passes 4 and LARGE
 * passes 3 as the second.
 */
package unnamed;

public abstract class BufferConfigs {

  public static final BatchConfig SMALL = new BatchConfig(1_000, 4);

  public static final BatchConfig LARGE = new BatchConfig(1_000, 3);
}
