/*
 * Wraps either a Leaf or a Group; executing it makes the owner visit whichever one it holds.
 */
package app.tree;

class DelegateNode extends Node {
   private Leaf leaf;
   private Node owner;
   private Group group;

   public DelegateNode(Leaf leaf, Node owner) {
      super("");
      this.leaf = leaf;
      this.owner = owner;
   }

   public DelegateNode(Group group, Node owner) {
      super("");
      this.group = group;
      this.owner = owner;
   }

   /**
    * Group wins when set; the Leaf constructor leaves group null, so the leaf is returned.
    */
   public Target resolveTarget() {
      return this.group == null?this.leaf:this.group;
   }

   @Override
   public Node getNext() {
      return null;
   }

   @Override
   public boolean execute() {
      this.owner.visit(this.resolveTarget());
      return true;
   }
}
