package app.graphics

/** SolidColor under the name VariantIconContent's tab icons paint with, holding the packed colour; app.vector.ImageVectorBuilder.addPath paints with it. */
class SolidColor(@JvmField val color: Long)
