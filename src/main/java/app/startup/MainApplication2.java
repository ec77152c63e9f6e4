package app.startup;

import base.BaseApplication;

import repository.RepositoryManager;

import app.dialog.ActivityLauncher;

import app.context.AppContext;
import overlay.OverlayTracker;

public class MainApplication2 extends BaseApplication {
    @Override
    public void onTerminate() {
        // Each shared holder is released first; super.onTerminate() runs only after all four calls
        // return.
        OverlayTracker.release();
        RepositoryManager.reset();
        AppContext.release();
        ActivityLauncher.unregister();

        super.onTerminate();
    }
}
