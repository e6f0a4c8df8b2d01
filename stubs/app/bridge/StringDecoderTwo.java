// Stand-in for one of the code's own string keys: it gives 0.
package app.bridge;

public class StringDecoderTwo {
    public static int key() {
        return 0;
    }

    public static int getKey() {
        return key();
    }
}
