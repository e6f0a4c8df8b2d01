// Stand-in for the code's own string decoder: it decodes nothing. Each string stands as its prefix
// followed by the chars it is handed, interned, as the libraries compare method names by reference.
package app.bridge;

public class ConstantStringDecoder {
    public static String decode(String prefix, char... chars) {
        return (prefix + new String(chars)).intern();
    }

    public static String decodeFromTwoChars(String prefix, char first, char second) {
        return decode(prefix, first, second);
    }

    public static String decodeFromThreeChars(String prefix, char first, char second, char third) {
        return decode(prefix, first, second, third);
    }
}
