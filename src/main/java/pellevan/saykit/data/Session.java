/*
 * A session known only by its string id.
 */
package pellevan.saykit.data;

public interface Session {
    String id();
}
