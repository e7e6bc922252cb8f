/*
 * Carries one LibraryStore reference, set at construction and exposed as the final state field.
 */
package app.library;

public final class StateHolder {
   public final LibraryStore state;

   public StateHolder(LibraryStore state) {
      this.state = state;
   }
}
