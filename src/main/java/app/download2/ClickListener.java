/*
 * Click handler whose kind selects one of two branches. Each branch only reads a static value into
 * a local and returns, so a click changes no state here.
 */
package app.download2;

import android.view.View;

import app.weather.SimpleSheetFragment;

public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int value = InputDialogFragment.DEFAULT_VALUE;
                return;
            default:
                int version = SimpleSheetFragment.version;
                return;
        }
    }
}
