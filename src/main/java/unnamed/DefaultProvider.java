/*
 * A single function object whose invoke result is chosen by the selector fixed at construction.
 * Selectors 0 to 28 each yield a different value, ranging from new holders and shared defaults to
 * side effects such as launching a background job or clearing a pending purchase, after which Unit
 * is returned. Any other selector builds a disk image cache sized from the total size of the cache
 * volume. Each instance therefore always takes the same branch, and callers create one instance
 * per selector they need.
 */
package unnamed;

import android.os.StatFs;
import android.util.Base64;

import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class DefaultProvider
implements ComposableContent2 {
    public final int selector;

    public DefaultProvider(int n) {
        this.selector = n;
    }

    @Override
    public final Object invoke() {
        int n = this.selector;
        Unit unit = Unit.INSTANCE;
        // Stays null except when selector 4 finds no entries.
        List list = null;
        // Loop index used only by selector 3.
        int n2 = 0;
        switch (n) {
            case 28: {
                return new ShortcutsHolder();
            }
            case 27: {
                return true;
            }
            case 26: {
                // The observer is started before it is returned, so callers get one already
                // watching snapshot state changes.
                SnapshotStateObserver observer = new SnapshotStateObserver(new ObserverCallback(3));
                observer.start();
                return observer;
            }
            case 25: {
                return new SVShapes();
            }
            case 24: {
                return new ShapeBuilder();
            }
            case 23: {
                return ThemeDefaults.LocalShapes;
            }
            case 22: {
                return RevealDefaults.nullStateReveal;
            }
            case 21: {
                return null;
            }
            case 20: {
                // Launches the job on the handler's scope and returns Unit without waiting for the
                // job to finish.
                BuildersKt.launch(TelegramFacade.handler.scope, null, null, new BackgroundJob(2, 13, null), 3);
                return unit;
            }
            case 19: {
                return new RetryPolicy(0);
            }
            case 18: {
                return new ListenerRegistry(DefaultClock.INSTANCE);
            }
            case 17: {
                return SessionDefaults.NullSession;
            }
            case 16: {
                return new TrackList();
            }
            case 15: {
                // Builds the list from an empty array, so the result is empty; any failure while
                // creating the iterator is rethrown as a ServiceConfigurationError.
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new TagItemArray[0]).iterator();
                } catch (Throwable throwable) {
                    throw new ServiceConfigurationError(throwable.getMessage(), throwable);
                }
                return AnimationDefaults.toList(FlowUtils.constrainOnce(FlowUtils.asSequence(iterator)));
            }
            case 14: {
                // Same pattern with a single new TagItem, so the result holds exactly one element.
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new TagItem[]{new TagItem()}).iterator();
                } catch (Throwable throwable) {
                    throw new ServiceConfigurationError(throwable.getMessage(), throwable);
                }
                return AnimationDefaults.toList(FlowUtils.constrainOnce(FlowUtils.asSequence(iterator)));
            }
            case 13: {
                return EpisodeParser.languageTags.getValue();
            }
            case 12: {
                return EpisodeParser.codecTags.getValue();
            }
            case 11: {
                return EpisodeParser.releaseTags.getValue();
            }
            case 10: {
                return null;
            }
            case 9: {
                return new LocaleProvider(0);
            }
            case 8: {
                return SaveableStateRegistryKt.a();
            }
            case 7: {
                return SaveableStateHolderKt.a();
            }
            case 6: {
                return new ConfigHolder();
            }
            case 5: {
                return RetainedValuesStoreRegistryKt.a();
            }
            case 4: {
                // Sorts the secondary entries. An empty list yields a new empty ArrayList;
                // otherwise the first entry is null-checked, RuntimeChecks.unsupported is called,
                // and list stays null.
                List sorted = CollectionUtils.sortedWith((List) SettingsState.secondaryEntries.getValue(), new ItemComparator(21));
                ArrayList arrayList = new ArrayList();
                if (sorted.size() <= 0) {
                    list = arrayList;
                } else {
                    sorted.get(0).getClass();
                    RuntimeChecks.unsupported();
                }
                return list;
            }
            case 3: {
                // Sorts the primary entries, then for each one null-checks it and adds a
                // LanguageRegionPair built from a fresh KeyExtractor and the SourceType class. The
                // entries' contents are not used, so three entries simply give three pairs.
                List sorted = CollectionUtils.sortedWith((List) SettingsState.primaryEntries.getValue(), new ItemComparator(20));
                ArrayList arrayList = new ArrayList();
                int n3 = sorted.size();
                for (; n2 < n3; n2++) {
                    ((TagItem) sorted.get(n2)).getClass();
                    KeyExtractor keyExtractor = new KeyExtractor(new ComposeFunction(28));
                    ClassReference classReference = Reflection.getOrCreateKotlinClass(SourceType.class);
                    arrayList.add(new LanguageRegionPair(keyExtractor, classReference));
                }
                return arrayList;
            }
            case 2: {
                return unit;
            }
            case 1: {
                return BackgroundDispatcher.INSTANCE;
            }
            case 0: {
                // Cancels the running check first, then clears the pending purchase.
                BillingAccess.cancelCheck();
                BillingAccess.pendingPurchase.setValue(null);
                return unit;
            }
        }
        // Reached by any selector outside 0 to 28.
        Filesystem filesystem = CoilSingletons.fileSystem;
        Path path = CoilSingletons.cacheDirectory.resolve("coil3_disk_cache");
        // Starts at 10 MiB (10485760 bytes), which is kept when the directory or its statistics
        // cannot be read.
        long l = 10485760L;
        try {
            File file = path.toFile();
            // Creates the directory if it is absent so StatFs can query it; the result of mkdir is
            // ignored, so an existing directory is fine.
            file.mkdir();
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Worked example: 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes, and 2% is
            // 163,840,000 bytes, which lies inside the range and is used as is. A 256 MiB volume
            // gives 5,368,709 bytes, which is raised to 10485760.
            long blockCount = statFs.getBlockCountLong();
            // 2% of the volume, kept between 10 MiB and 250 MiB
            l = RangeMath.clamp((long) (0.02 * (statFs.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
        }
        catch (Exception exception) {
            // keep the minimum size
        }
        // The cache uses the shared file system and the coil3_disk_cache folder under the cache
        // directory.
        return new DiskCache(l, filesystem, path);
    }
}
