/*
 * Keeps user answers as AnswerResolver values keyed by integer in insertion order. It also holds a
 * current index, which getCount uses to find the key inserted just before it. close empties the
 * map and resets that index to 0.
 */
package app.claim;

import app.session2.UserInputMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnswerCache extends LinkedHashMap<Integer, AnswerResolver> implements UserInputMap<AnswerResolver> {

    private static final Logger log = LoggerFactory.getLogger(AnswerCache.class);

    private int currentIndex = 0;

    @Override
    public void close() {
        log.debug("Releasing resources ... ");
        if(!isEmpty()) clear();
        currentIndex = 0;
    }

    @Override
    public List<Integer> getKeys() {
        List<Integer> keys = new ArrayList<>();
        keys.addAll(keySet());
        return keys;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void removeEntry(int position) {
        this.currentIndex = position;
    }

    /**
     * With keys 1, 3, 5 and current index 5, i steps through 1, 3 and 5, and the method returns 3;
     * a current index of 0 returns 0 at once. The index must be 0 or a key, or the loop runs past
     * the last key and keys.get throws.
     */
    @Override
    public int getCount() {
        List<Integer> keys = getKeys();
        int i = 0;
        int previous = 0;
        int j = 0;

        // walks the keys in order and returns the one preceding the current index
        while (i != currentIndex) {
            int value = keys.get(j);
            previous = i;
            i = value;
            j++;
        }
        return previous;
    }

    @Override
    public AnswerResolver get(int index) {
        return super.get(index);
    }

    @Override
    public void put(int index, AnswerResolver value) {
        super.put(index, value);
    }

    @Override
    public void remove(int index) {
        super.remove(index);
    }

}
