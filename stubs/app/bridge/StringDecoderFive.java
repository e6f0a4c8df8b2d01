// Stand-in for one of the code's own string keys: it gives 0.
package app.bridge;

public class StringDecoderFive {
    public static int key() {
        return 0;
    }
}
