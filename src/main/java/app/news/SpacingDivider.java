/*
 * An immutable divider row with a pixel height and a colour; count always reports 2.
 */
package app.news;

public final class SpacingDivider extends DividerItem {
    public final int color;
    public final int spacingPx;

    public SpacingDivider(int spacingPx, int color) {
        
        super();
        this.spacingPx = spacingPx;
        this.color = color;
    }

    @Override
    public final int count() {
        return 2;
    }
}
