package app.aihub;

import java.util.List;

/**
 * Look of one AI writing feature (WriteAbbreviateSkin, WriteContinueSkin, DivineZodiacSkin): each
 * getter gives a resource id; getVariantIds lists the string ids of the feature's variants.
 */
public interface SkinSpec {

    List<Integer> getVariantIds();

    int getTitle();

    int getIcon();

    int getHint();

    int getDescription();

    int getIconBackground();

    int getImage();
}
