package handlers

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/** The default random source: takes its bits from the calling thread's ThreadLocalRandom. */
class DefaultHandler : Random() {
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
