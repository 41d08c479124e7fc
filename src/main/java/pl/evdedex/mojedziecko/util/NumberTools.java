package pl.evdedex.mojedziecko.util;

import java.util.Random;

/**
 * Small random helpers that create a new Random on each call.
 */
public class NumberTools {
    public static int getRandomBetweenNumber(int start, int end) {
        Random random = new Random();
        // Both bounds are inclusive: nextInt returns 0 to end - start, and adding start shifts it,
        // so 1 and 12 give 1 to 12.
        return random.nextInt(end + 1 - start) + start;
    }

    public static int getRandomMonthNumber() {
        return getRandomBetweenNumber(1, 12);
    }
}
