package app.fenvabex;

import java.util.List;

/**
 * Stateless singleton. equals matches any DivineZodiacSkin and hashCode is a constant, so every
 * instance counts as one key in sets and maps.
 */
public final class DivineZodiacSkin implements SkinSpec {
    public static final DivineZodiacSkin INSTANCE = new DivineZodiacSkin();
    /**
     * Three variants, built once; getVariantIds hands out this same list object on every call.
     */
    public static final List<Integer> variantIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{2131820552, 2131820553, 2131820554});

    @Override // app.fenvabex.SkinSpec
    public List<Integer> getVariantIds() {
        return variantIds;
    }

    @Override // app.fenvabex.SkinSpec
    public int getTitle() {
        return 2131820549;
    }

    @Override // app.fenvabex.SkinSpec
    public int getIcon() {
        return 2131231399;
    }

    @Override // app.fenvabex.SkinSpec
    public int getHint() {
        return 2131820551;
    }

    @Override // app.fenvabex.SkinSpec
    public int getDescription() {
        return 2131820550;
    }

    @Override // app.fenvabex.SkinSpec
    public int getIconBackground() {
        return 2131232083;
    }

    @Override // app.fenvabex.SkinSpec
    public int getImage() {
        return 2131623936;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DivineZodiacSkin;
    }

    public int hashCode() {
        return 293112218;
    }

    public String toString() {
        return "DivineZodiac";
    }
}
