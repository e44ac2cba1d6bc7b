/*
 * Orders media items for sorting, putting higher extension rank first and then larger size first
 * within the same rank. Ranks come from the file view model's rankOf, and both modes take the same
 * path.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.FileVM;

import java.util.Comparator;

import app.core2.MediaItem;

public final class FileItemComparator implements Comparator {
    public final int mode;
    public final FileVM vm;

    public FileItemComparator(FileVM fileVM, int i) {
        this.mode = i;
        this.vm = fileVM;
    }

    public final int compareItems(MediaItem p0, MediaItem p1) {
        int mode = this.mode;
        FileVM vm = this.vm;
        int i = 0;
        switch (mode) {
            case 0:
                // A null on either side counts as equal, so nulls keep their relative place in a
                // stable sort.
                if (p0 == null || p1 == null) {
                    return 0;
                }
                int rankOf = vm.rankOf(p0.extension);
                int rankOf2 = vm.rankOf(p1.extension);
                if (rankOf == rankOf2) {
                    i = Long.compare(p1.size, p0.size);
                    break;
                } else {
                    // Example: p0 with rank 3 and p1 with rank 5 gives 2, so p1 sorts first. Equal
                    // ranks with sizes 100 and 200 give Long.compare(200, 100) = 1, which again
                    // puts p1 first.
                    i = rankOf2 - rankOf;
                    break;
                }
            default:
                if (p0 != null && p1 != null) {
                    int rankOf3 = vm.rankOf(p0.extension);
                    int rankOf4 = vm.rankOf(p1.extension);
                    if (rankOf3 == rankOf4) {
                        i = Long.compare(p1.size, p0.size);
                        break;
                    } else {
                        i = rankOf4 - rankOf3;
                        break;
                    }
                }
                break;
        }
        return i;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        int i;
        switch (this.mode) {
            case 0:
                i = compareItems((MediaItem) p0, (MediaItem) p1);
                break;
            default:
                i = compareItems((MediaItem) p0, (MediaItem) p1);
                break;
        }
        return i;
    }
}
