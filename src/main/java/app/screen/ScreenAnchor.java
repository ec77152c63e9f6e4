/*
 * Identifies a layout container by resource id, optionally with a transition whose animations
 * apply when components are swapped in it, plus a description for messages.
 */
package app.screen;

public class ScreenAnchor {
   private ScreenTransition extra = null;
   private String description;
   private final int resId;

   public ScreenAnchor(int resId) {
      this.resId = resId;
   }

   public ScreenAnchor(int resId, ScreenTransition extra) {
      this.resId = resId;
      this.extra = extra;
   }

   public ScreenTransition getExtra() {
      return this.extra;
   }

   public int getResId() {
      return this.resId;
   }

   public ScreenAnchor setDescription(String description) {
      this.description = description;
      return this;
   }

   /**
    * Equality and hash use resId alone, so anchors with the same id but different transitions or
    * descriptions are the same map key.
    */
   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      }

      if(obj == null || this.getClass() != obj.getClass()) {
         return false;
      }

      ScreenAnchor screenAnchor = (ScreenAnchor) obj;
      if(this.resId != screenAnchor.resId) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return this.resId;
   }

   @Override
   public String toString() {
      // Shows only the description, which prints as null when never set.
      StringBuilder builder = new StringBuilder();
      builder.append("ScreenComponentAnchor{description='");
      builder.append(this.description);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }
}
