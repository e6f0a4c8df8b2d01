// Stand-in for the code's own string decoder: it decodes nothing and hands on to ConstantStringDecoder.
package app.bridge;

public class StringDecoder {
    public static String decodePair(String prefix, char first, char second) {
        return ConstantStringDecoder.decode(prefix, first, second);
    }

    public static String decodeTriple(String prefix, char first, char second, char third) {
        return ConstantStringDecoder.decode(prefix, first, second, third);
    }
}
