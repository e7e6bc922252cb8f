/*
 * Abstract base for a named color space with an id and a model value. Two instances are equal only
 * when they have the same runtime class, id and name, and ModelKind.matches accepts their models.
 * hashCode mixes the name hash, the model and the id, and subclasses implement the abstract
 * members.
 */
package colorspace

public abstract class ColorSpace public constructor(id: Int, public val name: String, public
    val model: Long) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as ColorSpace
    return id == other.id &&
        (name == other.name) &&
        ModelKind.matches(model, other.model)
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = collections.unsigned.a_2.f(result * 31, model, 31)
    return result + id
  }

  final override fun toString(): String =
      name + " (id=" + id + ", model=" + ModelKind.label(model) + ")"

  public abstract fun a(component: Int): Float

  public abstract fun b(component: Int): Float

  public abstract fun f(vR: Float, vG: Float, vB: Float, vA: Float, cs: ColorSpace): Long

  public abstract fun d(r: Float, vG: Float, vB: Float): Long

  public abstract fun e(r: Float, vG: Float, vB: Float): Float

  public open fun c(): Boolean = false

  /**
   * Inside init, id resolves to the constructor parameter, so it is checked although the property
   * is declared below; failures throw IllegalArgumentException.
   */
  init {
    require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at " +
        "least 1 character" }
    require(id in -1..63) { "The id must be between -1 and 63" }
  }

  public val id: Int = id
}
