/*
 * Builds fragments and views from a class by reflection. Each method first looks for a public
 * method named newInstance and calls it with a null receiver and the given arguments; otherwise it
 * falls back to a constructor. Any exception is logged and null is returned instead of thrown, so
 * callers get null on failure.
 */
package app.screen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComponentFactory {
   private static final Logger logger = LoggerFactory.getLogger(ComponentFactory.class);

   public static Fragment createFragment(Class fragmentClass, Object... args) {
      Fragment result;
      try {
         Method[] methods = fragmentClass.getMethods();
         int count = methods.length;
         int index = 0;

         Method factoryMethod;
         // Picks the first method named newInstance: with no arguments any one qualifies, and with
         // arguments only one taking parameters does. The order of getMethods is not defined, so
         // with several overloads the pick is not fixed. Example: createFragment(Foo.class), where
         // Foo has only newInstance(String), still selects it; the call with zero arguments fails
         // and the result is null.
         while(true) {
            if(index >= count) {
               factoryMethod = null;
               break;
            }

            factoryMethod = methods[index];
            if(factoryMethod.getName().equals("newInstance")) {
               if(args == null || args.length <= 0) {
                  break;
               }

               if(factoryMethod.getParameterTypes().length > 0) {
                  break;
               }
            }

            ++index;
         }

         if(factoryMethod != null) {
            return (Fragment)(factoryMethod.getParameterTypes().length > 0 ? factoryMethod.invoke(null, args) : factoryMethod.invoke(null, (Object[])null));
         }

         logger.info("The Fragment haven't the 'newInstance' method. Create new instance with empty constructor.");
         // The fallback needs a public no-argument constructor; the arguments are dropped.
         return (Fragment)fragmentClass.newInstance();
      } catch (Exception e) {
         logger.error("Impossible create the Fragment with reflection.", e);
         result = null;
      }

      return result;
   }

   public static <T> T createView(Class viewClass, Context context, Object... args) {
      Object result;
      try {
         Method[] methods = viewClass.getMethods();
         int count = methods.length;
         int index = 0;

         Method factoryMethod;
         while(true) {
            if(index >= count) {
               factoryMethod = null;
               break;
            }

            factoryMethod = methods[index];
            if(factoryMethod.getName().equals("newInstance")) {
               if(args == null || args.length <= 0) {
                  break;
               }

               if(factoryMethod.getParameterTypes().length > 0) {
                  break;
               }
            }

            ++index;
         }

         if(factoryMethod != null) {
            if(factoryMethod.getParameterTypes().length > 0) {
               // the context goes first, followed by the given arguments
               List<Object> invokeArgs = new ArrayList<>(Arrays.asList(args));
               invokeArgs.add(0, context);
               // Example: args ("a", 2) become (context, "a", 2).
               result = factoryMethod.invoke(null, invokeArgs.toArray());
            } else {
               result = factoryMethod.invoke(null, (Object[])null);
            }

            return (T)result;
         }

         logger.info("The View haven't the 'newInstance' method. Create new instance with constructor.");

         Constructor constructor;
         try {
            // Without a matching factory method, the view needs a public constructor taking just a
            // Context; the arguments are not passed to it.
            constructor = viewClass.getConstructor(Context.class);
         } catch (NoSuchMethodException e) {
            constructor = viewClass.getConstructor(Context.class);
         }

         result = constructor.newInstance(context);
         return (T)result;
      } catch (Exception e) {
         logger.error("Impossible create the View with reflection.", e);
      }

      result = null;
      return (T)result;
   }
}
