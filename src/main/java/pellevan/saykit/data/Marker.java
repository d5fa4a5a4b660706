/*
 * Empty interface; implementing it adds no methods.
 */
package pellevan.saykit.data;

public interface Marker {}
