package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bririro.app.telegram.TdJsonClient;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TelegramAuthManager {
    // The app's one Telegram session, as the start (BririRoApp.initializeComponents) reaches it:
    // this sign-in, which restores the session, its TDLib client, whose lock the start holds, and
    // the chat list and download tracking that register for TDLib's updates.
    public static final TelegramAuthManager authHolder = new TelegramAuthManager(new TelegramManager());
    public static final TelegramAuthManager sessionStore = authHolder;
    public static final TelegramManager lock = authHolder.client;
    public static final ChatRepository updateListener = new ChatRepository(lock);
    public static final DownloadTracker downloadListener = DownloadTracker.INSTANCE;
    /** The video discovery over the session's chats, joined to the chat list's new-message updates. */
    public static final StreamRepository streamRepository = new StreamRepository(lock, updateListener);

    static {
        updateListener.setStreamRepository(streamRepository);
    }

    public final TelegramManager client;
    public final MutableStateFlow<AuthState> authStateFlow;
    public final StateFlow<AuthState> authState;
    /** The start's names for authStateFlow and authState. */
    public final MutableStateFlow<AuthState> mutableState;
    public final StateFlow<AuthState> state;
    public final MutableStateFlow<Object> pendingAuthStateFlow;
    public final StateFlow<Object> pendingAuthState;
    public boolean isInitialized;
    public boolean isQrRequested;
    /** Set when the sign-in goes by phone number rather than QR code. */
    public boolean isPhoneLogin;
    /** Runs 500 ms after TDLib asks for the login code (AuthTimeoutJob mode 0), when set. */
    public Function0<Unit> onCodeRequested;
    public String pendingText;
    public volatile String currentText;
    /** The "@type" of the last authorization state TDLib reported. */
    public volatile String currentAuthState;
    /** A number to send as soon as TDLib asks for one. */
    public volatile String pendingPhoneNumber;

    public TelegramAuthManager(TelegramManager telegramManager) {
        this.client = telegramManager;
        this.authStateFlow = StateFlowKt.MutableStateFlow(EmptyAuthState.INSTANCE);
        this.authState = FlowKt.asStateFlow(this.authStateFlow);
        this.pendingAuthStateFlow = StateFlowKt.MutableStateFlow(null);
        this.pendingAuthState = FlowKt.asStateFlow(this.pendingAuthStateFlow);
        this.mutableState = this.authStateFlow;
        this.state = this.authState;
        this.currentText = "";
        this.currentAuthState = "";
    }

    /**
     * Starts the TDLib client with this sign-in joined to its authorization updates; TDLib's
     * database brings back a signed-in session. False when TDLib can't start.
     */
    public final boolean restore(Context app) {
        this.client.setAuthorizationStateHandler(json -> {
            TelegramAuthUpdatesKt.onAuthorizationState(this, json);
            return Unit.INSTANCE;
        });
        this.isInitialized = this.client.initialize(app);
        return this.isInitialized;
    }

    public final void clearError() {
        this.client.errorFlow.setValue(null);
    }

    /**
     * Only the first call sends the QR request. Later calls return at once while qrRequested stays
     * true.
     */
    public final void requestQrCode() {
        if (this.isQrRequested) {
            return;
        }
        this.isQrRequested = true;
        Map data = MapsKt.mapOf(new Pair("@type", "requestQrCodeAuthentication"), new Pair("other_user_ids", CollectionsKt.emptyList()));
        TelegramManager tm = this.client;
        String json = tm.gson.toJson(data);
        // getClass() works as a null check, so a null JSON string fails here and is never sent.
        json.getClass();
        tm.send(json);
    }

    public final void sendPhoneNumber(String phone) {
        phone.getClass();
        TelegramManager tm = this.client;
        Objects.toString(tm.getConnectionState().getValue());
        Pair pair1 = new Pair("@type", "setAuthenticationPhoneNumber");
        Pair pair2 = new Pair("phone_number", phone);

        // The nested settings object carries its own "@type". All four allow/is flags are sent as
        // false.
        Pair pair4 = new Pair("@type", "phoneNumberAuthenticationSettings");
        Boolean bool0 = Boolean.FALSE;
        Pair pair5 = new Pair("allow_flash_call", bool0);
        Pair pair6 = new Pair("allow_missed_call", bool0);
        Pair pair7 = new Pair("is_current_phone_number", bool0);
        Pair pair8 = new Pair("allow_sms_retriever_api", bool0);
        Map settings = MapsKt.mapOf(pair4, pair5, pair6, pair7, pair8);
        Map data = MapsKt.mapOf(pair1, pair2, new Pair("settings", settings));

        String json = tm.gson.toJson(data);
        json.getClass();

        kotlin.jvm.functions.Function1<JsonObject, Unit> dispatcher = reply -> {
            onPhoneNumberReply(reply);
            return Unit.INSTANCE;
        };
        // The request is dropped before an id is taken, so no handler or pending entry is left
        // behind.
        if (!tm.initialized) {
            Log.w("TelegramManager", "sendWithCallback() called while not initialized, dropping");
            return;
        }

        // The callback is registered under a fresh id that goes out as "@extra".
        long requestId = tm.requestIdCounter.getAndIncrement();
        // The handler and send time are stored before the message goes out, so a reply cannot
        // arrive ahead of its handler.
        tm.resultHandlers.put(requestId, dispatcher);
        tm.pendingRequests.put(requestId, System.currentTimeMillis());
        // The JSON is parsed again only to attach "@extra". The message is then built from this
        // object, not from the original string.
        JsonObject jo = JsonParser.parseString(json).getAsJsonObject();
        jo.addProperty("@extra", Long.valueOf(requestId));
        TdJsonClient client = TdJsonClient.INSTANCE;
        String msg = jo.toString();
        msg.getClass();
        client.send(msg);
    }

    /**
     * The answer to setAuthenticationPhoneNumber. "ok" starts the 3-second wait for the code step
     * (AuthTimeoutJob mode 2). An error is logged and published as the error message, and the
     * state goes back to signed out.
     */
    private void onPhoneNumberReply(JsonObject jsonObject) {
        JsonElement jsonElement = jsonObject.get("@type");
        String asString = jsonElement != null ? jsonElement.getAsString() : null;
        if (Objects.equals(asString, "ok")) {
            AuthTimeoutJob job = new AuthTimeoutJob(2, this);
            BuildersKt.launch(this.client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run((kotlin.coroutines.Continuation) continuation));
        } else if (Objects.equals(asString, "error")) {
            JsonElement jsonElement2 = jsonObject.get("message");
            String asString2 = jsonElement2 != null ? jsonElement2.getAsString() : null;
            // Absent "message" still yields a non-null text for the log and the error state.
            if (asString2 == null) {
                asString2 = "Unknown error";
            }
            JsonElement jsonElement3 = jsonObject.get("code");
            Log.e(
                "TelegramManager",
                "SV_DEBUG: Phone number error (code=" + (jsonElement3 != null ? jsonElement3.getAsInt() : 0) + "): " + asString2
            );
            // The error text is published before the state goes to signed out, and
            // isInitialized is cleared last.
            this.client.errorFlow.setValue(asString2);
            this.authStateFlow.setValue(SignedOutState.INSTANCE);
            this.isInitialized = false;
        }
    }

    public final void handleAuthUpdate(AuthState update) {
        Objects.toString(this.authStateFlow.getValue());
        Objects.toString(update);
        TelegramManager tm = this.client;
        CoroutineScope scope = tm.scope;
        // The update is handled by a task launched on the immediate main dispatcher.
        BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, (taskScope, continuation) -> {
            // Publishes the update to anything collecting the auth flow.
            this.authStateFlow.setValue(update);
            return Unit.INSTANCE;
        });
    }

}
