package unnamed;

import java.util.Iterator;

/**
 * A progression of values of type `Char`.
 */
public abstract class CharProgression implements Iterable, Progression {

  /**
   * The first element of the progression.
   */
  public final char first;

  /**
   * The last element of the progression.
   */
  public final char last;

  /**
   * The step between adjacent elements of the progression.
   */
  public final int step;

  public CharProgression(char start, char endInclusive) {
    this.first = start;
    this.last = (char) ProgressionUtils.lastElement(start, endInclusive, 1);
    this.step = 1;
  }

  @Override
  public final Iterator iterator() {
    return (Iterator) new CharProgressionIterator(this.first, this.last, this.step);
  }
}
