/*
 * Holds a component class and its construction arguments, stored per anchor and passed on to
 * ComponentFactory.
 */
package app.screen;

public class ComponentDescriptor {
   private final Class componentClass;
   private final Object[] args;

   public ComponentDescriptor(Class componentClass, Object... args) {
      this.componentClass = componentClass;
      this.args = args;
   }

   public Object[] getArgs() {
      return this.args;
   }

   public Class getComponentClass() {
      return this.componentClass;
   }
}
