/*
 * Each instance starts with its own empty, mutable ArrayList of arbitrary objects.
 */
package app.logger;

import java.util.ArrayList;
import java.util.List;

public class ObjectList {

    public final List<Object> items;

    public ObjectList() {
        items = new ArrayList<>();
    }
}
