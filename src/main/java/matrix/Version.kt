package matrix

import com.google.zxing.FormatException

/**
 * A Data Matrix symbol size: rows and columns of the whole symbol and of each data region, from
 * ZXing's Data Matrix version table.
 */
class Version private constructor(
    @JvmField val symbolRows: Int,
    @JvmField val symbolColumns: Int,
    @JvmField val dataRegionRows: Int,
    @JvmField val dataRegionColumns: Int,
) {
    companion object {
        /** Every symbol size ZXing knows (even sizes from 8 to 144). */
        @JvmField
        val VERSIONS: List<Version> = buildList {
            for (rows in 8..144 step 2) {
                for (columns in 8..144 step 2) {
                    val version = try {
                        com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(rows, columns)
                    } catch (e: FormatException) {
                        null
                    } ?: continue
                    add(Version(version.symbolSizeRows, version.symbolSizeColumns, version.dataRegionSizeRows, version.dataRegionSizeColumns))
                }
            }
        }
    }
}
