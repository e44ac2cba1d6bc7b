package app.download.coroutine;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;

import api.model.ApiResponse;

public final class DownloadContinuation extends ContinuationImpl {
   public ApiResponse response;
   public ArrayList items;
   public IntRef counter;
   public int label;
   public final NewsLoader target;
   public NewsLoader owner;
   public Object result;

   public DownloadContinuation(NewsLoader target, Continuation continuation) {
      super(continuation);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits before re-entering load with this object. For
      // example, label 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      /* The suspend function this state machine re-entered (NewsLoader.load) is not in the sources as Java (that code is
         Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
         resumed value goes on:
      return this.target.load(null, this);
      */
      return this.result;
   }
}
