// Stand-in for the promo ad SDK's load error (an ad service that is not rebuilt here).
package pellevan.saypromo;

public final class SayPromoAdLoadError {
    private final int code;
    private final String message;

    public SayPromoAdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
