/*
 * Fragment showing an empty View; show swaps it into an anchor's container, then removes it,
 * clearing that anchor.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return new View(inflater.getContext());
   }
}
