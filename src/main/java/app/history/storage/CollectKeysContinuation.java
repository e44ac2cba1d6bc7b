package app.history.storage;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.collectKeys. The list, keys, iterator and index fields let a
 * loop resume at the element where it suspended.
 */
public final class CollectKeysContinuation extends ContinuationImpl {
    public final DownloadManager repository;
    public ArrayList list;
    public String key;
    public String name;
    public String value;
    public ArrayList keys;
    public Iterator iterator;
    public Object result;
    public Object source;
    public int index;
    public int flags;

    public CollectKeysContinuation(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.repository = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // Resumes collectKeys with null arguments. The saved iterator and index fields carry the
        // loop position.
        /* The suspend function this state machine re-entered (DownloadManager.collectKeys) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.repository.collectKeys(null, null, this);
        */
        return this.result;
    }
}
