// Stand-in for the ads SDK's LoadAdError (see README): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    /**
     * Takes only a message, while the SDK's LoadAdError also carries a code and a domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
