// Stand-in for the script runtime's table: a value under each key, nil where there is none.
package com.konylabs.vm;

import java.util.HashMap;
import java.util.Map;

public class LuaTable {
    private final Map<Object, Object> entries = new HashMap<>();

    public Object getTable(Object key) {
        return entries.getOrDefault(key, LuaNil.nil);
    }

    public void setTable(Object key, Object value) {
        entries.put(key, value);
    }
}
