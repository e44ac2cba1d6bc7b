/*
 * Value object pairing a purpose id and a RestrictionType with a set of vendor ids. Equality,
 * hashing and printing are built from all three fields, so two restrictions made from equal parts
 * compare and hash alike.
 */
package consent;

import java.util.Objects;
import java.util.StringJoiner;

import com.iabtcf.utils.IntIterable;

public final class PublisherRestriction {
    public final int purposeId;

    public final RestrictionType restrictionType;

    public final IntIterable vendorIds;

    public PublisherRestriction(int purposeId, RestrictionType restrictionType, IntIterable vendorIds) {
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
        // restrictionType is an enum, so == is enough. vendorIds relies on the IntIterable's own
        // equals; a null vendorIds throws here, though hashCode accepts it.
        return purposeId == that.purposeId && restrictionType == that.restrictionType
                && vendorIds.equals(that.vendorIds);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(purposeId, restrictionType, vendorIds);
    }

    @Override
    public final String toString() {
        // The local joiner shadows the field, which is why this.vendorIds is used below. Ids print
        // boxed as e.g. [1, 5, 9], or [] when empty.
        StringJoiner vendorIds = new StringJoiner(", ", "[", "]");
        java.util.Iterator<Integer> iterator = this.vendorIds.iterator();
        while (iterator.hasNext()) {
            vendorIds.add(iterator.next().toString());
        }
        return "PublisherRestriction{" + "purposeId=" + purposeId + ", restrictionType=" + restrictionType
                + ", vendorIds=" + vendorIds.toString() + '}';
    }
}
