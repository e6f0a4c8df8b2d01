// Stand-in for the script runtime's base class of native objects that script holds.
package com.konylabs.js.api;

public class KonyJSObject {
}
