/*
 * Mutable two-field holder with null-safe value equality and a hash combining both fields.
 */
package app.util2;

public class Pair<F, S> {
   public F first;
   public S second;

   public Pair(F first, S second) {
      this.first = first;
      this.second = second;
   }

   /**
    * The identity check covers the both-null case; otherwise equals is called on the first
    * argument.
    */
   private boolean valuesEqual(Object one, Object two) {
      return one == two || one != null && one.equals(two);
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Pair)) {
         return false;
      } else {
         Pair p = (Pair)other;
         // Any Pair is compared field by field, whatever its type arguments.
         return this.valuesEqual(p.first, this.first) && this.valuesEqual(p.second, this.second);
      }
   }

   @Override
   public int hashCode() {
      int hashFirst = this.first != null ? this.first.hashCode() : 0;
      int hashSecond = this.second != null ? this.second.hashCode() : 0;
      // XOR is order-insensitive, so (x,y) and (y,x) share a hash, and two equal field hashes
      // cancel to 0.
      return hashFirst ^ hashSecond;
   }

   @Override
   public String toString() {
      return "Pair{" + this.first + " " + this.second + "}";
   }
}
