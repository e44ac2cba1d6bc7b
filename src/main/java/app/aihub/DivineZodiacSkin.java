/*
 * Supplies one fixed skin description as a singleton. Each SkinSpec getter returns a constant
 * resource id for the zodiac skin's title, icon, hint, description, icon background and image, and
 * getVariantIds returns a shared list of three variant strings. Identity rests on type alone, so
 * every instance compares equal to INSTANCE.
 */
package app.aihub;

import com.tools.web.hi.browser.R;
import java.util.List;

public final class DivineZodiacSkin implements SkinSpec {
    public static final DivineZodiacSkin INSTANCE = new DivineZodiacSkin();
    /**
     * The order is today, love, luck, and getVariantIds hands back this same list object on every
     * call.
     */
    public static final List<Integer> variantIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.string.skin_zodiac_variant_today, R.string.skin_zodiac_variant_love, R.string.skin_zodiac_variant_luck});

    @Override // app.aihub.SkinSpec
    public List<Integer> getVariantIds() {
        return variantIds;
    }

    @Override // app.aihub.SkinSpec
    public int getTitle() {
        return R.string.skin_zodiac_title;
    }

    @Override // app.aihub.SkinSpec
    public int getIcon() {
        return R.drawable.skin_zodiac_icon;
    }

    @Override // app.aihub.SkinSpec
    public int getHint() {
        return R.string.skin_zodiac_hint;
    }

    @Override // app.aihub.SkinSpec
    public int getDescription() {
        return R.string.skin_zodiac_description;
    }

    @Override // app.aihub.SkinSpec
    public int getIconBackground() {
        return R.drawable.skin_zodiac_icon_bg;
    }

    @Override // app.aihub.SkinSpec
    public int getImage() {
        return R.mipmap.skin_zodiac_image;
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
