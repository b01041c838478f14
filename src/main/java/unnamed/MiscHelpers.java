/*
 * Gathers several unrelated interface implementations and static throw helpers. listPaths reorders
 * found paths so that directories come before everything else. parseKey turns a serialized
 * XChaCha20Poly1305 key record into a key object after checking its type URL, version and output
 * prefix. The throw helpers build an exception and throw it, and checked ones go through
 * sneakyThrow so callers need no throws clause.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class MiscHelpers implements KeysetReader, TextStyleHolder, ApplyFunction, KeyTemplateFactory {
   @Override
   public List listPaths(String path, boolean firstFlag, boolean secondFlag) throws ParseFailure {
      int defaultMode = VideoPlayerActivity.DEFAULT_MODE;
      // The entries are walked twice, so the returned Iterable must support being iterated more
      // than once.
      Iterable entries = PathFinder.findPaths(path, firstFlag, secondFlag);
      // Directory entries come first, the rest keep their order after them.
      ArrayList<Object> directories = new ArrayList<>();
      for (Object entry : entries) {
         if (((PathEntry)entry).isDirectory) {
            directories.add(entry);
         }
      }

      ArrayList<Object> others = new ArrayList<>();
      for (Object entry : entries) {
         if (!((PathEntry)entry).isDirectory) {
            others.add(entry);
         }
      }

      // Example: entries [f1, d1, f2, d2] give [d1, d2, f1, f2]. Relative order inside each group
      // is kept.
      return CollectionUtils.concat(directories, others);
   }

   @Override
   public RequestWrapper wrap(Request request) {
      // Pairs the request with the shared EMPTY default rather than a new value.
      return new RequestWrapper(request, Defaults.EMPTY);
   }

   @Override
   public ResultKt parseKey(MediaPeriodQueueTracker serialization) throws GeneralSecurityException {
      // Any other type URL only logs an error and falls through to return null, so callers must
      // handle a null result.
      if (((String)serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
         try {
            // A malformed record raises KeyParseException, which the catch below turns into
            // GeneralSecurityException after logging.
            ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom((ByteString)serialization.value, ExtensionRegistryLite.getGlobalInstance());
            // Only version 0 is accepted, and any other version is rejected before the prefix is
            // examined.
            if (keyProto.getVersion() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            OutputPrefixType outputPrefixType = (OutputPrefixType)serialization.outputPrefixType;
            PrefixVariant variant;
            // Maps by ordinal: 1 becomes TINK, 2 and 4 become LEGACY, 3 becomes RAW. Ordinal 0 and
            // any other value throw with the prefix type's name.
            switch (outputPrefixType.ordinal()) {
               case 1:
                  variant = PrefixVariant.TINK;
                  break;
               case 2:
               case 4:
                  variant = PrefixVariant.LEGACY;
                  break;
               case 3:
                  variant = PrefixVariant.RAW;
                  break;
               default:
                  throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getName());
            }

            byte[] keyBytes = keyProto.getKeyMaterial().toByteArray();
            Flow keyMaterial = new Flow(Bytes.wrap(keyBytes), 7);
            // The id requirement may be null and is passed on unchanged with the variant and key
            // bytes.
            Integer idRequirement = (Integer)serialization.idRequirement;
            return KeyCreator.create(variant, keyMaterial, idRequirement);
         } catch (KeyParseException e) {
            Preconditions.logFailure("Parsing XChaCha20Poly1305Key failed");
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
         }
      } else {
         Logger2.logError("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
      }
      return null;
   }

   /**
    * The checked zzaeg is thrown through sneakyThrow, so it escapes without being declared and the
    * method never returns normally.
    */
   public static void throwInvalidWireType() {
      try {
         throw new zzaeg("Protocol message tag had invalid wire type.");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The capacity only presizes the builder. For example, size -3 gives "serialized size must be
    * non-negative, was -3".
    */
   public static void throwNegativeSize(int capacity, int size) {
      StringBuilder builder = new StringBuilder(capacity);
      builder.append("serialized size must be non-negative, was ").append(size);
      String message = builder.toString();
      throw new IllegalStateException(message);
   }

   /**
    * The four parts are joined with no separators, so ("a", 1, "b", 2) gives the message "a1b2".
    */
   public static void throwMismatchedArguments(int capacity, Object first, int second, Object third, int fourth) {
      StringBuilder builder = new StringBuilder(capacity);
      builder.append(first).append(second).append(third).append(fourth);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   /**
    * The message is the prefix followed directly by the value's string form.
    */
   public static void throwIllegalArgumentWithPrefix(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      IllegalArgumentException exception = new IllegalArgumentException(builder.toString());
      throw exception;
   }

   public static void throwNoSuchElement(String message) {
      throw new NoSuchElementException(message);
   }

   /**
    * Builds an IOException with message prefix plus value and rethrows it unchecked through
    * sneakyThrow.
    */
   public static void throwIoError(Object value, String prefix) {
      try {
         throw new IOException(new StringBuilder(prefix).append(value).toString());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   /**
    * Like throwInvalidWireType, the checked zzaeh escapes undeclared through sneakyThrow, this
    * time with the caller's message.
    */
   public static void throwInvalidMessage(String message) {
      try {
         throw new zzaeh(message);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object apply() {
      return WorkSpec.a();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
