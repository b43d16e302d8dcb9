package androidx.recyclerview.widget;

/**
 * RecyclerView.exceptionLabel() is package-private; this class, in RecyclerView's package, reaches
 * it for StringUtils.
 */
public final class RecyclerViewLabel {

    /**
     * This compiles only because the class is declared in RecyclerView's package.
     */
    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
