package app.screen;

/**
 * Animations of an anchor's fragment change: enter and exit going forward, and the reverse pair
 * going back. Values are anim resource ids.
 */
public class ScreenTransition {
   private final int enterAnim;
   private final int exitAnim;
   private final int reverseEnterAnim;
   private final int reverseExitAnim;

   public ScreenTransition(int enterAnim, int exitAnim, int reverseEnterAnim, int reverseExitAnim) {
      this.enterAnim = enterAnim;
      this.exitAnim = exitAnim;
      this.reverseEnterAnim = reverseEnterAnim;
      this.reverseExitAnim = reverseExitAnim;
   }

   public int getEnterAnim() {
      return this.enterAnim;
   }

   public int getExitAnim() {
      return this.exitAnim;
   }

   public int getReverseEnterAnim() {
      return this.reverseEnterAnim;
   }

   public int getReverseExitAnim() {
      return this.reverseExitAnim;
   }
}
