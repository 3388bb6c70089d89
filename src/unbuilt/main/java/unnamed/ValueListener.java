/*
 * Single-method callback that receives an ObservedValue.
 */
package unnamed;

public interface ValueListener {

    public void accept(ObservedValue value);
    
}
