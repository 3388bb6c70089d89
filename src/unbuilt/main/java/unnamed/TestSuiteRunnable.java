/*
 * Runnable that calls a static TestSuiteActivity method on the stored activity: kind 0 calls c,
 * and any other kind calls d.
 */
package unnamed;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteRunnable implements Runnable {
    public final int kind;
    public final TestSuiteActivity activity;

    public TestSuiteRunnable(TestSuiteActivity testSuiteActivity, int i) {
        this.kind = i;
        this.activity = testSuiteActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TestSuiteActivity.c(this.activity);
                return;
            // Every kind other than 0, including negative values, ends up here.
            default:
                TestSuiteActivity.d(this.activity);
                return;
        }
    }
}
