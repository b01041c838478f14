package unnamed;

import java.util.Comparator;

public final class ChatIdComparator implements Comparator {

	/* Orders entries whose item belongs to the given chat before the others. */
	public final int variant;
    public final long chatId;

    public ChatIdComparator(long chatId, int i) {
		this.variant = i;
        this.chatId = chatId;
    }

	@Override
	public final int compare(Object a, Object b) {
		// Entries must be KeyValuePair objects holding a FileItem, otherwise the casts throw. b is
		// read before a, and both variants compare the same way.
		switch (this.variant) {
			case 0:
				long chatId = this.chatId;
				Boolean isQueued1 = ((FileItem) ((KeyValuePair) b).value).getChatId() == chatId ? true : false;
				Boolean isQueued2 = ((FileItem) ((KeyValuePair) a).value).getChatId() == chatId ? true : false;
				return RangeMath.compare(isQueued1, isQueued2);
			default:
				long chatId2 = this.chatId;
				Boolean me1 = ((FileItem) ((KeyValuePair) b).value).getChatId() == chatId2 ? true : false;
				Boolean me2 = ((FileItem) ((KeyValuePair) a).value).getChatId() == chatId2 ? true : false;
				return RangeMath.compare(me1, me2);
		}
	}
}
