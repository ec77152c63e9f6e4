/*
 * Contract for hosted fragments and views: back handling, arguments, reset.
 */
package app.screen;

public interface ScreenComponent {
   boolean isBackPressHandled();

   void setArguments(Object... args);

   void reset();
}
