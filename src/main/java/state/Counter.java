/*
 * Abstract holder of a mutable int count that starts at zero, with no bounds check.
 */
package state;

public abstract class Counter {
    private int count;

    public Counter() {
        count = 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int i) {
        count = i;
    }
}
