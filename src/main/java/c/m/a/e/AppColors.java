package c.m.a.e;

/**
 * The app's brand colours, from the first to the last stop of its gold gradient.
 */
public class AppColors {
    public static final int gradientStart = 0xFFFFE259;
    public static final int gradientCenter = 0xFFFFA751;
    public static final int gradientEnd = 0xFFFF6F3C;
}
