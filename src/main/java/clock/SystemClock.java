/*
 * Supplies wall-clock time in epoch milliseconds through a single Clock instance that getInstance
 * creates on first call and reuses afterwards.
 */
package clock;

public class SystemClock implements Clock {

    private static SystemClock instance;

    public static SystemClock getInstance() {
        if (instance == null) {
            instance = new SystemClock();
        }
        return instance;
    }

    private SystemClock() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
