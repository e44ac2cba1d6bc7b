/*
 * Supplies the abbreviate writing skin as a singleton SkinSpec whose getters return fixed resource
 * ids and whose variant list holds one string. Its icon, hint, description, icon background and
 * image ids are the same writing resources WriteContinueSkin returns, so only the title and
 * variant set the two apart.
 */
package app.aihub;

import com.tools.web.hi.browser.R;
import java.util.List;

public final class WriteAbbreviateSkin implements SkinSpec {
    public static final WriteAbbreviateSkin INSTANCE = new WriteAbbreviateSkin();
    public static final List<Integer> variantIds = kotlin.collections.CollectionsKt.listOf(R.string.skin_abbreviate_variant);

    @Override // app.aihub.SkinSpec
    public List<Integer> getVariantIds() {
        return variantIds;
    }

    @Override // app.aihub.SkinSpec
    public int getTitle() {
        return R.string.skin_abbreviate_title;
    }

    @Override // app.aihub.SkinSpec
    public int getIcon() {
        return R.drawable.skin_writing_icon;
    }

    @Override // app.aihub.SkinSpec
    public int getHint() {
        return R.string.skin_writing_hint;
    }

    @Override // app.aihub.SkinSpec
    public int getDescription() {
        return R.string.skin_writing_description;
    }

    @Override // app.aihub.SkinSpec
    public int getIconBackground() {
        return R.drawable.skin_writing_icon_bg;
    }

    @Override // app.aihub.SkinSpec
    public int getImage() {
        return R.mipmap.skin_writing_image;
    }

    /**
     * Equality depends only on the runtime type, which keeps it consistent with the constant
     * hashCode below.
     */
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
