/*
 * Density whose dp and sp conversions go through a FontScaleConverter. toSp packs the converted
 * value with unit constant 4_294_967_296L; toDp converts only values of that unit type, otherwise
 * calling okio.a_2.s and returning 0.
 */
package ui.density

import app.download.model.DataConverter
import ui.fontscale.FontScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {
    override fun toSp(dp: Float): Long =
        DataConverter.packUnit(converter.convertDpToSp(dp), 4_294_967_296L)

    override fun toDp(sp: Long): Float =
        if (TextUnitTypes.sameType(TextUnits.unitType(sp), 4_294_967_296L)) {
            converter.convertSpToDp(TextUnits.unitValue(sp))
        } else {
            okio.a_2.s("Only Sp can convert to Px")
            0f
        }
}
