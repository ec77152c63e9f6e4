package app.flow;

import android.os.Bundle;

/**
 * The host fragment's lifecycle calls, handed on to a flow node view that needs them (map views).
 */
public interface LifecycleDelegate {

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
