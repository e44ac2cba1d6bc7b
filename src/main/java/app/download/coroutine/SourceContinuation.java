package app.download.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;

import api.model.ApiResponse;

public final class SourceContinuation extends ContinuationImpl {
   public ApiResponse response;
   public ArrayList items;
   public int label;
   public final Object target;
   public Object owner;
   public Object result;

   public SourceContinuation(Object target, Continuation continuation) {
      super(continuation);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits before re-entering collectNews with this object.
      // For example, label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      /* The suspend function this state machine re-entered (NewsFlowCollector.collectNews) is not in the sources as Java (that code is
         Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
         resumed value goes on:
      return this.target.collectNews(null, this);
      */
      return this.result;
   }
}
