package ZenvaRo.Utils;

/**
 * Comparisons of scores with a small tolerance, so sums of averages compare as expected.
 */
public class MathUtils {

	private static final double EPSILON = 1e-9;

	public static boolean isGreater(double a, double b) {
		return a - b > EPSILON;
	}

	public static boolean isGreaterEqual(double a, double b) {
		return a - b > -EPSILON;
	}
}
