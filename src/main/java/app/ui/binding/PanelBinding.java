package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two mirrored panels. Each left and right pair shares a type, so swapping them compiles and wires
 * the sides reversed.
 */
public abstract class PanelBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;
  public final android.widget.LinearLayout leftPanel;
  public final android.widget.LinearLayout rightPanel;
  public final android.widget.TextView leftLabel;
  public final android.widget.TextView rightLabel;
  public final View divider;

  static {
    // NONE is always 0.
    NONE = 0;
  }

  public PanelBinding(Object obj, View root, LinearLayout leftPanel, LinearLayout rightPanel,
      TextView leftLabel, TextView rightLabel, View divider) {
    super(obj, root, 0);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.divider = divider;
  }

    /** The root (slot 0, leftPanel), under the name the screens use. */
    public LinearLayout getClDialog() {
        return leftPanel;
    }

    /** The confirm button (slot 4, rightPanel), under the name the screens use. */
    public LinearLayout getLlConfirm() {
        return rightPanel;
    }

    /** The "later" button (slot 6, rightLabel), under the name the screens use. */
    public TextView getTvLater() {
        return rightLabel;
    }
}
