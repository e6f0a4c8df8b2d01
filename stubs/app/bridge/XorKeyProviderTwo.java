// Stand-in for one of the code's own string keys: it gives 0.
package app.bridge;

public class XorKeyProviderTwo {
    public static int getKey() {
        return 0;
    }
}
