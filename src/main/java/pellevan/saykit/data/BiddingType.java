/*
 * An abstract bidding kind with a string key and a nullable Integer code.
 */
package pellevan.saykit.data;

public abstract class BiddingType {
    public abstract String getKey();

    public abstract Integer getCode();
}
