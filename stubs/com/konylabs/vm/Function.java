// Stand-in for the script runtime's script function, which native code calls back.
package com.konylabs.vm;

public interface Function {
    Object[] execute(Object[] args);
}
