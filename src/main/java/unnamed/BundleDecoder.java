package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public final class BundleDecoder extends CommonUi {
   public final Bundle bundle;
   public final DecodeOwner owner;
   public String key;
   public int index;

   public BundleDecoder(Bundle bundle, DecodeOwner owner) {
      this.bundle = bundle;
      this.owner = owner;
      this.key = "";
   }

   @Override
   public final Decoder bind(SerialDescriptor descriptor) {
      String currentKey = this.key;
      if (ResultKt.areEqual(currentKey, "")) {
         return (Decoder)this;
      } else {
         Bundle nested = BundleCompat.getBundle(this.bundle, currentKey);
         BundleDecoder decoder = new BundleDecoder(nested, this.owner);
         return (Decoder)decoder;
      }
   }

   @Override
   public final boolean readBoolean() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      boolean value = values.getBoolean(currentKey, false);
      // A missing key returns whichever default is asked for, so both defaults are probed.
      if (value == false) {
         value = values.getBoolean(currentKey, true);
         if (value) {
            ViewCompatBase.throwMissingValue(currentKey);
            throw null;
         }
      }

      return value;
   }

   @Override
   public final Object readObject(Node node) {
      SerialDescriptor descriptor = node.getDescriptor();
      Object result;
      if (ResultKt.areEqual(descriptor, TypeDescriptors.UUID)) {
         ObjectSerializer serializer = ObjectSerializer.INSTANCE;
         result = ObjectSerializer.decode(this);
      } else if (ResultKt.areEqual(descriptor, TypeDescriptors.URI)) {
         result = UriSerializer.INSTANCE.deserialize(this);
      } else if (ResultKt.areEqual(descriptor, TypeDescriptors.PATH)) {
         result = PathSerializer.INSTANCE.deserialize(this);
      } else if (ResultKt.areEqual(descriptor, TypeDescriptors.SIZE)) {
         result = SizeSerializer.decode(this);
      } else if (!ResultKt.areEqual(descriptor, TypeDescriptors.RANGE) && !ResultKt.areEqual(descriptor, TypeDescriptors.INTERVAL)) {
         if (!ResultKt.areEqual(descriptor, TypeDescriptors.TIMESTAMP) && !ResultKt.areEqual(descriptor, TypeDescriptors.INSTANT)) {
            if (ResultKt.areEqual(descriptor, TypeDescriptors.PARCELABLE_ARRAY)) {
               Parcelable[] parcelables = ParcelableCodec.readParcelables(this);
               Object element = node.deserialize(ObjectDescriptors.OBJECT);
               KClass elementClass = ReflectionFactory.getOrCreateKotlinClass(element.getClass());
               int length = parcelables.length;
               Class javaClass = elementClass.getJavaClass();
               result = Arrays.copyOf(parcelables, length, javaClass);
            } else if (ResultKt.areEqual(descriptor, TypeDescriptors.PARCELABLE)) {
               Parcelable parcelable = this.bundle.getParcelable(this.key);
               if (parcelable == null) {
                  ViewCompatBase.throwMissingValue(this.key);
                  throw null;
               }
               result = parcelable;
            } else if (!ResultKt.areEqual(descriptor, TypeDescriptors.BINDER) && !ResultKt.areEqual(descriptor, TypeDescriptors.BINDER_LIST)) {
               if (!ResultKt.areEqual(descriptor, TypeDescriptors.ENUM) && !ResultKt.areEqual(descriptor, TypeDescriptors.ENUM_SET) && !ResultKt.areEqual(descriptor, TypeDescriptors.ENUM_MAP)) {
                  result = null;
               } else {
                  result = EnumSerializer.INSTANCE.deserialize(this);
               }
            } else {
               result = BinderSerializer.INSTANCE.deserialize(this);
            }
         } else {
            result = TimestampSerializer.INSTANCE.deserialize(this);
         }
      } else {
         result = RangeSerializer.decode(this);
      }

      if (result != null) {
         return result;
      } else {
         descriptor = node.getDescriptor();
         String currentKey = this.key;
         Bundle values = this.bundle;
         if (ResultKt.areEqual(descriptor, PrimitiveArrays.INTEGER_LIST)) {
            currentKey.getClass();
            ArrayList<Integer> integers = values.getIntegerArrayList(currentKey);
            if (integers == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }

            result = integers;
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.PARCELABLE_LIST)) {
            result = BundleCompat.getParcelableList(values, currentKey);
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.BOOLEAN_ARRAY)) {
            currentKey.getClass();
            result = values.getBooleanArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.CHAR_ARRAY)) {
            currentKey.getClass();
            result = values.getCharArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.DOUBLE_ARRAY)) {
            currentKey.getClass();
            result = values.getDoubleArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.FLOAT_ARRAY)) {
            currentKey.getClass();
            result = values.getFloatArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.INT_ARRAY)) {
            currentKey.getClass();
            result = values.getIntArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.LONG_ARRAY)) {
            currentKey.getClass();
            result = values.getLongArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else if (ResultKt.areEqual(descriptor, PrimitiveArrays.STRING_ARRAY)) {
            currentKey.getClass();
            result = values.getStringArray(currentKey);
            if (result == null) {
               ViewCompatBase.throwMissingValue(currentKey);
               throw null;
            }
         } else {
            result = node.deserialize(this);
         }

         return result;
      }
   }

   @Override
   public final long readLong() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      long value = values.getLong(currentKey, Long.MIN_VALUE);
      if (value == Long.MIN_VALUE && values.getLong(currentKey, Long.MAX_VALUE) == Long.MAX_VALUE) {
         ViewCompatBase.throwMissingValue(currentKey);
         throw null;
      }
      return value;
   }

   @Override
   public final int readInt() {
      return BundleCompat.getInt(this.bundle, this.key);
   }

   @Override
   public final int decodeElementIndex(SerialDescriptor descriptor) {
      boolean isList = ResultKt.areEqual(descriptor.getKind(), StructureKind.LIST);
      Bundle values = this.bundle;
      int count;
      if (isList || ResultKt.areEqual(descriptor.getKind(), StructureKind.MAP)) {
         count = values.size();
      } else {
         count = descriptor.getElementsCount();
      }

      String name;
      while(true) {
         int current = this.index;
         if (current >= count) {
            return -1;
         }

         name = descriptor.getElementName(current);
         // Optional elements are only decoded when the bundle holds them.
         if (!descriptor.isElementOptional(this.index)) {
            break;
         }

         name.getClass();
         if (values.containsKey(name)) {
            break;
         }

         ++this.index;
      }

      this.key = name;
      return this.index++;
   }

   @Override
   public final String readString() {
      return BundleCompat.getString(this.bundle, this.key);
   }

   @Override
   public final short readShort() {
      return (short)BundleCompat.getInt(this.bundle, this.key);
   }

   @Override
   public final float readFloat() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      float value = values.getFloat(currentKey, Float.MIN_VALUE);
      if (value == Float.MIN_VALUE && values.getFloat(currentKey, Float.MAX_VALUE) == Float.MAX_VALUE) {
         ViewCompatBase.throwMissingValue(currentKey);
         throw null;
      }
      return value;
   }

   @Override
   public final double readDouble() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      double value = values.getDouble(currentKey, Double.MIN_VALUE);
      if (value == Double.MIN_VALUE && values.getDouble(currentKey, Double.MAX_VALUE) == Double.MAX_VALUE) {
         ViewCompatBase.throwMissingValue(currentKey);
         throw null;
      }
      return value;
   }

   @Override
   public final boolean readNotNullMark() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      return !(values.containsKey(currentKey) && values.get(currentKey) == null);
   }

   @Override
   public final char readChar() {
      String currentKey = this.key;
      Bundle values = this.bundle;
      char value = values.getChar(currentKey, '\u0000');
      if (value == '\u0000' && values.getChar(currentKey, '\uffff') == '\uffff') {
         ViewCompatBase.throwMissingValue(currentKey);
         throw null;
      }
      return value;
   }

   @Override
   public final byte readByte() {
      return Byte.valueOf((byte)BundleCompat.getInt(this.bundle, this.key));
   }

   @Override
   public final SerializersModule getSerializersModule() {
      return this.owner.serializersModule;
   }
}
