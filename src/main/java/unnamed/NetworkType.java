/*
 * Enumerates connection categories and provides a lookup from integer type ids to them.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Network type is a unique 'category' of network we are connected to.
 */
public enum NetworkType {
	
    MOBILE, WIFI, MOBILE_MMS, MOBILE_SUPL, MOBILE_DUN, MOBILE_HIPRI, WIMAX, BLUETOOTH, DUMMY, ETHERNET, MOBILE_FOTA, MOBILE_IMS, 
	MOBILE_CBS, WIFI_P2P, MOBILE_IA, MOBILE_EMERGENCY, PROXY, VPN, NONE;

	NetworkType() { 

	}

	// Maps numeric type ids to network types.
	public static final SparseArray<NetworkType> TYPE_BY_ID = new SparseArray<>();

	static {
		// Ids 0 to 17 follow declaration order, so each of these constants' id equals its ordinal.
		// NONE is the exception, stored under -1 rather than 18.
		TYPE_BY_ID.put(0, MOBILE);
		TYPE_BY_ID.put(1, WIFI);
		TYPE_BY_ID.put(2, MOBILE_MMS);
		TYPE_BY_ID.put(3, MOBILE_SUPL);
		TYPE_BY_ID.put(4, MOBILE_DUN);
		TYPE_BY_ID.put(5, MOBILE_HIPRI);
		TYPE_BY_ID.put(6, WIMAX);
		TYPE_BY_ID.put(7, BLUETOOTH);
		TYPE_BY_ID.put(8, DUMMY);
		TYPE_BY_ID.put(9, ETHERNET);
		TYPE_BY_ID.put(10, MOBILE_FOTA);
		TYPE_BY_ID.put(11, MOBILE_IMS);
		TYPE_BY_ID.put(12, MOBILE_CBS);
		TYPE_BY_ID.put(13, WIFI_P2P);
		TYPE_BY_ID.put(14, MOBILE_IA);
		TYPE_BY_ID.put(15, MOBILE_EMERGENCY);
		TYPE_BY_ID.put(16, PROXY);
		TYPE_BY_ID.put(17, VPN);
		// An id with no entry, such as 18, gives null from the SparseArray, not NONE.
		TYPE_BY_ID.put(-1, NONE);
	}
}
