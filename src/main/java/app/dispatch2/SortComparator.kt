/*
 * Implements many unrelated orderings behind one Comparator, and the kind passed at construction
 * picks which one runs. compare switches on kind and casts both arguments to the type that branch
 * expects, so a comparator must only be given elements of that type or a ClassCastException
 * results. Several branches swap the arguments to sort in descending order. Kinds 9 to 14 serve as
 * nested comparators that kind 5 builds for itself. Any kind without its own branch falls to the
 * last one, which orders files by name in descending order.
 */
package app.dispatch2

import android.util.Size
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.files.FileNames
import app.items.NamedItem
import app.nodes.Node
import app.nodes.Timestamp
import app.purchase.Block
import app.purchase.Region
import app.purchase.Segment
import app.purchase.Slot
import app.ranks.Rank
import app.reports.ReportSender
import app.sampling.Sample
import app.history.storage.MediaEntry as Tagged
import app.tracing.Tracer
import app.tracks.Track
import app.ui.Record
import app.windows.Window2
import com.google.common.collect.ComparisonChain
import java.io.File
import java.util.Collections
import kotlin.math.sign

public class SortComparator
public constructor(kind: Int) : Comparator<Any?> {

    // Set once in the constructor and selects the branch compare runs.
    @JvmField
    public val kind: Int
    init {
        this.kind = kind
    }

    public override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            // Areas are widened to Long so a large size cannot overflow Int, for example 50000 x
            // 50000 = 2,500,000,000. sign then reduces the difference to -1, 0 or 1.
            0 -> return ((first as Size).width.toLong() * (first as Size).height - (second as Size).width.toLong() * (second as Size).height).sign
            1 -> return (first as NamedItem).name.compareTo((second as NamedItem).name)
            // Shorter arrays sort first. Arrays of equal length compare element by element as
            // signed bytes, so 0x7F (127) sorts after 0x80 (-128), because 127 - (-128) = 255 is
            // positive.
            2 -> if ((first as ByteArray).size == (second as ByteArray).size) {
                var i = 0
                while (true) {
                    if (i >= (first as ByteArray).size) {
                        return 0
                    }
                    if ((first as ByteArray)[i] != (second as ByteArray)[i]) {
                        return (first as ByteArray)[i] - (second as ByteArray)[i]
                    }
                    i = i + 1
                }
            } else {
                return (first as ByteArray).size - (second as ByteArray).size
            }
            // The arguments are swapped, so higher priority sorts first.
            3 -> return (second as Track).priority - (first as Track).priority
            // Orders lists by their greatest Block under Block's natural ordering. Collections.max
            // throws NoSuchElementException on an empty list.
            4 -> return Collections.max(first as List<Block>).compareWith(Collections.max(second as List<Block>))
            // Each step breaks ties left by the one before: first the region with the greatest
            // start in each list, then list length, then the region with the greatest end. Kinds 9
            // to 14 supply the start and end orderings.
            5 -> return ComparisonChain.start().compare(Collections.max(first as List<Region>, SortComparator(9)), Collections.max(second as List<Region>, SortComparator(10)), SortComparator(11)).compare((first as List<Region>).size, (second as List<Region>).size).compare(Collections.max(first as List<Region>, SortComparator(12)), Collections.max(second as List<Region>, SortComparator(13)), SortComparator(14)).result()
            // Only the first element of each list is compared, so an empty list throws.
            6 -> return (first as List<Segment>)[0].compareWith((second as List<Segment>)[0])
            7 -> return (first as List<Slot>)[0].rank.compareTo((second as List<Slot>)[0].rank)
            // -1 marks an unset value and sorts before everything else
            8 -> if ((first as Int) == -1) {
                // Example: [5, -1, 3] sorts to [-1, 3, 5], and two unset values compare as equal.
                return if ((second as Int) == -1) 0 else -1
            } else {
                if ((second as Int) == -1) {
                    return 1
                }
                return (first as Int) - (second as Int)
            }
            9 -> return Region.compareByStart(first as Region, second as Region)
            10 -> return Region.compareByStart(first as Region, second as Region)
            11 -> return Region.compareByStart(first as Region, second as Region)
            12 -> return Region.compareByEnd(first as Region, second as Region)
            13 -> return Region.compareByEnd(first as Region, second as Region)
            14 -> return Region.compareByEnd(first as Region, second as Region)
            15 -> return (first as Window2).order - (second as Window2).order
            16 -> return (first as Window2).weight.compareTo((second as Window2).weight)
            // The arguments are swapped, so the higher level sorts first.
            18 -> return (second as Rank).level.compareTo((first as Rank).level)
            19 -> return (first as Node).entry.order.compareTo((second as Node).entry.order)
            20 -> return (first as Timestamp).time.compareTo((second as Timestamp).time)
            21 -> {
                // Higher priority comes first, then ascending name, then ascending detail as the
                // last tie-breaker.
                var compare = (second as Record).priority.compareTo((first as Record).priority)
                if (compare == 0) {
                    compare = (first as Record).name.compareTo((second as Record).name)
                    if (compare == 0) {
                        compare = (first as Record).detail.compareTo((second as Record).detail)
                    }
                }
                return compare
            }
            22 -> {
                // Every key is compared with the arguments swapped, so score, name and detail all
                // sort in descending order.
                var compare = (second as Record).score.compareTo((first as Record).score)
                if (compare == 0) {
                    compare = (second as Record).name.compareTo((first as Record).name)
                    if (compare == 0) {
                        compare = (second as Record).detail.compareTo((first as Record).detail)
                    }
                }
                return compare
            }
            23 -> {
                val sender = first as ReportSender?
                val other = second as ReportSender?
                var result = 0
                // Skipped while the guard reports this class as crashing; failures are handed to the guard
                if (!CrashShieldHandler.isObjectCrashing(Tracer::class.java)) {
                    try {
                        // A null on either side throws at !!, and the catch hands it to the guard.
                        // result then stays 0, so such elements compare as equal.
                        result = sender!!.compareTo(other!!)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, Tracer::class.java)
                    }
                }
                return result
            }
            24 -> return (first as ReportSender).compareTo(second as ReportSender)
            // Newer timestamps first; a missing timestamp on the left sorts first, on the right last
            25 -> {
                val start = (first as Sample).timestamp
                if (start != null) {
                    val end = (second as Sample).timestamp
                    if (end != null) {
                        // Example: start 200 and end 100 return -1, so the newer 200 sorts before
                        // 100.
                        if (end < start) {
                            return -1
                        }
                        if (end == start) {
                            return 0
                        }
                    }
                    return 1
                }
                return if ((second as Sample).timestamp == null) 0 else -1
            }
            // The arguments are swapped, so the most recently modified file comes first.
            26 -> return (second as File).lastModified().compareTo((first as File).lastModified())
            27 -> return (first as Tagged).createdAt.compareTo((second as Tagged).createdAt)
            // Only the first FileNames.prefixLength characters are compared, so files sharing that
            // prefix compare as equal. substring throws for a name shorter than the prefix.
            28 -> return (first as File).name.substring(0, FileNames.prefixLength).compareTo((second as File).name.substring(0, FileNames.prefixLength))
            else -> return (second as File).name.compareTo((first as File).name)
        }
    }
}
