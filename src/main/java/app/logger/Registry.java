/*
 * One process-wide ObjectList, created at class load and held in a reassignable static field.
 */
package app.logger;

public final class Registry {

    public static ObjectList shared = new ObjectList();
}
