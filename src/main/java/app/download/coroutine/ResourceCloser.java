/*
 * Closeable whose close cancels work held in an ObjectRef. Code 0 calls HomeVM.cancelTask and
 * every other code calls NewsVM.cancelJobHolder, each given the holder itself rather than its
 * element.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Ref.ObjectRef;
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;
import com.tools.web.hi.browser.ui.news.NewsVM;

import java.io.Closeable;

public final class ResourceCloser implements Closeable {
   public final ObjectRef holder;
   public final int arity;

   public ResourceCloser(int arity, ObjectRef holder) {
      this.arity = arity;
      this.holder = holder;
   }

   @Override
   public final void close() {
      switch(this.arity){
      case 0:
         HomeVM.cancelTask(this.holder);
         break;
      default:
         NewsVM.cancelJobHolder(this.holder);
         break;
      }
   }
}
