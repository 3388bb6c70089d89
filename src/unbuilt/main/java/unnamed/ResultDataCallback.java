/*
 * Callback receiving a result object together with its ResultData.
 */
package unnamed;

public interface ResultDataCallback
{
    void onResult(Object result, ResultData results);
}
