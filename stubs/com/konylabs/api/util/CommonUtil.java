// Stand-in for the script runtime's value conversions; type 1, the one its callers ask for, is a number.
package com.konylabs.api.util;

public class CommonUtil {
    public static Object ѡ0461ѡѡ0461ѡѡѡ(Object value, int type) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
