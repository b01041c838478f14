package unnamed;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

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
		// Entries must be Pair objects holding a FileItem, otherwise the casts throw. b is
		// read before a, and both variants compare the same way.
		switch (this.variant) {
			case 0:
				long chatId = this.chatId;
				Boolean isQueued1 = ((FileItem) ((Pair) b).getSecond()).getChatId() == chatId ? true : false;
				Boolean isQueued2 = ((FileItem) ((Pair) a).getSecond()).getChatId() == chatId ? true : false;
				return ComparisonsKt.compareValues(isQueued1, isQueued2);
			default:
				long chatId2 = this.chatId;
				Boolean me1 = ((FileItem) ((Pair) b).getSecond()).getChatId() == chatId2 ? true : false;
				Boolean me2 = ((FileItem) ((Pair) a).getSecond()).getChatId() == chatId2 ? true : false;
				return ComparisonsKt.compareValues(me1, me2);
		}
	}
}
