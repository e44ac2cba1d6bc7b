package consent;

import java.util.Objects;
import java.util.StringJoiner;

import tcf.VendorIdIterator;
import tcf.VendorIdList;
import tcf.VendorIdSet;

/**
 * Restrictions are equal only when purpose, restriction type and vendor set all match; hashCode
 * covers the same three fields.
 */
public final class PublisherRestriction {
    public final int purposeId;

    public final RestrictionType restrictionType;

    public final VendorIdSet vendorIds;

    public PublisherRestriction(int purposeId, RestrictionType restrictionType, VendorIdList vendorIds) {
        this.purposeId = purposeId;
        this.restrictionType = restrictionType;
        this.vendorIds = vendorIds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PublisherRestriction that = (PublisherRestriction) o;
        return purposeId == that.purposeId && restrictionType == that.restrictionType
                && vendorIds.equals(that.vendorIds);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(purposeId, restrictionType, vendorIds);
    }

    @Override
    public final String toString() {
        StringJoiner vendorIds = new StringJoiner(", ", "[", "]");
        // The cast holds because the constructor accepts only a VendorIdList and the field is
        // final.
        VendorIdIterator iterator = new VendorIdIterator((VendorIdList) this.vendorIds);
        while (iterator.hasNext()) {
            vendorIds.add(iterator.next().toString());
        }
        return "PublisherRestriction{" + "purposeId=" + purposeId + ", restrictionType=" + restrictionType
                + ", vendorIds=" + vendorIds.toString() + '}';
    }
}
