/*
 * Describes one track-number lookup: the number plus a provider id and a code. TrackQueryService
 * compares these field by field to decide whether a query is already running, and sets the two
 * package-private flags from the stored record. equals and hashCode are not overridden, so a set
 * of TrackQuery holds separate objects even when their fields match.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

public class TrackQuery {

    private final String trackNo;
    private final int providerId;
    private final int code;

    /**
     * Set by TrackQueryService.query to whether providerId differs from the stored record's first
     * carrier id; codeChanged is set the same way against the second carrier id.
     */
    private boolean providerChanged;
    private boolean codeChanged;

    public TrackQuery(String trackNo, int providerId, int code) {

        this.trackNo = trackNo;
        this.providerId = providerId;
        this.code = code;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public int getProviderId() {
        return providerId;
    }

    /**
     * Decimal text, e.g. 7 gives "7", used to build TrackNumberItems and to compare against their
     * string carrier fields.
     */
    public String getProviderIdText() {
        return providerId + "";
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return code + "";
    }

    boolean isProviderChanged() {
        return providerChanged;
    }

    boolean isCodeChanged() {
        return codeChanged;
    }

    void setProviderChanged(boolean providerChanged) {
        this.providerChanged = providerChanged;
    }

    void setCodeChanged(boolean codeChanged) {
        this.codeChanged = codeChanged;
    }
}
