/*
 * An immutable chat record of nine fields. copy$default builds a copy in which only isPinned,
 * order and largeVideoCount can change, chosen by mask bits. equals, hashCode and toString each
 * cover all nine fields, so equal chats hash alike.
 */
package unnamed;

import java.util.Objects;

public final class TelegramChat {
   public final long chatId;
   public final String title;
   public final ChatType type;
   /**
    * Unlike title and type, which hashCode dereferences, this may be null.
    */
   public final Integer photoFileId;
   public final int unreadCount;
   public final long lastMessageDate;
   public final boolean isPinned;
   public final long order;
   public final int largeVideoCount;

   public TelegramChat(long chatId, String title, ChatType type, Integer photoFileId, int unreadCount, long lastMessageDate, boolean isPinned, long order, int largeVideoCount) {
      this.chatId = chatId;
      this.title = title;
      this.type = type;
      this.photoFileId = photoFileId;
      this.unreadCount = unreadCount;
      this.lastMessageDate = lastMessageDate;
      this.isPinned = isPinned;
      this.order = order;
      this.largeVideoCount = largeVideoCount;
   }

   /**
    * A set bit keeps the old value and a clear bit takes the argument: 64 for isPinned, 128 for
    * order, 256 for largeVideoCount, matching those fields' positions 6 to 8 among the
    * constructor's parameters counted from 0. For example, mask 320 with order 7 keeps pinned and
    * video count and sets order to 7. The other six fields are always copied.
    */
   public static TelegramChat copy$default(TelegramChat chat, boolean isPinned, long order, int largeVideoCount, int mask) {
      long chatId = chat.chatId;
      String title = chat.title;
      ChatType type = chat.type;
      Integer photoFileId = chat.photoFileId;
      int unreadCount = chat.unreadCount;
      long lastMessageDate = chat.lastMessageDate;
      boolean newPinned;
      if ((mask & 64) != 0) {
         newPinned = chat.isPinned;
      } else {
         newPinned = isPinned;
      }

      long newOrder;
      if ((mask & 128) != 0) {
         newOrder = chat.order;
      } else {
         newOrder = order;
      }

      int newLargeVideoCount;
      if ((mask & 256) != 0) {
         newLargeVideoCount = chat.largeVideoCount;
      } else {
         newLargeVideoCount = largeVideoCount;
      }

      return new TelegramChat(chatId, title, type, photoFileId, unreadCount, lastMessageDate, newPinned, newOrder, newLargeVideoCount);
   }

   public final String getTitle() {
      return this.title;
   }

   public final ChatType getType() {
      return this.type;
   }

   public final boolean isPinned() {
      return this.isPinned;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TelegramChat) {
            TelegramChat chat = (TelegramChat)other;
            // The title is compared with equals and the type by identity, while photoFileId goes
            // through Objects.equals, so two nulls match.
            if (this.chatId == chat.chatId && this.title.equals(chat.title) && this.type == chat.type && Objects.equals(this.photoFileId, chat.photoFileId) && this.unreadCount == chat.unreadCount && this.lastMessageDate == chat.lastMessageDate && this.isPinned == chat.isPinned && this.order == chat.order && this.largeVideoCount == chat.largeVideoCount) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      long value = this.chatId;
      // Each long is folded to an int as value ^ (value >>> 32), so 0x100000002 gives 3. The
      // running result is multiplied by 31 before each field is added.
      int result = (this.type.hashCode() + ((int)(value ^ value >>> 32) * 31 + this.title.hashCode()) * 31) * 31;
      Integer photo = this.photoFileId;
      int photoHash;
      if (photo == null) {
         photoHash = 0;
      } else {
         photoHash = photo.hashCode();
      }

      result = ((result + photoHash) * 31 + this.unreadCount) * 31;
      value = this.lastMessageDate;
      photoHash = (result + (int)(value ^ value >>> 32)) * 31;
      int pinnedHash;
      if (this.isPinned) {
         // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
         pinnedHash = 1231;
      } else {
         pinnedHash = 1237;
      }

      result = (photoHash + pinnedHash) * 31;
      value = this.order;
      return (result + (int)(value ^ value >>> 32)) * 31 + this.largeVideoCount;
   }

   @Override
   public final String toString() {
      // The output looks like TelegramChat(id=5, title=…, …, largeVideoCount=0); the chatId field
      // is labelled id.
      StringBuilder builder = new StringBuilder("TelegramChat(id=");
      builder.append(this.chatId);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", photoFileId=");
      builder.append(this.photoFileId);
      builder.append(", unreadCount=");
      builder.append(this.unreadCount);
      builder.append(", lastMessageDate=");
      builder.append(this.lastMessageDate);
      builder.append(", isPinned=");
      builder.append(this.isPinned);
      builder.append(", order=").append(this.order).append(", largeVideoCount=");
      return builder.append(this.largeVideoCount).append(")").toString();
   }
}
