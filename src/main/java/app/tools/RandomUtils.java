package app.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** count different numbers from from to to, both included, in random order. */
    public static List<Integer> randomDistinct(int from, int to, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            all.add(i);
        }
        Collections.shuffle(all, RANDOM);
        return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
    }
}
