/*
 * Gathers static helpers that build and throw exceptions with composed messages, plus small
 * callbacks for media, Firebase and Tink HMAC interfaces whose behaviour is chosen by kind. Some
 * helpers raise checked exceptions without declaring them, by way of rethrow. The HMAC methods
 * check a key's type URL and version and rebuild parameters and key from its proto. A MAC
 * primitive is returned only when a compatibility check passes.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;

public final class ThrowingHelper implements FloatTransform, ListenerEvent, ObjectConsumer, LibraryVersionComponent.VersionExtractor, OnFailureListener, HmacKeyHandler, FlagsListenerEvent, FrameIdPredicate {
    public final int kind;

    public ThrowingHelper(int i) {
        this.kind = i;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception reaches callers that never
        // declare it; callers write throw rethrow(th) so the compiler sees that the branch ends.
        throw (T) thrown;
    }

    public static void throwParseException(int i, String str) throws FastParser.ParseException {
        // The int is appended as a character, not as digits, so "Unexpected " with '}' gives
        // "Unexpected }".
        throw new FastParser.ParseException(str + ((char) i));
    }

    public static void wrapRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public ThrowingHelper(PlayerEngine player) {
        // This constructor does not keep its player and always sets kind to 12.
        this.kind = 12;
    }

    public static void throwAlwaysNull() {
        throw new PlayerTimeoutException();
    }

    public static void throwReservedKey(Object obj) {
        throw new SecurityException(obj + " is a reserved key for the encryption keyset.");
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwIllegalArgumentDouble(String str, double d) {
        throw new IllegalArgumentException(str + d);
    }

    public static void throwIllegalArgumentChar(String str, int i, Object obj) {
        throw new IllegalArgumentException(str + obj + ((char) i));
    }

    public static void throwIllegalStateTwo(String str, Object obj, Object other) {
        throw new IllegalStateException(str + obj + other);
    }

    public static void throwSecurity(String str, Object obj, Throwable th) {
        throw new SecurityException(str + obj, th);
    }

    public static void throwIo(Object obj, String str) throws IOException {
        throw new IOException(str + obj);
    }

    public static void throwIoUnchecked(String str) {
        try {
            // The IOException is created and caught at once so that rethrow can raise it from a
            // method that declares no checked exception.
            throw new IOException(str);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwFileNotFound(Object obj, String str) {
        try {
            throw new FileNotFoundException(str + obj);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIllegalArgument(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    @Override
    public float passFloat(float f) {
        return f;
    }

    @Override
    public void attachCallback(Object obj, EventFlags flags) {
        ((PlayerListener) obj).onEvents(new ListenerEvents(flags));
    }

    @Override
    public boolean isSupported(int i, int first, int second, int third, int fourth) {
        // Reports no support for any combination of arguments.
        return false;
    }

    @Override
    public Object createHmacPrimitive(RuntimeSupport key) {
        HmacKeyData hmacKey = (HmacKeyData) key;
        MacPrimitive primitive = new MacPrimitive();
        // The primitive is built before the check; when isCompatible(2) fails, CryptoErrors.fail
        // is called, and null is returned if that call returns.
        if (!WatchlistHelpers.isCompatible(2)) {
            CryptoErrors.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            return null;
        }
        return primitive;
    }

    @Override
    public RuntimeSupport parseHmacKey(MediaPeriodQueueTracker serialization) throws GeneralSecurityException {
        // Only the Tink HmacKey type URL is parsed; any other URL is passed to Logger2.report and
        // yields null.
        if (((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacKeyProto proto = HmacKeyProto.parseFrom((ProtoBytes) serialization.value, ProtoRegistry.empty());
                // A key with a non-zero version raises GeneralSecurityException, which the catch
                // below does not intercept, so it reaches the caller.
                if (proto.getVersion() == 0) {
                    RequestHolder requestHolder = new RequestHolder();
                    requestHolder.keySize = null;
                    requestHolder.tagSize = null;
                    requestHolder.hashType = null;
                    requestHolder.variant = HmacDefaults.DEFAULT_VARIANT;
                    // Key size comes from the length of the key bytes, tag size and hash from the
                    // proto params, and the variant from the serialization's output prefix,
                    // replacing the default set above.
                    requestHolder.keySize = proto.getKeyValue().size();
                    requestHolder.tagSize = proto.getParams().getTagSize();
                    requestHolder.hashType = HmacProtoConverters.toHashType(proto.getParams().getHash());
                    requestHolder.variant = HmacProtoConverters.toVariant((PrefixType) serialization.outputPrefix);
                    ResultTransformer parameters = requestHolder.build();
                    KeyAssembler assembler = new KeyAssembler(21, false);
                    assembler.keyBytes = null;
                    assembler.idRequirement = null;
                    assembler.parameters = parameters;
                    byte[] keyValue = proto.getKeyValue().toByteArray();
                    assembler.keyBytes = new SecretWrapper(ByteArrays.wrap(keyValue), 7);
                    assembler.idRequirement = (Integer) serialization.idRequirement;
                    return assembler.build();
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (ProtoParseException | IllegalArgumentException unused) {
                CryptoErrors.fail("Parsing HmacKey failed");
                return null;
            }
        }
        Logger2.report("Wrong type URL in call to HmacProtoSerialization.parseKey");
        return null;
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        // Kinds 16, 17 and 18 and any other kind each pass the context to a different
        // FirebaseCommonRegistrar function.
        switch (this.kind) {
            case 16:
                return FirebaseCommonRegistrar.c(context);
            case 17:
                return FirebaseCommonRegistrar.b(context);
            case 18:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    public Constructor findExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            case 0:
                // Kind 0 asks for the FLAC extractor's int-argument constructor by reflection, but
                // only when FlacLibrary.isAvailable returns TRUE, and returns null otherwise.
                // Other kinds return the MIDI extractor's no-argument constructor. A missing class
                // comes out as ClassNotFoundException.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ExtractorBase.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ExtractorBase.class).getConstructor(new Class[0]);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 11:
                // Kind 11 reports a release timeout to the listener as a PlayerError built around
                // the timeout exception; other kinds call onUpdate.
                PlayerTimeoutException timeout = new PlayerTimeoutException("Player release timed out.");
                ((PlayerListener) obj).onError(new PlayerError(2, timeout, 1003));
                return;
            default:
                ((PlayerListener) obj).onUpdate();
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Each failure is passed to FirebaseCrashlytics.a.
        FirebaseCrashlytics.a(exc);
    }
}
