package app.logger;

import java.util.ArrayList;
import java.util.List;

public class ObjectList {

    public final List<Object> items;

    public ObjectList() {
        // This ThreadLocal is created and thrown away; it is never stored.
        new ThreadLocal<>();
        items = new ArrayList<>();
    }
}
