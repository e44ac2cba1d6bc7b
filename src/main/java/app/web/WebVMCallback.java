/*
 * Callback whose mode picks how its argument is handled. Modes 1 and 2 ignore the Boolean or
 * Integer they receive and call WebVM.refreshFind. Mode 0 casts its argument to String and also
 * refreshes. Any other mode passes the argument to WebVM.searchWith as a search query.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.WebVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WebVMCallback extends Lambda<Unit> implements Function1<Object, Unit> {

  public final int mode;
  public final WebVM vm;


  public WebVMCallback(
    WebVM vm,
    int mode
  ) {
    super(1);
    this.mode = mode;
    this.vm = vm;
  }

  @Override
  public final Unit invoke(Object p1) {
    switch (mode) {
      case 0:
        String str1 = (String)p1;

        switch (mode){
          case 0:
            WebVM.refreshFind(vm);
            break;
          default:
            WebVM.searchWith(vm,str1);
            break;
        }

        return Unit.INSTANCE;
      case 1:
        // The cast still runs, so a non-Boolean argument throws ClassCastException before the
        // refresh.
        Boolean isTrue = (Boolean)p1;

        WebVM.refreshFind(vm);

        return Unit.INSTANCE;
      case 2:
        Integer count = (Integer)p1;

        WebVM.refreshFind(vm);

        return Unit.INSTANCE;
      default:
        // A non-String argument throws here, so searchWith is never reached.
        String query = (String)p1;

        switch (mode){
          case 0:
            WebVM.refreshFind(vm);
            break;
          default:
            WebVM.searchWith(vm,query);
            break;
        }

        return Unit.INSTANCE;
    }
  }
}
