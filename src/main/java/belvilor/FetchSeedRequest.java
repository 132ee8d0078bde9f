/*
 * Go-backed pairing of a BlockCountResponse with a URL string, read and written through native
 * accessors. Equality and hashing go into the nested response's own field values. Two requests are
 * therefore equal when their URLs match and their responses hold equal fields, even if they are
 * different Go objects.
 */
package belvilor;

import go.Seq;

public final class FetchSeedRequest implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    FetchSeedRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Returns a wrapper for the nested Go object, or null. The equals method treats null as
     * matching only another null.
     */
    public final native BlockCountResponse getResponse();
    public final native void setResponse(BlockCountResponse v);
    
    public final native String getURL();
    public final native void setURL(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof FetchSeedRequest)) {
            return false;
        }
        FetchSeedRequest that = (FetchSeedRequest)o;
        BlockCountResponse thisResponse = this.getResponse();
        BlockCountResponse thatResponse = that.getResponse();
        if (thisResponse == null) {
            if (thatResponse != null) {
                return false;
            }
        } else if (!thisResponse.equals(thatResponse)) {
            return false;
        }
        String thisURL = this.getURL();
        String thatURL = that.getURL();
        if (thisURL == null) {
            if (thatURL != null) {
                return false;
            }
        } else if (!thisURL.equals(thatURL)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The nested response's hashCode reads four more native fields, so a single hash crosses
        // into Go several times.
        return java.util.Arrays.hashCode(new Object[] {getResponse(), getURL()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("FetchSeedRequest").append("{");
        // The nested response prints through BlockCountResponse.toString, or as the text null.
        b.append("Response:").append(getResponse()).append(",");
        b.append("URL:").append(getURL()).append(",");
        return b.append("}").toString();
    }
    
    public FetchSeedRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
