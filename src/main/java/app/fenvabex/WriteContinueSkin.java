package app.fenvabex;

import java.util.List;

/**
 * Stateless singleton compared by type alone, with a constant hashCode. Every resource value
 * except title and variant is shared with WriteAbbreviateSkin.
 */
public final class WriteContinueSkin implements SkinSpec {
    public static final WriteContinueSkin INSTANCE = new WriteContinueSkin();
    /**
     * One variant; the same list object is returned on every call.
     */
    public static final List<Integer> variantIds = kotlin.collections.CollectionsKt.listOf(2131820577);

    @Override // app.fenvabex.SkinSpec
    public List<Integer> getVariantIds() {
        return variantIds;
    }

    @Override // app.fenvabex.SkinSpec
    public int getTitle() {
        return 2131820571;
    }

    @Override // app.fenvabex.SkinSpec
    public int getIcon() {
        return 2131231401;
    }

    @Override // app.fenvabex.SkinSpec
    public int getHint() {
        return 2131820574;
    }

    @Override // app.fenvabex.SkinSpec
    public int getDescription() {
        return 2131820573;
    }

    @Override // app.fenvabex.SkinSpec
    public int getIconBackground() {
        return 2131232085;
    }

    @Override // app.fenvabex.SkinSpec
    public int getImage() {
        return 2131623938;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof WriteContinueSkin;
    }

    public int hashCode() {
        return 1507561623;
    }

    public String toString() {
        return "WriteContinue";
    }
}
