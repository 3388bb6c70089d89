/*
 * Mutable holder of a float weight and two ints; the empty constructor leaves all three at 0.
 */
package unnamed;

public final class Measurement {

  public float weight;
  public int first;
  public int second;

  public Measurement(float weight, int first, int second) {
    this.weight = weight;
    this.first = first;
    this.second = second;
  }

  public Measurement() {
  }


}
