package common.util;

public class RandomUtil {

    /**
     * A uniformly distributed value in [lo, hi).
     */
    public static double uniform(double lo, double hi) {
        return lo + Math.random() * (hi - lo);
    }
}
