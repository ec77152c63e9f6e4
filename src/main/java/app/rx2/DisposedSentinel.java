package app.rx2;

import J7.k_2;

/**
 * An enumeration singleton marking the disposed state.
 */
public enum DisposedSentinel implements k_2 {
    /**
     * The singleton instance representing a terminal, disposed state.
     */
    INSTANCE;

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void d() {
        // deliberately no-op
    }
}
