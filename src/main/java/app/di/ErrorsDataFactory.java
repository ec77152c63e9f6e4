/*
 * Creates a fresh ErrorsDataLoader on each call and passes it the repository read from Analytics2
 * at that moment.
 */
package app.di;

import app.errors2.ErrorsDataLoader;
import analytics.Analytics2;

public class ErrorsDataFactory {
  ErrorsDataLoader newErrorsDataLoader() {
    return new ErrorsDataLoader(Analytics2.getInstance().getRepository());
  }
}
