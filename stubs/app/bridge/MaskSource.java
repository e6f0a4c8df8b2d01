// Stand-in for one of the code's own string keys: it gives 0.
package app.bridge;

public class MaskSource {
    public static int nextKey() {
        return 0;
    }
}
