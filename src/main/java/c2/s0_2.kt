package c2

/** SolidColor under its obfuscated name, holding the packed colour ([a]); h2.e_2.a paints with it. */
class s0_2(@JvmField val a: Long)
