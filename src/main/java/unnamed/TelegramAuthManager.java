package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bririro.app.telegram.TdJsonClient;

import java.util.Map;
import java.util.Objects;

public final class TelegramAuthManager {
    public final TelegramManager telegramManager;
    public final MutableStateFlow authStateFlow;
    public final FlagFlow authState;
    public final MutableStateFlow extraStateFlow;
    public final FlagFlow extraState;
    public boolean stateFlag;
    public boolean qrRequested;
    public DefaultProvider provider;
    public String pendingText;
    public volatile String currentText;

    public TelegramAuthManager(TelegramManager telegramManager) {
        this.telegramManager = telegramManager;
        this.authStateFlow = FlagFactory.create(EmptyAuthState.INSTANCE);
        this.authState = new FlagFlow(this.authStateFlow);
        this.extraStateFlow = FlagFactory.create(null);
        this.extraState = new FlagFlow(this.extraStateFlow);
        this.currentText = "";
    }

    public final void reset() {
        this.telegramManager.authRequest.update(null);
    }

    /**
     * Only the first call sends the QR request. Later calls return at once while qrRequested stays
     * true.
     */
    public final void requestQrCode() {
        if (this.qrRequested) {
            return;
        }
        this.qrRequested = true;
        Map data = MapUtils.mapOf(new BundlePair("@type", "requestQrCodeAuthentication"), new BundlePair("other_user_ids", ListConstants.EMPTY_LIST));
        TelegramManager tm = this.telegramManager;
        String json = tm.gson.toJson(data);
        // getClass() works as a null check, so a null JSON string fails here and is never sent.
        json.getClass();
        tm.send2(json);
    }

    public final void sendPhoneNumber(String phone) {
        phone.getClass();
        TelegramManager tm = this.telegramManager;
        Objects.toString(tm.connectionStateWrapper.stateFlow.getValue());
        BundlePair pair1 = new BundlePair("@type", "setAuthenticationPhoneNumber");
        BundlePair pair2 = new BundlePair("phone_number", phone);

        // The nested settings object carries its own "@type". All four allow/is flags are sent as
        // false.
        BundlePair pair4 = new BundlePair("@type", "phoneNumberAuthenticationSettings");
        Boolean bool0 = Boolean.FALSE;
        BundlePair pair5 = new BundlePair("allow_flash_call", bool0);
        BundlePair pair6 = new BundlePair("allow_missed_call", bool0);
        BundlePair pair7 = new BundlePair("is_current_phone_number", bool0);
        BundlePair pair8 = new BundlePair("allow_sms_retriever_api", bool0);
        Map settings = MapUtils.mapOf(pair4, pair5, pair6, pair7, pair8);
        Map data = MapUtils.mapOf(pair1, pair2, new BundlePair("settings", settings));

        String json = tm.gson.toJson(data);
        json.getClass();

        LambdaDispatcher dispatcher = new LambdaDispatcher(this, 4);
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

    public final void handleAuthUpdate(AuthUpdate update) {
        Objects.toString(this.authStateFlow.getValue());
        Objects.toString(update);
        TelegramManager tm = this.telegramManager;
        CoroutineScope3 scope = tm.scope;
        CoroutineContext3 context = Dispatchers.Default;
        CoroutineTask task = new CoroutineTask(this, update, null, 0);
        // The update is handled by a task launched on the immediate main dispatcher.
        BuildersKt.launch(scope, MainDispatcher.INSTANCE.immediate, null, task, 2);
    }

}
