package app.fenvabex;

import java.util.List;

/**
 * Stateless singleton compared by type alone, with a constant hashCode. Icon, hint, description,
 * icon background and image match WriteContinueSkin; only title and variant differ.
 */
public final class WriteAbbreviateSkin implements SkinSpec {
    public static final WriteAbbreviateSkin INSTANCE = new WriteAbbreviateSkin();
    /**
     * A single variant; the same list object is returned on every call.
     */
    public static final List<Integer> variantIds = kotlin.collections.CollectionsKt.listOf(2131820576);

    @Override // app.fenvabex.SkinSpec
    public List<Integer> getVariantIds() {
        return variantIds;
    }

    @Override // app.fenvabex.SkinSpec
    public int getTitle() {
        return 2131820570;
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
        return obj instanceof WriteAbbreviateSkin;
    }

    public int hashCode() {
        return -1838508773;
    }

    public String toString() {
        return "WriteAbbreviate";
    }
}
