/*
 * Inflates its data binding in onCreateView, fills it in onViewCreated and unbinds it in
 * onDestroyView, so the binding field is only usable between those calls. The list gets a fixed
 * adapter of two title and number pairs; the retry tap checks the active network for internet
 * capability and finishes the host activity only when it has it.
 */
package noconnectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import app.databinding.ScrollListBase;
import app.ui.BaseAccordionFragment;

/**
 * Offline screen: a message, the assistance numbers that can still be called, and a retry that
 * closes the screen once the device is connected again.
 */
public class NoConnectivityFragment extends BaseAccordionFragment {

    private ScrollListBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated and onDestroyView both reach the views through it;
        // attachToParent is false since the fragment manager adds the root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_connectivity, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(R.string.no_connectivity_message);
        // Each inner array is {title resource, number resource}; getView reads index 0 as the
        // title and 1 as the number.
        binding.itemList.setAdapter(new EmergencyNumbersAdapter(new int[][]{
                {R.string.emergency_numbers_alcohol_title, R.string.emergency_numbers_alcohol_number},
                {R.string.emergency_numbers_info_title, R.string.emergency_numbers_info_number}
        }));
        binding.button.setText(R.string.no_connectivity_retry);
        binding.button.setOnClickListener(this::onRetryClicked);
        binding.animatedButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void onRetryClicked(View v) {
        // Nothing happens while offline or inactive: the screen stays until a tap finds a network.
        if (isActive() && isConnected(getActivity())) {
            getActivity().finish();
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A connected network that lacks internet capability still counts as offline here, so the
        // screen stays.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * One EmergencyView a number: title and number string resources. A tap posts the call event.
     */
    private static class EmergencyNumbersAdapter extends BaseAdapter {
        private final int[][] numbers;

        EmergencyNumbersAdapter(int[][] numbers) {
            this.numbers = numbers;
        }

        @Override
        public int getCount() {
            return numbers.length;
        }

        @Override
        public Object getItem(int position) {
            return numbers[position];
        }

        @Override
        public long getItemId(int position) {
            // Rows come from a fixed array, so the position serves as a stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled EmergencyView is reused, so both texts are set on every call to overwrite
            // the row it showed before.
            EmergencyView view = convertView instanceof EmergencyView ? (EmergencyView) convertView : new EmergencyView(parent.getContext());
            view.setText(parent.getContext().getString(numbers[position][0]));
            view.setEmergencyNumber(parent.getContext().getString(numbers[position][1]));
            return view;
        }
    }
}
