/*
 * Turns video file names into season and episode numbers and groups the files into shows.
 * parseEpisodeInfo tries the static patterns in list order and cleans the text before the match
 * into a title. groupEpisodes parses each FileItem, groups the results by the normalizeTitle form
 * of that title, then by season and episode, and keeps one file per episode. The tag lists are
 * shared lazy statics used only while cleaning titles, and the result is a title-sorted list of
 * EpisodeGroup.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class EpisodeParser {
    public static final Lazy<String> releaseTags;
    public static final Lazy<String> codecTags;
    public static final Lazy<String> languageTags;
    /**
     * Tried in list order. Patterns with both a season and an episode group come before those with
     * only an episode number, and the loosest bare-number pattern is last. The first pattern that
     * yields a valid title and valid numbers wins.
     */
    public static final List episodePatterns;
    // Copies of one episode: the largest file first. Episodes of a season: by number. Groups: by
    // title, ignoring case.
    private static final Comparator<EpisodeEntry> LARGEST_FILE_FIRST = Comparator.comparingLong((EpisodeEntry e) -> e.file.getFileSize()).reversed();
    private static final Comparator<EpisodeEntry> BY_EPISODE = Comparator.comparingInt((EpisodeEntry e) -> e.episode);
    private static final Comparator<EpisodeGroup> BY_TITLE = Comparator.comparing((EpisodeGroup g) -> g.title, String.CASE_INSENSITIVE_ORDER);

    static {
        // The three '|'-separated tag lists decode a fixed Base64 text as UTF-8 once, on first use.
        releaseTags = LazyKt.lazy(() -> new String(Base64.decode("Qmx1LT9SYXl8QkRSaXB8QlJSaXB8V0VCUmlwfFdFQi1ETHxXRUJ8SERSaXB8RFZEUmlwfERWRFNjcnxIRFRWfFBEVFZ8U0RUVnxUVlJpcHxDQU1SaXB8VEVMRVNZTkN8UkVNVVh8QU1aTnxORnxEU05QfEFUVlB8SE1BWHxQQ09LfFBNVFA=", 0), Charsets.UTF_8));
        codecTags = LazyKt.lazy(() -> new String(Base64.decode("eDI2NHx4MjY1fEhcLj8yNjR8SFwuPzI2NXxIRVZDfEFWQ3xBVjF8VlA5fEFBQ3xEVFN8RFRTLUhEfFRydWVIRHxBdG1vc3xFQUMzfEFDM3xERFtQNV1bXC5cXGRdKnxGTEFDfExQQ018T1BVU3wxMFstIF0/Yml0fEhEUjEwXCs/fEhEUnxEVnxEb1ZpfERvbGJ5XC4/VmlzaW9u", 0), Charsets.UTF_8));
        languageTags = LazyKt.lazy(() -> new String(Base64.decode("UFJPUEVSfFJFUEFDS3xJTlRFUk5BTHxSRUFMfFJFUklQfERVQUx8TVVMVGl8Q09NUExFVEV8RVhURU5ERUR8RElSRUNUT1JTP1wuP0NVVHxVTlJBVEVEfFJFTUFTVEVSRUR8SU1BWHxDUklURVJJT058TElNSVRFRHxUSEVBVFJJQ0FM", 0), Charsets.UTF_8));
        episodePatterns = CollectionsKt.listOf((Object[]) new Regex[]{new Regex("[Ss](\\d{1,2})\\s*[Ee](\\d{1,3})"), new Regex("[Ss]eason\\s*(\\d{1,2})\\s*[Ee]pisode\\s*(\\d{1,3})", RegexOption.IGNORE_CASE), new Regex("(\\d{1,2})[xX](\\d{2,3})"), new Regex("\u05e2\u05d5\u05e0\u05d4\\s*[-._]?\\s*(\\d{1,2})\\s*[-._]?\\s*\u05e4\u05e8\u05e7\\s*[-._]?\\s*(\\d{1,3})"), new Regex("\u05e2(\\d{1,2})\\s*[-._]?\\s*\u05e4(\\d{1,3})"), new Regex("[\u0421\u0441]\u0435\u0437\u043e\u043d\\s*(\\d{1,2})\\s*[\u0421\u0441]\u0435\u0440\u0438\u044f\\s*(\\d{1,3})"), new Regex("[\u0421\u0441]\u0435\u0437\u043e\u043d\\s*(\\d{1,2})\\s*[\u042d\u044d]\u043f\u0438\u0437\u043e\u0434\\s*(\\d{1,3})"), new Regex("[\u0421\u0441](\\d{1,2})\\s*[\u042d\u044d](\\d{1,3})"), new Regex("\u0938\u0940\u091c\u093c\u0928\\s*(\\d{1,2})\\s*\u090f\u092a\u093f\u0938\u094b\u0921\\s*(\\d{1,3})"), new Regex("\u0641\u0635\u0644\\s*(\\d{1,2})\\s*\u0642\u0633\u0645\u062a\\s*(\\d{1,3})"), new Regex("[Ee](\\d{1,3})(?!\\d)"), new Regex("\\s-\\s(\\d{2,3})\\s-\\s"), new Regex("[Ee]pisode\\s*\\.?\\s*(\\d{1,3})", RegexOption.IGNORE_CASE), new Regex("[Ee][Pp]\\s*\\.?\\s*(\\d{1,3})"), new Regex("\u05e4\u05e8\u05e7\\s*[-._]?\\s*(\\d{1,3})"), new Regex("\u05e2\u05d5\u05e0\u05d4\\s*[-._]?\\s*(\\d{1,3})"), new Regex("\u05e4(\\d{1,3})(?!\\d)"), new Regex("[\u0421\u0441]\u0435\u0440\u0438\u044f\\s*\\.?\\s*(\\d{1,3})"), new Regex("[\u042d\u044d]\u043f\u0438\u0437\u043e\u0434\\s*\\.?\\s*(\\d{1,3})"), new Regex("[\u042d\u044d](\\d{1,3})(?!\\d)"), new Regex("\u090f\u092a\u093f\u0938\u094b\u0921\\s*\\.?\\s*(\\d{1,3})"), new Regex("\u0642\u0633\u0645\u062a\\s*\\.?\\s*(\\d{1,3})"), new Regex("\u0641\u0635\u0644\\s*\\.?\\s*(\\d{1,3})"), new Regex("[Pp]art\\s*\\.?\\s*(\\d{1,3})", RegexOption.IGNORE_CASE), new Regex("[Cc]hapter\\s*\\.?\\s*(\\d{1,3})", RegexOption.IGNORE_CASE), new Regex("#(\\d{1,3})(?!\\d)"), new Regex("[\\s.](\\d{2,3})(?:\\s*[-.]|$)")});
    }

    /**
     * str is an optional series title. When its normalized form is non-empty, the group whose key
     * equals it is titled with str itself instead of the parsed name. An empty normalized form is
     * treated like null. Files whose names do not parse are dropped before grouping.
     */
    public static List groupEpisodes(String str, ArrayList arrayList) {
        String normalizedTitle;
        if (str == null || (normalizedTitle = normalizeTitle(str)).length() <= 0) {
            normalizedTitle = null;
        }
        Iterable iterable = (Iterable) arrayList;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : iterable) {
            Triple matchedFile = null;
            FileKey parseEpisodeInfo = parseEpisodeInfo(((FileItem) obj).getFileName());
            if (parseEpisodeInfo != null) {
                matchedFile = new Triple(parseEpisodeInfo, obj, normalizeTitle(parseEpisodeInfo.name));
            }
            if (matchedFile != null) {
                arrayList2.add(matchedFile);
            }
        }
        // Groups keep the order in which their normalized titles first appear. That order decides
        // which file comes first in each group and so supplies the group's title, chat title and
        // chat id.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : arrayList2) {
            String str2 = (String) ((Triple) obj2).getThird();
            if (normalizedTitle != null && StringsKt.equals(str2, normalizedTitle, false)) {
                str2 = normalizedTitle;
            }
            Object obj3 = linkedHashMap.get(str2);
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(str2, obj3);
            }
            ((List) obj3).add(obj2);
        }
        ArrayList arrayList3 = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str3 = (String) entry.getKey();
            List list = (List) entry.getValue();
            Triple matchedFile2 = (Triple) CollectionsKt.first((Iterable) list);
            String title = (normalizedTitle == null || !Objects.equals(str3, normalizedTitle)) ? ((FileKey) matchedFile2.getFirst()).name : str;
            // Chat title and id come from the group's first file only. Files from different chats
            // with the same normalized title are merged into one group.
            String chatTitle = ((FileItem) matchedFile2.getSecond()).getChatTitle();
            long chatId = ((FileItem) matchedFile2.getSecond()).getChatId();
            Iterable iterable2 = (Iterable) list;
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it = (list).iterator();
            while (it.hasNext()) {
                Triple next = (Triple) it.next();
                FileKey key = (FileKey) next.getFirst();
                FileItem value = (FileItem) next.getSecond();
                int i = key.episode;
                // The label pads the episode number to two digits: episode 5 becomes E05, and
                // episode 123 stays E123.
                arrayList4.add(new EpisodeEntry(key.season, i, value, "E" + StringsKt.padStart(String.valueOf(i), 2, '0')));
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (Object obj4 : arrayList4) {
                Integer valueOf = Integer.valueOf(((EpisodeEntry) obj4).season);
                Object obj5 = linkedHashMap2.get(valueOf);
                if (obj5 == null) {
                    obj5 = new ArrayList();
                    linkedHashMap2.put(valueOf, obj5);
                }
                ((List) obj5).add(obj4);
            }
            // Seasons stay in first-seen order. Only the episodes inside each season are sorted,
            // by number.
            LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap2.size()));
            for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                Object key2 = entry2.getKey();
                List list2 = (List) entry2.getValue();
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                for (Object obj6 : list2) {
                    Integer valueOf2 = Integer.valueOf(((EpisodeEntry) obj6).episode);
                    Object obj7 = linkedHashMap4.get(valueOf2);
                    if (obj7 == null) {
                        obj7 = new ArrayList();
                        linkedHashMap4.put(valueOf2, obj7);
                    }
                    ((List) obj7).add(obj6);
                }
                Iterable iterable3 = (Iterable) linkedHashMap4.values();
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                Iterator it2 = iterable3.iterator();
                while (it2.hasNext()) {
                    // Several files for one episode collapse to the largest. The sort is stable,
                    // so among equal sizes the file that came first in the input is kept.
                    arrayList5.add((EpisodeEntry) CollectionsKt.first((Iterable) CollectionsKt.sortedWith((Iterable) it2.next(), LARGEST_FILE_FIRST)));
                }
                linkedHashMap3.put(key2, CollectionsKt.sortedWith(arrayList5, BY_EPISODE));
            }
            // Counts episodes after duplicates are removed, not the number of input files.
            int episodeCount = 0;
            for (List list3 : (Collection<List>) linkedHashMap3.values()) {
                episodeCount += list3.size();
            }
            // earliest entry by season, then episode
            Iterator it3 = CollectionsKt.flatten((Iterable) linkedHashMap3.values()).iterator();
            Object earliest;
            if (!it3.hasNext()) {
                earliest = null;
            } else {
                earliest = it3.next();
                if (it3.hasNext()) {
                    EpisodeEntry first = (EpisodeEntry) earliest;
                    // Orders entries by season * 1000 + episode, which works because episode
                    // numbers never exceed 999. For example, S1E12 gives 1012 and beats S2E5 at
                    // 2005. On equal keys the earlier entry is kept, because the comparison is
                    // strict.
                    int minOrder = first.season * 1000 + first.episode;
                    do {
                        Object next = it3.next();
                        EpisodeEntry candidate = (EpisodeEntry) next;
                        int order = candidate.season * 1000 + candidate.episode;
                        if (minOrder > order) {
                            earliest = next;
                            minOrder = order;
                        }
                    } while (it3.hasNext());
                }
            }
            EpisodeEntry episodeEntry = (EpisodeEntry) earliest;
            FileItem firstFile;
            String thumbnailPath;
            if (episodeEntry != null && (firstFile = episodeEntry.file) != null) {
                thumbnailPath = firstFile.getThumbnailPath();
            } else {
                thumbnailPath = null;
            }
            arrayList3.add(new EpisodeGroup(title, linkedHashMap3, chatTitle, chatId, episodeCount, thumbnailPath));
        }
        return CollectionsKt.sortedWith((Iterable) arrayList3, BY_TITLE);
    }

    /**
     * Lowercases the text and splits it on runs of whitespace, dots, underscores and hyphens. It
     * then drops empty tokens and the listed small words, joins the rest without spaces and strips
     * every non-letter. For example, "Star Wars: A New Hope" gives star, wars:, a, new, hope; "a"
     * is dropped, and the result is starwarsnewhope. A title made only of small words or digits
     * gives an empty string, and a null input throws.
     */
    public static String normalizeTitle(String str) {
        Set set = ArraysKt.toSet(new String[]{"the", "a", "an", "and", "of", "in", "on", "at", "to", "for"});
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Pattern compile = Pattern.compile("[\\s._\\-]+");
        Matcher matcher = compile.matcher(lowerCase);
        Iterable iterable;
        if (!matcher.find()) {
            iterable = CollectionsKt.listOf(lowerCase.toString());
        }
        else {
            int index = 0;
            ArrayList arrayList = new ArrayList(10);
            do {
                arrayList.add(lowerCase.subSequence(index, matcher.start()).toString());
                index = matcher.end();
            }
            while(matcher.find());
            arrayList.add(lowerCase.subSequence(index, lowerCase.length()).toString());
            iterable = arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            if (((String) obj2).length() > 0) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : (List) arrayList2) {
            // Small words are removed only as whole tokens, so a word such as "theater" keeps all
            // its letters.
            if (!set.contains((String) obj3)) {
                arrayList3.add(obj3);
            }
        }
        return String.join("", arrayList3).replaceAll("[^\\p{L}]", "");
    }

    public static FileKey parseEpisodeInfo(String str) {
        // Extension matching ignores case.
        Pattern compile = Pattern.compile("\\.(mp4|mkv|avi|mov|wmv|flv|webm)$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // Only a listed extension at the very end of the name is removed.
        String replaceAll = compile.matcher(str).replaceAll("");
        for (Regex nameMatcher : (List<Regex>) episodePatterns) {
            MatchResult match = nameMatcher.find(replaceAll, 0);
            if (match != null) {
                List list = match.getGroupValues();
                int i = 1;
                int intValue;
                // Two non-empty groups give the season and the episode. Otherwise a single
                // non-empty group gives the episode, and the season stays at 1.
                if (list.size() >= 3 && ((CharSequence) ((List<String>) list).get(1)).length() > 0 && ((CharSequence) ((List<String>) list).get(2)).length() > 0) {
                    String str2 = ((List<String>) list).get(1);
                    Integer intOrNull = StringsKt.toIntOrNull(str2);
                    if (intOrNull == null) {
                        continue;
                    }
                    i = intOrNull.intValue();
                    Integer intOrNull2 = StringsKt.toIntOrNull(((List<String>) list).get(2));
                    if (intOrNull2 == null) {
                        continue;
                    }
                    intValue = intOrNull2.intValue();
                }
                else {
                    if (list.size() < 2 || ((CharSequence) ((List<String>) list).get(1)).length() <= 0) {
                        continue;
                    }
                    String str3 = ((List<String>) list).get(1);
                    Integer intOrNull3 = StringsKt.toIntOrNull(str3);
                    if (intOrNull3 == null) {
                        continue;
                    }
                    intValue = intOrNull3.intValue();
                }
                // The match and the text after it are discarded. Dots and underscores become spaces, and
                // bracketed parts and resolution tags such as 1080p are removed.
                String replaceAllPattern = replaceAll.substring(0, match.getRange().getFirst()).replaceAll("[._]", " ").replaceAll("\\[.*?\\]", "").replaceAll("\\(.*?\\)", "").replaceAll("\\{.*?\\}", "").replaceAll("\\d{3,4}p", "");
                Pattern compile2 = Pattern.compile("(4K|UHD|FHD|HD|SD)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                String replaceAll2 = compile2.matcher(replaceAllPattern).replaceAll("");
                Pattern compile3 = Pattern.compile("(" + releaseTags.getValue() + ')', Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                String replaceAll3 = compile3.matcher(replaceAll2).replaceAll("");
                Pattern compile4 = Pattern.compile("(" + codecTags.getValue() + ')', Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                String replaceAll4 = compile4.matcher(replaceAll3).replaceAll("");
                Pattern compile5 = Pattern.compile("(" + languageTags.getValue() + ')', Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                String replaceAll5 = compile5.matcher(replaceAll4).replaceAll("");
                Pattern compile6 = Pattern.compile("\u05d6\\s+\u05de");
                String replaceAll6 = compile6.matcher(replaceAll5).replaceAll("");
                // Also removes a trailing dash-separated suffix made of a letter followed by 1 to
                // 12 letters or digits. It then removes a trailing word from the same escaped
                // vocabulary that the episode patterns use, and finally a trailing dash.
                String replaceAllPattern2 = replaceAll6.replaceAll("\u05de\\s+\u05ea", "").replaceAll("(\u05de\u05ea\u05d5\u05e8\u05d2\u05dd|\u05de\u05d3\u05d5\u05d1\u05d1|\u05db\u05ea\u05d5\u05d1\u05d9\u05d5\u05ea|\u05e1\u05d9\u05e0\u05db\u05e8\u05d5\u05df|\u05e2\u05d1\u05e8\u05d9\u05ea|\u05ea\u05e8\u05d2\u05d5\u05dd)", "").replaceAll("\\s*-\\s*[A-Za-z][A-Za-z0-9]{1,12}$", "").replaceAll("(\u05e2\u05d5\u05e0\u05d4|\u05e4\u05e8\u05e7|\u05e2|\u05e4|\u0421\u0435\u0437\u043e\u043d|\u0441\u0435\u0437\u043e\u043d|\u0421\u0435\u0440\u0438\u044f|\u0441\u0435\u0440\u0438\u044f|\u042d\u043f\u0438\u0437\u043e\u0434|\u044d\u043f\u0438\u0437\u043e\u0434|\u0938\u0940\u091c\u093c\u0928|\u090f\u092a\u093f\u0938\u094b\u0921|\u0641\u0635\u0644|\u0642\u0633\u0645\u062a)\\s*$", "").replaceAll("\\s*-\\s*$", "");
                Pattern compile7 = Pattern.compile("\\s+");
                String replaceAll7 = compile7.matcher(replaceAllPattern2).replaceAll(" ");
                String obj = StringsKt.trim((CharSequence) replaceAll7).toString();
                // A match is rejected when its cleaned title is blank or one character long, or
                // when the season is outside 0 to 50 or the episode outside 0 to 999. The next
                // pattern is then tried on the same text. For example, Show.Name.S02E05.1080p.mkv
                // loses .mkv, the first pattern matches S02E05, and the prefix Show.Name. becomes
                // "Show Name", with season 2 and episode 5.
                if (StringsKt.isBlank(obj) || obj.length() < 2 || i < 0 || i > 50 || intValue < 0 || intValue > 999) {
                    continue;
                }
                else {
                    String str4 = match.getValue();
                    // Passes the cleaned title, the matched text, and then the season and episode
                    // numbers.
                    return new FileKey(obj, str4, i, intValue);
                }
            }
        }
        // Null when no pattern gives a usable title and numbers.
        return null;
    }
}
