/*
 * Holds a network type and a mobile subtype, either of which may be null, and gives them value
 * equality, a matching hash and a readable string.
 */
package unnamed;

public final class NetworkConnectionInfoImpl extends ConnectionInfo {
    public final ConnectionType networkType;
    public final MobileConnectionSubtype mobileSubtype;

    public NetworkConnectionInfoImpl(ConnectionType networkType, MobileConnectionSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo) obj;
            ConnectionType networkType = this.networkType;
            // Each field is compared null-safely: two nulls match, and a null never matches a
            // non-null value; both fields must match for true.
            if (networkType == null ? ((NetworkConnectionInfoImpl) other).networkType == null : networkType.equals(((NetworkConnectionInfoImpl) other).networkType)) {
                MobileConnectionSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((NetworkConnectionInfoImpl) other).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfoImpl) other).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ConnectionType networkType = this.networkType;
        int networkTypeHash = networkType == null ? 0 : networkType.hashCode();
        MobileConnectionSubtype subtype = this.mobileSubtype;
        // Each field hash, or 0 for a null field, goes into an int mix that wraps on overflow;
        // since equals compares the same two fields, equal objects get equal hashes.
        return ((networkTypeHash ^ 1000003) * 1000003) ^ (subtype != null ? subtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null field prints as the word null inside the braces.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
