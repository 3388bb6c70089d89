package unnamed;

public interface ResultCallback {
    void onResult(int i, boolean z);
}
