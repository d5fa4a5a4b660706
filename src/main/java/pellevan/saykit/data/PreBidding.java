/*
 * Singleton BiddingType identified by the key "pre_bid", with no numeric code.
 */
package pellevan.saykit.data;

public final class PreBidding extends BiddingType {
    public static final PreBidding INSTANCE = new PreBidding();

    @Override
    public final String getKey() {
        return "pre_bid";
    }

    /**
     * Any PreBidding equals any other and hashCode is one constant, so equals and hashCode stay
     * consistent even if a second instance is created.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreBidding)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "PreBidding";
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final int hashCode() {
        return 492752381;
    }
}
