package app.di;

import android.app.Application;

/**
 * The module that the database component is built with; its builders are those of
 * DatabaseComponent, which the database factories of this package take.
 */
public class DatabaseModule extends DatabaseComponent {

  public DatabaseModule(Application application) {
    super(application);
  }
}
