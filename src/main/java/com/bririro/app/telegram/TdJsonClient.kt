/*
 * Wraps the TDLib JSON native library through JNA in one process-wide object that holds a single
 * client handle. The library is loaded once, when the object is first touched. If loading fails,
 * the error is kept in loadError and every later call only logs and returns false, null or
 * nothing. send and receive need a handle from a successful createClient, while execute needs only
 * the loaded library. destroy releases the handle and clears it, so createClient can be called
 * again afterward.
 */
package com.bririro.app.telegram

import android.util.Log
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Direct JNA bindings to the TDLib JSON interface.
 */
object TdJsonClient {
    
    private const val TAG = "TdJsonClient"
    private var clientPtr: Pointer? = null
    private var isNativeLoaded = false
    var loadError: String? = null
        private set
    private val TYPE_RX = "\"@type\"\\s*:\\s*\"([a-zA-Z0-9_]+)\"".toRegex()
    
    // JNA Interface
    // Note: Function names in libtdjson.so are td_json_client_create, td_json_client_send, etc.
    
    interface TdJson : Library {
        fun td_json_client_create(): Pointer
        fun td_json_client_send(client: Pointer?, request: String)
        fun td_json_client_receive(client: Pointer?, timeout: Double): String?
        fun td_json_client_execute(client: Pointer?, request: String): String?
        fun td_json_client_destroy(client: Pointer?)
    }
    
    private var tdJson: TdJson? = null
    
    /**
     * Runs on first access to the object, so loadError and isNativeLoaded are settled before any
     * caller can read them.
     */
    init {
        loadNativeLibrary()
    }

    private fun loadNativeLibrary() {
        try {
            tdJson = Native.load("tdjson", TdJson::class.java)
            isNativeLoaded = true
        } catch (e: UnsatisfiedLinkError) {
            // UnsatisfiedLinkError is an Error, not an Exception, so the general catch below would
            // not see it; it is caught here to keep a missing library from crashing the first
            // access.
            isNativeLoaded = false
            loadError = "UnsatisfiedLinkError: ${e.message}"
            Log.e(TAG, "SV_DEBUG: Failed to load library - UnsatisfiedLinkError", e)
        } catch (e: Exception) {
            isNativeLoaded = false
            loadError = e.message
            Log.e(TAG, "SV_DEBUG: Failed to load library", e)
        }
    }
        
    fun createClient(): Boolean {
        if (!isNativeLoaded || tdJson == null) {
            Log.w(TAG, "Cannot create client - native library not loaded. Error: $loadError")
            return false
        }
        
        return try {
            // A null result is treated as failure by the check below and leaves isClientActive
            // false.
            clientPtr = tdJson?.td_json_client_create()
            val success = clientPtr != null
            if (!success) {
                Log.e(TAG, "SV_DEBUG: td_json_client_create returned null")
            }
            success
        } catch (e: Exception) {
            Log.e(TAG, "SV_DEBUG: Failed to create TDLib client", e)
            false
        }
    }
    
    fun destroy() {
        // With no handle the let block is skipped, so calling destroy twice is harmless.
        if (!isNativeLoaded) return
        
        try {
            clientPtr?.let { ptr ->
                tdJson?.td_json_client_destroy(ptr)
                // Clearing the handle makes send and receive refuse calls instead of passing a
                // released handle to native code.
                clientPtr = null
            }
        } catch (e: Exception) {
            Log.e(TAG, "SV_DEBUG: Failed to destroy client", e)
        }
    }
    
    fun execute(request: String): String? {
        if (!isNativeLoaded || tdJson == null) {
            Log.w(TAG, "Cannot execute - native library not loaded")
            return null
        }
        
        return try {
            // Unlike send and receive, no handle is required here; clientPtr is passed as it is,
            // which is null when no client exists.
            tdJson?.td_json_client_execute(clientPtr, request)
        } catch (e: Exception) {
            Log.e(TAG, "SV_DEBUG: Failed to execute request", e)
            null
        }
    }

    /**
     * Matches the guard used by createClient and execute.
     */
    val isAvailable: Boolean
        get() = isNativeLoaded && tdJson != null
        
    val isClientActive: Boolean
        get() = clientPtr != null
        
    /**
     * A null from the library and any caught failure both come back as null, so callers cannot
     * tell them apart.
     */
    fun receive(timeout: Double = 1.0): String? {
        if (!isNativeLoaded || tdJson == null || clientPtr == null) {
            Log.w(TAG, "Cannot receive - client not initialized")
            return null
        }
        return try {
            tdJson?.td_json_client_receive(clientPtr, timeout)
        } catch (e: Exception) {
            Log.e(TAG, "SV_DEBUG: Failed to receive response", e)
            null
        }
    }
    
    fun send(request: String) {
        if (!isNativeLoaded || tdJson == null || clientPtr == null) {
            Log.w(TAG, "Cannot send - client not initialized")
            return
        }
        try {
            // Determine request type for debugging
            val type = TYPE_RX.find(request)?.groupValues?.getOrNull(1)
            tdJson?.td_json_client_send(clientPtr, request)
        } catch (e: Exception) {
            Log.e(TAG, "SV_DEBUG: Failed to send request", e)
        }
    }
}
