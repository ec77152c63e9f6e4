/*
 * Immutable pair of two nullable values with value equality. Two pairs are equal when both parts
 * match by ObjectsCompat.equals, and the hash XORs the two part hashes, with zero for null.
 */
package app.util;

import androidx.core.util.ObjectsCompat;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Type arguments are not checked, and a subclass instance can equal a plain Pair2.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) o;
        return ObjectsCompat.equals(pair2.first, this.first) && ObjectsCompat.equals(pair2.second, this.second);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        // Equal parts cancel out: Pair2.of(x, x) hashes to 0, as does Pair2.of(null, null).
        return firstHash ^ (this.second != null ? this.second.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
