package app.download.coroutine;

import java.util.ArrayList;

import api.model.ApiResponse;

public final class SourceContinuation extends pl.c_2 {
   public ApiResponse response;
   public ArrayList items;
   public int label;
   public final NewsFlowCollector target;
   public NewsFlowCollector owner;
   public Object result;

   public SourceContinuation(NewsFlowCollector target, nl.c_2 continuation) {
      super(continuation);
      this.target = target;
   }

   @Override
   public final Object n(Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits before re-entering collectNews with this object.
      // For example, label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.target.collectNews(null, this);
   }
}
