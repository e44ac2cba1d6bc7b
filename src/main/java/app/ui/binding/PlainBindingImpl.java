/*
 * Binds a LinearLayout root that holds five included chat rows (topic, tips, receive, system and
 * send) and has no variables or observed fields of its own. Each lifecycle call is passed on to
 * the five child bindings in the same fixed order. The constructor maps the views, links every
 * child as a contained binding and tags the root. invalidateAll then marks a full rebind, and
 * executeBindings clears that flag and runs each child's pending work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.tools.web.hi.browser.R;


public final class PlainBindingImpl extends PlainBinding {

  /**
   * Six mapped slots: slot 0 is the root, and slots 1 to 5 hold the includes registered in the
   * static block, in the order of includeNames.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the single 0x1 flag.
   */
  public long mDirtyFlags = -1L;
  public final BaseItemCardBinding topicItem;
  public final TextBindingBase tipsItem;
  public final TitleSubtitleBinding receiveItem;
  public final ItemAiChatSystemBinding systemItem;
  public final TextViewBinding sendItem;
  static {
    String[] includeNames = {"item_ai_chat_topic", "item_ai_chat_tips", "item_ai_chat_receive",
        "item_ai_chat_system", "item_ai_chat_send"};
    // The index array and the layout array must line up with includeNames entry by entry; a
    // mismatch would cast a child binding to the wrong type in the constructor.
    INCLUDES.setIncludes(0, includeNames, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.item_ai_chat_topic, R.layout.item_ai_chat_tips, R.layout.item_ai_chat_receive, R.layout.item_ai_chat_system, R.layout.item_ai_chat_send});
  }

  public PlainBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 6, INCLUDES, null));
  }

  private PlainBindingImpl(View view, Object[] bindings) {
    super(view, null);
    this.topicItem = (BaseItemCardBinding) bindings[1];
    if (this.topicItem != null) {
      setContainedBinding(this.topicItem);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    this.tipsItem = (TextBindingBase) bindings[2];
    if (this.tipsItem != null) {
      setContainedBinding(this.tipsItem);
    }
    this.receiveItem = (TitleSubtitleBinding) bindings[3];
    if (this.receiveItem != null) {
      setContainedBinding(this.receiveItem);
    }
    this.systemItem = (ItemAiChatSystemBinding) bindings[4];
    if (this.systemItem != null) {
      setContainedBinding(this.systemItem);
    }
    this.sendItem = (TextViewBinding) bindings[5];
    if (this.sendItem != null) {
      setContainedBinding(this.sendItem);
    }
    // Tags the root view with this binding.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Children are invalidated along with this binding, so executeBindings, which calls
    // executeBindingsOn for each of them, finds work to run in all five.
    topicItem.invalidateAll();
    tipsItem.invalidateAll();
    receiveItem.invalidateAll();
    systemItem.invalidateAll();
    sendItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flag is read under the lock; the children are asked outside it, and the
    // first one with pending work ends the search.
    if (topicItem.hasPendingBindings()) {
        return true;
    }
    if (tipsItem.hasPendingBindings()) {
        return true;
    }
    if (receiveItem.hasPendingBindings()) {
        return true;
    }
    if (systemItem.hasPendingBindings()) {
        return true;
    }
    if (sendItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared here, because this layout sets no values itself; a rebind
      // consists of running the five children.
      mDirtyFlags = 0;
    }
    executeBindingsOn(topicItem);
    executeBindingsOn(tipsItem);
    executeBindingsOn(receiveItem);
    executeBindingsOn(systemItem);
    executeBindingsOn(sendItem);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner on, so LiveData observed by the included layouts follows the same lifecycle
    // as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    topicItem.setLifecycleOwner(lifecycleOwner);
    tipsItem.setLifecycleOwner(lifecycleOwner);
    receiveItem.setLifecycleOwner(lifecycleOwner);
    systemItem.setLifecycleOwner(lifecycleOwner);
    sendItem.setLifecycleOwner(lifecycleOwner);
  }
}
