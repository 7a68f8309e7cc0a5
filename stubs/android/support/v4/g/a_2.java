/*
 * Stand-in for the support library's ArrayMap, which cannot be had here: a HashMap.
 */
package android.support.v4.g;

import java.util.HashMap;

public class a_2 extends HashMap {

    public a_2(int capacity) {
        super(capacity);
    }
}
