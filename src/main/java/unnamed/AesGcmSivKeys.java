/*
 * Builds the shared AES-GCM-SIV key-type objects once, at class load, for Tink's key type URL. It
 * creates a key manager bound to the key proto class, a primitive holder, and a template
 * reference. A template holder pairs that same URL with a template function.
 */
package unnamed;

public abstract class AesGcmSivKeys {

   public static final KeyTemplateRef aesGcmSivKeyTemplate;
   public static final PrimitiveHolder aesGcmSivPrimitive;
   public static final KeyManagerHolder aesGcmSivKeyManager;
   public static final KeyTemplateHolder keyTemplateHolder;


   static {

      ByteSequence aesGcmSivKeyTypeUrl = TypeUrls.fromTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
      aesGcmSivKeyManager = new KeyManagerHolder(AesGcmSivKeyProto.class);
      aesGcmSivKeyTemplate = new KeyTemplateRef(aesGcmSivKeyTypeUrl);
      aesGcmSivPrimitive = new PrimitiveHolder(AesGcmSivPrimitive.class);
      TemplateFunction templateFunction = new TemplateFunction(8);
      keyTemplateHolder = new KeyTemplateHolder(aesGcmSivKeyTypeUrl, templateFunction);
   }
}
