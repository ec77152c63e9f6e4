package prospectuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.UrlLauncher;
import com.zennevia.myallianz.R;

import app.databinding.ButtonTextsBinding;
import app.ui.BaseAccordionFragment;

/**
 * Landing page for users who are not customers: three texts and a button that opens the products
 * web site.
 */
public class ProspectUserLandFragment extends BaseAccordionFragment {

    private ButtonTextsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prospect_user_land, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.firstText.setText(R.string.prospect_title);
        binding.secondText.setText(R.string.prospect_text);
        binding.thirdText.setText(R.string.prospect_info);
        binding.button.setText(R.string.prospect_button);
        binding.button.setOnClickListener(this::onProductsClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void onProductsClicked(View v) {
        if (isActive() && !UrlLauncher.open(getActivity(), getString(R.string.allianz_eai_url))) {
            Toast.makeText(getActivity(), R.string.error_no_browser_auth, Toast.LENGTH_LONG).show();
        }
    }
}
