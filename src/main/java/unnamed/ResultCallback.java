package unnamed;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(int i, HashMap hashMap);
}
