/*
 * Deletes the files behind a list of PdfFileItem entries, then removes their entities from the
 * browser database in one call. The three output collections come from the caller and are filled
 * in place. Afterwards the caller can read which entities were removed, their FileItem forms and
 * the distinct parent directories of deleted files. create passes the same collections to each new
 * instance, so every run writes into shared state. The body has no suspension point and finishes
 * in a single pass.
 */
package app.pdf;

import com.tools.web.hi.browser.db.BrowserDB;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaFile;
import app.filetype.FileItem;
import app.fileio.FileUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.media3.MediaFileScanner;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Removes the files of the given items, remembering their parent directories,
 * and then removes the items from the database.
 */
public final class PdfListRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PdfListRefreshCoroutine(
            List items,
            ArrayList savedItems,
            ArrayList fileInfos,
            HashSet parentDirectories,
            Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.savedItems = savedItems;
        this.fileInfos = fileInfos;
        this.parentDirectories = parentDirectories;
    }
    public final List items;
    public final ArrayList savedItems;
    public final ArrayList fileInfos;
    public final HashSet parentDirectories;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfListRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfListRefreshCoroutine(items, savedItems, fileInfos, parentDirectories, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Each item is recorded even when its file is already gone, so database rows for missing
        // files are still removed.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            MediaFile entity = ((PdfFileItem) iterator.next()).fileEntity;
            MediaFileScanner mediaFileScanner = MediaFileScanner.instance;
            FileItem item = MediaFileScanner.toFileItem(entity);
            String str = item.path;
            File file = new File(str);
            if (file.exists()) {
                FileUtils.deleteFile(str);
                // The HashSet keeps each directory once, so two files under /x give one entry; a
                // bare name such as a.pdf has no parent, yields null and is skipped.
                String parent = file.getParent();
                if (parent != null) {
                    parentDirectories.add(parent);
                }
            }
            savedItems.add(entity);
            fileInfos.add(item);
        }
        // Runs after the loop, once every entity is collected, as a single batch delete.
        BrowserDB.Companion.getInstance().getHistoryDao().delete(savedItems);
        return Unit.INSTANCE;
    }
}
